/*
 * Binds the choose-bound-phone screen: it maps five views, one of them an included title layout,
 * shows the view model's phone input in a TextView and wires two click commands to the other two
 * TextViews. Setters and change handlers set bits in the shared mask l under the object's lock and
 * request a rebind. executeBindings takes and clears the mask, registers the phone input in slot 0
 * and updates only the views whose bits are set. The title model is observed in slot 1 and
 * forwarded to the nested title binding, which is invalidated, given the lifecycle owner and
 * executed with this one.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.loginflow.BindingKeys;
import com.lorrotix.loginflow.R;
import com.lorrotix.loginflow.besiness.viewmodel.ChooseBindPhoneNumViewModel;
import com.alipay.deviceid.module.x.TitleLayoutViewModel;
import com.alipay.deviceid.module.x.ConditionalActionImpl;
import com.alipay.deviceid.module.x.ImageAndClickAdapters;

public class LoginActivityChooseBindPhoneNumBindingImpl extends LoginActivityChooseBindPhoneNumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts e;
    @Nullable
    private static final SparseIntArray f;

    static {
        // Five mapped views; the root (index 0) holds the title_layout include, whose binding is
        // stored at slot 4.
        e =  new ViewDataBinding.IncludedLayouts(5);
        e.setIncludes(0,
                new String[]{"title_layout"},
                new int[]{4},
                new int[]{R.layout.title_layout});
        // No id-only lookups, so the mapped array is filled from binding tags and the include.
        f = null;
    }

    @NonNull
    private final LinearLayout h;
    @NonNull
    private final TextView i;
    @NonNull
    private final TextView j;
    @NonNull
    private final TextView k;
    // 头文件的顶部布局, 与XML文件中的include标签一致!
    @Nullable
    private final TitleLayoutBinding g;
    // Dirty bits: 0x1 phone input, 0x2 title, 0x4 view model, 0x8 full rebind
    private long l = -1;

    public LoginActivityChooseBindPhoneNumBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, e, f));
    }

    private LoginActivityChooseBindPhoneNumBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        // Two observable slots: 0 for the phone input and 1 for the title model.
        super(bindingComponent, view, 2);

        g = (TitleLayoutBinding) objs[4];
        setContainedBinding(g);
        h = (LinearLayout) objs[0];
        h.setTag(null);
        i = (TextView) objs[1];
        i.setTag(null);
        j = (TextView) objs[2];
        j.setTag(null);
        k = (TextView) objs[3];
        k.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit and is contained in all three masks executeBindings tests
            // (10, 13 and 12), so the next pass updates every view.
            l = 8;
        }
        g.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.l != 0) {
                return true;
            }
        }

        // The nested title binding may still have work after this one is clean.
        if (this.g.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Unknown variable ids return false and change nothing.
        if (BindingKeys.titleViewModel == variableId) {
            setTitleViewModel((TitleLayoutViewModel) object);
        } else if (BindingKeys.viewModel == variableId) {
            setViewModel((ChooseBindPhoneNumViewModel) object);
        } else {
            return false;
        }
        return true;
    }

    public void setTitleViewModel(@Nullable TitleLayoutViewModel titleViewModel) {
        // Slot 1 makes property changes of the title model come back through onFieldChange as bit
        // 0x2.
        updateRegistration(1, titleViewModel);
        this.titleViewModel = titleViewModel;
        synchronized (this) {
            l |= 2;
        }
        notifyPropertyChanged(BindingKeys.titleViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ChooseBindPhoneNumViewModel viewModel) {
        // The view model is not itself observed; bit 0x4 makes the next pass fetch its phone input
        // and commands again.
        this.viewModel = viewModel;
        synchronized (this) {
            l |= 4;
        }
        notifyPropertyChanged(BindingKeys.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        g.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePhone((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeTitleViewModel((TitleLayoutViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePhone(ObservableField<String> observableField, int fieldId) {
        // Only a change reported as BindingKeys.all marks the bit; other property ids return false
        // with the mask unchanged.
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.l |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleViewModel(TitleLayoutViewModel titleViewModel, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.l |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ConditionalActionImpl<View> emptyCMD = null;
        ConditionalActionImpl<View> navigateCMD = null;
        String number = null;
        // Reading and clearing under the lock keeps bits from changes made during this pass for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.l;
            this.l = 0;
        }
        TitleLayoutViewModel mTitleViewModel = this.titleViewModel;
        ChooseBindPhoneNumViewModel mViewModel = this.viewModel;
        // 10 is the title bit 0x2 plus full rebind; 13 is the phone bit 0x1, view-model bit 0x4
        // and full rebind. Example: a phone input change sets l to 0x1, which passes 13 but fails
        // 10 and 12, so only the TextView i is rewritten and the commands keep their previous
        // bindings.
        boolean titleParams = (dirtyFlags & 10) != 0;
        boolean textParams = (dirtyFlags & 13) != 0;
        if (textParams) {
            ObservableField<String> text;
            if (mViewModel != null) {
                text = mViewModel.getPhoneInput();
            } else {
                text = null;
            }
            // Re-registering slot 0 on each pass moves the observer to the phone field of the
            // current model.
            updateRegistration(0, text);

            if (text != null) {
                number = text.get();
            }
            // Commands are refetched only on a model change or full rebind (mask 12); a phone-only
            // change leaves them null here, but the click bindings below are skipped under the
            // same mask.
            if ((dirtyFlags & 12) != 0 && mViewModel != null) {
                emptyCMD = mViewModel.getEmptyCommand();
                navigateCMD = mViewModel.getNavigateCommand();
            }
        }

        if (titleParams) {
            g.setItem((SearchViewModel) mTitleViewModel);
        }
        if (textParams) {
            TextBindingAdapter.setText(i, number);
        }
        if ((dirtyFlags & 12) != 0) {
            ImageAndClickAdapters.onClickViewCommand(j, emptyCMD, false);
            ImageAndClickAdapters.onClickViewCommand(k, navigateCMD, false);
        }
        // Runs the title binding's pending work, including any item pushed above.
        executeBindingsOn(g);
    }
}
