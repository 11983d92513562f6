/*
 * Defines how objects are saved to a file and read back as a requested type.
 */
package nl.elbeto.murdersurvival.file;

import java.io.File;

public interface FileManager {

    boolean saveObject(File file, Object obj);

    <T> T getObject(File file, Class<T> tClass);

    default boolean objectExists(File file) {
        return file.exists();
    }
}
