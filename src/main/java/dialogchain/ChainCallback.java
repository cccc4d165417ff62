package dialogchain;

import java.util.Map;

/**
 * What a chain step calls when it is done, so the following step runs.
 */
public interface ChainCallback {
    void next(Map<String, Object> params);
}
