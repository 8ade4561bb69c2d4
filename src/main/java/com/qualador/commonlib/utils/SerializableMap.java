/*
 * Wraps a HashMap of string pairs in a Serializable object so it can travel where a Serializable
 * is needed; the map is null until setMap is called.
 */
package com.qualador.commonlib.utils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 将Map存放到对象中
 */
public class SerializableMap implements Serializable {

    private HashMap<String,String> map;

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }

}
