/*
 * Loads comments for one product, SKU, category and comment type, and lists them in a
 * RecyclerView. newInstance stores the query values in fields, and loadData starts a request to
 * the primary service. On success, showComments appends the results to the adapter, updates the
 * counts in the hosting EstimateActivity and decides whether more comments remain. Every error is
 * reported through AppUtils, and for pull loads it also marks the adapter's load-more as failed.
 */
package com.qualador.airent.business.product.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.base.BaseLazyFragment;
import com.qualador.airent.business.product.EstimateActivity;
import com.qualador.airent.model.product.ModelCommentInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.model.adapter.EstimateData;
import com.qualador.commonlib.view.adapter.comment.EstimateRvAdapter;
import com.alipay.deviceid.module.binding.ServiceHolder;

import java.util.ArrayList;
import java.util.List;

public class EstimateFragment extends BaseLazyFragment {

    private RecyclerView recyclerView;
    /**
     * Page of the last successful load; it starts at 1 and changes only after a non-null response.
     */
    private int page = 1;
    /**
     * Handed to the adapter when it is built. showComments reads its size after adapter.addData as
     * the number of comments shown.
     */
    private List<EstimateData> dataList = new ArrayList<>();
    private EstimateRvAdapter adapter;
    /**
     * showComments compares this with 0 and 2 to choose which total, getAll_count or
     * getImage_count, ends loading.
     */
    private int commentType;
    private String skuId;
    private String productId;
    private int categoryId;

    /**
     * The values are assigned straight to fields on the new instance, and tracking is switched off
     * for it.
     */
    public static EstimateFragment newInstance(int type, String productId, String skuId, int categoryId) {
        EstimateFragment fragment = new EstimateFragment();
        fragment.commentType = type;
        fragment.productId = productId;
        fragment.skuId = skuId;
        fragment.categoryId = categoryId;
        fragment.setTrackingEnabled(false);
        return fragment;
    }

    @Override
    protected void loadData() {
        loadComments(page, false);
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_estimate, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        initRecyclerView();
        return rootView;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onInvisible() {

    }

    private void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The cast requires the host activity to be a BaseActivity.
        adapter = new EstimateRvAdapter(((BaseActivity) getActivity()), dataList, 1);
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
    }



    private void loadComments(final int page, final boolean isPull) {
        // Only a non-pull load shows the loading dialog. Pull loads show their result only through
        // the adapter's load-more state.
        if (!isPull) {
            showLoadingDialog();
        }
        // The response passes through RequestTransformers' fragmentTransformer for this fragment
        // before either subscribe callback runs.
        ServiceHolder.getPrimaryService().getProductComments(productId, skuId,
                categoryId, commentType, 0)
                .compose(RequestTransformers.INSTANCE.fragmentTransformer(this))
                .subscribe(commentInfo -> {
                    // page here is the value captured by the lambda, that is the requested page,
                    // not the field.
                    onCommentsLoaded(page, commentInfo);
                }, throwable -> onLoadError(isPull, throwable));
    }

    private void onCommentsLoaded(int page, ModelCommentInfo commentInfo) {

        // A null response leaves page unchanged and shows nothing, with no failure state set.
        if (commentInfo != null) {
            showComments(commentInfo);
            this.page = page;
        }

    }

    private void onLoadError(boolean isPull, Throwable throwable) {
        if (isPull) {
            showLoadFailure();
        }
        AppUtils.reportError(throwable);
    }

    public void showComments(ModelCommentInfo commentInfo) {

        if (commentInfo != null && adapter != null) {
            ((EstimateActivity) getActivity()).updateCommentCounts(commentInfo.getAll_count(), commentInfo.getImage_count());
            adapter.addData(commentInfo.getList());
            // Example: with commentType 0 and all_count 25, a list of 25 after addData ends
            // loading, while 20 calls loadMoreComplete. For any type other than 0 or 2 the
            // condition is false, so loading is never marked as ended.
            boolean isLoadMoreEnd = ((commentType == 0 && dataList.size() >= commentInfo.getAll_count()) || (commentType == 2 && dataList.size() >= commentInfo.getImage_count())) ? true : false;
            if (isLoadMoreEnd) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // Reached when the response is null or the adapter has not been created yet.
            showLoadFailure();
        }
    }

    public void showLoadFailure() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

}
