/*
 * Drives the cancel-contract screen. On init it fetches the contract's cancel detail, stores it
 * and asks the activity to refresh. The reason command lazily builds a bottom-sheet dialog and
 * fills its two-column grid with the detail's reasons. Ticking one reason enables the dialog's
 * confirm button, and confirming copies the reason's text into reasonText. The cancel command
 * shows a confirm dialog taken from the detail; OK submits the cancellation with the adapter's
 * selected reason, then shows the result and loads product recommendations for the returned order
 * number. Both commands depend on the detail fetch having succeeded first.
 */
package com.alipay.deviceid.module.binding;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualador.commonlib.network.ApiTransformers;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.commonlib.widget.itemdecoration.GridSpacingItemDecoration;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.base.BaseViewModel;
import com.lorrotix.shortrent.besiness.service.CancelServiceActivity;
import com.lorrotix.shortrent.besiness.service.adapter.CancelServiceAdapter;
import com.lorrotix.shortrent.model.product.ProductScene;
import com.lorrotix.shortrent.model.service.CancelDetailInfo;
import com.lorrotix.shortrent.model.service.ConfirmLayer;
import com.lorrotix.shortrent.model.service.ReasonInfo;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 选择取消原因页面
 */
public class CancelReasonViewModel extends BaseViewModel<CancelServiceActivity> {

    /**
     * Null until fetchCancelDetail succeeds; the reason list and the confirm dialog both read it,
     * so neither command does anything before then.
     */
    private CancelDetailInfo cancelDetail;

    public ObservableField<String> reasonText = new ObservableField<>();
    /**
     * Sent as the third argument of cancelContract; nothing in this class writes it.
     */
    public ObservableField<String> reasonHint = new ObservableField<>();
    public ObservableBoolean reasonSelected = new ObservableBoolean(false);
    /**
     * Set true by a successful detail fetch and false after a successful cancellation.
     */
    public ObservableBoolean cancelEnabled = new ObservableBoolean(true);
    public ObservableBoolean hasProducts = new ObservableBoolean(false);

    private final String contractNo;

    public CancelReasonViewModel(String contractNo) {
        this.contractNo = contractNo;
    }

    @Override
    public void onClear() {

    }

    @Override
    public void onInit() {
        fetchCancelDetail();
    }

