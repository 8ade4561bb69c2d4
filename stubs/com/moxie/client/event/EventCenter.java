// Stand-in for the Moxie SDK's EventCenter: an in-process event bus; post hands the event and its
// data to every registered listener on the calling thread.
package com.moxie.client.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventCenter {
    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onEvent(EventType type, Object... data);
    }

    public static void register(Listener listener) {
        listeners.add(listener);
    }

    public static void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public static void post(EventType type, Object... data) {
        for (Listener listener : listeners) {
            listener.onEvent(type, data);
        }
    }
}
