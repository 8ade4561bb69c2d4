/*
 * Turns data states into View visibility constants, measures a view at its natural size, and
 * colours matching text. The three IfEmpty methods share one test for emptiness. Null, an empty
 * List, an empty String and Boolean true count as empty. Any other value counts as present,
 * including Boolean false and values of other types.
 */
package com.qualador.airent.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewUtils {

    /**
     * Shows the view only for empty input, e.g. an empty list gives VISIBLE and an Integer gives
     * GONE.
     */
    public static int visibleIfEmpty(Object entry) {
        if (entry == null) {
            return View.VISIBLE;
        }
        if (entry instanceof List) {
            if (ListUtils.isEmpty((List) entry)) {
                return View.VISIBLE;
            }
        } else if (entry instanceof String) {
            String entryStr = (String) entry;
            if (StringUtils.isEmpty(entryStr)) {
                return View.VISIBLE;
            }
        } else if (entry instanceof Boolean) {
            //noinspection ConstantConditions
            if ((Boolean) entry) {
                return View.VISIBLE;
            }
        }
        return View.GONE;
    }

    /**
     * Empty input gives INVISIBLE, so the view keeps its space; present input gives VISIBLE.
     */
    public static int invisibleIfEmpty(Object entry) {
        if (entry == null) {
            return View.INVISIBLE;
        }
        if (entry instanceof List) {
            if (ListUtils.isEmpty((List) entry)) {
                return View.INVISIBLE;
            }
        } else if (entry instanceof String) {
            String entryStr = (String) entry;
            if (StringUtils.isEmpty(entryStr)) {
                return View.INVISIBLE;
            }
        } else if (entry instanceof Boolean) {
            if ((Boolean) entry) {
                return View.INVISIBLE;
            }
        }
        return View.VISIBLE;
    }

    /**
     * Empty input gives GONE and present input gives VISIBLE, e.g. Boolean true gives GONE.
     */
    public static int goneIfEmpty(Object entry) {
        if (entry == null) {
            return View.GONE;
        }
        if (entry instanceof List) {
            if (ListUtils.isEmpty((List) entry)) {
                return View.GONE;
            }
        } else if (entry instanceof String) {
            String entryStr = (String) entry;
            if (StringUtils.isEmpty(entryStr)) {
                return View.GONE;
            }
        } else if (entry instanceof Boolean) {
            if ((Boolean) entry) {
                return View.GONE;
            }
        }
        return View.VISIBLE;
    }

    /**
     * remember to measure view before getHeight()
     */
    public static void measureView(View view) {
        if (view == null) {
            return;
        }
        // UNSPECIFIED in both directions lets the view size itself to its content with no limit
        // from a parent, and the size argument is ignored in this mode.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
    }

    public static SpannableString highlightText(int color, String sourceStr, String highlightStr) {
        SpannableString spannableString = new SpannableString(sourceStr);
        // highlightStr is compiled as a regular expression, so characters such as . or ( act as
        // pattern syntax, not literal text.
        Pattern pattern = Pattern.compile(highlightStr);
        Matcher matcher = pattern.matcher(spannableString);
        // Each match gets its own span, e.g. highlighting 1 in a1b1 colours ranges 1-2 and 3-4.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static int goneIfFalse(boolean showIfTrue){
        return showIfTrue ? View.VISIBLE : View.GONE;
    }
    public static int invisibleIfFalse(boolean showIfTrue){
        return showIfTrue ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * Gives the same mapping as goneIfFalse.
     */
    public static int goneUnlessTrue(boolean showIfTrue){
        return showIfTrue ? View.VISIBLE : View.GONE;
    }
}
