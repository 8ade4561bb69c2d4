// Stand-in for LoadSir 1.3 (com.kingja.loadsir), which Maven Central does not serve:
// a change the app makes to a state's view (LoadService.setCallBack).
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
