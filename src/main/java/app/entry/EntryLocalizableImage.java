package app.entry;

import app.util.CommonUtils;

public final class EntryLocalizableImage extends BaseWidget {

    public String drawable;

    @Override
    public String toString() {
        // Prints drawable as the only field.
        return CommonUtils.concatThree("EntryLocalizableImage [drawable=", drawable, "]");
    }

}
