/*
 * Runs the contract-cancellation screen. initViews loads the cancel detail for the contract
 * number, and that detail supplies both the reason list and the text of the confirm dialog. The
 * submit command opens a bottom sheet that lists the reasons in a two-column grid, and at most one
 * of them is selected at a time. Pressing the sheet's OK copies the selection into
 * confirmedReason, the bound title and the enabled flag. The confirm command then shows a
 * two-button dialog whose OK sends the cancel request, and a successful response passes the new
 * and old trade numbers to the activity's result view.
 */
package com.alipay.deviceid.module.binding;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.service.CancelServiceActivity;
import com.qualador.airent.business.service.adapter.CancelServiceAdapter;
import com.qualador.airent.model.service.CancelDetailInfo;
import com.qualador.airent.model.service.ConfirmLayer;
import com.qualador.airent.model.service.ReasonInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.commonlib.widget.itemdecoration.GridSpacingItemDecoration;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;
import java.util.List;

public class CancelReasonPresenter extends ActivityViewModel<CancelServiceActivity> {

    /**
     * Set to the text of the reason confirmed in the sheet.
     */
    public ObservableField<String> cancelTitle = new ObservableField<>();

    public ObservableField<String> cancelHint = new ObservableField<>();

    /**
     * Starts false and becomes true once a reason is confirmed in the sheet; nothing in this class
     * sets it back to false.
     */
    public ObservableBoolean confirmEnabled = new ObservableBoolean(false);

    private final String contractNo;

    /**
     * Stays null until the detail request succeeds, and while it is null getReasonInfo returns
     * null and the confirm command does nothing.
     */
    private CancelDetailInfo cancelDetail;

    /**
     * The sheet and the views below are built once by ensureReasonDialog and reused on every
     * opening, so each item's select flag carries over between openings.
     */
    private DialogPlus reasonDialog;

    private RecyclerView reasonRecycler;

    private FrameLayout otherContentLayout;

    private EditText otherContentEdit;

    private TextView wordCountText;

    private CancelServiceAdapter reasonAdapter;

    private TextView confirmButton;

    /**
     * Kept apart from the adapter's selection: it changes only when OK is pressed with an item
     * selected, so closing the sheet with the close button keeps the reason confirmed earlier.
     */
    private ReasonInfo confirmedReason;

    public CancelReasonPresenter(String contractNo) {
        this.contractNo = contractNo;
    }

    /**
     * Hides the keyboard before the sheet opens; the bound value is cast to View.
     */
    public ConditionalAction<View> submitCommand = new ConditionalAction<>(value -> {
        activity.hideKeyboard();
        openReasonDialog((View) value);
    });

    /**
     * Shows the sheet only when the loaded detail holds at least one reason; otherwise the click
     * does nothing. setNewData is given the same list from cancelDetail each time.
     */
    private void openReasonDialog(View selectTitle) {
        ensureReasonDialog();
        ArrayList<ReasonInfo> reasonInfo = getReasonInfo();
        if (reasonInfo != null && reasonInfo.size() > 0) {
            reasonAdapter.setNewData(reasonInfo);
            reasonDialog.show();
        }
    }

    public ConditionalAction<View> confirmCommand = new ConditionalAction<>(value -> {
        showConfirmDialog((View) value);
    });

    /**
     * Needs both the loaded detail and its confirm layer; if either is missing, no dialog appears.
     * Button clicks go to onConfirmClick.
     */
    private void showConfirmDialog(View t) {
        CancelDetailInfo cancelDetail = getCancelDetail();
        if (cancelDetail != null) {
            ConfirmLayer layer = cancelDetail.getConfirm_layer();
            if (layer != null) {
                DialogUtils.showTwoButtonDialog((Context) activity, layer.getTitle(), (CharSequence) layer.getText(),
                        layer.getRight_btn_txt(), layer.getLeft_btn_txt(), this::onConfirmClick).show();
            }
        }
    }

    /**
     * Every button dismisses the dialog, and only the one with id tv_ok starts the cancel request.
     */
    private void onConfirmClick(DialogPlus dialog, View u) {
        if (u.getId() == R.id.tv_ok) {
            submitCancel();
        }
        dialog.dismiss();
    }

    private void submitCancel() {
        // A reason must have been confirmed in the reason sheet. cancelHint starts without a value,
        // so null is sent as the note unless something set it.
        ReasonInfo selectedReason = confirmedReason;
        if (selectedReason != null) {
            if (selectedReason != null && activity != null) {
                activity.showProgressDialog();
                // Sends the contract number, the confirmed reason's id and the current value of
                // cancelHint, with the progress dialog shown first.
                getRentalApiService().cancelContract(contractNo, selectedReason.getReason_id(), cancelHint.get())
                        .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                        .subscribe(o -> onSubmitResult(o), AppUtils::logError);
            }
        }
    }

    /**
     * fastjson's getBooleanValue yields false when "result" is absent, so a response without that
     * key shows the error toast. A null response shows nothing.
     */
    private void onSubmitResult(JSONObject data) {
        if (data != null) {
            if (data.getBooleanValue("result")) {
                if (activity != null) {
                    activity.showResultFragment(data.getString("trade_no"),
                            data.getString("old_trade_no"));
                }
            } else {
                ToastUtils.showErrorToast("取消失败，请重试");
            }
        }
    }

