package app.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 搜索结果中的关键字着色
 */
public class TextHighlighter {

    /**
     * Colours every occurrence of keyword in text, ignoring case. A null text gives "", an empty
     * keyword leaves the text plain.
     */
    public static CharSequence highlight(int color, String text, String keyword) {
        if (text == null) {
            return "";
        }
        SpannableString spannableString = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return spannableString;
        }
        int length = keyword.length();
        int start = 0;
        while (start + length <= text.length()) {
            if (text.regionMatches(true, start, keyword, 0, length)) {
                spannableString.setSpan(new ForegroundColorSpan(color), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start += length;
            } else {
                start++;
            }
        }
        return spannableString;
    }
}
