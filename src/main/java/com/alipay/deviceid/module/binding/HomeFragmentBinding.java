package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualador.airent.businessv2.home.viewmodel.HomeFragmentV2ViewModel;
import com.qualador.airent.model.homev2.HomeInfoV2;

/**
 * The type Home fragment binding.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
  /**
   * These views are resolved by the subclass and passed to the constructor. They are final, so
   * they stay fixed for the life of the binding.
   */
  @NonNull
  public final ImageView bannerImage;
  @NonNull
  public final ImageView messageImage;
  @NonNull
  public final LinearLayout serviceContainer;
  @NonNull
  public final RecyclerView serviceList;
  @NonNull
  public final RecyclerView recordList;
  /**
   * The View model.
   */
  @Bindable
  protected HomeFragmentV2ViewModel viewModel;
  /**
   * The Home info.
   */
  @Bindable
  protected HomeInfoV2 homeInfo;

  /**
   * Instantiates a new Home fragment binding.
   *
   * @param bindingComponent the binding component
   * @param root the root
   * @param localFieldCount the local field count
   * @param bannerImage the banner image
   * @param messageImage the message image
   * @param serviceContainer the service container
   * @param serviceList the service list
   * @param recordList the record list
   */
  protected HomeFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView bannerImage,
      ImageView messageImage,
      LinearLayout serviceContainer,
      RecyclerView serviceList,
      RecyclerView recordList
) {
    // localFieldCount is passed straight through to ViewDataBinding. The five views are stored as
    // given, with no null check here. viewModel and homeInfo stay unset until their setters run.
    super(bindingComponent, root, localFieldCount);
    this.bannerImage = bannerImage;
    this.messageImage = messageImage;
    this.serviceContainer = serviceContainer;
    this.serviceList = serviceList;
    this.recordList = recordList;
  }

  /**
   * Sets view model.
   *
   * @param viewModel the view model
   */
  public abstract void setViewModel(@Nullable HomeFragmentV2ViewModel viewModel);

  /**
   * Sets home info.
   *
   * @param homeInfo the home info
   */
  public abstract void setHomeInfo(@Nullable HomeInfoV2 homeInfo);

}
