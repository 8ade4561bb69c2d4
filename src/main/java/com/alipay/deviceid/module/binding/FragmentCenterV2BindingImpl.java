/*
 * Binds a user-centre layout to a UserCenterInfo data object and a CenterViewModel, turning their
 * values into texts, image URLs, visibilities and click commands on 35 indexed views. The setters
 * and the observable change callbacks record what changed as bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the object lock, then recomputes
 * and applies only the view groups whose bits are set. The view model is observed as slot 2, and
 * its overdueVisible and overdueText fields are registered again as slots 0 and 1 each time they
 * are read, so later changes to them come back through onFieldChange.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.home.viewmodel.CenterViewModel;
import com.qualador.airent.model.home.BalanceTicket;
import com.qualador.airent.model.home.MyContract;
import com.qualador.airent.model.home.Recommend;
import com.qualador.airent.model.home.Service;
import com.qualador.airent.model.home.Tips;
import com.qualador.airent.model.home.User;
import com.qualador.airent.model.home.UserCenterInfo;
import com.qualador.airent.util.ViewUtils;

import java.util.ArrayList;
import com.alipay.deviceid.module.x.ConditionalActionImpl;

public class FragmentCenterV2BindingImpl extends UserCenterBinding  {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These four views have an id but no bound expression; each id is mapped to its slot in
        // the 35-entry binding array (31 to 34), and the other views are placed by their layout
        // tag index instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 31);
        sViewsWithIds.put(R.id.ll_yue, 32);
        sViewsWithIds.put(R.id.rv, 33);
        sViewsWithIds.put(R.id.cb, 34);
    }

    /**
     * Views with bound expressions but no id; each field's numeric suffix is its slot in the
     * binding array.
     */
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final LinearLayout mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final LinearLayout mboundView24;
    @NonNull
    private final TextView mboundView25;
    @NonNull
    private final TextView mboundView26;
    @NonNull
    private final LinearLayout mboundView27;
    @NonNull
    private final TextView mboundView28;
    @NonNull
    private final TextView mboundView29;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView30;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final LinearLayout mboundView9;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10
     * before any bind; the meaning of each bit is listed at the end of the class.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root's view tree and fills a 35-slot array, so every index cast in the
     * private constructor must match a slot filled here.
     */
    public FragmentCenterV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentCenterV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding tracks, matching the ids 0 to 2
        // handled in onFieldChange.
        super(bindingComponent, root, 3
            , (com.bigkoo.convenientbanner.ConvenientBanner) bindings[34]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[32]
            , (android.support.v4.widget.NestedScrollView) bindings[0]
            , (android.support.v7.widget.RecyclerView) bindings[33]
            , (android.widget.TextView) bindings[13]
            , (android.support.v4.view.ViewPager) bindings[19]
            );
        // The avatar keeps a "zoom" tag, while every other located view has its tag cleared to
        // null.
        this.avatar.setTag("zoom");
        this.middleContainer.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.scrollView.setTag(null);
        this.nameText.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Runs after all view fields are assigned, so the first full bind never sees an unassigned
        // field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough because 0x10 falls inside every mask
                // tested in executeBindings, so setting it alone forces every view group to be
                // recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; this layout has no included bindings that would also
            // need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 4 and 2 are the same ids passed to notifyPropertyChanged by the two setters; any
        // other id returns false, so a caller can tell the variable does not belong to this
        // layout.
        boolean variableSet = true;
        if (4 == variableId) {
            setUserCenterInfo((UserCenterInfo) variable);
        }
        else if (2 == variableId) {
            setViewModel((CenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserCenterInfo(@Nullable UserCenterInfo UserCenterInfo) {
        // UserCenterInfo is not registered as an observable, so later edits inside the same object
        // only show after it is set again or the binding is invalidated.
        this.userCenterInfo = UserCenterInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewModel(@Nullable CenterViewModel viewModel) {
        // Registering slot 2 starts listening to the new view model and detaches the listener from
        // the one it replaces; a null argument just clears the slot.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; a true result means a dirty
        // bit was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOverdueVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelOverdueText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((CenterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOverdueVisible(ObservableBoolean ViewModelOverdueVisible, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the value dirty; change events carrying any
        // other property id are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOverdueText(ObservableField<String> ViewModelOverdueText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the view model bit only for whole-object notifications, so notifying a single property
     * of the view model does not refresh its commands or its overdue fields.
     */
    private boolean onChangeViewModel(CenterViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a change that arrives during the
        // bind sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserCenterInfo userCenterInfo = this.userCenterInfo;
        CenterViewModel viewModel = this.viewModel;
        // 0x18 joins the userCenterInfo bit 0x8 and the full-invalidate bit 0x10. Example:
        // setUserCenterInfo alone leaves 0x8, and 0x8 & 0x18 = 0x8, so this group runs; a view
        // model change alone leaves 0x4, and 0x4 & 0x18 = 0, so it is skipped.
        long userCenterInfoDirty = dirtyFlags & 0x18L;
        Service serviceGet;
        boolean serviceIsAvailable;
        int userCenterInfoVisibility;
        int middleContainerVisibility;
        String recommendGetTitle;
        int isLoginVisibility;
        String tipsGetLogin_button;
        String balanceTicketGetBalance_title;
        String userGetHead_portrait;
        String userGetMobile;
        String tipsGetTitle;
        String serviceGetTip_title;
        String serviceViewAll;
        String serviceMy_service;
        String serviceTip_use_title;
        String balanceTicketGetBalance;
        String balanceTicketGetCoupon;
        int serviceContractsVisibility;
        int serviceContractsGoneVisibility;
        String tipsGetUrl_title;
        String balanceTicketGetCoupon_title;
        int notLoginVisibility;
        if (userCenterInfoDirty != 0L) {
            Recommend recommendGet;
            User userGet;
            Tips tipsGet;
            BalanceTicket balanceTicketGet;
            // With a null userCenterInfo every part below is null, so the texts become null and
            // the visibilities are computed from null or false inputs.
            if (userCenterInfo != null) {
                recommendGet = userCenterInfo.getRecommend();
                userGet = userCenterInfo.getUser();
                tipsGet = userCenterInfo.getTips();
                serviceGet = userCenterInfo.getService();
                balanceTicketGet = userCenterInfo.getBalance_ticket();
            } else {
                recommendGet = null;
                userGet = null;
                tipsGet = null;
                serviceGet = null;
                balanceTicketGet = null;
            }
            userCenterInfoVisibility = ViewUtils.visibleIfEmpty(userCenterInfo);
            recommendGetTitle = recommendGet != null ? recommendGet.getTitle() : null;
            Boolean userIs_login;
            if (userGet != null) {
                userGetHead_portrait = userGet.getHead_portrait();
                userGetMobile = userGet.getMobile();
                userIs_login = userGet.is_login();
            } else {
                userIs_login = null;
                userGetHead_portrait = null;
                userGetMobile = null;
            }
            if (tipsGet != null) {
                tipsGetUrl_title = tipsGet.getUrl_title();
                tipsGetTitle = tipsGet.getTitle();
                tipsGetLogin_button = tipsGet.getLogin_button();
            } else {
                tipsGetLogin_button = null;
                tipsGetUrl_title = null;
                tipsGetTitle = null;
            }
            Boolean serviceIs_available;
            ArrayList<MyContract> serviceContracts;
            if (serviceGet != null) {
                serviceGetTip_title = serviceGet.getTip_title();
                serviceViewAll = serviceGet.getView_all();
                serviceMy_service = serviceGet.getMy_service();
                serviceIs_available = serviceGet.is_available();
                serviceContracts = serviceGet.getContracts();
                serviceTip_use_title = serviceGet.getTip_use_title();
            } else {
                serviceGetTip_title = null;
                serviceViewAll = null;
                serviceMy_service = null;
                serviceIs_available = null;
                serviceContracts = null;
                serviceTip_use_title = null;
            }
            if (balanceTicketGet != null) {
                balanceTicketGetCoupon_title = balanceTicketGet.getCoupon_title();
                balanceTicketGetBalance = balanceTicketGet.getBalance();
                balanceTicketGetCoupon = balanceTicketGet.getCoupon();
                balanceTicketGetBalance_title = balanceTicketGet.getBalance_title();
            } else {
                balanceTicketGetBalance_title = null;
                balanceTicketGetCoupon_title = null;
                balanceTicketGetBalance = null;
                balanceTicketGetCoupon = null;
            }
            // safeUnbox turns a null Boolean into false, so a missing user or login flag is
            // treated as logged out and a missing service flag as unavailable.
            boolean isLogin = ViewDataBinding.safeUnbox(userIs_login);
            serviceIsAvailable = ViewDataBinding.safeUnbox(serviceIs_available);
            serviceContractsVisibility = ViewUtils.visibleIfEmpty(serviceContracts);
            serviceContractsGoneVisibility = ViewUtils.goneIfEmpty(serviceContracts);
            // Records the branch taken in the local copy of the bits: 0x40 when the service is
            // available, 0x20 when not; only 0x20 is read later, to decide whether
            // is_available_history is looked up.
            if (userCenterInfoDirty != 0L) {
                if (serviceIsAvailable) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // A null contract list counts as 0, and only two or more contracts count as multiple.
            // Example: one contract gives 1 > 1 = false, so middleContainer gets
            // goneIfFalse(false).
            int serviceContractsSize = serviceContracts != null ? serviceContracts.size() : 0;
            isLoginVisibility = ViewUtils.goneUnlessTrue(isLogin);
            boolean hasMultipleContracts = serviceContractsSize > 1;
            notLoginVisibility = ViewUtils.goneUnlessTrue(!isLogin);
            middleContainerVisibility = ViewUtils.goneIfFalse(hasMultipleContracts);
        } else {
            // These defaults only satisfy definite assignment: every later use sits behind the
            // 0x18 mask or the 0x20 bit, and neither can be set when this branch is taken.
            serviceGetTip_title = null;
            tipsGetUrl_title = null;
            userGetHead_portrait = null;
            balanceTicketGetCoupon_title = null;
            serviceGet = null;
            serviceIsAvailable = false;
            serviceContractsVisibility = 0;
            userGetMobile = null;
            tipsGetTitle = null;
            serviceViewAll = null;
            serviceMy_service = null;
            userCenterInfoVisibility = 0;
            isLoginVisibility = 0;
            balanceTicketGetBalance = null;
            recommendGetTitle = null;
            balanceTicketGetCoupon = null;
            notLoginVisibility = 0;
            tipsGetLogin_button = null;
            serviceContractsGoneVisibility = 0;
            balanceTicketGetBalance_title = null;
            middleContainerVisibility = 0;
            serviceTip_use_title = null;
        }
        ConditionalActionImpl<View> viewModelServiceTipCommand;
        ConditionalActionImpl<View> viewModelAvatarCommand;
        ConditionalActionImpl<View> viewModelMyServiceCommand;
        int overdueVisibility;
        String viewModelOverdueTextGet;
        ConditionalActionImpl<View> viewModelCouponCommand;
        ConditionalActionImpl<View> viewModelLoginCommand;
        ConditionalActionImpl<View> viewModelMessageCommand;
        ConditionalActionImpl<View> viewModelSettingsCommand;
        ConditionalActionImpl<View> viewModelOverdueCommand;
        ConditionalActionImpl<View> viewModelViewAllCommand;
        ConditionalActionImpl<View> viewModelBalanceCommand;
        // 0x17 joins the overdueVisible bit 0x1, the overdueText bit 0x2, the view model bit 0x4
        // and the full-invalidate bit 0x10.
        if ((dirtyFlags & 0x17L) != 0L) {
            // Commands are read again only when the view model itself changes or on a full bind
            // (mask 0x14); a null view model gives null commands, which are still passed on to the
            // click bindings.
            if ((dirtyFlags & 0x14L) != 0L && viewModel != null) {
                viewModelViewAllCommand = viewModel.viewAllOrdersCommand;
                viewModelOverdueCommand = viewModel.overdueCommand;
                viewModelServiceTipCommand = viewModel.orderCommand;
                viewModelAvatarCommand = viewModel.userInfoCommand;
                viewModelMyServiceCommand = viewModel.viewAllOrdersCommand;
                viewModelCouponCommand = viewModel.cardsCommand;
                viewModelLoginCommand = viewModel.loginCommand;
                viewModelSettingsCommand = viewModel.settingCommand;
                viewModelMessageCommand = viewModel.messageCommand;
                viewModelBalanceCommand = viewModel.balanceCommand;
            } else {
                viewModelBalanceCommand = null;
                viewModelSettingsCommand = null;
                viewModelViewAllCommand = null;
                viewModelOverdueCommand = null;
                viewModelServiceTipCommand = null;
                viewModelAvatarCommand = null;
                viewModelMyServiceCommand = null;
                viewModelCouponCommand = null;
                viewModelLoginCommand = null;
                viewModelMessageCommand = null;
            }
            // Registering slot 0 with the current view model's field keeps the observed field in
            // step with the view model in use; a missing field counts as false.
            if ((dirtyFlags & 0x15L) != 0L) {
                ObservableBoolean viewModelOverdueVisible;
                if (viewModel != null) {
                    viewModelOverdueVisible = viewModel.overdueVisible;
                } else {
                    viewModelOverdueVisible = null;
                }
                updateRegistration(0, viewModelOverdueVisible);
                overdueVisibility = ViewUtils.goneIfFalse(viewModelOverdueVisible != null ? viewModelOverdueVisible.get() : false);
            } else {
                overdueVisibility = 0;
            }
            if ((dirtyFlags & 0x16L) != 0L) {
                ObservableField<String> viewModelOverdueText;
                if (viewModel != null) {
                    viewModelOverdueText = viewModel.overdueText;
                } else {
                    viewModelOverdueText = null;
                }
                // Same pattern as slot 0: the overdueText field of the current view model is
                // observed, and a missing field gives null text.
                updateRegistration(1, viewModelOverdueText);
                if (viewModelOverdueText != null) {
                    viewModelOverdueTextGet = viewModelOverdueText.get();
                } else {
                    viewModelOverdueTextGet = null;
                }
            } else {
                viewModelOverdueTextGet = null;
            }
        } else {
            // Never applied, because each apply step below is gated by a mask that lies inside
            // 0x17, and this branch runs only when none of those bits is set.
            viewModelLoginCommand = null;
            viewModelSettingsCommand = null;
            viewModelCouponCommand = null;
            viewModelBalanceCommand = null;
            viewModelViewAllCommand = null;
            viewModelMessageCommand = null;
            viewModelServiceTipCommand = null;
            viewModelAvatarCommand = null;
            viewModelMyServiceCommand = null;
            viewModelOverdueCommand = null;
            overdueVisibility = 0;
            viewModelOverdueTextGet = null;
        }
        // is_available_history is only read when is_available is false
        boolean serviceIsAvailableHistory = (dirtyFlags & 0x20L) != 0L
                ? ViewDataBinding.safeUnbox(serviceGet != null ? serviceGet.is_available_history() : null)
                : false;
        // The all-orders link shows when the service is available, or otherwise when
        // is_available_history is true. Example: is_available false and history true sets 0x20,
        // reads true, and gives goneIfFalse(true).
        long viewAllDirty = dirtyFlags & 0x18L;
        int viewAllVisibility;
        if (viewAllDirty != 0L) {
            viewAllVisibility = ViewUtils.goneIfFalse(serviceIsAvailable ? true : serviceIsAvailableHistory);
        } else {
            viewAllVisibility = 0;
        }
        // Some commands drive several views: the settings command goes to mboundView12 and
        // mboundView3, the message command to mboundView4 and nameText, and viewAllOrdersCommand
        // (read under two local names) to avatar, mboundView14 and mboundView15.
        if ((dirtyFlags & 0x14L) != 0L) {
            ImageBindingAdapter.onClickCommand(this.avatar, viewModelMyServiceCommand, false);
            ImageBindingAdapter.onClickCommand(this.mboundView10, viewModelAvatarCommand, false);
            ImageBindingAdapter.onClickCommand(this.mboundView12, viewModelSettingsCommand, false);
            ImageBindingAdapter.onClickCommand(this.mboundView14, viewModelMyServiceCommand, false);
            ImageBindingAdapter.onClickCommand(this.mboundView15, viewModelViewAllCommand, false);
            ImageBindingAdapter.onClickCommand(this.mboundView16, viewModelServiceTipCommand, false);
            ImageBindingAdapter.onClickCommand(this.mboundView21, viewModelOverdueCommand, false);
            ImageBindingAdapter.onClickCommand(this.mboundView24, viewModelBalanceCommand, false);
            ImageBindingAdapter.onClickCommand(this.mboundView27, viewModelCouponCommand, false);
            ImageBindingAdapter.onClickCommand(this.mboundView3, viewModelSettingsCommand, false);
            ImageBindingAdapter.onClickCommand(this.mboundView4, viewModelMessageCommand, false);
            ImageBindingAdapter.onClickCommand(this.mboundView8, viewModelLoginCommand, false);
            ImageBindingAdapter.onClickCommand(this.nameText, viewModelMessageCommand, false);
        }
        if (viewAllDirty != 0L) {
            // Applies every value from the userCenterInfo group under the same 0x18 mask it was
            // computed with; mboundView2 and mboundView5 share notLoginVisibility, while
            // mboundView9 uses isLoginVisibility.
            this.middleContainer.setVisibility(middleContainerVisibility);
            ImageBindingAdapter.setImageUrl(this.mboundView10, userGetHead_portrait);
            TextBindingAdapter.setText(this.mboundView11, userGetMobile);
            TextBindingAdapter.setText(this.mboundView14, serviceMy_service);
            TextBindingAdapter.setText(this.mboundView15, serviceViewAll);
            this.mboundView15.setVisibility(viewAllVisibility);
            this.mboundView16.setVisibility(serviceContractsGoneVisibility);
            TextBindingAdapter.setText(this.mboundView17, serviceGetTip_title);
            TextBindingAdapter.setText(this.mboundView18, serviceTip_use_title);
            this.mboundView2.setVisibility(notLoginVisibility);
            TextBindingAdapter.setText(this.mboundView25, balanceTicketGetBalance);
            TextBindingAdapter.setText(this.mboundView26, balanceTicketGetBalance_title);
            TextBindingAdapter.setText(this.mboundView28, balanceTicketGetCoupon);
            TextBindingAdapter.setText(this.mboundView29, balanceTicketGetCoupon_title);
            TextBindingAdapter.setText(this.mboundView30, recommendGetTitle);
            this.mboundView5.setVisibility(notLoginVisibility);
            TextBindingAdapter.setText(this.mboundView6, tipsGetTitle);
            TextBindingAdapter.setText(this.mboundView7, tipsGetUrl_title);
            TextBindingAdapter.setText(this.mboundView8, tipsGetLogin_button);
            this.mboundView8.setVisibility(userCenterInfoVisibility);
            this.mboundView9.setVisibility(isLoginVisibility);
            this.viewPager.setVisibility(serviceContractsVisibility);
        }
        // Bit 0x10 is set only by invalidateAll, so these fixed resource strings are applied on
        // the first bind and after each full invalidate, never on ordinary data changes.
        if ((dirtyFlags & 0x10L) != 0L) {
            TextBindingAdapter.setTextAndHide(this.mboundView12, this.mboundView12.getResources().getString(com.lorrotix.pay.R.string.icon_setting_2));
            TextBindingAdapter.setTextAndHide(this.mboundView23, this.mboundView23.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
            TextBindingAdapter.setTextAndHide(this.mboundView3, this.mboundView3.getResources().getString(com.lorrotix.pay.R.string.icon_setting_2));
            TextBindingAdapter.setTextAndHide(this.mboundView4, this.mboundView4.getResources().getString(com.lorrotix.pay.R.string.icon_message));
            TextBindingAdapter.setTextAndHide(this.nameText, this.nameText.getResources().getString(com.lorrotix.pay.R.string.icon_message));
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            // Both overdue values are applied under the same masks they were computed with (0x15
            // and 0x16), so they never use the zero or null defaults from skipped branches.
            this.mboundView21.setVisibility(overdueVisibility);
        }
        if ((dirtyFlags & 0x16L) != 0L) {
            TextBindingAdapter.setText(this.mboundView22, viewModelOverdueTextGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.overdueVisible
        flag 1 (0x2L): viewModel.overdueText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): userCenterInfo
        flag 4 (0x10L): null
        flag 5 (0x20L): userCenterInfo.service.is_available ? false
        flag 6 (0x40L): userCenterInfo.service.is_available ? true
    flag mapping end*/
}
