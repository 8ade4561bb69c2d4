/*
 * Fills the brand zone header from a BrandZoneInfo and wires one click from a BrandZoneViewModel.
 * The setters and view-model change reports only set bits in mDirtyFlags under the instance lock
 * and request a rebind: 0x1 for the view model, 0x2 for the info, 0x4 for invalidateAll.
 * executeBindings copies and clears the bits and reads the info's nested fields with a null check
 * at each level. It then pushes them into image, text and visibility setters and gives the view
 * model's backClick to tvDesc. Each group runs only when its own bit or 0x4 is set.
 */
package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.businessv2.home.viewmodel.BrandZoneViewModel;
import com.qualador.airent.model.homev2.Auth;
import com.qualador.airent.model.homev2.AuthDesc;
import com.qualador.airent.model.homev2.BrandZoneInfo;
import com.qualador.airent.model.homev2.TagList;
import com.qualador.airent.util.ViewUtils;
import com.alipay.deviceid.module.binding.TextBindingAdapter;

import java.util.ArrayList;

public class ActivityProductSecondaryPageBindingImpl extends ActivityProductSecondaryPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Indices 10 to 22 are views found only by id; indices 0 to 9 are the bound views whose tags
    // the constructor clears.
    sViewsWithIds.put(R.id.pzv, 10);
    sViewsWithIds.put(R.id.ll_tag, 11);
    sViewsWithIds.put(R.id.ct_classify, 12);
    sViewsWithIds.put(R.id.mask, 13);
    sViewsWithIds.put(R.id.indicator_line, 14);
    sViewsWithIds.put(R.id.rv, 15);
    sViewsWithIds.put(R.id.ll_title, 16);
    sViewsWithIds.put(R.id.titleBar, 17);
    sViewsWithIds.put(R.id.fl_1, 18);
    sViewsWithIds.put(R.id.ll_title_bar, 19);
    sViewsWithIds.put(R.id.ct_classify_2, 20);
    sViewsWithIds.put(R.id.mask2, 21);
    sViewsWithIds.put(R.id.fl_2, 22);
  }
  // views
  @NonNull
  private final FrameLayout flContainer;
  @NonNull
  private final ImageView ivHead;
  @NonNull
  private final TextView tvBrandTitle;
  @NonNull
  private final TextView tvAuthDesc1;
  @NonNull
  private final TextView tvAuthDesc2;
  @NonNull
  private final TextView tvAuthDesc3;
  @NonNull
  private final TextView tvTitle;
  @NonNull
  private final TextView tvDesc;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityProductSecondaryPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 slots cover every index from 0 to 22.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ActivityProductSecondaryPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot count 1: only the view model is registered as an observable.
    super(bindingComponent, root, 1
        , (com.flyco.tablayout.SlidingTabLayout) bindings[12]
        , (com.flyco.tablayout.SlidingTabLayout) bindings[20]
        , (android.widget.FrameLayout) bindings[18]
        , (android.widget.FrameLayout) bindings[22]
        , (android.view.View) bindings[14]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[19]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[21]
        , (com.qualador.commonlib.widget.pullZoom.PullZoomView) bindings[10]
        , (android.support.v7.widget.RecyclerView) bindings[15]
        , (android.view.View) bindings[17]
    );
    // headImage (index 1) and llTitle (index 8) are declared in the base class but bound here, so
    // their tags are cleared like the private views.
    this.headImage.setTag(null);
    this.llTitle.setTag(null);
    this.flContainer = (FrameLayout) bindings[0];
    this.flContainer.setTag(null);
    this.ivHead = (ImageView) bindings[2];
    this.ivHead.setTag(null);
    this.tvBrandTitle = (TextView) bindings[3];
    this.tvBrandTitle.setTag(null);
    this.tvAuthDesc1 = (TextView) bindings[4];
    this.tvAuthDesc1.setTag(null);
    this.tvAuthDesc2 = (TextView) bindings[5];
    this.tvAuthDesc2.setTag(null);
    this.tvAuthDesc3 = (TextView) bindings[6];
    this.tvAuthDesc3.setTag(null);
    this.tvTitle = (TextView) bindings[7];
    this.tvTitle.setTag(null);
    this.tvDesc = (TextView) bindings[9];
    this.tvDesc.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so the flags are left at 0x4 and the first pass takes both
    // the info path and the click path.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is in both masks, 0x6 and 0x5, so a full invalidation rebinds everything even though
      // it overwrites pending bits.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 4 is the brand zone info and id 2 the view model, matching the ids each setter passes to
    // notifyPropertyChanged; other ids return false.
    if (4 == variableId) {
      setBrandZoneInfo((BrandZoneInfo) variable);
    } else if (2 == variableId) {
      setViewModel((BrandZoneViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBrandZoneInfo(@Nullable BrandZoneInfo brandZoneInfo) {
    // There is no updateRegistration here, unlike setViewModel, so the header reads the info again
    // only when this setter is called again.
    this.brandZoneInfo = brandZoneInfo;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void setViewModel(@Nullable BrandZoneViewModel viewModel) {
    // Slot 0 moves the change listener to the new view model; onChangeViewModel then sets bit 0x1
    // whenever it reports field id 0.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((BrandZoneViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(BrandZoneViewModel ViewModel, int fieldId) {
    // Field ids other than 0 return false and leave the flags alone.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and zeroing the flags under the lock means bits set while this pass runs wait for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int brandZoneInfoTagListVisibility = 0;
    AuthDesc brandZoneInfoAuthDesc2 = null;
    Auth brandZoneInfoAuth = null;
    String brandZoneInfoAuthDescText = null;
    String brandZoneInfoAuthLogo = null;
    String brandZoneInfoAuthDesc0Icon = null;
    String brandZoneInfoAuthDesc0Desc = null;
    AuthDesc brandZoneInfoAuthDesc0 = null;
    AuthDesc brandZoneInfoAuthDesc1 = null;
    String brandZoneInfoAuthDesc1Icon = null;
    String brandZoneInfoAuthDesc1Desc = null;
    String brandZoneInfoAuthDesc2Icon = null;
    String brandZoneInfoAuthDesc2Desc = null;
    ArrayList<TagList> brandZoneInfoTagList = null;
    ArrayList<AuthDesc> brandZoneInfoAuthDesc = null;
    String brandZoneInfoHeadImage = null;
    String brandZoneInfoTitle = null;
    BrandZoneInfo brandZoneInfo = this.brandZoneInfo;
    BrandZoneViewModel viewModel = this.viewModel;

    // Example: flags 0x2 after setBrandZoneInfo give 0x2 & 0x6 = 2, so the header is rebuilt. They
    // also give 0x2 & 0x5 = 0, so the click binding is left as it was.
    if ((dirtyFlags & 0x6L) != 0) {

      if (brandZoneInfo != null) {
        // read brandZoneInfo.auth
        brandZoneInfoAuth = brandZoneInfo.getAuth();
        // read brandZoneInfo.auth_desc
        brandZoneInfoAuthDesc = brandZoneInfo.getAuth_desc();
        // read brandZoneInfo.title
        brandZoneInfoTitle = brandZoneInfo.getTitle();
        // read brandZoneInfo.head_image
        brandZoneInfoHeadImage = brandZoneInfo.getHead_image();
        // read brandZoneInfo.tag_list
        brandZoneInfoTagList = brandZoneInfo.getTag_list();
      }

      if (brandZoneInfoAuth != null) {
        // read brandZoneInfo.auth.logo
        brandZoneInfoAuthLogo = brandZoneInfoAuth.getLogo();
        // read brandZoneInfo.auth.desc
        brandZoneInfoAuthDescText = brandZoneInfoAuth.getDesc();
      }

      // getFromList returns null for an index past the end of the list. With two auth_desc
      // entries, the third row's desc and icon stay null and are bound as null.
      if (brandZoneInfoAuthDesc != null) {
        // read brandZoneInfo.auth_desc[2]
        brandZoneInfoAuthDesc2 = getFromList(brandZoneInfoAuthDesc, 2);
        // read brandZoneInfo.auth_desc[0]
        brandZoneInfoAuthDesc0 = getFromList(brandZoneInfoAuthDesc, 0);
        // read brandZoneInfo.auth_desc[1]
        brandZoneInfoAuthDesc1 = getFromList(brandZoneInfoAuthDesc, 1);
      }

      // read ViewUtils.invisibleIfEmpty(brandZoneInfo.tag_list)
      brandZoneInfoTagListVisibility = ViewUtils.invisibleIfEmpty(brandZoneInfoTagList);

      if (brandZoneInfoAuthDesc2 != null) {
        // read brandZoneInfo.auth_desc[2].desc
        brandZoneInfoAuthDesc2Desc = brandZoneInfoAuthDesc2.getDesc();
        // read brandZoneInfo.auth_desc[2].icon
        brandZoneInfoAuthDesc2Icon = brandZoneInfoAuthDesc2.getIcon();
      }
      if (brandZoneInfoAuthDesc0 != null) {
        // read brandZoneInfo.auth_desc[0].desc
        brandZoneInfoAuthDesc0Desc = brandZoneInfoAuthDesc0.getDesc();
        // read brandZoneInfo.auth_desc[0].icon
        brandZoneInfoAuthDesc0Icon = brandZoneInfoAuthDesc0.getIcon();
      }
      if (brandZoneInfoAuthDesc1 != null) {
        // read brandZoneInfo.auth_desc[1].desc
        brandZoneInfoAuthDesc1Desc = brandZoneInfoAuthDesc1.getDesc();
        // read brandZoneInfo.auth_desc[1].icon
        brandZoneInfoAuthDesc1Icon = brandZoneInfoAuthDesc1.getIcon();
      }
    }

    ConditionalActionImpl backClickCommand = null;

    // Reached for 0x1 or 0x4; with a null view model the command stays null and tvDesc receives
    // null.
    if ((dirtyFlags & 0x5L) != 0) {

      if (viewModel != null) {
        // read viewModel.backClick
        backClickCommand = viewModel.backClick;
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // With a null brandZoneInfo every value below is null, so the header views receive null urls
      // and texts.
      ImageAndClickAdapters.setImageUrl(this.headImage, brandZoneInfoHeadImage);
      // The title row's visibility follows the tag list through ViewUtils.invisibleIfEmpty.
      this.llTitle.setVisibility(brandZoneInfoTagListVisibility);
      ImageAndClickAdapters.setImageUrl(this.ivHead, brandZoneInfoAuthLogo);
      // tvBrandTitle takes auth.desc and ivHead takes the auth logo, while the info's own title
      // goes to tvTitle.
      TextBindingAdapter.bindText(this.tvBrandTitle, brandZoneInfoAuthDescText);
      TextBindingAdapter.bindText(this.tvAuthDesc1, brandZoneInfoAuthDesc0Desc);
      // auth_desc[0], [1] and [2] go to tvAuthDesc1, 2 and 3. Each row shows its icon as a left
      // drawable, sized by the qb_px_11 dimension read in pixels from that TextView's resources.
      TextViewAdapters.setDrawableUrl(this.tvAuthDesc1, brandZoneInfoAuthDesc0Icon, "left", this.tvAuthDesc1.getResources().getDimension(com.lorrotix.pay.R.dimen.qb_px_11));
      TextBindingAdapter.bindText(this.tvAuthDesc2, brandZoneInfoAuthDesc1Desc);
      TextViewAdapters.setDrawableUrl(this.tvAuthDesc2, brandZoneInfoAuthDesc1Icon, "left", this.tvAuthDesc2.getResources().getDimension(com.lorrotix.pay.R.dimen.qb_px_11));
      TextBindingAdapter.bindText(this.tvAuthDesc3, brandZoneInfoAuthDesc2Desc);
      TextViewAdapters.setDrawableUrl(this.tvAuthDesc3, brandZoneInfoAuthDesc2Icon, "left", this.tvAuthDesc3.getResources().getDimension(com.lorrotix.pay.R.dimen.qb_px_11));
      TextBindingAdapter.bindText(this.tvTitle, brandZoneInfoTitle);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ImageAndClickAdapters.onClickViewCommand(this.tvDesc, backClickCommand, false);
    }
  }
}
