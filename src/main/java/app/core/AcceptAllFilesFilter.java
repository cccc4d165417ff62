/*
 * Accepts every File passed to it; no name, type or existence check is made.
 */
package app.core;

import java.io.File;
import java.io.FileFilter;

public final class AcceptAllFilesFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return true;
    }
}
