package app.config;

/**
 * The type Time define.
 */
public final class TimeDefine {

    /**
     * The unit of duration is not fixed by this class.
     */
    public float duration;
    public String name;

}
