/*
 * Binds a row of an icon and a title to a BigImageViewModel. setItem registers the item and marks
 * bit 0x2, and executeBindings also observes the item's title field, whose changes set bit 0x1;
 * 0x4 marks a full invalidation. Each pass passes the title text to loadImageWithPlaceholder for
 * the icon. When the item changes, the pass also points a cached ClickHandler at the title view,
 * and that handler forwards clicks to the item's onBackClicked.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

public class IconTextBindingImpl extends IconTextBinding {

    @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = null;
  /**
   * A single listener is reused across rebinds, and executeBindings only swaps the item it points
   * at.
   */
  private ClickHandler clickHandler;
  @NonNull
  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1L;
  public IconTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
  }
  private IconTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
    super(bindingComponent, root, 2
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.icon.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 lies inside both masks, 0x6 and 0x7, so the first pass sets the listener and loads the
      // icon.
      dirtyFlags = 4L;
    }
    this.requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0)
        return true;
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (2 == variableId) {
        setItem((BigImageViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }
  @Override
  public void setItem(@Nullable BigImageViewModel Item) {
    // Local field 1 watches the item itself; local field 0, for its title field, is registered
    // later in executeBindings.
    this.updateRegistration(1, Item);
    this.item = Item;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemName((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeItem((BigImageViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemName(ObservableField<String> itemName, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItem(BigImageViewModel item, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BigImageViewModel itemModel = item;
      java.lang.String itemModelTitle1 = null;
      android.databinding.ObservableField<java.lang.String> itemModelTitle = null;
      ClickHandler itemModelOnBackClickedAndroi = null;

      // Mask 0x6 means the item was replaced or everything was invalidated. A change to the title
      // alone (0x1) keeps the current listener.
      if ((dirtyFlags & 0x6L) != 0) {

        if (itemModel != null) {
          // read item.onBackClicked(android.view.View), reusing the cached listener
          if (clickHandler == null) {
            clickHandler = new ClickHandler();
          }
          // Here the item is non-null, so this returns the cached handler. With no item the local
          // stays null and the title's listener is cleared below.
          itemModelOnBackClickedAndroi = clickHandler.setItem(itemModel);
        }
      }
    if ((dirtyFlags & 0x7L) != 0) {

        if (itemModel != null) {
          // read item.title
          itemModelTitle = itemModel.title;
        }
        // Registering on every pass moves the observer to the current title field, or drops it
        // when that field is null, so a later title.set() raises 0x1 and a rebind.
        updateRegistration(0, itemModelTitle);


        if (itemModelTitle != null) {
          // read item.title.get()
          itemModelTitle1 = itemModelTitle.get();
        }
    }
    // All three bits reach this step. For example, flags of 0x1 from a title change skip the
    // listener step but still reload the icon with the new text.
    if ((dirtyFlags & 0x7L) != 0) {
      ImageBindingAdapter.loadImageWithPlaceholder(this.icon, itemModelTitle1);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.title.setOnClickListener(itemModelOnBackClickedAndroi);
    }
  }


  // Listener Stub Implementations
  public static class ClickHandler implements android.view.View.OnClickListener{
    private BigImageViewModel value;
    public ClickHandler setItem(BigImageViewModel value) {
      this.value = value;
      // Returning null for a null value lets the caller pass the result straight to
      // setOnClickListener, which removes the listener.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // The title holds this handler only after executeBindings has set it with a non-null item.
      this.value.onBackClicked(arg0);
    }
  }
}
