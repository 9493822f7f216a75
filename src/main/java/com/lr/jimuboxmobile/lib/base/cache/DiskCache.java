/*
 * Keeps Serializable objects across runs as files under the app's cache directory, one file per
 * key. Callers take the one shared instance from get, whose context is used only on the first
 * call. put writes an object with Java serialization and getAsObject reads it back, and both find
 * the file through fileOf.
 */
package com.lr.jimuboxmobile.lib.base.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 以文件存放可序列化对象的缓存，位于应用缓存目录下，一个键一个文件。
 */
public class DiskCache {

    /**
     * The instance get hands out: it is built on the first call and never replaced.
     */
    private static DiskCache instance;

    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
    }

    public static synchronized DiskCache get(Context context) {
        if (instance == null) {
            File dir = new File(context.getCacheDir(), "DiskCache");
            dir.mkdirs();
            instance = new DiskCache(dir);
        }
        return instance;
    }

    public void put(String key, Serializable value) throws IOException {
        // Opening the stream truncates any earlier file for the key, so put overwrites it. A
        // failure to open or write reaches the caller as IOException.
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(key)));
        try {
            out.writeObject(value);
        } finally {
            out.close();
        }
    }

    /**
     * 没有该键或读取失败时返回 null。
     */
    public Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                // The stream header is read here, so an empty or non-serialized file fails at
                // once. That failure, like a class missing at readObject, gives null.
                ObjectInputStream in = new ObjectInputStream(fis);
                return in.readObject();
            } finally {
                fis.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    private File fileOf(String key) {
        // The file name is the key's decimal hashCode, so "a" gives file "97". Keys with equal
        // hash codes therefore name the same file.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
