/*
 * Supplies the layout that LoadSir shows for the empty-data state.
 */
package com.qualador.commonlib.view.loadsir.callback;

import com.qualador.commonlib.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }

}
