/*
 * Defines the LoadSir loading state: it shows the loading layout and spins its image with an
 * animation while attached.
 */
package com.qualador.commonlib.view.loadsir.callback;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.qualador.commonlib.R;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {

    private Animation animation;


    @Override
    protected int onCreateView() {
        return R.layout.dialog_loading_layout;
    }

    @Override
    public boolean getSuccessVisible() {
        return true;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        ImageView imageView = view.findViewById(R.id.img);
        // The animation is loaded once and reused on later attaches. onDetach cancels it so it
        // stops running.
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        }
        imageView.startAnimation(animation);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (animation != null) {
            animation.cancel();
        }
    }

}
