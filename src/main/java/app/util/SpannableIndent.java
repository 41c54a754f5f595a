/*
 * Wraps text in a span that indents the first line of each paragraph by linesToIndent pixels and
 * leaves later lines unindented; null input yields an empty string.
 */
package app.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;

public class SpannableIndent {

    public static CharSequence indentText(CharSequence charSequence, int linesToIndent) {

        if (charSequence != null) {

            SpannableString spannableString = new SpannableString(charSequence);
            spannableString.setSpan(
                    new LeadingMarginSpan.Standard(linesToIndent, 0), 0, charSequence.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            return spannableString;
        } else {

            return "";
        }

    }
}
