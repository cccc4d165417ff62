package app.entry;

import app.core.StringUtils;

/**
 * Image entry holding one drawable name, printed by toString through StringUtils.concat.
 */
public final class EntryLocalizableImage extends BaseWidget {

    public String drawable;

    @Override
    public String toString() {
        return StringUtils.concat("EntryLocalizableImage [drawable=", drawable, "]");
    }

}
