package dialogchain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs its handlers one after the other: each next hands the params to the following handler.
 * After the last handler next does nothing.
 */
public class ActionQueue implements ChainCallback {
    public final List<ChainHandler> handlers = new ArrayList<ChainHandler>();
    public int index;

    public void add(ChainHandler handler) {
        handlers.add(handler);
    }

    public void reset() {
        handlers.clear();
        index = 0;
    }

    @Override
    public void next(Map<String, Object> params) {
        if (index < handlers.size()) {
            handlers.get(index++).handle(params, this);
        }
    }
}
