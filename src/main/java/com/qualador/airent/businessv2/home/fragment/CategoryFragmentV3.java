/*
 * Shows first-level product tags (each with sub tags) from CategoryViewModel in a vertical list,
 * and a child CategoryListFragmentV3 that shows the products of the selected pair. A tag can be
 * chosen from the "tag_id" argument, from a selectTag call or from a click in the adapter. Each of
 * these clears the child list, writes firstTagId and secondTagId into the view model and calls
 * loadProducts, and the results come back through showProducts. onSettled builds the adapter and
 * child fragment once selectedTag holds data. An EventBus message with code 316 reloads with
 * firstLoad set, so refreshProducts then ends the pull-to-refresh.
 */
package com.qualador.airent.businessv2.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.businessv2.home.adapter.CategoryFirstTagAdapter;
import com.qualador.airent.businessv2.home.adapter.TagChangeListener;
import com.qualador.airent.businessv2.home.viewmodel.CategoryViewModel;
import com.qualador.airent.model.homev2.CategoryProductInfoV3;
import com.qualador.airent.model.homev2.CategoryTagInfoV3;
import com.qualador.airent.model.homev2.TagListV3;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.CategoryTagBinding;
import com.alipay.deviceid.module.binding.NotifyMsgEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(
        path = "/app/fRentCayegoryFragment"
)
public class CategoryFragmentV3 extends BaseDataBindingFragment {
    /**
     * Created once in onSettled; selectTag, tag clicks and refreshProducts dereference it, so they
     * rely on onSettled having run.
     */
    private CategoryListFragmentV3 listFragment;
    private CategoryFirstTagAdapter firstTagAdapter;
    private String tagId = "";
    private boolean isSecond = false;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_layout_v3;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }


    @Override
    protected ActivityViewModel createViewModel() {
        return newViewModel();
    }

    /**
     * createViewModel delegates here, so a subclass can override this to return its own
     * CategoryViewModel.
     */
    protected CategoryViewModel newViewModel(){
        return new CategoryViewModel(this);
    }

    @Override
    protected void initViews() {
        // EventBus throws if one subscriber registers twice, so the check keeps repeated initViews
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            tagId = bundle.getString("tag_id");
            // isSecond is passed on unchanged as the view model's isLoading flag.
            isSecond = bundle.getBoolean("isSecond");
            ((CategoryViewModel) viewModel).isLoading.set(isSecond);
            if (StringUtils.isNotEmpty(tagId)) {
                // Before onSettled has built the adapter, this call only stores secondTagId in the
                // view model.
                selectTag(tagId);
            }
        }
        adjustHeaderHeight();
    }

    private void adjustHeaderHeight(){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((CategoryTagBinding) binding).divider.getLayoutParams();
        // The divider is as tall as the status bar plus the qb_px_15 dimension, so the header sits
        // below the status bar.
        params.height = DeviceUtils.getStatusBarHeight(getContext()) + getResources().getDimensionPixelOffset(R.dimen.qb_px_15);
        ((CategoryTagBinding) binding).divider.setLayoutParams(params);
    }

    @Override
    protected void loadData() {
        ((CategoryViewModel)viewModel).initData();
    }
    /**
     * With no match for tagId, the first tag and its checked (else first) sub tag are used, with
     * both indices 0. The first tag, and any first tag that matches, must have at least one sub
     * tag, since get(0) is taken from it.
     */
    public void selectTag(String tagId){
        LogUtils.log("tag_id ====" + tagId);
        if(viewModel != null) {
            ((CategoryViewModel) viewModel).secondTagId = tagId;
            CategoryTagInfoV3 list = ((CategoryViewModel) viewModel).selectedTag.get();
            if (list != null && firstTagAdapter !=  null) {
                int firstIndex = 0;
                int secondIndex = 0;
                TagListV3 firstTagList = list.getTags().get(0);
                TagListV3 secondTagList = findCheckedTag(firstTagList.getSub_tags());
                // A matching first-level tag stops the search; otherwise the last matching sub tag wins
                for (int i = 0; i < list.getTags().size(); i++) {
                    TagListV3 tag = list.getTags().get(i);
                    if (tag.getTag_id().equals(tagId)) {
                        firstTagList = tag;
                        // A first-level match takes its first sub tag at indices (i, 0), so
                        // scrollToTag leaves the column at the top.
                        secondTagList = tag.getSub_tags().get(0);
                        firstIndex = i;
                        secondIndex = 0;
                        break;
                    }
                    for (int j = 0; j < tag.getSub_tags().size(); j++) {
                        TagListV3 subTag = tag.getSub_tags().get(j);
                        if (subTag.getTag_id().equals(tagId)) {
                            firstTagList = tag;
                            secondTagList = subTag;
                            firstIndex = i;
                            secondIndex = j;
                            break;
                        }
                    }
                }
                // The adapter is updated first, then the child list is emptied to show loading
                // before the new request starts.
                firstTagAdapter.selectTag(secondTagList);
                listFragment.resetProducts();
                ((CategoryViewModel) viewModel).firstTagId = firstTagList.getTag_id();
                ((CategoryViewModel) viewModel).secondTagId = secondTagList.getTag_id();
                ((CategoryViewModel) viewModel).loadProducts();
                scrollToTag(firstIndex, secondIndex);
            }
        }
    }

    @Override
    public void onSettled() {
        super.onSettled();
        // Assumes selectedTag already holds data, since getTags() is called on it without a null
        // check.
        CategoryTagInfoV3 list = ((CategoryViewModel)viewModel).selectedTag.get();
        ((CategoryTagBinding) binding).setCategoryTag(list);
        if (ListUtils.isNotEmpty(list.getTags())) {
            ((CategoryTagBinding) binding).tagList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // A new adapter is built on every call, and the click listener below has to be
            // attached to it again each time.
            firstTagAdapter = new CategoryFirstTagAdapter(R.layout.item_category_first_tag, list.getTags());
            ((CategoryTagBinding) binding).tagList.setAdapter(firstTagAdapter);

            firstTagAdapter.setOnCategoryItemClickListener(new TagChangeListener() {
                @Override
                public void onTagsChanged(TagListV3 firstTag, TagListV3 secondTag) {
                    listFragment.resetProducts();
                    ((CategoryViewModel) viewModel).firstTagId = firstTag.getTag_id();
                    // A first tag without sub tags comes with a null second tag.
                    ((CategoryViewModel) viewModel).secondTagId = secondTag == null ? null : secondTag.getTag_id();
                    ((CategoryViewModel) viewModel).loadProducts();
                }

            });

            // Later onSettled calls reuse the existing child fragment instead of replacing it.
            if (listFragment == null) {
                listFragment = new CategoryListFragmentV3();
                getChildFragmentManager().beginTransaction().replace(R.id.fl_product, listFragment).commit();
            }

            ((CategoryTagBinding) binding).tagList.post(() -> loadSelectedProducts());
        }
    }

    /**
     * Posted from onSettled so it runs after layout, when the scroll view has a height, and uses
     * the indices the view model stored.
     */
    private void loadSelectedProducts(){
        scrollToTag(((CategoryViewModel) viewModel).firstTagIndex, ((CategoryViewModel) viewModel).secondTagIndex);
    }

    /**
     * Results that arrive before the child fragment exists are dropped.
     */
    public void showProducts(ArrayList<CategoryProductInfoV3> list) {
        if (listFragment != null) {
            listFragment.showProducts(list);
        }
    }

    public void refreshProducts() {
        // firstLoad is set only by onEvent, so the pull-to-refresh is finished once per
        // refresh-triggered reload and not for ordinary tag changes.
        if (((CategoryViewModel) viewModel).firstLoad) {
            listFragment.finishRefresh();
            ((CategoryViewModel) viewModel).firstLoad = false;
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(NotifyMsgEntity msg) {
        if (msg != null) {
            // Code 316 is what CategoryListFragmentV3 posts when the user pulls to refresh.
            if (msg.getCode() == 316) {
                ((CategoryViewModel) viewModel).firstLoad = true;
                ((CategoryViewModel) viewModel).loadProducts();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onInvisible() {

    }


    /**
     * Returns the first checked tag, else the first one; the list must not be empty.
     */
    private TagListV3 findCheckedTag(ArrayList<TagListV3> tagInfos){
        for(TagListV3 tagListV3 : tagInfos){
            if(tagListV3.isCheck()){
                return tagListV3;
            }
        }
        return tagInfos.get(0);
    }

    /**
     * First resets the scroll view to the top. If a sub tag is selected, it then scrolls so that
     * the row is centred, but only when the row lies below the middle of the viewport.
     */
    private void scrollToTag(int first, int second){
        int screenHeight = ((CategoryTagBinding) binding).scrollView.getHeight();
        ((CategoryTagBinding) binding).scrollView.fling(-screenHeight);
        ((CategoryTagBinding) binding).scrollView.scrollTo(0, -screenHeight);
        // A first-level tag or the first sub tag stays at the top.
        if(second == 0){
            return;
        }

        // Estimated row position in dp: 48 per first tag above, 10, then 45 per sub tag plus two.
        // For example, first 1 and second 2 gives 48 + 10 + 180 = 238 dp. That is 476 px at
        // density 2, and with a 800 px view moveY is 476 - 400 = 76.
        int offset = DeviceUtils.dpToPx(getActivity(), first * 48 + 10 + (second + 2) * 45);
        int moveY = 0;
        if(offset > screenHeight / 2){
           moveY = offset - screenHeight / 2;
        }
        ((CategoryTagBinding) binding).scrollView.fling(moveY);
        ((CategoryTagBinding) binding).scrollView.smoothScrollTo(0, moveY);
    }

}
