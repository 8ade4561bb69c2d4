package com.qualador.commonlib.view.bottomdialog;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * A bottom dialog built in place: BottomDialog.create(fm).setLayoutRes(id).setViewListener(l).show()
 * shows the layout at the bottom of the screen and hands its inflated view to the listener to
 * fill. The layout and listener survive only as long as this instance; a dialog recreated by the
 * system shows the layout without the listener.
 */
public class BottomDialog extends BaseBottomDialog {

    /** Fills the dialog's view once it is inflated. */
    public interface ViewListener {
        void bindView(View v);
    }

    private FragmentManager fragmentManager;
    private int layoutRes;
    private ViewListener viewListener;

    public static BottomDialog create(FragmentManager fragmentManager) {
        BottomDialog dialog = new BottomDialog();
        dialog.fragmentManager = fragmentManager;
        return dialog;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        this.viewListener = listener;
        return this;
    }

    public BottomDialog setViewInitializer(ViewListener listener) {
        return setViewListener(listener);
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    public void initView(View targetView) {
        if (viewListener != null) {
            viewListener.bindView(targetView);
        }
    }

    public BottomDialog show() {
        showDialog(fragmentManager);
        return this;
    }
}
