package nl.elbeto.murdersurvival.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.google.gson.Gson;

/**
 * Saves objects as JSON with Gson; an empty file reads back as null.
 */
public class JSONFileManager implements FileManager {

    private final Gson gson = new Gson();

    @Override
    public boolean saveObject(File file, Object obj) {
        // A null object is written as the JSON null, which reads back as null.
        try {
            // Replaces the file's whole content, creating the file when needed. An I/O failure is
            // only logged and gives false.
            Files.writeString(file.toPath(), gson.toJson(obj), StandardCharsets.UTF_8);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public <T> T getObject(File file, Class<T> tClass) {
        try {
            // A missing or unreadable file gives null. Text that is not valid JSON throws Gson's
            // unchecked exception, which is not caught here.
            return gson.fromJson(Files.readString(file.toPath(), StandardCharsets.UTF_8), tClass);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
