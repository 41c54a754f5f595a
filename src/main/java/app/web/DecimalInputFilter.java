/*
 * Input filter for amount fields that receives the inserted text source[start,end) and the range
 * dest[dstart,dend) it replaces, and returns what should really be inserted. Returning empty text
 * rejects an insertion, and returning the replaced part of dest leaves the field unchanged. Only
 * digits and dots pass the pattern. A leading dot is refused, and after a lone zero only a dot may
 * follow. The edited text must also parse as a double no larger than Integer.MAX_VALUE.
 */
package app.web;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 金额输入过滤
 * 小数点后最多两位
 */
public class DecimalInputFilter implements InputFilter {
    public static final String DECIMAL_POINT = ".";
    public static final String ZERO_STRING = "0";

    public static final int MAX_AMOUNT = Integer.MAX_VALUE;//最大金额
    public static final int MAX_DECIMAL_DIGITS = 2;//小数点后的位数
    /**
     * Matches any run of digits and dots, including the empty string; it checks the characters
     * only, not how many dots there are.
     */
    public Pattern pattern;

    public DecimalInputFilter() {
        pattern = Pattern.compile("([0-9]|\\.)*");
    }

    /***
     * 金额有内容发生变化后的过滤方法
     * start  inserted start
     * end    inserted end
     * dstart replace start
     * dend   replaces end
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inputText = source.toString();
        String str = dest.toString();
        // Empty source arrives on deletions; returning empty text lets the deletion through.
        if (TextUtils.isEmpty(inputText)) {
            return "";
        }
        Matcher matcher = pattern.matcher(source);
        if (str.contains(DECIMAL_POINT)) {
            if (!matcher.matches()) {
                return "";
            }
            if (DECIMAL_POINT.equals(source.toString())) {
                return "";
            }
            // len counts the characters from the existing dot to the end of the replaced range.
            // Example: dest "12.34" typed at its end gives dstart=dend=5, index 2 and len 3 > 2,
            // so the empty replaced range is returned and nothing is added.
            int index = str.indexOf(DECIMAL_POINT);
            int len = dend - index;
            if (len > 2) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!matcher.matches()) {
                return "";
            }
            // Refuses a dot typed into an empty field.
            if (DECIMAL_POINT.equals(source.toString()) && TextUtils.isEmpty(str)) {
                return "";
            }
            // When the field holds exactly "0", only a dot may follow, so "05" cannot form.
            if (!DECIMAL_POINT.equals(source.toString()) && ZERO_STRING.equals(str)) {
                return "";
            }
        }

        double sumText;
        try {
            // Builds the text as it would read after the edit; for example dest "12",
            // dstart=dend=2 and input "5" gives "125".
            sumText = Double.parseDouble(str.substring(0, dstart) + inputText + str.substring(dend));
        } catch (NumberFormatException e) {
            // Text that will not parse, such as a paste containing two dots, keeps the replaced
            // part as it was.
            return dest.subSequence(dstart, dend);
        }
        // Values up to 2147483647 are accepted.
        if (sumText > MAX_AMOUNT) {
            return dest.subSequence(dstart, dend);
        }
        return inputText;
    }
}
