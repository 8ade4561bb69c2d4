/*
 * Abstract base for the map screen binding. It keeps the map icon, map view and map title that the
 * subclass passes in, plus two bindable model slots. MapNavigationBinding fills those slots
 * through the abstract setters below and reads them in executeBindings.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.alipay.deviceid.module.x.LookMapViewModel;

public abstract class MapViewBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView mapIcon;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView mapTitle;
    @Bindable
    protected SearchViewModel mViewModel;
    @Bindable
    protected LookMapViewModel mMapModel;
    
    protected MapViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView mapIcon, MapView mapView, TextView mapTitle)
    {
        super(bindingComponent, root, localFieldCount);
        this.mapIcon = mapIcon;
        this.mapView = mapView;
        this.mapTitle = mapTitle;
    }
    
    /**
     * Implementations store the model, set its dirty bit and request a rebind.
     */
    public abstract void setViewModel(@Nullable SearchViewModel viewModel);
    
    public abstract void setMapModel(@Nullable LookMapViewModel mapModel);
}
