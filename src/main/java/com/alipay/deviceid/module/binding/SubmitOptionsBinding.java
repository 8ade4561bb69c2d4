/*
 * Fills the expiry dispose card of the order confirmation screen from the view model's expireData
 * observable: a title, a remark, a message with its icon, and which of two areas is shown depends
 * on the data's type. Unlike the other bindings here, the view model itself is observed in slot 1,
 * so a property notification on it, not only a call to setViewModel, triggers a rebind. This class
 * hands the replace, buyout, relet and return views to the superclass and writes nothing into
 * them.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.submit.viewmodel.OrderConfirmViewModel;
import com.qualador.airent.model.submit.ExpireDisposeData;
import com.qualador.airent.model.submit.SubContent;

/**
 * Binds one ExpireDisposeData from OrderConfirmViewModel.expireData onto the dispose card. Dirty
 * bits: 1 is an expireData value change, 2 a viewModel that was set or changed, and 4 a full
 * refresh. Every view depends on all three, so only mask 0x7 is tested.
 */
public class SubmitOptionsBinding extends OrderConfirmExpireDisposeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout disposeLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView contentView;
    @NonNull
    private final LinearLayout subLayout;
    @NonNull
    private final FrameLayout iconLayout;
    @NonNull
    private final TextView messageView;
    @NonNull
    private final ImageView messageIcon;

    static {
        // Slots 7 to 19 hold option views that have ids but no binding expressions; slots 0 to 6
        // hold the seven bound views assigned in the constructor.
        sViewsWithIds.put(R.id.iv_replace, 7);
        sViewsWithIds.put(R.id.tv_replace_title, 8);
        sViewsWithIds.put(R.id.tv_replace_content, 9);
        sViewsWithIds.put(R.id.iv_buyout, 10);
        sViewsWithIds.put(R.id.tv_buyout_title, 11);
        sViewsWithIds.put(R.id.tv_buyout_content, 12);
        sViewsWithIds.put(R.id.iv_relet, 13);
        sViewsWithIds.put(R.id.tv_relet_title, 14);
        sViewsWithIds.put(R.id.tv_relet_sub, 15);
        sViewsWithIds.put(R.id.tv_relet_content, 16);
        sViewsWithIds.put(R.id.iv_return, 17);
        sViewsWithIds.put(R.id.tv_return_title, 18);
        sViewsWithIds.put(R.id.tv_return_content, 19);
    }

    public SubmitOptionsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private SubmitOptionsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observable slots are slot 0 for expireData and slot 1 for the view model itself.
        super(bindingComponent, root, 2, (ImageView)bindings[10], (ImageView)bindings[13], (ImageView)bindings[7], (ImageView)bindings[17], (TextView)bindings[12], (TextView)bindings[11], (TextView)bindings[16], (TextView)bindings[15], (TextView)bindings[14], (TextView)bindings[9], (TextView)bindings[8], (TextView)bindings[19], (TextView)bindings[18]);
        this.disposeLayout = (LinearLayout)bindings[0];
        this.disposeLayout.setTag(null);
        this.titleView = (TextView)bindings[1];
        this.titleView.setTag(null);
        this.contentView = (TextView)bindings[2];
        this.contentView.setTag(null);
        this.subLayout = (LinearLayout)bindings[3];
        this.subLayout.setTag(null);
        this.iconLayout = (FrameLayout)bindings[4];
        this.iconLayout.setTag(null);
        this.messageView = (TextView)bindings[5];
        this.messageView.setTag(null);
        this.messageIcon = (ImageView)bindings[6];
        this.messageIcon.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((OrderConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderConfirmViewModel ViewModel) {
        // Registering before assigning moves the slot 1 listener off the previous view model, so
        // its notifications stop marking this binding; a null argument just drops the listener.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExpireData((ObservableField<ExpireDisposeData>) object, fieldId);
            case 1 :
                return onChangeViewModel((OrderConfirmViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelExpireData(ObservableField<ExpireDisposeData> ViewModelExpireData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 on the view model sets bit 2, the same bit setViewModel sets, so the next pass
     * rereads expireData and re-registers slot 0 on whatever field the view model now holds.
     */
    private boolean onChangeViewModel(OrderConfirmViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderConfirmViewModel viewModel = mViewModel;
        // This visibility and the title get their defaults here because the else branches below do
        // not assign them.
        int viewModelExpireDataBTypeEqualsInt1Visibility = 0;
        String viewModelExpireDataBTitle = null;
        int viewModelExpireDataVisibility;
        String viewModelExpireDataBSubContentMsgIcon;
        String viewModelExpireDataBContentReamek;
        String viewModelExpireDataBSubContentMsg;
        int viewModelExpireDataBTypeEqualsInt2Visibility;

        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<ExpireDisposeData> viewModelExpireData;
            if (viewModel != null) {
                // read viewModel.expireData
                viewModelExpireData = viewModel.expireData;
            } else {
                viewModelExpireData = null;
            }
            // Registering slot 0 on each pass follows the current expireData field, or drops the
            // listener when the view model is null.
            updateRegistration(0, viewModelExpireData);
            ExpireDisposeData viewModelExpireDataB;
            if (viewModelExpireData != null) {
                // read viewModel.expireData.get()
                viewModelExpireDataB = viewModelExpireData.get();
            } else {
                viewModelExpireDataB = null;
            }
            Integer viewModelExpireDataBType;
            SubContent viewModelExpireDataBSubContent;
            if (viewModelExpireDataB != null) {
                // read viewModel.expireData.get().type
                viewModelExpireDataBType = viewModelExpireDataB.getType();
                // read viewModel.expireData.get().sub_content
                viewModelExpireDataBSubContent = viewModelExpireDataB.getSub_content();
            } else {
                viewModelExpireDataBType = null;
                viewModelExpireDataBSubContent = null;
            }
            // disposeLayout's visibility is computed from the data object itself, so it is set
            // even when that object is null.
            viewModelExpireDataVisibility = ViewUtils2.getInvisibility(viewModelExpireDataB);
            // safeUnbox turns a null type into 0, so a missing data object or type matches neither
            // 1 nor 2 below.
            int viewModelExpireDataBTypeUnboxed = ViewDataBinding.safeUnbox(viewModelExpireDataBType);

            // When sub_content is null, the message, icon and remark become null and the title
            // keeps its initial null, so all three text views are cleared.
            if (viewModelExpireDataBSubContent != null) {
                // read viewModel.expireData.get().sub_content.msg_icon
                viewModelExpireDataBSubContentMsgIcon = viewModelExpireDataBSubContent.getMsg_icon();
                // read viewModel.expireData.get().sub_content.msg
                viewModelExpireDataBSubContentMsg = viewModelExpireDataBSubContent.getMsg();
                // read viewModel.expireData.get().sub_content.reamek
                viewModelExpireDataBContentReamek = viewModelExpireDataBSubContent.getReamek();
                // read viewModel.expireData.get().sub_content.title
                viewModelExpireDataBTitle = viewModelExpireDataBSubContent.getTitle();
            } else {
                viewModelExpireDataBSubContentMsg = null;
                viewModelExpireDataBSubContentMsgIcon = null;
                viewModelExpireDataBContentReamek = null;
            }

            // read viewModel.expireData.get().type == 2
            boolean viewModelExpireDataBTypeEqualsInt2 = viewModelExpireDataBTypeUnboxed == 2;
            // read viewModel.expireData.get().type == 1
            boolean viewModelExpireDataBTypeEqualsInt1 = viewModelExpireDataBTypeUnboxed == 1;
            // Example: type 2 gives the true visibility to subLayout and the false one to
            // iconLayout, type 1 gives the reverse, and any other value, including 0 from a null
            // type, gives false to both.
            viewModelExpireDataBTypeEqualsInt2Visibility = ViewUtils2.toVisibility(viewModelExpireDataBTypeEqualsInt2);
            viewModelExpireDataBTypeEqualsInt1Visibility = ViewUtils2.toVisibility(viewModelExpireDataBTypeEqualsInt1);
        } else {
            viewModelExpireDataBSubContentMsg = null;
            viewModelExpireDataBSubContentMsgIcon = null;
            viewModelExpireDataBContentReamek = null;
            viewModelExpireDataVisibility = 0;
            viewModelExpireDataBTypeEqualsInt2Visibility = 0;
        }
        // Same mask as the computation above, so all seven views are written together on every
        // pass that does any work.
        if ((dirtyFlags & 0x7L) != 0) {
            this.disposeLayout.setVisibility(viewModelExpireDataVisibility);
            TextBindingAdapters.setText(this.titleView, viewModelExpireDataBTitle);
            TextBindingAdapters.setText(this.contentView, viewModelExpireDataBContentReamek);
            this.subLayout.setVisibility(viewModelExpireDataBTypeEqualsInt2Visibility);
            this.iconLayout.setVisibility(viewModelExpireDataBTypeEqualsInt1Visibility);
            TextBindingAdapters.setText(this.messageView, viewModelExpireDataBSubContentMsg);
            ViewBindingAdapters.loadImageWithPlaceholder(this.messageIcon, viewModelExpireDataBSubContentMsgIcon);
        }
    }

}
