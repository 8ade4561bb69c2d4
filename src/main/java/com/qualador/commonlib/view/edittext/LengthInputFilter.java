/*
 * Caps an EditText's length by trimming or rejecting each insertion that would push the text past
 * maxLength. A toast appears only when nothing at all fits.
 */
package com.qualador.commonlib.view.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;

/**
 * 使用输入过滤器，禁止输入超过长度
 */
public class LengthInputFilter implements InputFilter {

    private final int maxLength;

    private String message;

    private Context context;

    public LengthInputFilter(Context context, int len, String message) {
        maxLength = len;
        this.context = context;
        this.message = message;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Room left once the replaced span is removed. For example, with maxLength 10, 8
        // characters present and no selection, pasting 5 characters gives keep 2, so only the
        // first two are inserted.
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            if (StringUtils.isNotEmpty(message)) {
                ToastUtils.showErrorToast(message);
            }
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            keep += start;
            // 在第一个字符是hign surrogate，也就是描述代码对的高代理部分，
            // 通过一个例子来看下什么是高代理部分？
            //  "\uD83D\uDC7D"表示emoji表情，高代理为"\ud83d"   低代理"\udc7d"，其中的高低代理合起来指向一个唯一的代码点
            //  所以上面字符串如果用户录入的截取最大长度为2，则我会保留一个高代理，这个高代理不完整，就成了孤立的高代理，是非法的，可能会导致一些问题
            //  面边的判断通过减1的方式，去掉高代理
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                // If the only character that fit was half of a pair, nothing is inserted and no
                // toast is shown.
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }
}
