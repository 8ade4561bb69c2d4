/*
 * Holds an abstract binding for a camera preview screen: the CameraPreview widget, a container and
 * overlay layout, an image view, four text views and three plain views. It also declares two
 * bindable inputs, a camera view model and a title view model, for the generated subclass to fill
 * in. The constructor only stores the view references it is given.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.view.idcardcamera.camera.CameraPreview;

public abstract class CameraPreviewBinding extends ViewDataBinding
{
    @NonNull
    public final CameraPreview cameraPreview;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final RelativeLayout overlayLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final View topMask;
    @NonNull
    public final View bottomMask;
    @NonNull
    public final View frameView;
    /**
     * Declared for the subclass's setter and executeBindings; this class itself never reads it.
     */
    @Bindable
    protected IdCardCameraViewModel cameraViewModel;
    @Bindable
    protected SearchViewModel titleViewModel;
    
    /**
     * Views arrive already resolved, in the order of the parameters. Unlike the other bases in
     * this package, nothing is linked as a contained binding here.
     */
    protected CameraPreviewBinding(final DataBindingComponent bindingComponent, final View view, final int localFieldCount, final CameraPreview cameraPreview, final LinearLayout containerLayout, final ImageView previewImage, final RelativeLayout overlayLayout, final TextView titleText, final TextView hintText, final TextView tipText, final TextView resultText, final View topMask, final View bottomMask, final View frameView) {
        super(bindingComponent, view, localFieldCount);
        this.cameraPreview = cameraPreview;
        this.containerLayout = containerLayout;
        this.previewImage = previewImage;
        this.overlayLayout = overlayLayout;
        this.titleText = titleText;
        this.hintText = hintText;
        this.tipText = tipText;
        this.resultText = resultText;
        this.topMask = topMask;
        this.bottomMask = bottomMask;
        this.frameView = frameView;
    }
}
