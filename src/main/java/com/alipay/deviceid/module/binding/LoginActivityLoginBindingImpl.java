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
 * Binds the login screen: eleven scanned views, no includes (e is null) and four observed LiveData
 * events.
 */
public class LoginActivityLoginBindingImpl extends LoginActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts e = null;
    @Nullable
    private static final SparseIntArray f;

    static {
        // Maps iv_logo to index 10, so objs[10] is that ImageView, which is handed to the base
        // class as c.
        f = new SparseIntArray();
        f.put(R.id.iv_logo, 10);
    }

    @NonNull
    private final LinearLayout i;
    @NonNull
    private final TextView j;
    @NonNull
    private final TextView h;
    @NonNull
    private final TextView p;
    @NonNull
    private final LinearLayout g;
    @NonNull
    private final TextView o;
    @NonNull
    private final LinearLayout k;
    @NonNull
    private final TextView l;
    @NonNull
    private final LinearLayout m;
    @NonNull
    private final TextView n;
    // Dirty bits: 0x1-0x8 observed events, 0x10 view model, 0x20 full rebind
    private long q = -1;

    public LoginActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, e, f));
    }

    private LoginActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        // The 4 is the number of observed slots, 0-3, handled in the switch below.
        super(bindingComponent, view, 4, (ImageView) objs[10]);
        this.g = (LinearLayout) objs[0];
        this.g.setTag((Object) null);
        this.h = (TextView) objs[1];
        this.h.setTag((Object) null);
        this.i = (LinearLayout) objs[2];
        this.i.setTag((Object) null);
        this.j = (TextView) objs[3];
        this.j.setTag((Object) null);
        this.k = (LinearLayout) objs[4];
        this.k.setTag((Object) null);
        this.l = (TextView) objs[5];
        this.l.setTag((Object) null);
        this.m = (LinearLayout) objs[6];
        this.m.setTag((Object) null);
        this.n = (TextView) objs[7];
        this.n.setTag((Object) null);
        this.o = (TextView) objs[8];
        this.o.setTag((Object) null);
        this.p = (TextView) objs[9];
        this.p.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is the full-rebind bit 0x20, and every mask tested in d() includes it.
            this.q = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is no included binding here, so only this binding's own flags count.
        synchronized (this) {
            if (this.q != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        if (BindingKeys.viewModel != variableId) {
            return false;
        }
        a((LoginViewModel) obj);
        return true;
    }

    @Override
    public void a(@Nullable LoginViewModel loginViewModel) {
        this.d = loginViewModel;
        synchronized (this) {
            this.q |= 0x10;
        }
        notifyPropertyChanged(BindingKeys.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return a((MutableLiveData<View>) object, fieldId);
            case 1:
                return b((MutableLiveData<View>) object, fieldId);
            case 2:
                return c((MutableLiveData<View>) object, fieldId);
            case 3:
                return d((MutableLiveData<View>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean a(MutableLiveData<View> data, int fieldId) {
        // Only BindingKeys.all marks the event dirty; other ids return false.
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.q |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean b(MutableLiveData<View> data, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.q |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean c(MutableLiveData<View> data, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.q |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean d(MutableLiveData<View> data, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.q |= 8;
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
        // Flags are read and cleared under the lock, so a change arriving during this pass is kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.q;
            this.q = 0;
        }
        LoginViewModel loginViewModel = this.d;
        // 63 covers all six bits. 48 is 0x20 | 0x10: the commands are not observed, so only a new
        // view model or a full rebind refetches them.
        if ((dirtyFlags & 63) != 0) {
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
            // 49 is 0x31, which is slot 0 plus the view model and rebind bits. 50, 52 and 56
            // follow the same pattern for slots 1-3.
            if ((dirtyFlags & 49) != 0) {
                if (loginViewModel != null) {
                    toastEvent = loginViewModel.getToastEvent();
                } else {
                    toastEvent = null;
                }
                // Registering on every pass moves the observer to the current view model's
                // LiveData; with no view model the slot gets null.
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
        // The icon text comes only from resources and never depends on the view model, so it is
        // set only on a full rebind.
        if ((dirtyFlags & 32) != 0) {
            TextViewAdapters.setTextAndShow(this.h, this.h.getResources().getString(R.string.icon_close));
            TextViewAdapters.setTextAndShow(this.j, this.j.getResources().getString(R.string.icon_zhifubao));
            TextViewAdapters.setTextAndHide(this.l, this.l.getResources().getString(R.string.icon_phone_login));
            TextViewAdapters.setTextAndHide(this.n, this.n.getResources().getString(R.string.icon_wechart));
        }
        // Each event is bound to its own view: success to h, error to i, loading to k and toast to
        // m.
        if ((dirtyFlags & 52) != 0) {
            ImageAndClickAdapters.onClickView(this.h, successEvent, false);
        }
        if ((dirtyFlags & 56) != 0) {
            ImageAndClickAdapters.onClickView(this.i, errorEvent, false);
        }
        if ((dirtyFlags & 50) != 0) {
            ImageAndClickAdapters.onClickView(this.k, loadingEvent, false);
        }
        if ((dirtyFlags & 49) != 0) {
            ImageAndClickAdapters.onClickView(this.m, toastEvent, false);
        }
        if ((dirtyFlags & 48) != 0) {
            ImageAndClickAdapters.onClickViewCommand(this.o, policyCMD, false);
            ImageAndClickAdapters.onClickViewCommand(this.p, termsCMD, false);
        }
    }
}