    /**
     * The null check makes the sheet and its views get built only once. The OK button starts
     * disabled and is enabled or disabled only by item clicks.
     */
    private void ensureReasonDialog() {
        if (reasonDialog == null) {
            reasonDialog = DialogUtils.createBottomSheet(activity, R.layout.dialog_cancel_reason_layout,
                    com.lorrotix.pay.R.color.transparent_color, com.lorrotix.pay.R.color.mask_fg_color,
                    this::onReasonDialogClick)
                    .setOnDismissListener(this::onReasonDialogShow)
                    .create();
            ViewUtils.styleCloseButton((TextView) reasonDialog.findViewById(R.id.tv_close));
            reasonRecycler = (RecyclerView) reasonDialog.findViewById(R.id.rv_cancel);
            otherContentLayout = (FrameLayout) reasonDialog.findViewById(R.id.fl_other_content);
            otherContentEdit = (EditText) reasonDialog.findViewById(R.id.et_other_content);
            wordCountText = (TextView) reasonDialog.findViewById(R.id.tv_font_size);
            confirmButton = (TextView) reasonDialog.findViewById(R.id.tv_ok);
            confirmButton.setEnabled(false);
            reasonAdapter = new CancelServiceAdapter(null);
            // Both the decoration and the GridLayoutManager below receive 2, the grid's column
            // count.
            GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, 24, true);
            reasonRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
            reasonRecycler.addItemDecoration(itemDecoration);
            reasonRecycler.setAdapter(reasonAdapter);
            // Every change to the free-text field updates the counter through isNotEmpty.
            TextChangeObservable.textChanges(otherContentEdit).subscribe(this::isNotEmpty);
            reasonAdapter.setOnItemClickListener(this::onReasonItemClick);
        }
    }

    /**
     * Close only dismisses. OK confirms the adapter's current selection if there is one and then
     * dismisses either way, so OK with nothing selected leaves any earlier confirmation in place.
     */
    private void onReasonDialogClick(DialogPlus dialog, View v) {
        switch (v.getId()) {
            case R.id.tv_close: {
                dialog.dismiss();
                break;
            }
            case R.id.tv_ok: {
                ReasonInfo selectedReason = getSelectedReason();
                if (selectedReason != null) {
                    confirmedReason = selectedReason;
                    cancelTitle.set(selectedReason.getReason_text());
                    confirmEnabled.set(true);
                }
                dialog.dismiss();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Registered as the sheet's dismiss listener. It sets the window to keep the soft keyboard
     * hidden and to pan, then hides the keyboard through the decor view's token; peekDecorView
     * returns null when the decor view doesn't exist yet, and that case is skipped.
     */
    private void onReasonDialogShow(DialogPlus d) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);  //强制隐藏键盘
        }
    }

    /**
     * Only writes the character count against 50, for example 12 characters gives "12/50"; it does
     * not limit the input.
     */
    private void isNotEmpty(CharSequence u) {
        String s = u.toString();
        wordCountText.setText(s.length() + "/50");
    }

    /**
     * Clicking the selected item deselects it and disables OK. Clicking any other item clears
     * every flag before setting its own, which keeps at most one reason selected, and enables OK.
     * The whole list is redrawn in both cases.
     */
    private void onReasonItemClick(BaseQuickAdapter adapter, View view, int position) {
        ReasonInfo itemInfo = (ReasonInfo) adapter.getData().get(position);
        if (itemInfo.isSelect()) {
            itemInfo.setSelect(false);
            confirmButton.setEnabled(false);
            adapter.notifyDataSetChanged();
        } else {
            for (ReasonInfo info : (List<ReasonInfo>) adapter.getData()) {
                info.setSelect(false);
            }
            itemInfo.setSelect(true);
            confirmButton.setEnabled(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null before the sheet has been built, because the adapter only exists after
     * ensureReasonDialog.
     */
    private ReasonInfo getSelectedReason() {
        if (reasonAdapter != null) {
            return reasonAdapter.getSelectedReason();
        }
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Loading starts here rather than in initData, which is empty.
        loadCancelDetail();
    }

    private void loadCancelDetail() {
        if (activity != null) {
            activity.showProgressDialog();
            getRentalApiService().getCancelDetail(contractNo)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                    .subscribe(this::onCancelDetail, AppUtils::logError);
        }
    }

    /**
     * Only a non-null detail is stored and triggers activity.onAfterInit; a null response leaves
     * the screen waiting.
     */
    private void onCancelDetail(CancelDetailInfo data) {
        if (data != null) {
            this.cancelDetail = data;
            activity.onAfterInit();
        }
    }

    public CancelDetailInfo getCancelDetail() {
        return cancelDetail;
    }

    public ArrayList<ReasonInfo> getReasonInfo() {
        CancelDetailInfo detail = getCancelDetail();
        if (detail != null) {
            return detail.getReason_info();
        }
        return null;
    }
}
