/*
 * Single-method callback that receives one untyped value through onValue.
 */
package app.games.result;

public interface ValueListener {
    void onValue(Object value);
}
