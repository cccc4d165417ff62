/*
 * Immutable Event implementation holding a payload and a priority, with code fixed at null. The
 * constructor rejects null arguments, so equals and hashCode can call payload and priority
 * directly without null checks.
 */
package app.event;

import com.google.android.datatransport.Priority;

public final class AutoValueEvent<T> extends Event<T> {

    /**
     * Always null here; getCode, toString, equals and hashCode all treat a null code as a valid
     * value.
     */
    public final Integer code = null;
    public final T payload;
    public final Priority priority;

    public AutoValueEvent(Object payload, Priority priority) {
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        // Unchecked cast: the payload's actual type is not verified against T here.
        this.payload = (T) payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public T getPayload() {
        return payload;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return "Event{"
                + "code=" + code
                + ", "
                + "payload=" + payload
                + ", "
                + "priority=" + priority
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Event subclass and compares through its getters, so equality holds across
        // implementations carrying the same three values.
        if (o instanceof Event) {
            Event<?> that = (Event<?>) o;
            return ((this.code == null) ? (that.getCode() == null) : this.code.equals(that.getCode()))
                    && this.payload.equals(that.getPayload())
                    && this.priority.equals(that.getPriority());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-xor over code, payload and priority in that order; a null code contributes
        // 0.
        int h = 1;
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        h *= 1000003;
        h ^= payload.hashCode();
        h *= 1000003;
        h ^= priority.hashCode();
        return h;
    }
}
