/*
 * Binds a test screen to a view model: its name LiveData sets the title, its versionInfo LiveData
 * sets the subtitle, the price text and an image URL, and its three click actions go to three
 * buttons. Dirty bits are 0x1 for the version LiveData, 0x2 for the name LiveData, 0x4 for a new
 * view model and 0x8 for invalidateAll. executeBindings snapshots and clears that mask under the
 * lock, then reads and writes only what the set bits select.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.qualador.airent.global.viewmodel.TestActivityViewModel;
import com.qualador.airent.model.home.HomePage;
import com.qualador.airent.model.home.VersionInfoV3;
import com.qualador.commonlib.network.RequestState;

import java.util.ArrayList;

public class ActivityTestBindingImpl extends ActivityTestBinding {

    /**
     * No included layouts and no id-only views, so both tables are null and mapBindings fills its
     * 8 slots from tagged views alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.widget.ImageView homeImage;
    @NonNull
    private final android.widget.Button actionButton;

    /**
     * The starting value of all ones is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityTestBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityTestBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 holds the version LiveData and 1 holds the name LiveData.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[6]
        );
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[3];
        this.priceText.setTag(null);
        this.homeImage = (android.widget.ImageView) bindings[4];
        this.homeImage.setTag(null);
        this.actionButton = (android.widget.Button) bindings[7];
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask tested in executeBindings (0xf, 0xc, 0xd, 0xe), so a full
            // pass follows.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is known; any other id returns false.
        if (2 == variableId) {
            setViewModel((com.qualador.airent.global.viewmodel.TestActivityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model itself is not registered, so only its two LiveData objects are observed, and those
     * only after executeBindings runs.
     */
    public void setViewModel(@Nullable com.qualador.airent.global.viewmodel.TestActivityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; any other
        // slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeVersionLiveData((android.arch.lifecycle.MediatorLiveData<com.qualador.commonlib.network.RequestState<com.qualador.airent.model.home.VersionInfoV3>>) object, fieldId);
            case 1:
                return onChangeTitleLiveData((android.arch.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVersionLiveData(android.arch.lifecycle.MediatorLiveData<com.qualador.commonlib.network.RequestState<com.qualador.airent.model.home.VersionInfoV3>> VersionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleLiveData(android.arch.lifecycle.MediatorLiveData<java.lang.String> TitleLiveData, int fieldId) {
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
        // The mask is copied and cleared in one lock so that a change arriving during the pass
        // marks the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TestActivityViewModel viewModel = this.viewModel;
        ConditionalAction<View> fetchClick;
        ConditionalAction<View> deleteClick;
        java.lang.String titleValue;
        java.lang.String imgUrl;
        ConditionalAction<View> insertClick;
        java.lang.String versionValueToString;
        java.lang.String versionValueVersion;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc means the model was replaced or everything was invalidated. The click actions
            // are not observed, so they are read only then.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                fetchClick = viewModel.getFetchClick();
                deleteClick = viewModel.getDeleteClick();
                insertClick = viewModel.getInsertClick();
            } else {
                fetchClick = null;
                deleteClick = null;
                insertClick = null;
            }
            // 0xd is the version LiveData bit, the model bit and the invalidate bit combined.
            if ((dirtyFlags & 0xdL) != 0) {
                MediatorLiveData<RequestState<VersionInfoV3>> versionLiveData;
                if (viewModel != null) {
                    // read viewModel.versionInfo
                    versionLiveData = viewModel.getVersionInfo();
                } else {
                    versionLiveData = null;
                }
                // Moves the slot 0 observation to the current model's LiveData, or drops it when
                // the model is null.
                updateLiveDataRegistration(0, versionLiveData);

                RequestState<VersionInfoV3> versionStateValue;
                // Each step of the chain from LiveData to value to data to fields falls back to
                // null, so a missing link leaves the subtitle, price and image URL null.
                if (versionLiveData != null) {
                    versionStateValue = versionLiveData.getValue();
                } else {
                    versionStateValue = null;
                }

                VersionInfoV3 versionValue;
                if (versionStateValue != null) {
                    versionValue = versionStateValue.getData();
                } else {
                    versionValue = null;
                }

                ArrayList<HomePage> versionValueHomePic;
                if (versionValue != null) {
                    versionValueHomePic = versionValue.getHomePic();
                    versionValueVersion = versionValue.getVersion();
                    versionValueToString = versionValue.toString();
                } else {
                    versionValueHomePic = null;
                    versionValueToString = null;
                    versionValueVersion = null;
                }

                HomePage homePage;
                if (versionValueHomePic != null) {
                    // read homePic.get(0)
                    homePage = getFromList(versionValueHomePic, 0);
                } else {
                    homePage = null;
                }

                if (homePage != null) {
                    imgUrl = homePage.getImg_url();
                } else {
                    imgUrl = null;
                }
            } else {
                imgUrl = null;
                versionValueToString = null;
                versionValueVersion = null;
            }
            // 0xe is the name LiveData bit, the model bit and the invalidate bit combined.
            if ((dirtyFlags & 0xeL) != 0) {
                MediatorLiveData<String> titleLiveData;
                if (viewModel != null) {
                    titleLiveData = viewModel.getName();
                } else {
                    titleLiveData = null;
                }
                // Slot 1 now follows the current name LiveData; a new value sets bit 0x2 through
                // onChangeTitleLiveData.
                updateLiveDataRegistration(1, titleLiveData);
                if (titleLiveData != null) {
                    titleValue = titleLiveData.getValue();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
        } else {
            insertClick = null;
            fetchClick = null;
            deleteClick = null;
            titleValue = null;
            versionValueVersion = null;
            versionValueToString = null;
            imgUrl = null;
        }

        // Each view write is gated by the same mask as its read, so the null defaults set above
        // never reach a view.
        if ((dirtyFlags & 0xcL) != 0) {
            // leftButton gets the fetch action, rightButton the insert action and actionButton the
            // delete action.
            ImageBindingAdapter.bindClickWithView(this.leftButton, fetchClick, false);
            ImageBindingAdapter.bindClickWithView(this.rightButton, insertClick, false);
            ImageBindingAdapter.bindClickWithView(this.actionButton, deleteClick, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextBindingAdapter.setText(this.subtitleText, versionValueVersion);
            // The price view shows the whole version object as a string, not one of its fields.
            TextBindingAdapter.setText(this.priceText, versionValueToString);
            ImageBindingAdapter.loadImageWithPlaceholder(this.homeImage, imgUrl);
        }
    }
}
