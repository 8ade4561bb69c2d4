/*
 * Binds a home-screen layout to three inputs (a view model, flash-sale info and home data) and to
 * two included sub-layouts, keeping the view tree in step with them. Setters and observable
 * callbacks only store values and set bits in a shared 64-bit dirty mask, then request a rebind.
 * executeBindings later snapshots and clears that mask under the object lock, derives texts,
 * images, colours, click commands and visibilities only for the groups whose bits are set, and
 * writes them to the views. It ends by running the pending bindings of both included layouts, so
 * nested layouts refresh in the same pass.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.businessv2.home.viewmodel.HomeFragmentV2ViewModel;
import com.qualador.airent.model.homev2.BannerModelData;
import com.qualador.airent.model.homev2.BrandHome;
import com.qualador.airent.model.homev2.CommonModel;
import com.qualador.airent.model.homev2.FestivalHome;
import com.qualador.airent.model.homev2.HomeInfoV2;
import com.qualador.airent.model.homev2.HomeSeckillInfo;
import com.qualador.airent.model.homev2.SubjectHome;
import com.qualador.airent.model.homev2.SubjectModelData;
import com.qualador.airent.util.ViewUtils;
import com.qualador.airent.view.VpSwipeRefreshLayout;
import com.qualador.airent.view.nestedscrollview.HorizontalRecyclerViewNestedScrollView;
import com.qualador.commonlib.model.CommonModelData;
import com.qualador.commonlib.view.RoundImageView;
import com.bigkoo.convenientbanner.ConvenientBanner;

import java.util.ArrayList;

/**
 * Concrete binding whose protected fields (viewModel, seckillInfo, homeInfo and the inherited
 * views) come from FragmentHomeLayoutV2Binding; private finals here hold views that only this
 * class writes to.
 */
public class HomeFragmentV2Binding extends FragmentHomeLayoutV2Binding {

