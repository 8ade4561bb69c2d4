/*
 * Renders one navigation entry: the title text from NavIcon, the icon chosen between the normal
 * and the selected image, and the title colour and visibility. The colour and visibility follow
 * the view model's selected and hasNewDot observables, and the view model also supplies a click
 * command for the container. Setters and observable callbacks OR bits into dirtyFlags and request
 * a rebind; executeBindings takes and clears the bits and uses masks to recompute only what
 * depends on what changed. Bit 1 is hasNewDot in slot 0, bit 2 selected in slot 1, bit 4 the view
 * model, bit 8 the NavIcon and bit 16 a full invalidation.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.home.viewmodel.NavIconViewModel;
import com.qualador.airent.model.homev2.NavIcon;
import com.qualador.airent.util.ViewUtils;

public class NavIconBindingImpl extends NavIconBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags;
    @NonNull
    private final LinearLayout container;

    public NavIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The bindings array has 3 slots: 0 is the container root, 1 the icon and 2 the title.
        // With no ids to map, mapBindings finds all three from the layout's binding tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private NavIconBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 3 gives slots 0 to 2, which hold hasNewDot, selected and the view model.
        super(bindingComponent, view, 3, (ImageView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;

        this.icon.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // 4 selects the navIcon variable and 2 the viewModel variable; these are the same ids the
        // setters pass to notifyPropertyChanged.
        if (4 == variableId) {
            setNavIcon((NavIcon) value);
        } else if (2 == variableId) {
            setViewModel((NavIconViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setNavIcon(@Nullable NavIcon navIcon) {
        // NavIcon is stored without any registration, so changes inside it are not seen until
        // setNavIcon is called again.
        this.navIcon = navIcon;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable NavIconViewModel viewModel) {
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // executeBindings registers viewModel.hasNewDot in slot 0, so its change sets bit
                // 1; slot 1 holds viewModel.selected and sets bit 2.
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModel((NavIconViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(NavIconViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NavIcon navIcon = this.navIcon;
        NavIconViewModel viewModel = this.viewModel;
        // 24 is bits 8 and 16, so the title text is read only when the NavIcon changed or
        // everything was invalidated.
        String navIconText = (dirtyFlags & 24) != 0 && navIcon != null ? navIcon.getText() : null;
        ConditionalAction layoutClickViewModelItemClickCommand;
        boolean viewModelHasNewDot;
        ObservableBoolean viewModelSelected;
        boolean viewModelSelectedBoolean;
        int temp1;

        // 31 covers all five input bits; when none is set, every derived value keeps its default
        // and nothing below is applied.
        if ((dirtyFlags & 31) != 0) {
            // 20 is bits 4 and 16, so the click command is refreshed only when the view model
            // changes or on a full invalidation.
            layoutClickViewModelItemClickCommand = (dirtyFlags & 20) != 0 && viewModel != null ? viewModel.itemClickCommand : null;
            // 23 covers hasNewDot, selected, the view model and invalidation; selected is included
            // because the title visibility below depends on both flags.
            long hasNewDotFlags = dirtyFlags & 23;
            if (hasNewDotFlags != 0) {
                ObservableBoolean viewModelHasNewDot1;
                if (viewModel != null) {
                    viewModelHasNewDot1 = viewModel.hasNewDot;
                } else {
                    viewModelHasNewDot1 = null;
                }
                // Registering again on every pass moves slot 0 to the current view model's
                // hasNewDot; with no view model, null drops the old listener.
                updateRegistration(0, viewModelHasNewDot1);
                viewModelHasNewDot = viewModelHasNewDot1 != null ? viewModelHasNewDot1.get() : false;
                if (hasNewDotFlags != 0) {
                    if (viewModelHasNewDot) {
                        // Bit 256 records that hasNewDot is true and enables the visibility block
                        // further down; 128 only marks the false case.
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
            } else {
                viewModelHasNewDot = false;
            }
            // 30 is selected, view model, NavIcon and invalidation, because choosing the icon
            // needs the selected state even when only the NavIcon changed.
            if ((dirtyFlags & 30) != 0) {
                if (viewModel != null) {
                    viewModelSelected = viewModel.selected;
                } else {
                    viewModelSelected = null;
                }
                updateRegistration(1, viewModelSelected);
                viewModelSelectedBoolean = viewModelSelected != null ? viewModelSelected.get() : false;
                // 22 (selected, view model, invalidation) limits the colour work to changes that
                // can alter the selected state; a change to the NavIcon alone skips it.
                if ((dirtyFlags & 22) != 0) {
                    if (viewModelSelectedBoolean) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }
                if ((dirtyFlags & 30) != 0) {
                    // Bit 1024 asks for the selected icon and 512 for the normal one; the icon
                    // block below reads these bits and fetches only the image it will use.
                    if (viewModelSelectedBoolean) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
                if ((dirtyFlags & 22) != 0) {
                    // Selected entries get colorAccent and the others get the text_home_icon
                    // colour, both resolved through the title view's resources.
                    temp1 = viewModelSelectedBoolean ? getColorFromResource(this.titleText, R.color.colorAccent) : getColorFromResource(this.titleText, com.lorrotix.pay.R.color.text_home_icon);
                } else {
                    temp1 = 0;
                }
            } else {
                viewModelSelected = null;
                temp1 = 0;
                viewModelSelectedBoolean = false;
            }
        } else {
            viewModelHasNewDot = false;
            viewModelSelected = null;
            temp1 = 0;
            layoutClickViewModelItemClickCommand = null;
            viewModelSelectedBoolean = false;
        }
        int viewUtilsGoneUnlessViewModelSele;
        // Reached only when hasNewDot is true in this pass; the selected observable is read again
        // so the visibility uses its current value.
        if ((dirtyFlags & 256) != 0) {
            if (viewModel != null) {
                viewModelSelected = viewModel.selected;
            }
            updateRegistration(1, viewModelSelected);
            if (viewModelSelected != null) {
                viewModelSelectedBoolean = viewModelSelected.get();
            }
            if ((dirtyFlags & 22) != 0) {
                if (viewModelSelectedBoolean) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            if ((dirtyFlags & 30) != 0) {
                if (viewModelSelectedBoolean) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            // With a new dot, the title visibility follows goneUnlessTrue of the negated selected
            // state.
            viewUtilsGoneUnlessViewModelSele = ViewUtils.goneUnlessTrue(!viewModelSelectedBoolean);
        } else {
            viewUtilsGoneUnlessViewModelSele = 0;
        }
        long visibilityFlags = dirtyFlags & 23;
        if (visibilityFlags != 0) {
            // Without a new dot, the title visibility is goneUnlessTrue(true) whatever the
            // selected state.
            if (!viewModelHasNewDot) {
                viewUtilsGoneUnlessViewModelSele = ViewUtils.goneUnlessTrue(true);
            }
        } else {
            viewUtilsGoneUnlessViewModelSele = 0;
        }
        String navIconIcon1;
        String navIconIcon;
        // 1536 is bits 512 and 1024; each bit allows reading one of the two icon strings from the
        // NavIcon.
        if ((dirtyFlags & 1536) != 0) {
            navIconIcon1 = (dirtyFlags & 512) != 0 && navIcon != null ? navIcon.getIcon() : null;
            navIconIcon = (dirtyFlags & 1024) != 0 && navIcon != null ? navIcon.getSelect_icon() : null;
        } else {
            navIconIcon = null;
            navIconIcon1 = null;
        }
        long iconFlags = dirtyFlags & 30;
        if (iconFlags != 0) {
            // Example: with selected false, bit 512 is set, so navIconIcon1 holds getIcon() and
            // replaces the select_icon value; with selected true, getSelect_icon() is kept.
            if (!viewModelSelectedBoolean) {
                navIconIcon = navIconIcon1;
            }
        } else {
            navIconIcon = null;
        }
        if (iconFlags != 0) {
            // loadImage receives null when no NavIcon is set.
            ImageBindingAdapter.loadImage(this.icon, navIconIcon);
        }
        if ((dirtyFlags & 20) != 0) {
            ImageBindingAdapter.bindClickWithView(this.container, layoutClickViewModelItemClickCommand, false);
        }
        if ((dirtyFlags & 24) != 0) {
            TextBindingAdapter.setText(this.titleText, navIconText);
        }
        if ((dirtyFlags & 22) != 0) {
            // temp1 was computed under mask 22, and the same mask guards its use, so its default 0
            // is not applied as a colour.
            this.titleText.setTextColor(temp1);
        }
        if (visibilityFlags != 0) {
            this.titleText.setVisibility(viewUtilsGoneUnlessViewModelSele);
        }
    }
}
