/*
 * Receives an integer code, a result string and an arbitrary payload object.
 */
package com.qualador.airent.aidl.interfaces;

public interface ResultCallback {
    void onResult(int code, String result, Object object);
}
