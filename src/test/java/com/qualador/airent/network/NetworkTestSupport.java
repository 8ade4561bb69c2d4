package com.qualador.airent.network;

import com.qualador.httplib.AppContextHolder;

import org.robolectric.RuntimeEnvironment;

import backend.StubBackend;

/** The app context the network layer reads, and the stand-in backend, set once per run. */
final class NetworkTestSupport {

    private NetworkTestSupport() {
    }

    static void start() {
        if (AppContextHolder.appContext == null) {
            AppContextHolder.init(RuntimeEnvironment.getApplication(), "test");
        }
        StubBackend.start();
    }
}
