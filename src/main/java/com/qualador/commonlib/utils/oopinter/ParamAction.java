package com.qualador.commonlib.utils.oopinter;

/**
 * A callback taking one value, registered with CallbackManager under its key.
 */
public abstract class ParamAction<T> {

    private final String key;

    public ParamAction(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public abstract void execute(T value);
}
