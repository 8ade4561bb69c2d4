/*
 * Loads a brand zone for one zone id, then the products of one of its tags, and hands each result
 * to the hosting activity. initData requests the zone description. When it arrives, the zone is
 * stored, the first tag's products are requested, and the activity is told to finish its setup.
 * Products arrive separately and replace the stored list, after which the activity refreshes its
 * status bar. Both requests pass through the common activity transformer, with the activity as its
 * context.
 */
package com.qualador.airent.businessv2.home.viewmodel;

import android.view.View;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.businessv2.home.ProductSecondaryPageActivity;
import com.qualador.airent.model.homev2.BrandZoneInfo;
import com.qualador.airent.model.homev2.TagList;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.commonlib.model.CommonModelData;
import com.qualador.commonlib.utils.ListUtils;
import com.alipay.deviceid.module.x.ConditionalActionImpl;

import java.util.ArrayList;

public class BrandZoneViewModel extends ActivityViewModel<ProductSecondaryPageActivity> {

    /**
     * Null until the zone request succeeds, so getBrandZone returns null before then.
     */
    private BrandZoneInfo brandZone;
    private ArrayList<CommonModelData> products = new ArrayList<>();

    public ConditionalActionImpl<View> backClick = new ConditionalActionImpl<>(this::onBackClick);

    private final String zoneId;

    public BrandZoneViewModel(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * The zone load starts from initData, which the activity calls right after initViews.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // With no attached activity, no request is made, because both the progress dialog and the
        // transformer need it.
        if (activity2 != null) {
            activity2.showProgressDialog();
            getApi().getBrandConvergenceDesc(zoneId)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseCommonActivity) activity2))
                    .subscribe(this::setBrandZone, AppUtils::reportError);
        }
    }

    private void setBrandZone(BrandZoneInfo info) {
        if (info != null) {
            brandZone = info;
            // Tab 0 is requested first, so the zone opens on its first tag. onAfterInit runs as
            // soon as that product request is issued, not after it completes.
            loadTagProducts(info, 0);
            activity2.onAfterInit();
        }
    }

    private void loadProducts(String tagId) {
        activity2.showProgressDialog();
        getApi().getBrandConvergenceProducts(zoneId, tagId)
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseCommonActivity) activity2))
                .subscribe(this::setProducts, AppUtils::reportError);
    }

    private void setProducts(ArrayList<CommonModelData> result) {
        if (result != null) {
            // The list is replaced rather than filled, so a caller holding the list from an
            // earlier getProducts call keeps the old items.
            products = result;
            activity2.initStatusBar();
        }
    }

    public void loadTagProducts(BrandZoneInfo info, int tabPosition) {
        ArrayList<TagList> tags = info.getTag_list();
        // A null or empty tag list is ignored, and so is a position at or past the end; with three
        // tags, position 3 loads nothing.
        if (ListUtils.isNotEmpty(tags) && tabPosition < tags.size()) {
            TagList tag = tags.get(tabPosition);
            if (tag != null) {
                loadProducts(tag.getTag_id());
            }
        }
    }

    private void onBackClick(View view) {
        if (activity2 != null) {
            activity2.onBackPressed();
        }
    }

    public BrandZoneInfo getBrandZone() {
        return brandZone;
    }

    public ArrayList<CommonModelData> getProducts() {
        return products;
    }

}
