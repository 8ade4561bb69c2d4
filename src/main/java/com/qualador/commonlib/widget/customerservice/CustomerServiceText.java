/*
 * Lays out a centred horizontal row with a grey prompt followed by a green label. Only the label
 * is clickable, and tapping it opens an online chat through UdeskChatLauncher. Both texts are
 * created in onFinishInflate, which runs when the view is inflated from XML.
 */
package com.qualador.commonlib.widget.customerservice;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.commonlib.R;
import com.qualador.commonlib.utils.UdeskChatLauncher;

public class CustomerServiceText extends LinearLayout {

  public CustomerServiceText(Context context) {
    super(context);
  }

  public CustomerServiceText(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomerServiceText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // Horizontal orientation places the prompt and the label side by side, centred within the
    // view.
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER);

    // add title text
    TextView titleText = new TextView(getContext());
    titleText.setTextSize(14);
    titleText.setTextColor(getContext().getResources().getColor(R.color.text_hint_2));
    titleText.setText("有疑问？联系");

    // add customer service button
    final TextView serviceText = new TextView(getContext());
    serviceText.setTextSize(14);
    serviceText.setTextColor(getContext().getResources().getColor(R.color.text_green));
    serviceText.setText("在线客服");

    addView(titleText);
    addView(serviceText);

    // The listener is attached to the label only, so taps on the prompt do nothing.
    serviceText.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        UdeskChatLauncher.startChat();
      }
    });
  }
}
