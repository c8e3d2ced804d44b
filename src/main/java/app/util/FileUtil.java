/*
 * Creates files or directories under one shared lock, and checks whether paths exist.
 */
package app.util;

import java.io.File;
import java.io.IOException;

public class FileUtil {

    public static final Object lock = new Object();

    public static void createFile(String filePath, boolean delete) {
        synchronized (lock) {
            File file = new File(filePath);
            boolean isDirectory = filePath.endsWith(File.separator);
            // An existing path is left as it is unless delete is set; then it is removed and
            // created again. A path ending in the separator is created as a directory.
            if (file.exists()) if (delete) file.delete();
            else return;
            File parent = file.getParentFile();
            // Missing parent directories are created first so that creating a file at a deep path
            // can succeed.
            if (!parent.exists()) parent.mkdirs();
            try {
                if (isDirectory) file.mkdir();
                else file.createNewFile();
            } catch (IOException e) {
                Logger.logError("FileUtil", e);
            }
        }
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