    /**
     * Describes the two included layouts: which parent slot holds each include and which slot in
     * the bindings array receives its nested binding.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry an id but have no binding
     * expression, so mapBindings can place them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 rent-category include, 2 view-model visibility flag, 4 view-model text, 8
     * flash-sale include, 16 view model, 32 flash-sale info, 64 home info, 128 full rebind.
     * Starting at -1 marks everything dirty until the first invalidateAll sets it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout endorsementLayout;
    @NonNull
    private final android.widget.FrameLayout festivalFrame;
    @NonNull
    private final android.widget.LinearLayout palaceLayout;
    @NonNull
    private final TextView palaceTitle;
    @NonNull
    private final android.widget.LinearLayout recommendLayout;
    @NonNull
    private final TextView recommendTitle;
    @NonNull
    private final TextView countdownText;
    @NonNull
    private final android.widget.LinearLayout subjectLayout;
    @NonNull
    private final TextView subjectTitle;
    @NonNull
    private final android.widget.LinearLayout storyLayout;
    @NonNull
    private final TextView storyTitle;
    @NonNull
    private final android.widget.LinearLayout storyItemLayout;
    @NonNull
    private final ImageView storyIcon;
    @NonNull
    private final TextView storyItemTitle;
    @NonNull
    private final TextView storyItemDesc;
    @NonNull
    private final android.widget.LinearLayout itemLayout2;
    @NonNull
    private final ImageView item2Icon;
    @NonNull
    private final TextView item2Title;
    @NonNull
    private final android.widget.LinearLayout thirdLayout;
    @NonNull
    private final TextView thirdTitle;
    @NonNull
    private final android.widget.LinearLayout thirdItemLayout;
    @NonNull
    private final ImageView thirdIcon;
    @NonNull
    private final TextView thirdItemTitle;
    @NonNull
    private final TextView thirdItemDesc;
    @NonNull
    private final android.widget.LinearLayout brandLayout;
    @NonNull
    private final TextView brandText1;
    @NonNull
    private final TextView brandText2;
    @NonNull
    private final TextView brandText3;
    @NonNull
    private final android.widget.LinearLayout bottomLayout;
    @NonNull
    private final android.widget.FrameLayout bottomFrame;

    static {
        // The bindings array has 62 slots: 0-37 are views with expressions, 38-39 the included
        // layouts, 40-61 the id-only views listed below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(62);
        // The flash-sale include sits inside slot 1 and is stored at slot 39; the rent-category
        // include sits inside slot 3 and is stored at slot 38.
        sIncludes.setIncludes(1, new String[]{"include_home_seckill"}, new int[]{39},
                new int[]{com.qualador.airent.R.layout.include_home_seckill});
        sIncludes.setIncludes(3, new String[]{"include_home_rent_category"}, new int[]{38},
                new int[]{com.qualador.airent.R.layout.include_home_rent_category});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.qualador.airent.R.id.scroll_container, 40);
        sViewsWithIds.put(com.qualador.airent.R.id.fl_festival, 41);
        sViewsWithIds.put(com.qualador.airent.R.id.iv_normal_bg, 42);
        sViewsWithIds.put(com.qualador.airent.R.id.title_bar, 43);
        sViewsWithIds.put(com.qualador.airent.R.id.cb_banner, 44);
        sViewsWithIds.put(com.qualador.airent.R.id.view_placeholder, 45);
        sViewsWithIds.put(com.qualador.airent.R.id.tv_user_tag, 46);
        sViewsWithIds.put(com.qualador.airent.R.id.riv_user_1, 47);
        sViewsWithIds.put(com.qualador.airent.R.id.rl_user_1, 48);
        sViewsWithIds.put(com.qualador.airent.R.id.iv_1, 49);
        sViewsWithIds.put(com.qualador.airent.R.id.tv_calender, 50);
        sViewsWithIds.put(com.qualador.airent.R.id.riv_user_2, 51);
        sViewsWithIds.put(com.qualador.airent.R.id.tv_expire_msg, 52);
        sViewsWithIds.put(com.qualador.airent.R.id.prl_resource_1, 53);
        sViewsWithIds.put(com.qualador.airent.R.id.cb_recommend, 54);
        sViewsWithIds.put(com.qualador.airent.R.id.rv_choice, 55);
        sViewsWithIds.put(com.qualador.airent.R.id.fl_title_bar, 56);
        sViewsWithIds.put(com.qualador.airent.R.id.bg_title_bar, 57);
        sViewsWithIds.put(com.qualador.airent.R.id.ll_title_bar, 58);
        sViewsWithIds.put(com.qualador.airent.R.id.title_bar_1, 59);
        sViewsWithIds.put(com.qualador.airent.R.id.ll_title_bar_2, 60);
        sViewsWithIds.put(com.qualador.airent.R.id.tv_title_line, 61);
    }

    public HomeFragmentV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated view tree once, filling a 62-slot array with every bound view and
        // included binding, then hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }

    private HomeFragmentV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, matching the four observable slots (0-3) that
        // onFieldChange dispatches on; the remaining arguments pick views out of the array by slot
        // index.
        super(bindingComponent, root, 4, (View) (bindings[57]), (ConvenientBanner) (bindings[44]), (ConvenientBanner) (bindings[54]), (android.widget.FrameLayout) (bindings[41]), (android.widget.FrameLayout) (bindings[56]), (HomeFragmentBinding) (bindings[38]), (HomeSeckillBaseBinding) (bindings[39]), (ImageView) (bindings[49]), (ImageView) (bindings[2]), (ImageView) (bindings[42]), (RoundImageView) (bindings[13]), (RoundImageView) (bindings[14]), (RoundImageView) (bindings[15]), (android.widget.LinearLayout) (bindings[58]), (android.widget.LinearLayout) (bindings[60]), (PercentRelativeLayout) (bindings[53]), (RoundImageView) (bindings[47]), (RoundImageView) (bindings[51]), (RelativeLayout) (bindings[48]), (RecyclerView) (bindings[55]), (HorizontalRecyclerViewNestedScrollView) (bindings[40]), (VpSwipeRefreshLayout) (bindings[0]), (View) (bindings[43]), (View) (bindings[59]), (TextView) (bindings[50]), (TextView) (bindings[52]), (TextView) (bindings[37]), (TextView) (bindings[35]), (TextView) (bindings[61]), (TextView) (bindings[36]), (TextView) (bindings[46]), (View) (bindings[45]));
        // Each bound view's tag is cleared once it has been mapped, so leftover layout tags are
        // not mistaken for user tags.
        this.image2.setTag((Object) null);
        this.roundImage1.setTag((Object) null);
        this.roundImage2.setTag((Object) null);
        this.roundImage3.setTag((Object) null);
        this.endorsementLayout = (android.widget.LinearLayout) bindings[1];
        this.endorsementLayout.setTag((Object) null);
        this.festivalFrame = (android.widget.FrameLayout) bindings[10];
        // This frame gets the fixed tag "1" instead of being cleared, while the bottom frame below
        // gets "0".
        this.festivalFrame.setTag("1");
        this.palaceLayout = (android.widget.LinearLayout) bindings[11];
        this.palaceLayout.setTag((Object) null);
        this.palaceTitle = (TextView) bindings[12];
        this.palaceTitle.setTag((Object) null);
        this.recommendLayout = (android.widget.LinearLayout) bindings[16];
        this.recommendLayout.setTag((Object) null);
        this.recommendTitle = (TextView) bindings[17];
        this.recommendTitle.setTag((Object) null);
        this.countdownText = (TextView) bindings[18];
        this.countdownText.setTag((Object) null);
        this.subjectLayout = (android.widget.LinearLayout) bindings[19];
        this.subjectLayout.setTag((Object) null);
        this.subjectTitle = (TextView) bindings[20];
        this.subjectTitle.setTag((Object) null);
        this.storyLayout = (android.widget.LinearLayout) bindings[21];
        this.storyLayout.setTag((Object) null);
        this.storyTitle = (TextView) bindings[22];
        this.storyTitle.setTag((Object) null);
        this.storyItemLayout = (android.widget.LinearLayout) bindings[23];
        this.storyItemLayout.setTag((Object) null);
        this.storyIcon = (ImageView) bindings[24];
        this.storyIcon.setTag((Object) null);
        this.storyItemTitle = (TextView) bindings[25];
        this.storyItemTitle.setTag((Object) null);
        this.storyItemDesc = (TextView) bindings[26];
        this.storyItemDesc.setTag((Object) null);
        this.itemLayout2 = (android.widget.LinearLayout) bindings[27];
        this.itemLayout2.setTag((Object) null);
        this.item2Icon = (ImageView) bindings[28];
        this.item2Icon.setTag((Object) null);
        this.item2Title = (TextView) bindings[29];
        this.item2Title.setTag((Object) null);
        this.thirdLayout = (android.widget.LinearLayout) bindings[3];
        this.thirdLayout.setTag((Object) null);
        this.thirdTitle = (TextView) bindings[30];
        this.thirdTitle.setTag((Object) null);
        this.thirdItemLayout = (android.widget.LinearLayout) bindings[31];
        this.thirdItemLayout.setTag((Object) null);
        this.thirdIcon = (ImageView) bindings[32];
        this.thirdIcon.setTag((Object) null);
        this.thirdItemTitle = (TextView) bindings[33];
        this.thirdItemTitle.setTag((Object) null);
        this.thirdItemDesc = (TextView) bindings[34];
        this.thirdItemDesc.setTag((Object) null);
        this.brandLayout = (android.widget.LinearLayout) bindings[4];
        this.brandLayout.setTag((Object) null);
        this.brandText1 = (TextView) bindings[5];
        this.brandText1.setTag((Object) null);
        this.brandText2 = (TextView) bindings[6];
        this.brandText2.setTag((Object) null);
        this.brandText3 = (TextView) bindings[7];
        this.brandText3.setTag((Object) null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[8];
        this.bottomLayout.setTag((Object) null);
        this.bottomFrame = (android.widget.FrameLayout) bindings[9];
        this.bottomFrame.setTag("0");
        this.swipeRefreshLayout.setTag((Object) null);
        this.tv3.setTag((Object) null);
        this.tv4.setTag((Object) null);
        this.tvContent2.setTag((Object) null);
        // Stores this binding on the root view so the binding can be found from the view later.
        setRootTag(root);
        // Marks every group dirty so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 is included in every mask that executeBindings tests, so this one bit forces
            // every group to recompute.
            this.mDirtyFlags = 128L;
        }

        // Includes are invalidated too, because executeBindings only pushes new inputs into them
        // when its own bits are set and otherwise just runs whatever they already have pending.
        this.includeLayout1.invalidateAll();
        this.includeLayout2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means this layout still has work; otherwise the answer depends on whether
        // either include has pending work.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includeLayout1.hasPendingBindings()) {
            return true;
        } else if (this.includeLayout2.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Routes a variable by id: 2 is the view model, 14 the flash-sale info, 4 the home info; any
     * other id is reported as not handled by returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.setViewModel((HomeFragmentV2ViewModel) variable);
        } else if (14 == variableId) {
            this.setSeckillInfo((HomeSeckillInfo) variable);
        } else if (4 == variableId) {
            this.setHomeInfo((HomeInfoV2) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the view model and sets bit 16, which drives click commands, the visibility flag, the
     * countdown text and forwarding the model to both includes.
     */
    public void setViewModel(@Nullable HomeFragmentV2ViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        // Notifies listeners of property id 2 before scheduling the rebind, so observers of this
        // binding see the change even though the views update later.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setSeckillInfo(@Nullable HomeSeckillInfo seckillInfo) {
        this.seckillInfo = seckillInfo;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setHomeInfo(@Nullable HomeInfoV2 homeInfo) {
        this.homeInfo = homeInfo;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to both includes so their LiveData-backed expressions follow the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeLayout1.setLifecycleOwner(lifecycleOwner);
        this.includeLayout2.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object registered under a local slot changes; each case sets its own
     * dirty bit and returns true to request a rebind, unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeIncludeRentCategory((HomeFragmentBinding) object, fieldId);
            case 1:
                return this.onChangeViewModelFlag((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeViewModelTitle((ObservableField) object, fieldId);
            case 3:
                return this.onChangeIncludeSeckill((HomeSeckillBaseBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeRentCategory(HomeFragmentBinding includeRentCategory, int fieldId) {
        // Only the whole-object change (field id 0) is tracked; changes to a single named property
        // return false and trigger nothing.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
    }

    /**
     * Slot 1 is the view model's ObservableBoolean registered in executeBindings; a change sets
     * bit 2, which only recomputes bottom layout visibility.
     */
    private boolean onChangeViewModelFlag(ObservableBoolean viewModelFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }
    }

    /**
     * Slot 2 is the view model's text field; a change sets bit 4, which only rewrites the
     * countdown text.
     */
    private boolean onChangeViewModelTitle(ObservableField<CharSequence> viewModelTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        }
    }

    private boolean onChangeIncludeSeckill(HomeSeckillBaseBinding includeSeckill, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen together under the lock, so a setter running during this pass
        // sets fresh bits that trigger another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Inputs are read once into locals so the whole pass works on one consistent set even if a
        // setter replaces a field mid-pass.
        HomeFragmentV2ViewModel viewModel = this.viewModel;
        HomeSeckillInfo seckillInfo = this.seckillInfo;
        HomeInfoV2 homeData = this.homeInfo;
        ArrayList<CommonModelData> recommendModelData = null;
        ClickCommand<View> bannerClickCommand = null;
        ClickCommand<View> messageClickCommand = null;
        ClickCommand resourceClickCommand = null;
        CharSequence countdownTextValue = null;
        int bottomLayoutVisibility = 0;

        // 150 is bits 2, 4, 16 and 128: anything that touches view-model derived values. Each
        // inner block then narrows to its own bits.
        if ((150L & dirtyFlags) != 0L) {
            // 144 is bits 16 and 128, so click commands are re-read only when the view model
            // itself changed or a full rebind was requested.
            if ((dirtyFlags & 144L) != 0L && viewModel != null) {
                bannerClickCommand = viewModel.bannerClickListener;
                messageClickCommand = viewModel.messageClickListener;
                resourceClickCommand = viewModel.resourceClickListener;
            }

            if ((dirtyFlags & 146L) != 0L) {
                ObservableBoolean viewModelVisible = null;
                if (viewModel != null) {
                    viewModelVisible = viewModel.visible;
                }

                // Re-registering on every pass moves the listener from the old view model's flag
                // to the new one; passing null drops the old listener.
                this.updateRegistration(1, viewModelVisible);
                // A missing view model or flag counts as false, so the bottom layout is hidden
                // until a true value arrives.
                bottomLayoutVisibility = ViewUtils.goneIfFalse(viewModelVisible != null ? viewModelVisible.get() : false);
            }

            if ((dirtyFlags & 148L) != 0L) {
                ObservableField<CharSequence> viewModelText = null;
                if (viewModel != null) {
                    viewModelText = viewModel.text;
                }

                // Same re-registration for the text field; with no view model the countdown text
                // is set to null.
                this.updateRegistration(2, viewModelText);
                if (viewModelText != null) {
                    countdownTextValue = viewModelText.get();
                }
            }
        }

        // 192 is bits 64 and 128: the home data changed or everything is being rebound.
        long homeDirtyFlags = dirtyFlags & 192L;
        CommonModel recommend = null;
        boolean homeDataMissing = false;
        ArrayList<CommonModelData> palaceModelData = null;
        int homeDataVisibility = 0;
        String festivalImage = null;
        String palaceTitleText = null;
        String recommendTitleText = null;
        String subjectTitleText = null;
        String storyTitleText = null;
        int subjectLayoutVisibility = 0;
        int storyLayoutVisibility = 0;
        int brandLayoutVisibility = 0;
        String brandName = null;
        String brandPositioning = null;
        String palaceImage0 = null;
        String palaceImage1 = null;
        String palaceImage2 = null;
        String endorsementText0 = null;
        String endorsementText1 = null;
        String endorsementText2 = null;
        String endorsementImage0 = null;
        String endorsementImage1 = null;
        String endorsementImage2 = null;
        int brandText1Color = 0;
        int brandText2Color = 0;
        int brandText3Color = 0;
        int storyItem0Visibility = 0;
        int storyItem1Visibility = 0;
        int storyItem2Visibility = 0;
        String storyItem0Title = null;
        String storyItem0Icon = null;
        String storyItem0Desc = null;
        String storyItem1Title = null;
        String storyItem1Icon = null;
        String storyItem1Desc = null;
        String storyItem2Title = null;
        String storyItem2Icon = null;
        String storyItem2Desc = null;

        if (homeDirtyFlags != 0L) {
            CommonModel brandEndorsement = null;
            BrandHome brand = null;
            FestivalHome festival = null;
            CommonModel brandStory = null;
            SubjectHome subject = null;
            CommonModel threePalace = null;
            if (homeData != null) {
                brandEndorsement = homeData.getBrand_endorsement();
                brand = homeData.getBrand();
                festival = homeData.getFestival();
                brandStory = homeData.getBrand_story();
                recommend = homeData.getRecommend();
                subject = homeData.getSubject();
                threePalace = homeData.getThree_palace();
            }

            // Keeps the null check for later, where a missing home data object forces the palace
            // and recommend sections to show.
            homeDataMissing = homeData == null;
            homeDataVisibility = ViewUtils.invisibleIfEmpty(homeData);
            // Bit 256 lets the palace-size check run and bit 1024 the recommend-size check, only
            // when home data exists; with no data the alternate bits 512 and 2048 are set and both
            // checks are skipped.
            if (homeDirtyFlags != 0L) {
                if (homeDataMissing) {
                    dirtyFlags |= 512L;
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 256L;
                    dirtyFlags |= 1024L;
                }
            }

            ArrayList<CommonModelData> endorsementModelData = null;
            if (brandEndorsement != null) {
                endorsementModelData = brandEndorsement.getModel_data();
            }

            brandLayoutVisibility = ViewUtils.invisibleIfEmpty(brandEndorsement);
            BannerModelData brandData = null;
            if (brand != null) {
                brandData = brand.getModel_data();
            }

            Integer festivalFlag = null;
            if (festival != null) {
                festivalImage = festival.getImage();
                festivalFlag = festival.is_festival();
            }

            ArrayList<CommonModelData> storyModelData = null;
            if (brandStory != null) {
                storyModelData = brandStory.getModel_data();
                storyTitleText = brandStory.getModel_title();
            }

            if (recommend != null) {
                recommendTitleText = recommend.getModel_title();
            }

            ArrayList<SubjectModelData> subjectModelData = null;
            if (subject != null) {
                subjectTitleText = subject.getModel_title();
                subjectModelData = subject.getModel_data();
            }

            if (threePalace != null) {
                palaceTitleText = threePalace.getModel_title();
                palaceModelData = threePalace.getModel_data();
            }

            CommonModelData endorsementItem0 = null;
            CommonModelData endorsementItem1 = null;
            CommonModelData endorsementItem2 = null;
            // getFromList returns null for an index past the end, so a list with one entry yields
            // one item and two nulls rather than an exception.
            if (endorsementModelData != null) {
                endorsementItem0 = getFromList(endorsementModelData, 0);
                endorsementItem1 = getFromList(endorsementModelData, 1);
                endorsementItem2 = getFromList(endorsementModelData, 2);
            }

            if (brandData != null) {
                brandName = brandData.getName();
                brandPositioning = brandData.getPositioning();
            }

            // safeUnbox turns a null festival flag into 0, so missing festival data counts as not
            // a festival.
            int festivalValue = safeUnbox(festivalFlag);
            subjectLayoutVisibility = ViewUtils.goneIfEmpty(subjectModelData);
            int storyModelDataSize = 0;
            CommonModelData storyItem0 = null;
            CommonModelData storyItem1 = null;
            CommonModelData storyItem2 = null;
            // The story section is driven by the list size, while each of its three rows is hidden
            // separately when its item is missing; with two entries the section shows and only the
            // third row is gone.
            if (storyModelData != null) {
                storyItem0 = getFromList(storyModelData, 0);
                storyModelDataSize = storyModelData.size();
                storyItem2 = getFromList(storyModelData, 2);
                storyItem1 = getFromList(storyModelData, 1);
            }

            CommonModelData palaceItem0 = null;
            CommonModelData palaceItem1 = null;
            CommonModelData palaceItem2 = null;
            if (palaceModelData != null) {
                palaceItem2 = getFromList(palaceModelData, 2);
                palaceItem0 = getFromList(palaceModelData, 0);
                palaceItem1 = getFromList(palaceModelData, 1);
            }

            if (endorsementItem0 != null) {
                endorsementText0 = endorsementItem0.getText();
                endorsementImage0 = endorsementItem0.getImage();
            }

            if (endorsementItem1 != null) {
                endorsementImage1 = endorsementItem1.getImage();
                endorsementText1 = endorsementItem1.getText();
            }

            if (endorsementItem2 != null) {
                endorsementImage2 = endorsementItem2.getImage();
                endorsementText2 = endorsementItem2.getText();
            }

            // Only the exact value 1 counts as a festival; 0, 2 or null all take the non-festival
            // colours.
            boolean isFestival = festivalValue == 1;
            storyItem0Visibility = ViewUtils.goneIfEmpty(storyItem0);
            boolean hasStory = storyModelDataSize > 0;
            storyItem2Visibility = ViewUtils.goneIfEmpty(storyItem2);
            storyItem1Visibility = ViewUtils.goneIfEmpty(storyItem1);
            // These bits record which colour branch was chosen; the colour values are computed
            // directly below and do not read them.
            if ((dirtyFlags & 192L) != 0L) {
                if (isFestival) {
                    dirtyFlags |= 8192L;
                    dirtyFlags |= 32768L;
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 4096L;
                    dirtyFlags |= 16384L;
                    dirtyFlags |= 65536L;
                }
            }

            if (storyItem0 != null) {
                storyItem0Title = storyItem0.getTitle();
                storyItem0Icon = storyItem0.getIcon();
                storyItem0Desc = storyItem0.getDesc();
            }

            if (storyItem2 != null) {
                storyItem2Icon = storyItem2.getIcon();
                storyItem2Title = storyItem2.getTitle();
                storyItem2Desc = storyItem2.getDesc();
            }

            if (storyItem1 != null) {
                storyItem1Icon = storyItem1.getIcon();
                storyItem1Desc = storyItem1.getDesc();
                storyItem1Title = storyItem1.getTitle();
            }

            // Each palace image is null when its item is missing, which clears the matching round
            // image instead of leaving a stale one.
            palaceImage2 = palaceItem2 != null ? palaceItem2.getImage() : null;
            palaceImage0 = palaceItem0 != null ? palaceItem0.getImage() : null;
            palaceImage1 = palaceItem1 != null ? palaceItem1.getImage() : null;

            // All three endorsement texts use colour text_common_1 during a festival and
            // text_common_2 otherwise, resolved against each view's own context.
            if (isFestival) {
                brandText2Color = getColorFromResource(this.brandText2, com.lorrotix.pay.R.color.text_common_1);
            } else {
                brandText2Color = getColorFromResource(this.brandText2, com.lorrotix.pay.R.color.text_common_2);
            }

            if (isFestival) {
                brandText1Color = getColorFromResource(this.brandText1, com.lorrotix.pay.R.color.text_common_1);
            } else {
                brandText1Color = getColorFromResource(this.brandText1, com.lorrotix.pay.R.color.text_common_2);
            }

            if (isFestival) {
                brandText3Color = getColorFromResource(this.brandText3, com.lorrotix.pay.R.color.text_common_1);
            } else {
                brandText3Color = getColorFromResource(this.brandText3, com.lorrotix.pay.R.color.text_common_2);
            }

            // Shows the story section only when its list has at least one entry; a null list
            // counts as size 0 and hides it.
            storyLayoutVisibility = ViewUtils.goneIfFalse(hasStory);
        }

        boolean hasRecommend = false;
        // Runs only when bit 1024 was set above, meaning home data exists; the recommend section
        // needs a list with at least one entry.
        if ((dirtyFlags & 1024L) != 0L) {
            if (recommend != null) {
                recommendModelData = recommend.getModel_data();
            }

            if ((recommendModelData != null ? recommendModelData.size() : 0) > 0) {
                hasRecommend = true;
            }
        }

        boolean hasEnoughPalaceItems = false;
        // Runs only when bit 256 was set above; the palace section needs at least two entries, so
        // a list of one hides it and two or three show it.
        if ((dirtyFlags & 256L) != 0L) {
            int palaceSize = 0;
            if (palaceModelData != null) {
                palaceSize = palaceModelData.size();
            }

            if (palaceSize >= 2) {
                hasEnoughPalaceItems = true;
            }
        }

        long homeBindFlags = dirtyFlags & 192L;
        int palaceLayoutVisibility = 0;
        int recommendLayoutVisibility = 0;
        // Example: non-null home data with an empty recommend list and three palace entries gives
        // a gone recommend section and a visible palace section.
        if (homeBindFlags != 0L) {
            // Without home data both sections stay visible.
            boolean showRecommend = homeDataMissing ? true : hasRecommend;
            palaceLayoutVisibility = ViewUtils.goneIfFalse(homeDataMissing ? true : hasEnoughPalaceItems);
            recommendLayoutVisibility = ViewUtils.goneIfFalse(showRecommend);
        }

        // Everything from home data is written in one block, so a change to any part of it
        // rewrites every section, including the home data pushed into the rent-category include.
        if (homeBindFlags != 0L) {
            this.includeLayout1.setHomeInfo(homeData);
            ImageBindingAdapter.loadImage(this.image2, festivalImage);
            ImageBindingAdapter.loadImage(this.roundImage1, palaceImage0);
            ImageBindingAdapter.loadImage(this.roundImage2, palaceImage1);
            ImageBindingAdapter.loadImage(this.roundImage3, palaceImage2);
            this.palaceLayout.setVisibility(palaceLayoutVisibility);
            TextBindingAdapter.setText(this.palaceTitle, palaceTitleText);
            this.recommendLayout.setVisibility(recommendLayoutVisibility);
            TextBindingAdapter.setText(this.recommendTitle, recommendTitleText);
            this.subjectLayout.setVisibility(subjectLayoutVisibility);
            TextBindingAdapter.setText(this.subjectTitle, subjectTitleText);
            this.storyLayout.setVisibility(storyLayoutVisibility);
            TextBindingAdapter.setText(this.storyTitle, storyTitleText);
            this.storyItemLayout.setVisibility(storyItem0Visibility);
            ImageBindingAdapter.loadImage(this.storyIcon, storyItem0Icon);
            TextBindingAdapter.setText(this.storyItemTitle, storyItem0Title);
            TextBindingAdapter.setText(this.storyItemDesc, storyItem0Desc);
            this.itemLayout2.setVisibility(storyItem1Visibility);
            ImageBindingAdapter.loadImage(this.item2Icon, storyItem1Icon);
            TextBindingAdapter.setText(this.item2Title, storyItem1Title);
            TextBindingAdapter.setText(this.thirdTitle, storyItem1Desc);
            this.thirdItemLayout.setVisibility(storyItem2Visibility);
            ImageBindingAdapter.loadImage(this.thirdIcon, storyItem2Icon);
            TextBindingAdapter.setText(this.thirdItemTitle, storyItem2Title);
            TextBindingAdapter.setText(this.thirdItemDesc, storyItem2Desc);
            this.brandLayout.setVisibility(brandLayoutVisibility);
            TextBindingAdapter.setText(this.brandText1, endorsementText0);
            this.brandText1.setTextColor(brandText1Color);
            // Each endorsement image is placed on the left of its text, sized by the qb_px_12
            // dimension from that view's resources.
            DrawableBindingAdapter.setDrawableFromUrl(this.brandText1, endorsementImage0, "left", this.brandText1.getResources().getDimension(com.lorrotix.pay.R.dimen.qb_px_12));
            TextBindingAdapter.setText(this.brandText2, endorsementText1);
            this.brandText2.setTextColor(brandText2Color);
            DrawableBindingAdapter.setDrawableFromUrl(this.brandText2, endorsementImage1, "left", this.brandText2.getResources().getDimension(com.lorrotix.pay.R.dimen.qb_px_12));
            TextBindingAdapter.setText(this.brandText3, endorsementText2);
            this.brandText3.setTextColor(brandText3Color);
            DrawableBindingAdapter.setDrawableFromUrl(this.brandText3, endorsementImage2, "left", this.brandText3.getResources().getDimension(com.lorrotix.pay.R.dimen.qb_px_12));
            this.tv3.setVisibility(homeDataVisibility);
            TextBindingAdapter.setText(this.tv4, brandName);
            TextBindingAdapter.setText(this.tvContent2, brandPositioning);
        }

        // Click commands are wired to the three palace images, both banner frames and the message
        // view; passing null commands detaches them when the view model is cleared.
        if ((dirtyFlags & 144L) != 0L) {
            this.includeLayout1.setViewModel(viewModel);
            this.includeLayout2.setViewModel(viewModel);
            ImageBindingAdapter.bindClickWithView(this.roundImage1, resourceClickCommand, false);
            ImageBindingAdapter.bindClickWithView(this.roundImage2, resourceClickCommand, false);
            ImageBindingAdapter.bindClickWithView(this.roundImage3, resourceClickCommand, false);
            ImageBindingAdapter.bindClickWithView(this.festivalFrame, bannerClickCommand, false);
            ImageBindingAdapter.bindClickWithView(this.bottomFrame, bannerClickCommand, false);
            ImageBindingAdapter.bindClickWithView(this.tv3, messageClickCommand, false);
        }

        // 160 is bits 32 and 128, so the flash-sale include is refreshed only when its info
        // changed or on a full rebind.
        if ((dirtyFlags & 160L) != 0L) {
            this.includeLayout2.setSeckillInfo(seckillInfo);
        }

        // 148 is bits 4, 16 and 128, matching the block that read the text; the same pairing holds
        // for 146 and the bottom layout visibility below.
        if ((dirtyFlags & 148L) != 0L) {
            TextBindingAdapter.setText(this.countdownText, countdownTextValue);
        }

        if ((dirtyFlags & 146L) != 0L) {
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
        }

        // The message icon text is set only on a full rebind, since it comes from a string
        // resource and never changes with the inputs.
        if ((dirtyFlags & 128L) != 0L) {
            DrawableBindingAdapter.setTextAndHide(this.tv3, this.tv3.getResources().getString(com.lorrotix.pay.R.string.icon_message));
        }

        // Runs both includes' pending bindings last, after new inputs were pushed into them above,
        // so they render those values in this same pass.
        executeBindingsOn(this.includeLayout1);
        executeBindingsOn(this.includeLayout2);
    }


}
