package com.qualador.airent.model.common;

/**
 * One row of an index-grouped list: the group's index letter and the shown name.
 */
public class Contact {
    private final String index;
    private final String name;

    public Contact(String index, String name) {
        this.index = index == null ? "#" : index;
        this.name = name;
    }

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
