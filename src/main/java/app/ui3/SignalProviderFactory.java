package app.ui3;

/**
 * Five actor slots of the vending cubicle's layout, filled by the cubicle.
 */
public final class SignalProviderFactory {
    public Object adContext;
    public Object requestInfo;
    public Object signals;
    public Object adConfig;
    public Object signalConfig;

    public SignalProviderFactory() {
    }
}
