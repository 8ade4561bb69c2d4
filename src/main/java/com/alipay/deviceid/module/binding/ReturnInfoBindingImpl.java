/*
 * Fills the return-info layout from two variables: a BasicInfo supplying the item image, name, end
 * date, installment text and the note and standard titles and tips, and a view model supplying
 * click actions for the standard, note and fee rows. Only the view model is registered as an
 * observable, so changes inside a BasicInfo are seen only when setBasicInfo is called again. Bit
 * 0x1 marks a view model change, 0x2 a new BasicInfo and 0x4 a full refresh, while executeBindings
 * also sets 0x8 to 0x40 on its local copy to record branch choices. The noteLayout is visible only
 * when BasicInfo is set and its actual return price parses to a number above zero.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.giveback.BasicInfo;
import com.lorrotix.shortrent.model.giveback.UrlBean;

public class ReturnInfoBindingImpl extends ReturnInfoBinding {

  /**
   * Both are passed as null to mapBindings, so there are no included layouts and no views looked
   * up by id alone.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final LinearLayout returnLayout;
  @NonNull
  private final TextView standardTitleText;
  @NonNull
  private final TextView standardTipsText;
  @NonNull
  private final LinearLayout standardLayout;
  @NonNull
  private final TextView noteTitleText;
  @NonNull
  private final TextView noteTipsText;
  @NonNull
  private final LinearLayout noteLayout;
  @NonNull
  private final TextView returnPriceText;
  @NonNull
  private final LinearLayout priceLayout;
  @NonNull
  private final LinearLayout feeLayout;
  // dirty flag
  private long dirtyFlags = -1;

  public ReturnInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings gathers the 15 tagged views of root by tag number; indices 1, 2, 3, 4 and 7 go
    // to the base class fields and the rest to private fields here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ReturnInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable slot, used only for the view model; BasicInfo is never registered.
    super(bindingComponent, root, 1
        , (com.qualador.commonlib.view.RoundImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
    );
    // Binding tags are cleared on every mapped view, including the five held by the base class.
    this.skuImage.setTag(null);
    this.returnLayout = (android.widget.LinearLayout) bindings[0];
    this.returnLayout.setTag(null);
    this.standardTitleText = (android.widget.TextView) bindings[10];
    this.standardTitleText.setTag(null);
    this.standardTipsText = (android.widget.TextView) bindings[11];
    this.standardTipsText.setTag(null);
    this.standardLayout = (android.widget.LinearLayout) bindings[12];
    this.standardLayout.setTag(null);
    this.noteTitleText = (android.widget.TextView) bindings[13];
    this.noteTitleText.setTag(null);
    this.noteTipsText = (android.widget.TextView) bindings[14];
    this.noteTipsText.setTag(null);
    this.noteLayout = (android.widget.LinearLayout) bindings[5];
    this.noteLayout.setTag(null);
    this.returnPriceText = (android.widget.TextView) bindings[6];
    this.returnPriceText.setTag(null);
    this.priceLayout = (android.widget.LinearLayout) bindings[8];
    this.priceLayout.setTag(null);
    this.feeLayout = (android.widget.LinearLayout) bindings[9];
    this.feeLayout.setTag(null);
    this.dateText.setTag(null);
    this.nameText.setTag(null);
    this.priceText.setTag(null);
    this.helpText.setTag(null);
    this.setRootTag(root);
    // Must run after all fields are assigned, since the first pass touches every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 alone triggers every block, since the masks 0x5, 0x6 and 0x4 each include it.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Two ids are accepted, giveBackViewModel and basicInfo; any other returns false and changes
    // nothing.
    if (BR.giveBackViewModel == variableId) {
      setViewModel((GiveBackViewModel) variable);
    } else if (BR.basicInfo == variableId) {
      setBasicInfo((com.lorrotix.shortrent.model.giveback.BasicInfo) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable GiveBackViewModel viewModel) {
    // Moves the slot 0 listener to the new view model, or drops it for null.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.giveBackViewModel);
    super.requestRebind();
  }

  @Override
  public void setBasicInfo(@Nullable BasicInfo basicInfo) {
    // BasicInfo is not registered for change notifications, so only a new call to this setter
    // schedules a rebind for it.
    this.basicInfo = basicInfo;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.basicInfo);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the view model, is ever registered, so every other id returns false.
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((GiveBackViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(GiveBackViewModel ViewModel, int fieldId) {
    // Whole-object (BR._all) notifications mark bit 0x1; notifications for a named property are
    // ignored.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are taken and cleared under the lock, so a change during this pass sets new bits
    // and triggers another pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    GiveBackViewModel viewModel = this.viewModel;
    BasicInfo basicInfo = this.basicInfo;
    ConditionalAction<View> viewModelStandardClick;
    ConditionalAction<View> viewModelFeeClick;
    ConditionalAction<View> viewModelNoteClick;
    // 0x5 means a view model change or full refresh; after a BasicInfo-only change the actions
    // stay null and the click block below is skipped.
    if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
      viewModelFeeClick = viewModel.tradeDetailClick;
      viewModelNoteClick = viewModel.returnNoteClick;
      viewModelStandardClick = viewModel.returnStandardClick;
    } else {
      viewModelStandardClick = null;
      viewModelFeeClick = null;
      viewModelNoteClick = null;
    }
    boolean showReturnPrice = true;
    // 0x6 means a new BasicInfo or full refresh; every BasicInfo-derived value is computed only
    // then.
    long basicInfoDirty = dirtyFlags & 0x6L;
    java.lang.String basicInfoReturnNoteUrlTitle;
    java.lang.String basicInfoReturnStandardUrlTips;
    java.lang.String priceTextValue;
    java.lang.String basicInfoReturnStandardUrlTitle;
    java.lang.String basicInfoReturnNoteUrlTips;
    java.lang.String basicInfoSkuImage;
    java.lang.String basicInfoSkuName;
    java.lang.String dateTextValue;
    boolean basicInfoNotNull;
    java.lang.String basicInfoActualReturnPrice;
    if (basicInfoDirty != 0) {
      UrlBean basicInfoReturnNoteUrl;
      UrlBean basicInfoReturnStandardUrl;
      java.lang.String basicInfoTotalInstallmentsNumber;
      java.lang.String basicInfoTradeEndDate;
      if (basicInfo != null) {
        basicInfoSkuImage = basicInfo.getSku_image();
        basicInfoReturnNoteUrl = basicInfo.getReturn_note_url();
        basicInfoActualReturnPrice = basicInfo.getActual_return_price();
        basicInfoSkuName = basicInfo.getSku_name();
        basicInfoTradeEndDate = basicInfo.getTrade_end_date();
        basicInfoReturnStandardUrl = basicInfo.getReturn_standard_url();
        basicInfoTotalInstallmentsNumber = basicInfo.getTotal_installments_number();
      } else {
        basicInfoTotalInstallmentsNumber = null;
        basicInfoTradeEndDate = null;
        basicInfoReturnNoteUrl = null;
        basicInfoActualReturnPrice = null;
        basicInfoSkuImage = null;
        basicInfoSkuName = null;
        basicInfoReturnStandardUrl = null;
      }
      basicInfoNotNull = basicInfo != null;
      if (basicInfoDirty != 0) {
        // Records on the local copy whether BasicInfo was present, as 0x40 when set and 0x20 when
        // null; the price check below reads 0x40.
        dirtyFlags |= basicInfoNotNull ? 0x40L : 0x20L;
      }
      if (basicInfoReturnNoteUrl != null) {
        basicInfoReturnNoteUrlTitle = basicInfoReturnNoteUrl.getTitle();
        basicInfoReturnNoteUrlTips = basicInfoReturnNoteUrl.getTips();
      } else {
        basicInfoReturnNoteUrlTitle = null;
        basicInfoReturnNoteUrlTips = null;
      }
      // The date text is the text_9 resource followed by the end date, and the installment text is
      // text_39, the installment count and text_38 in that order.
      dateTextValue = this.dateText.getResources().getString(R.string.text_9) + basicInfoTradeEndDate;
      java.lang.String installmentsText = this.priceText.getResources().getString(R.string.text_39) + basicInfoTotalInstallmentsNumber;
      if (basicInfoReturnStandardUrl != null) {
        basicInfoReturnStandardUrlTips = basicInfoReturnStandardUrl.getTips();
        basicInfoReturnStandardUrlTitle = basicInfoReturnStandardUrl.getTitle();
      } else {
        basicInfoReturnStandardUrlTips = null;
        basicInfoReturnStandardUrlTitle = null;
      }
      priceTextValue = installmentsText + this.priceText.getResources().getString(R.string.text_38);
    } else {
      // Without 0x6 none of these values is written, because the view block below checks the same
      // bits.
      basicInfoActualReturnPrice = null;
      basicInfoNotNull = false;
      basicInfoReturnStandardUrlTitle = null;
      basicInfoSkuName = null;
      dateTextValue = null;
      basicInfoReturnStandardUrlTips = null;
      basicInfoReturnNoteUrlTips = null;
      basicInfoSkuImage = null;
      basicInfoReturnNoteUrlTitle = null;
      priceTextValue = null;
    }
    // the price row is shown only for a set basicInfo whose actual return price is above zero
    if ((dirtyFlags & 0x40L) == 0 || !isPositivePrice(basicInfoActualReturnPrice)) {
      // Reached when BasicInfo is null (0x40 clear) or its price is null, unparsable or not above
      // zero, such as "0", "-1" or "abc"; "12.50" parses to 12.5 and skips this.
      showReturnPrice = false;
    }
    long visibilityDirty = dirtyFlags & 0x6L;
    int noteLayoutVisibility;
    if (visibilityDirty != 0) {
      // A null BasicInfo also forces the row hidden here, matching the 0x20 branch above.
      if (!basicInfoNotNull) {
        showReturnPrice = false;
      }
      if (visibilityDirty != 0) {
        // Records the outcome on the local copy as 0x10 when shown and 0x8 when hidden.
        dirtyFlags |= showReturnPrice ? 0x10L : 0x8L;
      }
      // noteLayout follows showReturnPrice: VISIBLE for a present BasicInfo with a positive price,
      // GONE otherwise.
      noteLayoutVisibility = showReturnPrice ? View.VISIBLE : View.GONE;
    } else {
      noteLayoutVisibility = 0;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // A new BasicInfo or full refresh rewrites every BasicInfo-driven view, including the
      // computed noteLayout visibility and the raw actual return price text.
      ImageBindingAdapter.loadImage(this.skuImage, basicInfoSkuImage);
      TextBindingAdapter.setText(this.standardTitleText, basicInfoReturnStandardUrlTitle);
      TextBindingAdapter.setText(this.standardTipsText, basicInfoReturnStandardUrlTips);
      TextBindingAdapter.setText(this.noteTitleText, basicInfoReturnNoteUrlTitle);
      TextBindingAdapter.setText(this.noteTipsText, basicInfoReturnNoteUrlTips);
      this.noteLayout.setVisibility(noteLayoutVisibility);
      TextBindingAdapter.setText(this.returnPriceText, basicInfoActualReturnPrice);
      TextBindingAdapter.setText(this.dateText, dateTextValue);
      TextBindingAdapter.setText(this.nameText, basicInfoSkuName);
      TextBindingAdapter.setText(this.priceText, priceTextValue);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // With a null view model each row receives a null action.
      ImageBindingAdapter.bindClick(this.standardLayout, viewModelStandardClick, false);
      ImageBindingAdapter.bindClick(this.noteLayout, viewModelNoteClick, false);
      ImageBindingAdapter.bindClick(this.feeLayout, viewModelFeeClick, false);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The help icon text comes only from a string resource, so it is set on a full refresh (0x4)
      // alone.
      TextStyleAdapter.setText(this.helpText, this.helpText.getResources().getString(R.string.icon_wenhao_2));
    }
  }

  /**
   * Null, unparsable and non-positive strings all count as not positive; Float.parseFloat also
   * accepts forms such as "1e2" or surrounding spaces, and "NaN" fails the comparison.
   */
  private static boolean isPositivePrice(String price) {
    if (price == null) {
      return false;
    }
    try {
      return Float.parseFloat(price) > 0f;
    } catch (NumberFormatException e) {
      return false;
    }
  }
}