    /**
     * 获取取消协议信息
     */
    private void fetchCancelDetail() {
        // Without an attached activity no request is made and the detail stays as it was.
        if (activity == null) {
            return;
        }
        ApiServiceProvider.getService().getCancelDetail(contractNo)
                .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                .subscribe(new ApiSubscriber<CancelDetailInfo>() {
            @Override
            protected void onSuccess(CancelDetailInfo info) {
                // A null body keeps any earlier detail and skips the refresh.
                if (info != null) {
                    cancelDetail = info;
                    cancelEnabled.set(true);
                    activity.onRefresh();
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                ErrorHandler.handleError(e);
            }
        });
    }

    public ConditionalAction<View> showReasonCommand = new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            activity.hideKeyboard();
            // Builds the dialog even when the list turns out empty, so the views exist for later
            // selection lookups.
            ensureReasonDialog();
            ArrayList<ReasonInfo> reasonList = getReasonList();
            // A null or empty reason list leaves the dialog hidden.
            if (reasonList != null && reasonList.size() > 0) {
                reasonAdapter.setNewData(reasonList);
                reasonDialog.show();
            }
        }
    });

    // ------------------ 确认取消流程 ------------------

    public ConditionalAction<View> cancelCommand = new ConditionalAction<>(this::showConfirmDialog);

    /**
     * 点击取消合约，显示确认框
     *
     * @param view 点击的视图
     */
    private void showConfirmDialog(View view) {
        CancelDetailInfo cancelDetail = this.getCancelDetail();
        if (cancelDetail != null) {
            ConfirmLayer confirmLayer = cancelDetail.getConfirm_layer();
            // With no confirm_layer in the detail, no dialog appears and submitCancel can never
            // run.
            if (confirmLayer != null) {
                DialogPlus dialog = DialogUtils.showTwoButtonDialog(
                        activity,
                        confirmLayer.getTitle(),
                        (CharSequence) confirmLayer.getText(),
                        confirmLayer.getRight_btn_txt(),
                        confirmLayer.getLeft_btn_txt(),
                        this::onConfirmDialogClick);
                dialog.show();
            }
        }
    }

    private void onConfirmDialogClick(DialogPlus dialog, View view) {
        // Any other button only dismisses the dialog.
        if (view.getId() == R.id.tv_ok) {
            submitCancel(); // 点击 OK 时取消合约
        }
        dialog.dismiss();
    }

    /**
     * 提交取消请求
     */
    private void submitCancel() {
        // The reason comes from the adapter's current selection, not from reasonText, so it is
        // whichever item is ticked in the dialog at this moment.
        ReasonInfo reason = getSelectedReason();
        // Null when the dialog was never built or no item is ticked; then no request is sent.
        if (reason != null) {
            if (reason != null) {
                if (activity != null) {
                    ApiServiceProvider.getService().cancelContract(contractNo, reason.getReason_id(), reasonHint.get())
                            .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                            .subscribe(new ApiSubscriber<JSONObject>() {
                        @Override
                        protected void onSuccess(JSONObject cancelContractResultInfo) {
                            if (cancelContractResultInfo != null) {
                                String handleResult = cancelContractResultInfo.getString("handle_result");
                                // Any other handle_result value, including a missing one, shows
                                // the error toast and leaves cancelEnabled as it was.
                                if (TextUtils.equals("success", handleResult)) {
                                    if (activity != null) {
                                        // The same order_no feeds both the result screen and the
                                        // recommendation request.
                                        String orderNo = cancelContractResultInfo.getString("order_no");
                                        activity.showResult(orderNo);
                                        // Stays false afterwards unless a later detail fetch
                                        // succeeds.
                                        cancelEnabled.set(false);
                                        fetchProducts(orderNo);
                                    }
                                } else {
                                    ToastUtils.showErrorToast("取消失败，请重试");
                                }
                            }
                        }
                        @Override
                        protected void onFailure(Throwable e) {
                            ErrorHandler.handleError(e);
                        }
                    });
                }
            }
        }
    }

    // ------------------ 选择取消理由 ------------------

    private DialogPlus reasonDialog;
    private RecyclerView reasonList;
    private FrameLayout otherContentLayout;
    private EditText otherContentInput;
    private TextView fontSizeCounter;
    private TextView confirmButton;
    private CancelServiceAdapter reasonAdapter;

    /**
     * Built once and reused; the view fields below are looked up only on this first call, so they
     * are null until the reason command has run.
     */
    private void ensureReasonDialog() {
        if (reasonDialog == null) {
            reasonDialog = DialogUtils.createBottomSheet(activity,
                    R.layout.shortrent_dialog_cancel_reason_layout,
                    R.color.transparent_color,
                    R.color.mask_fg_color,
                    this::onReasonDialogClick)
                    .setOnDismissListener(this::hideKeyboard2)
                    .create();

            // 关闭按钮
            ViewUtils.setupCloseButton((TextView) reasonDialog.findViewById(R.id.tv_close));

            reasonList = (RecyclerView) reasonDialog.findViewById(R.id.rv_cancel);
            otherContentLayout = (FrameLayout) reasonDialog.findViewById(R.id.fl_other_content);
            otherContentInput = (EditText) reasonDialog.findViewById(R.id.et_other_content);
            fontSizeCounter = (TextView) reasonDialog.findViewById(R.id.tv_font_size);
            confirmButton = (TextView) reasonDialog.findViewById(R.id.tv_ok);
            // Starts disabled; only onReasonItemClick turns it on, when an item becomes selected.
            confirmButton.setEnabled(false);

            // 创建适配器
            reasonAdapter = new CancelServiceAdapter(null);
            // 设置子条目间间距
            GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(2, 24, true);
            // Two columns, matching the span count given to the spacing decoration above.
            reasonList.setLayoutManager(new GridLayoutManager(activity, 2));
            reasonList.addItemDecoration(spacingItemDecoration);
            reasonList.setAdapter(reasonAdapter);

            // Every edit of the free-text box refreshes the character counter.
            TextChangeObservable.textChanges(otherContentInput).subscribe(sequence -> updateCounter((CharSequence) sequence));
            reasonAdapter.setOnItemClickListener((adapter, view, position) -> onReasonItemClick(adapter, view, position));
        }
    }

    private void onReasonDialogClick(DialogPlus dialog, View view) {
        final int id = view.getId();
        if (id == R.id.tv_close) {
            dialog.dismiss();
        } else if (id == R.id.tv_ok) {
            // Confirming with nothing selected just dismisses and leaves reasonText and
            // reasonSelected unchanged.
            ReasonInfo reason = getSelectedReason();
            if (reason != null) {
                reasonText.set(reason.getReason_text());
                reasonSelected.set(true);
            }
            dialog.dismiss();
        }
    }

    private void hideKeyboard2(DialogPlus dialog) {
        // Runs on every dismissal of the reason dialog: sets the window's input mode, then hides
        // the keyboard using the decor view's token.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        View v = activity.getWindow().peekDecorView();
        // peekDecorView can return null when the window has no decor yet; then only the input mode
        // is changed.
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void updateCounter(CharSequence sequence) {
        // Shows the typed length over 50, e.g. "hello" gives "5/50"; this only displays the count
        // and does not cut the text.
        fontSizeCounter.setText(sequence.toString().length() + "/50");
    }

    /**
     * 单选：切换点击条目的选中状态
     */
    private void onReasonItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single choice: tapping the ticked item unticks it and disables confirm; tapping another
        // clears every item, ticks it and enables confirm. E.g. A ticked, tap B: A false, B true,
        // confirm enabled.
        ReasonInfo reasonInfo = (ReasonInfo) adapter.getData().get(position);
        boolean select = reasonInfo.isSelect();
        if (select) {
            reasonInfo.setSelect(false);
            confirmButton.setEnabled(false);
            // The whole list is redrawn because several items may have changed state.
            adapter.notifyDataSetChanged();
        } else {
            for (ReasonInfo item : (List<ReasonInfo>) adapter.getData()) {
                item.setSelect(false);
            }
            reasonInfo.setSelect(true);
            confirmButton.setEnabled(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 取消成功后请求商品场景列表
     */
    private void fetchProducts(String orderNo) {
        ApiServiceProvider.getService().getSenseRecommend(orderNo)
                .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
                .subscribe(new ApiSubscriber<ArrayList<ProductScene>>() {
            @Override
            protected void onSuccess(ArrayList<ProductScene> productScenes) {
                // A null or empty list leaves hasProducts false and shows nothing.
                if (ListUtils.isNotEmpty(productScenes)) {
                    hasProducts.set(true);
                    activity.showRecommendations(productScenes);
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                ErrorHandler.handleError(e);
            }
        });
    }

    private ReasonInfo getSelectedReason() {
        // Null before ensureReasonDialog has created the adapter.
        if (reasonAdapter != null) {
            return reasonAdapter.getSelectedReason();
        }
        return null;
    }

    public CancelDetailInfo getCancelDetail() {
        return cancelDetail;
    }

    public ArrayList<ReasonInfo> getReasonList() {
        CancelDetailInfo cancelDetail = getCancelDetail();
        // Null until the detail fetch has succeeded.
        if (cancelDetail != null) {
            return cancelDetail.getReason_info();
        }
        return null;
    }

}
