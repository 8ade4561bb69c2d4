/*
 * Fills one row from a BindCancelViewModel whose five ObservableField<String> members and click
 * command drive two images, three texts and a click target. Each observable has its own local slot
 * and dirty bit, so a change to one field refreshes only the view that shows it. Replacing the
 * item (0x20) or a full refresh (0x40) touches every view. The slots and bits are 0 with 0x1 for
 * item.backImg, 1 with 0x2 for item.cardNo, 2 with 0x4 for item.bankIcon, 3 with 0x8 for
 * item.bankName, 4 with 0x10 for item.cardDesc and 5 with 0x20 for the item itself. Each field
 * mask in executeBindings is that field's bit ORed with 0x60.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageTextItemBindingImpl extends ImageTextItemBinding {

    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, all seven slots are filled by mapBindings from the layout alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView badgeText;
    public ImageTextItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ImageTextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves slots 0 to 5 listed above; view slot 2 becomes startIcon, 1 endIcon, 3
        // titleText, 5 subtitleText and 4 valueText, while 0 and 6 stay private.
        super(bindingComponent, root, 6
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.badgeText = (TextView) bindings[6];
        this.badgeText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies in every mask executeBindings tests, so the next pass rebinds all six
            // views.
            mDirtyFlags = 0x40L;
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
        // Only id 2 is accepted, the id setItem passes to notifyPropertyChanged; any other id
        // returns false.
        if (2 == variableId) {
            setItem((BindCancelViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable BindCancelViewModel item) {
        // Moves slot 5's listener to the new item; slots 0 to 4 are re-pointed in the next
        // executeBindings because 0x20 sits in every field mask.
        updateRegistration(5, item);

        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers decide the bit: slot 0 sets 0x1, and each later slot doubles it, up to 0x20
        // for slot 5.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeValue((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeDesc((ObservableField<String>) object, fieldId);
            case 4:
                return onChangePrice((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeItem((BindCancelViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        // Only fieldId 0 counts; other property ids return false so the base class skips the
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeValue(ObservableField<String> Value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDesc(ObservableField<String> Desc, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePrice(ObservableField<String> Price, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(BindCancelViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ObservableField<String> itemCardNo = null;
        String itemCardNoGet = null;
        ClickCommand itemCancelClick = null;
        ObservableField<String> itemSubtitle = null;
        String itemSubtitleGet = null;
        ObservableField<String> itemBankIcon = null;
        String itemBankIconGet = null;
        ObservableField<String> itemBankName = null;
        String itemBankNameGet = null;
        ObservableField<String> itemCardDesc = null;
        String itemCardDescGet = null;
        synchronized (this) {
            // Snapshot and zero the mask together so changes made during this pass land in the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindCancelViewModel item = this.item;

        // 0x7f is the union of every bit, so a pass with none set skips all reads.
        if ((dirtyFlags & 0x7fL) != 0) {

            // With a null item every read is skipped and null reaches each image, text and click
            // adapter.
            if (((dirtyFlags & 0x61L) != 0)) {

                // Reads item.backImg, which feeds endIcon through slot 0.
                if (item != null) {
                    // read item.cardNo
                    itemCardNo = item.backImg;
                }
                updateRegistration(0, itemCardNo);

                if (itemCardNo != null) {
                    // read item.cardNo.get()
                    itemCardNoGet = itemCardNo.get();
                }
            }
            // cancelClick has no observable slot, so it is re-read only when the item is replaced
            // or everything is refreshed.
            if (((dirtyFlags & 0x60L) != 0)) {
                if (item != null) {
                    // read item.cancelClick
                    itemCancelClick = item.cancelClick;
                }
            }
            if (((dirtyFlags & 0x62L) != 0)) {

                if (item != null) {
                    // read item.subtitle
                    itemSubtitle = item.cardNo;
                }
                updateRegistration(1, itemSubtitle);

                if (itemSubtitle != null) {
                    // read item.subtitle.get()
                    itemSubtitleGet = itemSubtitle.get();
                }
            }
            if (((dirtyFlags & 0x64L) != 0)) {
                if (item != null) {
                    // read item.bankIcon
                    itemBankIcon = item.bankIcon;
                }
                updateRegistration(2, itemBankIcon);

                if (itemBankIcon != null) {
                    // read item.bankIcon.get()
                    itemBankIconGet = itemBankIcon.get();
                }
            }
            if (((dirtyFlags & 0x68L) != 0)) {

                if (item != null) {
                    // read item.bankName
                    itemBankName = item.bankName;
                }
                updateRegistration(3, itemBankName);

                if (itemBankName != null) {
                    // read item.bankName.get()
                    itemBankNameGet = itemBankName.get();
                }
            }
            if (((dirtyFlags & 0x70L) != 0)) {
                if (item != null) {
                    // read item.cardDesc
                    itemCardDesc = item.cardDesc;
                }
                updateRegistration(4, itemCardDesc);

                if (itemCardDesc != null) {
                    // read item.cardDesc.get()
                    itemCardDescGet = itemCardDesc.get();
                }
            }
        }
        // Example: item.bankName.set(name) notifies slot 3 and sets 0x8; of the masks here only
        // 0x68 matches, so bankName is re-read and titleText updated while the images, click
        // target and other texts stay as they were.
        if ((dirtyFlags & 0x64L) != 0) {
            // bankIcon goes through the placeholder variant of the image loader, backImg through
            // plain loadImage.
            ImageBindingAdapter.loadImageWithPlaceholder(this.startIcon, itemBankIconGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ImageBindingAdapter.loadImage(this.endIcon, itemCardNoGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The click command is attached to badgeText with false as the last argument.
            ImageBindingAdapter.bindClickWithView(this.badgeText, itemCancelClick, false);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextBindingAdapter.setText(this.titleText, itemBankNameGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextBindingAdapter.setText(this.subtitleText, itemSubtitleGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextBindingAdapter.setText(this.valueText, itemCardDescGet);
        }
    }
}
