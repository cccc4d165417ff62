package app.event;

import com.google.android.datatransport.Priority;
import com.google.auto.value.AutoValue;

/**
 * Base type for events; subclasses supply the payload, optional code and priority.
 */
@AutoValue
public abstract class Event<T> {

    /** The payload of the event. */
    public abstract T getPayload();

    /** The event code; may be null. */
    public abstract Integer getCode();

    /** Describes the importance of this event. */
    public abstract Priority getPriority();
}
