/*
 * Tells whether a file or folder exists at the path, relative paths resolving from the working
 * directory.
 */
package core.files.validator;

import java.io.File;

public class FileStatusValidator {

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }
}
