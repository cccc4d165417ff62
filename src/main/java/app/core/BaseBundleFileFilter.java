package app.core;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;

/** FilenameFilter that filters only base filter name. */
public final class BaseBundleFileFilter implements FilenameFilter {
    /**
     * Locale-tagged files such as "strings_fr.properties" are rejected because of the underscore.
     */
    @Override
    public boolean accept(File dir, String name) {
        //if is the bundle file with no locale tag, return true.
        HashMap folderByType = ResourceLoader.folderByType;
        if(name.endsWith(".properties")) {
            int index = name.lastIndexOf(".");
            String baseName = name;
            // For ".properties" alone the index is 0, so the whole name is kept and is accepted.
            if(index > 0) {
                baseName = name.substring(0, index);
            }
            if(!baseName.contains("_")) {
                return true;
            }
        }
        return false;
    }
}
