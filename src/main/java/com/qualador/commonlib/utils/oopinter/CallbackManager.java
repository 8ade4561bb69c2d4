package com.qualador.commonlib.utils.oopinter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets one screen call back into another by a string key: a screen registers an Action or
 * ParamAction while it lives and unregisters it when it ends; any code can then fire the key.
 * Firing calls the callback registered last under the key, that of the page the person is on (the
 * stopped pages beneath it do not act): an Action runs without a value, a ParamAction gets the
 * value (null when fired without one). A key nobody registered does nothing. Use it on the main thread.
 */
public class CallbackManager {

    private static final CallbackManager INSTANCE = new CallbackManager();

    private final List<Object> callbacks = new ArrayList<>();

    private CallbackManager() {
    }

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public void register(Action action) {
        add(action);
    }

    public void register(ParamAction<?> action) {
        add(action);
    }

    public void unregister(Action action) {
        callbacks.remove(action);
    }

    public void unregister(ParamAction<?> action) {
        callbacks.remove(action);
    }

    private void add(Object callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void dispatch(String key) {
        fire(key, null);
    }

    public void dispatch(String key, Object value) {
        fire(key, value);
    }

    public void trigger(String key) {
        fire(key, null);
    }

    public void triggerWithParam(String key, Object value) {
        fire(key, value);
    }

    public void invoke(String key, Object value) {
        fire(key, value);
    }

    public void track(String key, Object value) {
        fire(key, value);
    }

    @SuppressWarnings("unchecked")
    private void fire(String key, Object value) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            Object callback = callbacks.get(i);
            if (callback instanceof Action && key != null && key.equals(((Action) callback).getKey())) {
                ((Action) callback).execute();
                return;
            } else if (callback instanceof ParamAction && key != null && key.equals(((ParamAction<?>) callback).getKey())) {
                ((ParamAction<Object>) callback).execute(value);
                return;
            }
        }
    }
}
