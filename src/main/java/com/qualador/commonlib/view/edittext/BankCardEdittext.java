/*
 * Reformats bank-card input as it is typed into groups of four characters separated by spaces. It
 * rebuilds the whole string on every change and moves the cursor to the end.
 */
package com.qualador.commonlib.view.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 银行卡号
 */
public class BankCardEdittext extends AppCompatEditText {
    public boolean autoFormat = true;
    private String separator = " ";
    /**
     * Guards against reentry: setText inside onTextChanged fires the watcher again, and this flag
     * makes that nested call reset itself and return without formatting.
     */
    private boolean updating = false;

    public BankCardEdittext(Context context) {
        this(context, null);
    }

    public BankCardEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWatcher();
    }

    private void initWatcher() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (updating) {
                    updating = false;
                    return;
                }
                updating = true;

                if (autoFormat) {
                    int divideIndex = 4;
                    String temp = "";
                    // Existing spaces are stripped first so the text is regrouped from scratch.
                    // For example, "1234567890" becomes "1234 5678 90". Exactly eight digits
                    // become "1234 5678" with no trailing space, because the loop stops before a
                    // group that would reach the end.
                    String origin = s.toString().replace(" ", "");
                    for (; divideIndex < origin.length(); divideIndex += 4) {
                        temp += origin.substring(divideIndex - 4, divideIndex) + separator;
                    }
                    temp += origin.substring(divideIndex - 4, origin.length());

                    setText(temp);
                    setSelection(temp.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
