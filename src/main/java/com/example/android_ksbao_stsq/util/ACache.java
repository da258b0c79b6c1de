/*
 * A small disk cache that stores one UTF-8 string per key in a file under the app's cache
 * directory. Each file is named by the decimal hashCode of its key, so put and getAsString on the
 * same key reach the same file. Write errors are printed and dropped, and a null key or value
 * throws NullPointerException.
 */
package com.example.android_ksbao_stsq.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 简单的磁盘缓存：每个键一个文件，存放在应用缓存目录的 ACache 下
 */
public class ACache {

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        // Called on every get, and the result of mkdirs is ignored; an existing directory is left
        // as is.
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, String value) {
        // Example: key "abc" has hashCode 96354, so its value goes to file "96354", and a later
        // put on that key overwrites it.
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, String.valueOf(key.hashCode())))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有缓存时返回 null
     */
    public String getAsString(String key) {
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = in.read(bytes);
            // Math.max turns a -1 end-of-stream result into an empty string.
            return new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
