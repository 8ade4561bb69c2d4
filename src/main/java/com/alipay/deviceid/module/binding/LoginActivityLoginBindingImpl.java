/*
 * Binds the login screen from a LoginViewModel. Its four LiveData events are observed in slots 0-3
 * and each is attached as the click target of one view; two commands handle clicks on two
 * TextViews, and four TextViews get fixed icon strings. setViewModel and the change handlers set
 * bits in the shared mask mDirtyFlags under the object's lock and request a rebind.
 * executeBindings takes and clears the mask, fetches from the model only what the set bits need,
 * re-registers each event and applies only the matching view updates. The logo ImageView is not
 * bound here; it is only handed to the base class.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.loginflow.BindingKeys;
import com.lorrotix.loginflow.R;
import com.lorrotix.loginflow.besiness.viewmodel.LoginViewModel;
import com.alipay.deviceid.module.x.ConditionalActionImpl;
import com.alipay.deviceid.module.x.TextViewAdapters;
import com.alipay.deviceid.module.x.ImageAndClickAdapters;

/**
 * Binds the login screen: eleven scanned views, no includes (sIncludes is null) and four observed LiveData
 * events.
 */
public class LoginActivityLoginBindingImpl extends LoginActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block; lets mapBindings find the logo by its resource id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps iv_logo to index 10, so objs[10] is that ImageView, which is handed to the base
        // class as ivLogo.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 10);
    }

    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final TextView mboundView7;
    // Dirty bits: 0x1-0x8 observed events, 0x10 view model, 0x20 full rebind
    private long mDirtyFlags = -1;

    /**
     * mapBindings scans eleven views (indices 0-10) using no include table and the id table above.
     */
    public LoginActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private LoginActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        // Four observable slots, one per LiveData event; the remaining mapped views are kept as
        // the fields below.
        super(bindingComponent, view, 4, (ImageView) objs[10]);
        this.mboundView0 = (LinearLayout) objs[0];
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (TextView) objs[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (LinearLayout) objs[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (TextView) objs[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (LinearLayout) objs[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (TextView) objs[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (LinearLayout) objs[6];
        this.mboundView6.setTag((Object) null);
        this.mboundView7 = (TextView) objs[7];
        this.mboundView7.setTag((Object) null);
        this.mboundView8 = (TextView) objs[8];
        this.mboundView8.setTag((Object) null);
        this.mboundView9 = (TextView) objs[9];
        this.mboundView9.setTag((Object) null);
        setRootTag(view);
        // Replaces the initial -1 with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is the full-rebind bit 0x20, and every mask tested in executeBindings() includes it.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included layouts, so only this binding's own mask decides.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Only the viewModel id is accepted; any other id returns false and changes nothing.
        if (BindingKeys.viewModel != variableId) {
            return false;
        }
        setViewModel((LoginViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel loginViewModel) {
        // The model is not itself observed; bit 0x10 makes the next pass fetch its commands and
        // events again and move the LiveData observers to them.
        this.viewModel = loginViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BindingKeys.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n maps to dirty bit 1 << n: toast 0x1, loading 0x2, success 0x4, error
        // 0x8.
        switch (localFieldId) {
            case 0:
                return onChangeToastEvent((MutableLiveData<View>) object, fieldId);
            case 1:
                return onChangeLoadingEvent((MutableLiveData<View>) object, fieldId);
            case 2:
                return onChangeSuccessEvent((MutableLiveData<View>) object, fieldId);
            case 3:
                return onChangeErrorEvent((MutableLiveData<View>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Marks its bit only for BindingKeys.all; any other property id returns false and leaves the
     * mask as is. The other three handlers follow the same rule.
     */
    private boolean onChangeToastEvent(MutableLiveData<View> data, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingEvent(MutableLiveData<View> data, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSuccessEvent(MutableLiveData<View> data, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorEvent(MutableLiveData<View> data, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        MutableLiveData<View> toastEvent;
        MutableLiveData<View> loadingEvent;
        MutableLiveData<View> successEvent;
        MutableLiveData<View> errorEvent;
        ConditionalActionImpl<View> termsCMD;
        ConditionalActionImpl<View> policyCMD;
        synchronized (this) {
            // Taking and clearing the mask under the lock keeps bits set by changes during this
            // pass for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LoginViewModel loginViewModel = this.viewModel;
        // 63 (0x3f) is every bit this binding uses, so any pending change enters; an empty mask
        // falls to the else branch, whose null defaults are never applied because each view update
        // below needs a bit from this range.
        if ((dirtyFlags & 63) != 0) {
            // 48 is the view-model bit 0x10 plus full rebind 0x20; the commands are not observed,
            // so only a new model or a full rebind re-reads them.
            if ((dirtyFlags & 48) != 0) {
                if (loginViewModel != null) {
                    termsCMD = loginViewModel.getTermsCommand();
                    policyCMD = loginViewModel.getPolicyCommand();
                } else {
                    termsCMD = null;
                    policyCMD = null;
                }
            } else {
                termsCMD = null;
                policyCMD = null;
            }
            // Each event mask is its own bit plus 48: 49 toast, 50 loading, 52 success, 56 error.
            // Example: a toast event change alone sets mDirtyFlags to 0x1, which passes 49 but
            // fails 50, 52, 56 and 48, so only mboundView6's click binding is refreshed.
            if ((dirtyFlags & 49) != 0) {
                if (loginViewModel != null) {
                    toastEvent = loginViewModel.getToastEvent();
                } else {
                    toastEvent = null;
                }
                // Moves the observer in slot 0 to the current model's toast LiveData; with no
                // model, null is passed.
                updateLiveDataRegistration(0, toastEvent);
                if (toastEvent != null) {
                    toastEvent.getValue();
                }
            } else {
                toastEvent = null;
            }
            if ((dirtyFlags & 50) != 0) {
                if (loginViewModel != null) {
                    loadingEvent = loginViewModel.getLoadingEvent();
                } else {
                    loadingEvent = null;
                }
                updateLiveDataRegistration(1, loadingEvent);
                if (loadingEvent != null) {
                    loadingEvent.getValue();
                }
            } else {
                loadingEvent = null;
            }
            if ((dirtyFlags & 52) != 0) {
                if (loginViewModel != null) {
                    successEvent = loginViewModel.getSuccessEvent();
                } else {
                    successEvent = null;
                }
                updateLiveDataRegistration(2, successEvent);
                if (successEvent != null) {
                    successEvent.getValue();
                }
            } else {
                successEvent = null;
            }
            if ((dirtyFlags & 56) != 0) {
                if (loginViewModel != null) {
                    errorEvent = loginViewModel.getErrorEvent();
                } else {
                    errorEvent = null;
                }
                updateLiveDataRegistration(3, errorEvent);
                if (errorEvent != null) {
                    errorEvent.getValue();
                }
            } else {
                errorEvent = null;
            }
        } else {
            errorEvent = null;
            termsCMD = null;
            policyCMD = null;
            toastEvent = null;
            loadingEvent = null;
            successEvent = null;
        }
        // Only the full-rebind bit loads these string resources, so they are set once per
        // invalidateAll rather than on every model change; mboundView1 and mboundView3 use
        // setTextAndShow, mboundView5 and mboundView7 use setTextAndHide.
        if ((dirtyFlags & 32) != 0) {
            TextViewAdapters.setTextAndShow(this.mboundView1, this.mboundView1.getResources().getString(R.string.icon_close));
            TextViewAdapters.setTextAndShow(this.mboundView3, this.mboundView3.getResources().getString(R.string.icon_zhifubao));
            TextViewAdapters.setTextAndHide(this.mboundView5, this.mboundView5.getResources().getString(R.string.icon_phone_login));
            TextViewAdapters.setTextAndHide(this.mboundView7, this.mboundView7.getResources().getString(R.string.icon_wechart));
        }
        // Each event is bound to its own view: success to mboundView1, error to mboundView2, loading to
        // mboundView4 and toast to mboundView6.
        if ((dirtyFlags & 52) != 0) {
            ImageAndClickAdapters.onClickView(this.mboundView1, successEvent, false);
        }
        if ((dirtyFlags & 56) != 0) {
            ImageAndClickAdapters.onClickView(this.mboundView2, errorEvent, false);
        }
        if ((dirtyFlags & 50) != 0) {
            ImageAndClickAdapters.onClickView(this.mboundView4, loadingEvent, false);
        }
        if ((dirtyFlags & 49) != 0) {
            ImageAndClickAdapters.onClickView(this.mboundView6, toastEvent, false);
        }
        if ((dirtyFlags & 48) != 0) {
            // The policy command handles clicks on mboundView8 and the terms command those on
            // mboundView9; both are rebound together under mask 48.
            ImageAndClickAdapters.onClickViewCommand(this.mboundView8, policyCMD, false);
            ImageAndClickAdapters.onClickViewCommand(this.mboundView9, termsCMD, false);
        }
    }
}
