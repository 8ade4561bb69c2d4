/*
 * Loads the category tree for the category fragment, then the products of the selected first-level
 * and second-level tags. initData requests the tags. On arrival, selectTag marks which tags are
 * checked and records their ids and indexes. The fragment is then told the tags are settled, and
 * loadProducts requests products for that pair of ids. The public tag fields are shared state: a
 * secondTagId set before loading preselects a tag, and the chosen ids are later copied onto every
 * returned product.
 */
package com.qualador.airent.businessv2.home.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.businessv2.home.NewMainActivity;
import com.qualador.airent.businessv2.home.fragment.CategoryFragmentV3;
import com.qualador.airent.model.homev2.CategoryProductInfoV3;
import com.qualador.airent.model.homev2.CategoryTagInfoV3;
import com.qualador.airent.model.homev2.TagListV3;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.alipay.deviceid.module.binding.RequestSubscriber;

import java.util.ArrayList;

public class CategoryViewModel extends ActivityViewModel<NewMainActivity> {

    public ObservableField<CategoryTagInfoV3> selectedTag = new ObservableField<>(null);
    public String firstTagId;
    /**
     * Before the tags load, this may hold a tag id to preselect; selectTag then overwrites it with
     * the id actually chosen.
     */
    public String secondTagId;
    public ObservableBoolean isLoading = new ObservableBoolean(false);
    public boolean firstLoad = false;
    /**
     * Indexes of the checked tags. selectFirstTag also reads firstTagIndex as the fallback
     * first-level position, so a preset value picks that tag.
     */
    public int firstTagIndex = 0, secondTagIndex = 0;

    private CategoryFragmentV3 fragment;


    public CategoryViewModel(CategoryFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void initViews() {

    }

    /**
     * Categories are requested from this hook.
     */
    @Override
    public void initData() {
        loadCategories();
    }

    private void loadCategories() {
        // Without a fragment, nothing is requested and no loading dialog is shown.
        if (fragment != null) {
            fragment.showLoadingDialog();
            getApi().getCategoryTags()
                    .compose(RequestTransformers.INSTANCE.fragmentTransformer(fragment))
                    .subscribe(this::onTagsLoaded, AppUtils::reportError);
        }
    }

    private void onTagsLoaded(CategoryTagInfoV3 tagInfo) {
        if (tagInfo != null) {
            selectedTag.set(selectTag(tagInfo));
            fragment.onSettled();
            loadProducts();
        }
    }

    public void loadProducts() {
        if (StringUtils.isNotEmpty(firstTagId) && fragment != null) {
            // Products are requested only once a first tag id exists. The second tag id is sent as
            // an int produced by parseIntSafe.
            getApi().getCategoryProducts(firstTagId, StringUtils.parseIntSafe(secondTagId))
                    .compose(RequestTransformers.INSTANCE.fragmentTransformer(fragment))
                    .subscribe(new RequestSubscriber<ArrayList<CategoryProductInfoV3>>() {
                        @Override
                        protected void onSuccess(ArrayList<CategoryProductInfoV3> result) {
                            if (ListUtils.isNotEmpty(result)) {
                                // Each product is stamped with the tag ids it was fetched for.
                                for (CategoryProductInfoV3 info : result) {
                                    info.setFirst_tag_id(firstTagId);
                                    info.setSecond_tag_id(secondTagId);
                                }
                                fragment.showProducts(result);
                            }
                            // Called on success, even when the list was empty, and in the failure
                            // callback too, so the fragment's refresh ends either way.
                            fragment.refreshProducts();
                        }

                        @Override
                        protected void onFailure(Throwable throwable) {
                            fragment.refreshProducts();
                            AppUtils.reportError(throwable);
                        }
                    });
        }
    }

    private CategoryTagInfoV3 selectTag(CategoryTagInfoV3 tagInfo) {
        // secondTagId may match either a first-level tag or a sub tag, and the first match wins.
        // If first-level tag "7" matches, it and its first sub tag are checked, firstTagId becomes
        // "7", secondTagId becomes that sub tag's id, and the indexes become idx and 0. If a sub
        // tag matches, it and its parent are checked.
        if (StringUtils.isNotEmpty(secondTagId)) {
            for (int idx = 0; idx < tagInfo.getTags().size(); idx++) {
                TagListV3 first = tagInfo.getTags().get(idx);
                if (first.getTag_id().equals(secondTagId)) {
                    first.setCheck(true);
                    this.firstTagId = first.getTag_id();
                    first.getSub_tags().get(0).setCheck(true);
                    this.secondTagId = first.getSub_tags().get(0).getTag_id();
                    this.firstTagIndex = idx;
                    this.secondTagIndex = 0;
                    return tagInfo;
                } else {
                    for (int subIndex = 0; subIndex < first.getSub_tags().size(); subIndex++) {
                        TagListV3 sub = first.getSub_tags().get(subIndex);
                        if (sub.getTag_id().equals(secondTagId)) {
                            first.setCheck(true);
                            this.firstTagId = first.getTag_id();
                            sub.setCheck(true);
                            this.secondTagId = sub.getTag_id();
                            this.firstTagIndex = idx;
                            this.secondTagIndex = subIndex;
                            return tagInfo;
                        }
                    }
                }
            }
        }

        // Reached when no id was preset or when none matched.
        return selectFirstTag(tagInfo);
    }

    private CategoryTagInfoV3 selectFirstTag(CategoryTagInfoV3 tagInfo) {
        if (ListUtils.isNotEmpty(tagInfo.getTags())) {
            // Uses firstTagIndex, which is 0 unless it was set earlier. If the chosen first tag
            // has no sub tags, secondTagId keeps its prior value.
            TagListV3 first = tagInfo.getTags().get(this.firstTagIndex);
            first.setCheck(true);
            this.firstTagId = first.getTag_id();
            if (ListUtils.isNotEmpty(first.getSub_tags())) {
                first.getSub_tags().get(0).setCheck(true);
                this.secondTagId = first.getSub_tags().get(0).getTag_id();
            }
        }

        return tagInfo;
    }

}
