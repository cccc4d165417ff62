/*
 * FileFilter that accepts every file, directories included, without inspecting it.
 */
package app.core;

import java.io.File;
import java.io.FileFilter;

public final class AcceptAllFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return true;
    }
}
