// Stand-in for the Zhima credit H5 container SDK (not served). Its classes are vendor-obfuscated and
// no real name is known, so the names the app's code uses are kept.
// a: the JS bridge of one page: a(event) takes a call from the page, b(event) sends an event to the
// page, a(details) answers the current call, a(event, error) answers it with an error.
package com.antgroup.zmxy.mobile.android.container.api;

import org.json.JSONObject;

public interface a {
    void a(e event);

    void a(e event, j error);

    void a(JSONObject details);

    void b(e event);
}
