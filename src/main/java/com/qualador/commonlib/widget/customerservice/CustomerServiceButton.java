/*
 * Builds a vertical block in onFinishInflate: a grey service-hours line above a rounded button
 * with an icon and a label. All children are created in code, and onFinishInflate runs when the
 * view is inflated from XML. Tapping the button starts an online chat through UdeskChatLauncher.
 */
package com.qualador.commonlib.widget.customerservice;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.commonlib.R;
import com.qualador.commonlib.utils.UdeskChatLauncher;

/**
 * 展示客服按钮
 */
public class CustomerServiceButton extends LinearLayout {

  public CustomerServiceButton(Context context) {
    super(context);
  }

  public CustomerServiceButton(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomerServiceButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // Vertical orientation stacks the hours line above the button, and the horizontal centre
    // gravity centres both of them.
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);

    // Pixel sizes read from dimension resources for the icon, the gap after the icon, and the
    // space below the hours line.
    int defaultIconSize = getResources().getDimensionPixelOffset(R.dimen.qb_px_16);
    int defaultIconRightMargin = getResources().getDimensionPixelOffset(R.dimen.qb_px_4);
    int defaultBottomMarginSize = getResources().getDimensionPixelOffset(R.dimen.qb_px_12);

    // add title text
    TextView tipsText = new TextView(getContext());
    // A plain number in setTextSize is read as sp.
    tipsText.setTextSize(12);
    tipsText.setText("人工服务时间 8:30-18:00");
    tipsText.setTextColor(getContext().getResources().getColor(R.color.text_hint_2));
    LayoutParams lpTips = new LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
    // The bottom margin separates the hours line from the button.
    lpTips.setMargins(0, 0, 0, defaultBottomMarginSize);
    tipsText.setLayoutParams(lpTips);

    // add customer service button
    LinearLayout serviceBtn = new LinearLayout(getContext());

    serviceBtn.setGravity(Gravity.CENTER_VERTICAL);
    serviceBtn.setVisibility(VISIBLE);
    serviceBtn.setBackgroundResource(R.drawable.bg_custimer_service_button);
    serviceBtn.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT));

    ImageView imageView = new ImageView(getContext());
    imageView.setImageResource(R.mipmap.online_customer);
    LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
    // A fixed square size overrides the wrap_content that was passed to the constructor.
    lp.width = defaultIconSize;
    lp.height = defaultIconSize;
    // The right margin puts a gap between the icon and the label.
    lp.setMargins(0, 0, defaultIconRightMargin, 0);
    imageView.setLayoutParams(lp);

    final TextView serviceText = new TextView(getContext());
    serviceText.setTextSize(14);
    serviceText.setTextColor(getContext().getResources().getColor(R.color.primary_text));
    serviceText.setText("在线客服");

    serviceBtn.addView(imageView);
    serviceBtn.addView(serviceText);

    addView(tipsText);
    addView(serviceBtn);

    // Only the button responds to taps; the hours line does not.
    serviceBtn.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        UdeskChatLauncher.startChat();
      }
    });
  }
}
