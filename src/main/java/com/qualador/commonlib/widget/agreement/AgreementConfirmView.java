/*
 * A row with a checkbox, a lead-in text and HTML agreement links, plus a hint line shown when the
 * user has not agreed yet. The constructors that take attributes inflate the layout and read the
 * initial checked, tips and type values. onFinishInflate binds the child views and applies those
 * values through refreshViews. checkType 1 gives a checkbox the user can toggle. Any other type
 * hides the checkbox and forces checked to true. setAgreementList builds anchor HTML that RichText
 * renders, and a tapped link is reported to the click listener and then opened through an ARouter
 * route.
 */
package com.qualador.commonlib.widget.agreement;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.databinding.ObservableBoolean;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.commonlib.R;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgreementConfirmView extends LinearLayout implements View.OnClickListener {
  private FrameLayout checkLayout;
  private ImageView checkIcon;
  private TextView certainText;
  private TextView agreementText;
  private TextView tipsText;
  private LinearLayout tipsLayout;
  private TextView closeText;

  /**
   * These three fields hold each instance's own state, set when it is inflated or configured.
   */
  private Boolean showTips;
  private Boolean checked;
  /**
   * Type 1 shows a checkbox the user can toggle. Any other value hides it, and refreshViews,
   * setCheck and bindChecked then pin checked to true.
   */
  private int checkType = 1;
  private String agreementHtml;
  /**
   * Maps each link URL to its title so onLinkClick can report the title. If two links share a URL,
   * the last title added wins.
   */
  private Map<String, String> agreementTitles = new HashMap<>();

  private AgreementCheckedListener checkedListener;
  private AgreementClickListener clickListener;

  public AgreementConfirmView(Context context) {
    super(context);
  }

  public AgreementConfirmView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
  }

  public AgreementConfirmView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    // The layout is attached as children of this view, which is why the findViewById calls in
    // onFinishInflate can find them.
    LayoutInflater.from(context).inflate(R.layout.view_agreement_confirm_layout, this);

    // When an attribute is absent, the defaults are: tips hidden, unchecked, and type 1.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AgreementConfirmView);
    showTips = ta.getBoolean(R.styleable.AgreementConfirmView_acv_isShowTips, false);
    checked = ta.getBoolean(R.styleable.AgreementConfirmView_acv_isCheck, false);
    checkType = ta.getInt(R.styleable.AgreementConfirmView_acv_checkType, 1);
    ta.recycle();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    checkLayout = (FrameLayout) findViewById(R.id.fl_check);
    checkIcon = (ImageView) findViewById(R.id.iv_check);
    certainText = (TextView) findViewById(R.id.tv_certain);
    agreementText = (TextView) findViewById(R.id.tv_agreement);
    tipsText = (TextView) findViewById(R.id.tv_tips_text);
    tipsLayout = (LinearLayout) findViewById(R.id.ll_tips);
    closeText = (TextView) findViewById(R.id.tv_x);

    // This must run after the views are bound, because it writes to them. It applies the attribute
    // values read in the constructor.
    refreshViews();
    ViewUtils.expandClickArea(closeText);

    certainText.setOnClickListener(this);
    checkLayout.setOnClickListener(this);
    closeText.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Both the checkbox area and the lead-in text toggle the box. In other types the lead-in text
    // stays clickable while the checkbox is gone, so the type test stops the forced true value
    // from being flipped.
    if ((v == checkLayout || v == certainText) && checkType == 1) {
      checked = !checked;
      updateCheckIcon();

      if (checkedListener != null) {
        checkedListener.onCheckedChanged(checked);
      }
    }

    if (v == closeText) {
      // INVISIBLE rather than GONE keeps the hint's space reserved, so surrounding views do not
      // shift.
      tipsLayout.setVisibility(INVISIBLE);
    }
  }

  // 刷新视图展示
  private void refreshViews() {
    // When the type is not 1, checked is forced to true, so validateChecked passes.
    checked = checkType == 1 ? checked : true;
    updateCheckIcon();

    certainText.setText(checkType == 1 ? "我已阅读并同意" : "查看相关协议");

    checkLayout.setVisibility(checkType == 1 ? VISIBLE : GONE);

    tipsText.setText(checkType == 1 ? "请先阅读并勾选协议" : "请阅读并同意协议");

    // This runs after updateCheckIcon, so showTips overrides the hiding that a checked state just
    // applied.
    tipsLayout.setVisibility(!showTips ? INVISIBLE : VISIBLE);
  }

  // 更新选中状态
  private void updateCheckIcon() {
    if (checked) {
      checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.check_box_checked));
      // Checking the box dismisses any hint that validateChecked brought up.
      tipsLayout.setVisibility(INVISIBLE);
    } else {
      checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.check_box_uncheck));
    }
  }

  // 设置视图展示类型和数据
  public void setAgreementListWithType(List<AgreementLink> list, int type) {
    // The type is set before the content is built, because setAgreementContent picks its lead-in
    // text from checkType.
    checkType = type;
    refreshViews();

    setAgreementList(list);
  }

  // 设置展示的协议列表
  public void setAgreementList(List<AgreementLink> list) {
    // With an empty list, the text that was already rendered stays as it is.
    if (ListUtils.isNotEmpty(list)) {
      setAgreementContent(list);
      // onLinkClick always returns true, which marks the click as handled by this view.
      com.zzhoujay.richtext.RichText.fromHtml(agreementHtml).urlClick(this::onLinkClick).into(agreementText);
    }
  }

  private boolean onLinkClick(String url) {
    if (StringUtils.isNotEmpty(url)) {
      if (clickListener != null) {
        // This is null for a URL that was not added through setAgreementContent.
        String title = agreementTitles.get(url);
        clickListener.onAgreementClick(title, url);
      }

      // Navigation happens whether or not a click listener is set, and the listener is told first.
      ARouter.getInstance().build("/app/activityPage").withString("url", url).navigation();
    }

    return true;
  }

  // 设置提示信息
  public void setTipsText(String tips) {
    // A later setAgreementListWithType call runs refreshViews, which replaces this text with the
    // default for the type.
    tipsText.setText(tips);
  }

  // 设置是否显示提示信息
  public void setShowTips(boolean isShow) {
    showTips = isShow;
    // This applies immediately, whereas the attribute value only takes effect in refreshViews.
    tipsLayout.setVisibility(isShow ? VISIBLE : INVISIBLE);
  }

  // 设置选中状态(非数据绑定)
  public void setCheck(boolean isChecked) {
    checked = checkType == 1 ? isChecked : true;
    updateCheckIcon();
  }

  // 设置选中状态(数据绑定)
  @BindingAdapter("isCheck")
  public static void bindChecked(AgreementConfirmView agreementConfirmView, ObservableBoolean observableBoolean) {
    // This writes the fields directly, in the same way as setCheck. The checked listener is not
    // notified.
    agreementConfirmView.checked = agreementConfirmView.checkType == 1 ? observableBoolean.get() : true;
    agreementConfirmView.updateCheckIcon();
  }

  // 外部验证选择
  public boolean validateChecked() {
    // An unchecked state makes the hint visible, so the caller gets false and the user sees a
    // prompt.
    if (!checked) {
      tipsLayout.setVisibility(VISIBLE);
    }

    return checked;
  }

  // 设置监听器
  public void setOnAgreementCheckedListener(AgreementCheckedListener checkedListener) {
    this.checkedListener = checkedListener;
  }

  // 设置协议点击监听
  public void setAgreementClickListener(AgreementClickListener clickListener) {
    this.clickListener = clickListener;
  }

  // 设置内容展示
  private void setAgreementContent(List<AgreementLink> list) {
    agreementTitles.clear();
    StringBuilder builder = new StringBuilder();
    builder.append(checkType == 1 ? "我已阅读并同意" : "查看相关协议");
    for (AgreementLink link : list) {
      String url = link.getUrl();
      String title = link.getTitle();
      // Example: links (u1, "A") and (u2, "B") with type 1 give the lead-in text followed by <a
      // href=u1>A</a><a href=u2>B</a>.
      builder.append("<a href=" + url + ">" + title + "</a>");
      agreementTitles.put(url, title);
    }

    agreementHtml = builder.toString();
  }
}
