/*
 * Binds release and refund details to an ApplyReturnPickupViewModel. Slots 0–3 watch releaseInfo,
 * refundInfo, hasAmount and the view model, marking bits 1, 2, 4 and 8, while invalidateAll sets
 * 16. executeBindings turns each info object into a title, a description and an amount prefixed
 * with the R.string.yang text. hasAmount shows or hides the release block together with its
 * divider. Four of the nine mapped views are handed to StatusBaseBinding and written through its
 * public fields.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.applyreturn.RefundInfo;
import com.lorrotix.shortrent.model.applyreturn.ReleaseInfo;

public class ReleaseRefundBinding
  extends StatusBaseBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final View divider;
  @NonNull
  private final LinearLayout refundLayout;
  @NonNull
  private final TextView refundTitle;
  @NonNull
  private final LinearLayout releaseLayout;
  @NonNull
  private final TextView releaseTitle;
  private long mDirtyFlags = -1L;
  
  public ReleaseRefundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    // Maps nine views. Indices 3, 4, 7 and 8 go to the superclass, and the rest are kept here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  
  private ReleaseRefundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // StatusBaseBinding takes views in the order title, amount, desc, price. So titleView is
    // bindings[8], amountView bindings[7], descView bindings[4] and priceView bindings[3].
    super(bindingComponent, root, 4, (TextView)bindings[8], (TextView)bindings[7], (TextView)bindings[4], (TextView)bindings[3]);
    this.refundLayout = ((LinearLayout)bindings[0]);
    this.refundLayout.setTag(null);
    this.releaseLayout = ((LinearLayout)bindings[1]);
    this.releaseLayout.setTag(null);
    this.releaseTitle = ((TextView)bindings[2]);
    this.releaseTitle.setTag(null);
    this.divider = ((View)bindings[5]);
    this.divider.setTag(null);
    this.refundTitle = ((TextView)bindings[6]);
    this.refundTitle.setTag(null);
    this.titleView.setTag(null);
    this.amountView.setTag(null);
    this.descView.setTag(null);
    this.priceView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 16 is in every mask executeBindings tests (0x19, 0x1A, 0x1C), so the first pass fills
      // every view.
      this.mDirtyFlags = 16L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    if (BR.viewModel == variableId)
    {
      setViewModel((ApplyReturnPickupViewModel)variable);
      return true;
    }
    return false;
  }
  
  @Override
  public void setViewModel(@Nullable ApplyReturnPickupViewModel viewModel)
  {
    // Slot 3 follows the new view model. Bit 8 is in all three field masks, so all three fields
    // are re-read and re-registered.
    updateRegistration(3, viewModel);
    this.viewModel = viewModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 8;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Slots are 0 releaseInfo, 1 refundInfo, 2 hasAmount and 3 view model, in the order
    // executeBindings registers them. Only BR._all notifications mark a bit.
    switch (localFieldId)
    {
    default: 
      return false;
    case 0: 
      return onChangeReleaseInfo((ObservableField)object, fieldId);
    case 1: 
      return onChangeRefundInfo((ObservableField)object, fieldId);
    case 2: 
      return onChangeFlag((ObservableBoolean)object, fieldId);
    case 3: 
      return onChangeViewModel((ApplyReturnPickupViewModel)object, fieldId);
    }
  }
  
  private boolean onChangeReleaseInfo(ObservableField<ReleaseInfo> releaseInfo, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeRefundInfo(ObservableField<RefundInfo> refundInfo, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeFlag(ObservableBoolean flag, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeViewModel(ApplyReturnPickupViewModel viewModel, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Copying and clearing under the lock keeps changes that arrive mid-pass for the next pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ApplyReturnPickupViewModel viewModel = this.viewModel;
    String releasePrice;
    String releaseTitleText;
    String refundDesc;
    String refundTitleText;
    String refundPrice;
    int releaseVisibility;
    String releaseDesc;
    if ((dirtyFlags & 0x1F) != 0L)
    {
      if ((dirtyFlags & 0x19) != 0L)
      {
        ObservableField<ReleaseInfo> releaseField;
        if (viewModel != null) {
          releaseField = viewModel.releaseInfo;
        } else {
          releaseField = null;
        }
        updateRegistration(0, releaseField);
        ReleaseInfo releaseInfo;
        if (releaseField != null) {
          releaseInfo = releaseField.get();
        } else {
          releaseInfo = null;
        }
        String amount;
        if (releaseInfo != null)
        {
          amount = releaseInfo.getAmount();
          releaseDesc = releaseInfo.getDesc();
          releaseTitleText = releaseInfo.getTitle();
        }
        else
        {
          releaseTitleText = null;
          amount = null;
          releaseDesc = null;
        }
        // A null amount or a null ReleaseInfo leaves only the prefix. For example, amount "12"
        // gives the prefix followed by "12", and null gives the prefix alone.
        releasePrice = this.priceView.getResources().getString(R.string.yang) + (amount != null ? amount : "");
      }
      else
      {
        releasePrice = null;
        releaseTitleText = null;
        releaseDesc = null;
      }
      if ((dirtyFlags & 0x1A) != 0L)
      {
        ObservableField<RefundInfo> refundField;
        if (viewModel != null) {
          refundField = viewModel.refundInfo;
        } else {
          refundField = null;
        }
        updateRegistration(1, refundField);
        RefundInfo refundInfo;
        if (refundField != null) {
          refundInfo = refundField.get();
        } else {
          refundInfo = null;
        }
        String amount;
        if (refundInfo != null)
        {
          refundDesc = refundInfo.getDesc();
          refundTitleText = refundInfo.getTitle();
          amount = refundInfo.getAmount();
        }
        else
        {
          amount = null;
          refundDesc = null;
          refundTitleText = null;
        }
        // The same prefix rule applies to the refund amount, here read through amountView's
        // resources.
        refundPrice = this.amountView.getResources().getString(R.string.yang) + (amount != null ? amount : "");
      }
      else
      {
        refundPrice = null;
        refundDesc = null;
        refundTitleText = null;
      }
      if ((dirtyFlags & 0x1C) != 0L)
      {
        ObservableBoolean hasAmount;
        if (viewModel != null) {
          hasAmount = viewModel.hasAmount;
        } else {
          hasAmount = null;
        }
        updateRegistration(2, hasAmount);
        // A missing hasAmount field counts as false, so the visibility becomes
        // toVisibility(false).
        releaseVisibility = VisibilityUtils.toVisibility(hasAmount != null ? hasAmount.get() : false);
      }
      else
      {
        releaseVisibility = 0;
      }
    }
    else
    {
      releaseDesc = null;
      refundPrice = null;
      releasePrice = null;
      refundDesc = null;
      refundTitleText = null;
      releaseVisibility = 0;
      releaseTitleText = null;
    }
    if ((dirtyFlags & 0x1C) != 0L)
    {
      // The release layout and divider are always given the same visibility value.
      this.releaseLayout.setVisibility(releaseVisibility);
      this.divider.setVisibility(releaseVisibility);
    }
    if ((dirtyFlags & 0x19) != 0L)
    {
      TextBindingAdapter.setTextAndShow(this.releaseTitle, releaseTitleText);
      // The release description goes into descView and the release price into priceView, both from
      // the superclass.
      TextBindingAdapter.setTextAndShow(this.descView, releaseDesc);
      TextBindingAdapter.setTextAndShow(this.priceView, releasePrice);
    }
    if ((dirtyFlags & 0x1A) != 0L)
    {
      TextBindingAdapter.setTextAndShow(this.refundTitle, refundTitleText);
      // The refund description is written into titleView and the refund amount into amountView. No
      // visibility is set for the refund block here.
      TextBindingAdapter.setTextAndShow(this.titleView, refundDesc);
      TextBindingAdapter.setTextAndShow(this.amountView, refundPrice);
    }
  }
}
