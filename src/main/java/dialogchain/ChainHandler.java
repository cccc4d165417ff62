package dialogchain;

import java.util.Map;

/**
 * One step of a chain. It does its work and then calls the callback's next, at once or later
 * (for example when its dialog closes).
 */
public abstract class ChainHandler {
    public abstract void handle(Map<String, Object> params, ChainCallback chain);
}
