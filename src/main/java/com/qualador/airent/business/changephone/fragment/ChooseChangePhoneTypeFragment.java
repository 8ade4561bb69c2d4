/*
 * Shows the screen for choosing how the old phone is returned after a replacement, filled from the
 * return info held by a ReplacementReturnWayViewModel. When onSettled runs, the fragment shows the
 * page title and binds the return info to the layout. It then fills each return-type panel with
 * its standard and notice rows and renders the mail return address with a copy icon. Between
 * initViews and onDestroy the fragment listens on the EventBus, so codes posted elsewhere can set
 * the selected shop or trigger the view model's mail action.
 */
package com.qualador.airent.business.changephone.fragment;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.changephone.MyTradeInfo;
import com.qualador.airent.model.changephone.ReplacementReturnInfo;
import com.qualador.airent.model.changephone.ReturnAddress;
import com.qualador.airent.model.changephone.ReturnStandard;
import com.qualador.airent.model.changephone.ReturnType;
import com.qualador.airent.model.changephone.ReturnTypeInfo;
import com.qualador.airent.model.giveback.AHSShop;
import com.qualador.airent.util.CopyTextSpan;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ReplacementReturnWayViewModel;
import com.alipay.deviceid.module.binding.ReplacementReturnWayBinding;
import com.alipay.deviceid.module.binding.NotifyMsgEntity;
import com.alipay.deviceid.module.x.CenterImageSpan;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新机归还类型选择
 */
@Route(path = "/changephone/fChooseChangePhoneType")
public class ChooseChangePhoneTypeFragment extends BaseDataBindingFragment {
  @Override
  protected void initViews() {
    // Registration is paired with the unregister in onDestroy; without that unregister the bus
    // would keep delivering events to, and holding, a destroyed fragment.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void loadData() {

  }

