package com.qualador.airent.network;

import com.qualador.commonlib.AppGlobals;

import org.robolectric.RuntimeEnvironment;

import backend.StubBackend;

/** The app context the network layer reads, and the stand-in backend, set once per run. */
final class NetworkTestSupport {

    private NetworkTestSupport() {
    }

    static void start() {
        if (AppGlobals.appContext == null) {
            AppGlobals.init(RuntimeEnvironment.getApplication(), "official");
        }
        StubBackend.start();
    }
}
