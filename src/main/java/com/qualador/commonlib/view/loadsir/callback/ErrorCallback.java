package com.qualador.commonlib.view.loadsir.callback;

import com.qualador.commonlib.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Shows the load-failed layout; a tap on it asks the screen to load again (LoadSir's reload).
 */
public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }
}
