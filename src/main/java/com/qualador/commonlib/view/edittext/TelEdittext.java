/*
 * Reformats phone-number input as it is typed into a 3-4-4 grouping separated by spaces,
 * rebuilding the whole string on each change with the cursor at the end. The updating flag stops
 * the nested change caused by setText from being formatted again.
 */
package com.qualador.commonlib.view.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 手机号段编辑框格式化
 */

public class TelEdittext extends AppCompatEditText {
    public boolean autoFormat = true;
    private String separator = " ";
    private boolean updating = false;

    public TelEdittext(Context context) {
        this(context, null);
    }

    public TelEdittext(Context context, AttributeSet attrs) {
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
                    int current = 0;
                    String temp = "";
                    String origin = s.toString().replace(" ", "");
                    // The first three characters form their own group only when more follow. So
                    // "138" stays unsplit, but "1381" becomes "138 1".
                    if (3 < origin.length()) {
                        temp += (origin.substring(0, 3) + separator);
                        current = 3;
                    }
                    // The strict less-than keeps a trailing space off a full last group. Eleven
                    // digits, "13812345678", give "138 1234 5678".
                    for (; current + 4 < origin.length(); current += 4) {
                        temp += origin.substring(current, current + 4) + separator;
                    }
                    temp += origin.substring(current, origin.length());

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
