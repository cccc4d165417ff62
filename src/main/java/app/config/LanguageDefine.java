package app.config;

/**
 * The type Language define.
 */
public final class LanguageDefine {
    /**
     * The Locale.
     */
    public String locale;
    /**
     * The Display name.
     */
    public String displayName;
    /**
     * The Display image.
     */
    public String displayImage;
    /**
     * The Desc.
     */
    public String desc;

    @Override
    public String toString() {
        // The output label is spelled displagImage, so anything that parses this text must use
        // that spelling.
        return "LanguageDefine{locale='" + this.locale + "', displayName='" + this.displayName + "', displagImage='" + this.displayImage + "', desc='" + this.desc + "'}";
    }

}
