package app.config;

/**
 * The type Name define.
 */
public final class NameDefine {

    /**
     * Holds one name and nothing else.
     */
    public String name;

}
