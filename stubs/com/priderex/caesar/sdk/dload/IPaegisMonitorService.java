// Stand-in for the Priderex device-id SDK's IPaegisMonitorService: the page-hijack monitor that a
// loaded SDK version provides (none is loaded in this build).
package com.priderex.caesar.sdk.dload;

import android.content.Context;

public interface IPaegisMonitorService {
    void init_onPause(Context context);

    void init_onResume(Context context);
}
