package com.alipay.deviceid.module.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qualador.commonlib.R;

/**
 * The text setters that the generated bindings call. setText, getTextString and setTextWatcher
 * (with its BeforeTextChanged, OnTextChanged and AfterTextChanged listener types) come from the
 * data binding library's TextViewBindingAdapter; the rest are written here on top of them.
 */
public class TextBindingAdapter extends TextViewBindingAdapter {

    /** Other names the bindings give the before-change listener, only ever passed as null. */
    public interface BeforeTextChangedListener extends BeforeTextChanged { }
    public interface BeforeTextListener extends BeforeTextChanged { }
    public interface BeforeChange extends BeforeTextChanged { }
    public interface BeforeChangeListener extends BeforeTextChanged { }

    /** Other names of the on-change listener. */
    public interface OnTextChangedListener extends OnTextChanged { }
    public interface TextChangeListener extends OnTextChanged { }
    public interface OnChange extends OnTextChanged { }
    public interface OnChangeListener extends OnTextChanged { }
    public interface ChangeListener extends OnTextChanged { }

    /** Other names of the after-change listener. */
    public interface AfterTextChangedListener extends AfterTextChanged { }
    public interface AfterTextListener extends AfterTextChanged { }
    public interface AfterChange extends AfterTextChanged { }
    public interface AfterChangeListener extends AfterTextChanged { }

    public static void bindTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on,
                                       AfterTextChanged after, InverseBindingListener textAttrChanged) {
        setTextWatcher(view, before, on, after, textAttrChanged);
    }

    public static String getText(TextView view) {
        return getTextString(view);
    }

    public static String getTextValue(TextView view) {
        return getTextString(view);
    }

    /**
     * setText leaves the view alone when the text is unchanged, so an edit field keeps its cursor.
     */
    public static void setTextValue(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static void setTextIfChanged(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static void setTextSequence(TextView view, CharSequence text) {
        setText(view, text);
    }

    /**
     * Icon-font glyphs are plain text in the view's icon typeface.
     */
    public static void setIconText(TextView view, CharSequence icon) {
        setText(view, icon);
    }

    public static void setIcon(TextView view, CharSequence icon) {
        setText(view, icon);
    }

    public static void setIconPrefix(TextView view, CharSequence icon) {
        setText(view, icon);
    }

    public static void bindIconText(TextView view, CharSequence icon) {
        setText(view, icon);
    }

    public static void bindText(TextView view, CharSequence text) {
        setText(view, text);
    }

    /**
     * Sets the text and makes the view visible.
     */
    public static void setTextAndShow(TextView view, CharSequence text) {
        setText(view, text);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the text and hides the view (GONE) while the text is empty; a view that it hid shows
     * again with its text, and a visibility that the binding sets stands.
     */
    public static void setTextAndHide(TextView view, CharSequence text) {
        setText(view, text);
        boolean empty = TextUtils.isEmpty(text);
        if (empty || Boolean.TRUE.equals(view.getTag(R.id.hidden_while_empty))) {
            view.setVisibility(empty ? View.GONE : View.VISIBLE);
            view.setTag(R.id.hidden_while_empty, empty);
        }
    }

    /**
     * colorRes is a colour resource id; 0 keeps the current colour.
     */
    public static void setTextColorRes(TextView view, int colorRes) {
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    public static void setStrikeThrough(TextView view, boolean strikeThrough) {
        int flags = view.getPaintFlags();
        view.setPaintFlags(strikeThrough ? flags | Paint.STRIKE_THRU_TEXT_FLAG
                : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