  @Override
  protected void onInvisible() {
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread, so it can write view-model observables that the layout is bound to. A
   * null event is ignored, and codes other than 304 and 305 match no case and change nothing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(NotifyMsgEntity entity) {
    if (entity == null) {
      return;
    }
    switch (entity.getCode()) {
      // a shop was picked
      case 304:
        // The payload is cast without a type check, so a 304 event must carry an AHSShop or null;
        // null is skipped, and any other type throws ClassCastException.
        AHSShop shop = (AHSShop) entity.getData();
        if (shop != null){
          ((ReplacementReturnWayViewModel) viewModel).selectedShop.set(shop);
        }
        break;
      case 305:
        // Code 305 fires the view model's mail click handler with a null argument; the guard
        // covers an event arriving before the view model exists.
        if (null != viewModel) {
          ((ReplacementReturnWayViewModel) viewModel).mailClick.a(null);
        }
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_change_phone_choose_type;
  }

  @Override
  protected int getVariableId() {
    return 2;
  }

  /**
   * The binding receives the return info before the panels and address are filled. When
   * getReturnInfo returns null, only the title is shown.
   */
  @Override
  public void onSettled() {
    ((ReplacementReturnWayViewModel) viewModel).showPageTitle();
    ReplacementReturnInfo replacementReturnInfo = ((ReplacementReturnWayViewModel) viewModel).getReturnInfo();
    if (replacementReturnInfo != null) {
      ((ReplacementReturnWayBinding) binding).setReturnInfo(replacementReturnInfo);
      bindReturnTypes();
      showReturnAddress(replacementReturnInfo);
    }
  }

  /**
   * Walks trade info, return type, mail info and address, stopping at the first null. Only a
   * non-empty address text builds the copyable line in titleText, while the copyText hint at the
   * end is set in every case.
   */
  private void showReturnAddress(ReplacementReturnInfo replacementReturnInfo) {
    MyTradeInfo tradeInfo = replacementReturnInfo.getTrade_info();
    if (tradeInfo != null) {
      ReturnType returnType = tradeInfo.getReturn_type();
      if (returnType != null) {
        ReturnTypeInfo mailReturnInfo = returnType.getMail();
        if (mailReturnInfo != null) {
          ReturnAddress returnAddress = mailReturnInfo.getAddress();
          if (returnAddress != null) {
            String address = returnAddress.getAddress();
            if (StringUtils.isNotEmpty(address)){
              StringBuilder builder = new StringBuilder();
              builder.append(address);
              // The trailing space is the one character that the icon span and the copy span
              // cover, so both spans run from length - 1 to length. For a 10-character address the
              // text has length 11 and the spans cover index 10 only.
              builder.append(" ");
              SpannableString spannableString = new SpannableString(builder.toString());
              Drawable img_close = getResources().getDrawable(R.mipmap.copy);
              img_close.setBounds(0, 0, img_close.getMinimumWidth(), img_close.getMinimumHeight());
              CenterImageSpan span = new CenterImageSpan(img_close);
              spannableString.setSpan(span, builder.length() - 1, builder.length(), 1);
              // Tapping the icon copies more than the visible address: the address, consignee and
              // contact information joined by single spaces.
              spannableString.setSpan(new CopyTextSpan(returnAddress.getAddress() + " " + returnAddress.getConsignee() + " " + returnAddress.getContact_information()), builder.length() - 1,
                      builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
              ((ReplacementReturnWayBinding)binding).titleText.setMovementMethod(LinkMovementMethod.getInstance());
              ((ReplacementReturnWayBinding)binding).titleText.setText(spannableString);
            }
          }
        }
      }
    }
    ((ReplacementReturnWayBinding)binding).copyText.setText(Html.fromHtml("新机签收后，归还旧机可选择<font color='#FF5544'>预约上门取件</font>或<font color='#FF5544'>自行快递寄回</font>"));
  }

  /**
   * Store info fills the bottomDivider view and mail info fills the topDivider view; a null return
   * type leaves both panels untouched.
   */
  private void bindReturnTypes() {
    ReturnType returnType = ((ReplacementReturnWayViewModel) viewModel).getReturnType();
    if (returnType != null) {
      bindReturnTypeView(((ReplacementReturnWayBinding)binding).bottomDivider, returnType.getStore());
      bindReturnTypeView(((ReplacementReturnWayBinding)binding).topDivider, returnType.getMail());
    }
  }

  /**
   * Fills one panel's standard row and notice row, each with a title, tips and a click that opens
   * its page. A row whose data is null keeps its layout text and gets no listener, and a null view
   * or null info skips the whole panel.
   */
  private void bindReturnTypeView(View returnTypeView, ReturnTypeInfo returnTypeInfo) {
    if (null == returnTypeView) return;
    if (null == returnTypeInfo) return;
    View llStandardLayout = returnTypeView.findViewById(R.id.ll_standard);
    TextView tvStandardTitle = (TextView) returnTypeView.findViewById(R.id.tv_standard_title);
    TextView tvStandardTips = (TextView) returnTypeView.findViewById(R.id.tv_standard_tips);

    View llNoticeLayout = returnTypeView.findViewById(R.id.ll_notice);
    TextView tvNoticeTitle = (TextView) returnTypeView.findViewById(R.id.tv_notice_title);
    TextView tvNoticeTips = (TextView) returnTypeView.findViewById(R.id.tv_notice_tips);

    ReturnStandard returnStandard = returnTypeInfo.getReturn_standard();
    if (null != returnStandard) {
      tvStandardTitle.setText(returnStandard.getTitle());
      tvStandardTips.setText(returnStandard.getTips());
      llStandardLayout.setOnClickListener(v -> openReturnRule(returnStandard, v));
    }

    ReturnStandard returnNotice = returnTypeInfo.getReturn_notice();
    if (null != returnNotice) {
      tvNoticeTitle.setText(returnNotice.getTitle());
      tvNoticeTips.setText(returnNotice.getTips());
      llNoticeLayout.setOnClickListener(v -> openReturnNote(returnNotice, v));
    }
  }

  /**
   * Opens the URL through BrowserActivity with the standard's title as the page title, then logs a
   * screen event. openReturnNote differs only in the second tracking value, so the two taps are
   * logged apart.
   */
  private static void openReturnRule(ReturnStandard returnStandard, View v) {
    BrowserActivity.openPage(returnStandard.getUrl(), returnStandard.getTitle());
    TrackingUtils.INSTANCE.logScreenWithParam("ReplacementReturnWayChoose", "ReturnRuleReplacementReturnWayChoose");
  }

  private static void openReturnNote(ReturnStandard returnStandard, View v) {
    BrowserActivity.openPage(returnStandard.getUrl(), returnStandard.getTitle());
    TrackingUtils.INSTANCE.logScreenWithParam("ReplacementReturnWayChoose", "ReturnNoteReplacementReturnWayChoose");

  }

  /**
   * Re-shows the page title, and does nothing when the view model has not been created yet.
   */
  public void refreshViewModel() {
    if (viewModel != null) {
      ((ReplacementReturnWayViewModel) viewModel).showPageTitle();
    }
  }

  @Override
  protected ActivityViewModel createViewModel() {
    return newViewModel();
  }

  /**
   * createViewModel always delegates here, so a subclass can override this method to supply a
   * different view model.
   */
  protected ReplacementReturnWayViewModel newViewModel() {
    return new ReplacementReturnWayViewModel(this);
  }
}
