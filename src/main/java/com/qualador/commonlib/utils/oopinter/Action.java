package com.qualador.commonlib.utils.oopinter;

/**
 * A callback without a value, registered with CallbackManager under its key.
 */
public abstract class Action {

    private final String key;

    public Action(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public abstract void execute();
}
