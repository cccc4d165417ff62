/*
 * Accepts only ".properties" files whose name before the last dot has no underscore, i.e. base
 * bundles without a locale suffix.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;

public final class BaseBundleNameFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        //If is the bundle file with no locale tag, return true.
        HashMap folderByType = ResourceLoader.folderByType;
        if (name.endsWith(".properties")) {
            int index = name.lastIndexOf(".");
            String baseName = name;
            if (index > 0) baseName = name.substring(0, index);
            // E.g. "menu.properties" passes but "menu_fr.properties" is rejected; a base name that
            // itself contains "_" is rejected too.
            if (!baseName.contains("_")) return true;
        }
        return false;
    }
}
