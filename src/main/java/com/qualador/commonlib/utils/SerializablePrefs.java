/*
 * Stores arbitrary objects in named SharedPreferences files. putObject Java-serializes the value
 * and saves the bytes as a Base64 string under the key, and getObject reverses this. Values must
 * be Serializable, and callers must cast the result to the type that was stored.
 */
package com.qualador.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.qualador.commonlib.AppGlobals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializablePrefs {
    private static String serialize(Object object) {
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            // Base64 with DEFAULT flags inserts line breaks, which DEFAULT decoding accepts.
            String serStr = new String(Base64.encode(byteArrayOutputStream.toByteArray(),
                    Base64.DEFAULT));
            objectOutputStream.close();
            return serStr;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    private static Object deserialize(String serStr) {
        byte[] mobileBytes = Base64.decode(serStr.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mobileBytes);
        Object object = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            object = objectInputStream.readObject();
            objectInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }


    public static void putObject(String prefsName, String key, Object value) {
        SharedPreferences mobilePreferences = AppGlobals.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor mobileEditor = mobilePreferences.edit();
        // Passing null to putString removes the key, so a failed serialization erases any earlier
        // value. commit writes synchronously.
        mobileEditor.putString(key, serialize(value));
        mobileEditor.commit();
    }

    public static Object getObject(String prefsName, String key) {
        SharedPreferences mobilePreferences = AppGlobals.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String value = mobilePreferences.getString(key, null);
        if (null != value) {
            // A missing key returns null, and data that cannot be decoded or deserialized also
            // comes back as null.
            return deserialize(value);
        }
        return null;
    }

}
