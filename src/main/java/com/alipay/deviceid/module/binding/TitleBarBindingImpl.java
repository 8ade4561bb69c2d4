/*
 * Data binding for a title bar that follows a SearchViewModel and its observable fields. setItem
 * and the field-change callbacks set bits in dirtyFlags and request a rebind. executeBindings then
 * reads only the fields whose bits are set, re-registers their observers, and writes the values
 * into the title, subtitle, divider and root views. Each of the ten observed slots n maps to bit
 * 1<<n, with bit 0x80 for the item itself and bit 0x400 for a full refresh.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualador.commonlib.BindingIds;
import com.qualador.commonlib.R;

public class TitleBarBindingImpl extends TitleLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsIndex = null;

    /**
     * Bits 0x1 to 0x200 mark the ten observed slots and 0x400 marks a full refresh; the initial -1
     * sets them all.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    private final TextView titleText;

    @NonNull
    private final TextView subtitleText;

    /**
     * Created on first need and then reused, with bind switching it to the current item.
     */
    private ItemClickListener clickListener;

    /**
     * Instantiates a new View data binding.
     *
     * @param bindingComponent The binding bindingComponent
     * @param root             The root view that this Binding is associated with.
     */
    public TitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects six views; indices 2, 5 and 4 go to the base class, and 0, 1 and 3
        // are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsIndex));
    }
    private TitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten local fields give updateRegistration slots 0 to 9 for the observables read in
        // executeBindings.
        super(bindingComponent, root, 10
                , (TextView) bindings[2]
                , (View) bindings[5]
                , (TextView) bindings[4]
        );
        // Each mapped view's tag from mapBindings is cleared once the view has been assigned.
        this.titleView.setTag(null);
        this.divider.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is part of every mask in executeBindings, so this single bit makes the next
            // pass re-read every field and also run the one-off icon text step.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial -1 before the first pass.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setItem((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable SearchViewModel Item) {
        // Observes the new item in slot 7 and drops the listener on the old one, so later
        // notifications from the item set bit 0x80.
        updateRegistration(7, Item);
        this.item = Item;
        synchronized(this) {
            // Every per-field mask in executeBindings includes 0x80, so a new item re-reads all of
            // its fields.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeTitleIndex((ObservableInt) object, fieldId);
            case 2 :
                return onChangeSubtitleText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeSubtitleIndex((ObservableInt) object, fieldId);
            case 4 :
                return onChangeTitleColor((ObservableInt) object, fieldId);
            case 5 :
                return onChangeDividerVisibility((ObservableInt) object, fieldId);
            case 6 :
                return onChangeSubtitleColor((ObservableInt) object, fieldId);
            case 7 :
                return onChangeItem((SearchViewModel) object, fieldId);
            case 8 :
                return onChangeTitleVisibility((ObservableInt) object, fieldId);
            case 9 :
                return onChangeSubtitleVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleText(ObservableField<String> TitleText, int fieldId) {
        // Like every handler here, this reacts only to a whole-object change notification; any
        // other field id is ignored and false is returned, so no rebind is requested.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleIndex(ObservableInt TitleIndex, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleText(ObservableField<String> SubtitleText, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleIndex(ObservableInt SubtitleIndex, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleColor(ObservableInt TitleColor, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDividerVisibility(ObservableInt dividerVisibility, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleColor(ObservableInt SubtitleColor, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(SearchViewModel Item, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleVisibility(ObservableInt TitleVisibility, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleVisibility(ObservableInt SubtitleVisibility, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so changes that arrive during this
            // pass set fresh bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass works against one item.
        SearchViewModel item = this.item;

        // Defaults stay null or 0 when the item or a field is null; 0 is View.VISIBLE for
        // visibilities and a transparent colour for colours.
        String subtitleGet = null;
        ItemClickListener clickGet = null;
        int backgroundColorGet = 0;
        String titleGet = null;
        int titleColorGet = 0;
        int dividerVisibilityGet = 0;
        int subtitleVisibilityGet = 0;
        int iconColorGet = 0;
        int arrowVisibilityGet = 0;
        int backVisibilityGet = 0;

        // 0x7ff is the union of all eleven bits, so nothing is read when no flag is set.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each mask is 0x480 plus the slot's own bit; here 0x481 fires on a full refresh, on a
            // new item, or on a change to the field in slot 0.
            if ((dirtyFlags & 0x481L) != 0) {
                ObservableField<String> subtitle = null;
                if (item != null) {
                    subtitle = item.subtitle;
                }
                // Called even when the field is null, so the slot's previous observer is removed;
                // a non-null field is observed for later changes.
                updateRegistration(0, subtitle);
                if (subtitle != null) {
                    subtitleGet = subtitle.get();
                }
            }
            // The click listener depends only on the item, so its mask has no slot bit of its own.
            if ((dirtyFlags & 0x480L) != 0) {
                if (item != null) {
                    if (clickListener == null) {
                        clickListener = new ItemClickListener();
                    }
                    // With a null item, clickGet stays null, which clears the click listener
                    // below.
                    clickGet = clickListener.bind(item);
                }
            }
            if ((dirtyFlags & 0x482L) != 0) {
                ObservableInt backgroundColor = null;
                if (item != null) {
                    backgroundColor = item.backgroundColor;
                }
                updateRegistration(1, backgroundColor);
                if (backgroundColor != null) {
                    backgroundColorGet = backgroundColor.get();
                }
            }
            if ((dirtyFlags & 0x484L) != 0) {
                ObservableField<String> title = null;
                if (item != null) {
                    title = item.title;
                }
                updateRegistration(2, title);
                if (title != null) {
                    titleGet = title.get();
                }
            }
            // Example: a titleColor change alone gives dirtyFlags 0x8; 0x488 & 0x8 is nonzero so
            // this block runs, while 0x481 & 0x8 is 0 and the subtitle block is skipped.
            if ((dirtyFlags & 0x488L) != 0) {
                ObservableInt titleColor = null;
                if (item != null) {
                    titleColor = item.titleColor;
                }
                updateRegistration(3, titleColor);
                if (titleColor != null) {
                    titleColorGet = titleColor.get();
                }
            }
            if ((dirtyFlags & 0x490L) != 0) {
                ObservableInt dividerVisibility = null;
                if (item != null) {
                    dividerVisibility = item.dividerVisibility;
                }
                updateRegistration(4, dividerVisibility);
                if (dividerVisibility != null) {
                    dividerVisibilityGet = dividerVisibility.get();
                }
            }
            if ((dirtyFlags & 0x4a0L) != 0) {
                ObservableInt subtitleVisibility = null;
                if (item != null) {
                    subtitleVisibility = item.subtitleVisibility;
                }
                updateRegistration(5, subtitleVisibility);
                if (subtitleVisibility != null) {
                    subtitleVisibilityGet = subtitleVisibility.get();
                }
            }
            if ((dirtyFlags & 0x4c0L) != 0) {
                ObservableInt iconColor = null;
                if (item != null) {
                    iconColor = item.iconColor;
                }
                updateRegistration(6, iconColor);
                if (iconColor != null) {
                    iconColorGet = iconColor.get();
                }
            }
            if ((dirtyFlags & 0x580L) != 0) {
                ObservableInt arrowVisibility = null;
                if (item != null) {
                    arrowVisibility = item.arrowVisibility;
                }
                updateRegistration(8, arrowVisibility);
                if (arrowVisibility != null) {
                    arrowVisibilityGet = arrowVisibility.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableInt backVisibility = null;
                if (item != null) {
                    backVisibility = item.backVisibility;
                }
                updateRegistration(9, backVisibility);
                if (backVisibility != null) {
                    backVisibilityGet = backVisibility.get();
                }
            }
        }
        // Runs only on a full refresh: both titleView and titleText get the icon_arrow string
        // through setTextAndHide.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewBindingAdapter.setTextAndHide(this.titleView, this.titleView.getResources().getString(R.string.icon_arrow));
            ViewBindingAdapter.setTextAndHide(this.titleText, this.titleText.getResources().getString(R.string.icon_arrow));
        }
        // The icon colour is applied to both arrow views.
        if ((dirtyFlags & 0x4c0L) != 0) {
            this.titleView.setTextColor(iconColorGet);
            this.titleText.setTextColor(iconColorGet);
        }
        // arrowVisibility governs titleView, and backVisibility below governs titleText.
        if ((dirtyFlags & 0x580L) != 0) {
            this.titleView.setVisibility(arrowVisibilityGet);
        }
        if ((dirtyFlags & 0x490L) != 0) {
            this.divider.setVisibility(dividerVisibilityGet);
        }
        if ((dirtyFlags & 0x482L) != 0) {
            // The root background is rebuilt as a ColorDrawable from the colour int on every
            // change.
            DrawableBindingAdapter.setBackground(this.rootLayout, DrawableBindingConversions.toColorDrawable(backgroundColorGet));
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.titleText.setOnClickListener(clickGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.titleText.setVisibility(backVisibilityGet);
        }
        if ((dirtyFlags & 0x484L) != 0) {
            // The title text goes into subtitleText, and further down the subtitle text goes into
            // subtitleView.
            TextBindingAdapter.setText(this.subtitleText, titleGet);
        }
        if ((dirtyFlags & 0x488L) != 0) {
            this.subtitleText.setTextColor(titleColorGet);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            TextBindingAdapter.setText(this.subtitleView, subtitleGet);
        }
        if ((dirtyFlags & 0x4a0L) != 0) {
            this.subtitleView.setVisibility(subtitleVisibilityGet);
        }
    }
    /**
     * Click handler bound to one item; each rebind that reads the item points it at the current
     * one.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private SearchViewModel item;
        public ItemClickListener bind(SearchViewModel item) {
            this.item = item;
            // Returns null for a null item, so the view gets no listener.
            return item == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards the click to the item held from the most recent bind.
            this.item.onBack(view);
        }
    }
}
