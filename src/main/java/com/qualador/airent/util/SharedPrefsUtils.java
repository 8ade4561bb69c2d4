/*
 * Stores and loads arbitrary objects in a named SharedPreferences file by Java-serializing them
 * and Base64-encoding the bytes as a string. putObject serializes and commits synchronously, and
 * getObject reads the string back and reverses both steps. On a failed write the stored value is
 * kept, while a missing key or a failed read gives null. Objects must be Serializable for
 * writeObject to succeed.
 */
package com.qualador.airent.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.qualador.airent.global.AppApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharedPrefsUtils {

    /**
     * An object that is not Serializable makes writeObject throw, which is caught here and turned
     * into a null result.
     */
    private static String serialize(Object obj) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {

            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            String serStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            oos.close();
            return serStr;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any failure while reading, such as a stored class that no longer matches, is caught and
     * gives null.
     */
    private static Object deserialize(String str) {

        byte[] bytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void putObject(String saveKey, String key, Object obj) {

        // saveKey names the preferences file and key names the entry inside it.
        SharedPreferences sp = AppApplication.get().getApplication().getSharedPreferences(saveKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String serStr = serialize(obj);
        // A null from serialize means the object could not be written, so the stored value is kept.
        if (serStr == null) {
            return;
        }
        editor.putString(key, serStr);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public static Object getObject(String saveKey, String key) {
        SharedPreferences sp = AppApplication.get().getApplication().getSharedPreferences(saveKey, Context.MODE_PRIVATE);
        String serStr = sp.getString(key, null);
        Object obj = null;
        // A missing key skips decoding and returns null.
        if (serStr != null) {
            obj = deserialize(serStr);
        }
        return obj;
    }

}
