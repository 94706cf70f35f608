package com.quatator.robotlife.uitils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

/**
 * Text helpers: empty checks, log formatting and styled texts.
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.ROOT, format, args);
    }

    public static String getStackTraceAsString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * The text with the first occurrence of part in the given colour.
     */
    public static CharSequence getColoredRange(String text, String part, int color) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int start = isEmpty(part) ? -1 : spannable.toString().indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * An upgrade description in HTML, its bold parts in the given text appearance.
     */
    public static CharSequence getAppUpgradeHtmlText(Context context, String html, int boldStyle) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
        for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
            if ((span.getStyle() & Typeface.BOLD) != 0) {
                text.setSpan(new TextAppearanceSpan(context, boldStyle), text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span));
                text.removeSpan(span);
            }
        }
        return text;
    }
}
