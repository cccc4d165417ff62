/*
 * Callback for results. Implementers receive a CallbackData with a success flag, a message and an
 * untyped data object, and toString prints all three.
 */
package restful;

public interface ResultCallback {
    void callback(ResultCallback.CallbackData callbackData);

    public static final class CallbackData {
        public boolean success;
        public String message;
        public Object data;

        @Override
        public final String toString() {
            return "CallbackData [result=" + this.success + ", msg=" + this.message + ", data=" + this.data + "]";
        }
    }
}
