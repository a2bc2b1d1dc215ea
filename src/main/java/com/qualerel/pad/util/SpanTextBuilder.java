/*
 * Builds styled Spanned text for prices and highlighted phrases using Android color and
 * absolute-size spans. On the instance path, the constructor takes a text and the substring to
 * highlight and works out a range for it. It colors that range orange, then setColor and setSize
 * add further spans over the same range. appendItem and appendText add content, and getText
 * returns the builder. Instance methods that resolve colors or sizes need the Context from the
 * three-argument constructor. formatPrice, formatPriceText and colorize build standalone results
 * without an instance.
 */
package com.qualerel.pad.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.qualerel.android.library.core.ui.span.SpanItem;
import com.qualerel.pad.R;

import java.text.DecimalFormat;

/**
 * 富文本工具,如果需要 使用链式调用, 最后一个方法:getText();
 * <p/>
 * <p/>
 * 使用例子:
 * <p/>
 * SpanTextBuilder spanTextBuilder = new SpanTextBuilder(this, "抢购！仅剩6间房","6");
 * spanTextBuilder.setColor(0).setSize(0).getText();
 *
 */
@SuppressWarnings({"AccessStaticViaInstance", "WeakerAccess", "UnusedDeclaration"})
public class SpanTextBuilder {

    private SpannableStringBuilder builder;
    private Context context;
    private String text;
    private String fallbackText;
    // Both stay 0 when the highlight is not found in text, so later spans cover an empty range and
    // style nothing.
    private int spanStart = 0;
    private int spanEnd = 0;

    public SpanTextBuilder() {

    }

    public SpanTextBuilder(Context context, String text, String fallbackText) {
        this.context = context;
        this.text = text;
        this.fallbackText = fallbackText;
        if (!TextUtils.isEmpty(text)) {
            builder = new SpannableStringBuilder(text);
        } else if (!TextUtils.isEmpty(fallbackText)) {
            builder = new SpannableStringBuilder(fallbackText);
        } else {
            // With both strings empty, builder stays null and no span is set; getText then returns
            // null until an append method creates the builder.
            return;
        }
        updateSpanRange();
        // Passing 0 selects the default orange, so every built text starts with its range colored.
        setColor(0);

    }

    public static Spanned formatPrice(Context context, float price, boolean isDate) {
        // Whole prices drop the decimals and others keep one decimal through "#.#", so 199.0 shows
        // as "199" and 12.5 as "12.5".
        String pirceStr = String.valueOf((int) price);
        if (price - (int) price != 0) {
            pirceStr = new DecimalFormat("#.#").format(price);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("¥");
        ssb.append(pirceStr);

        // isDate only changes the size of the currency sign (s4 versus s8); its color is orange in
        // both branches.
        if (isDate) {
            ssb.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(R.color.b0_orange)), 0,
                    "¥".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(
                    new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(
                            R.dimen.s4)), 0, "¥".length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ssb.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(R.color.b0_orange)), 0,
                    "¥".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(
                    new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(
                            R.dimen.s8)), 0, "¥".length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The digits always get orange and size s4, starting just after the one-character sign.
        ssb.setSpan(new ForegroundColorSpan(
                        context.getResources().getColor(R.color.b0_orange)), "¥".length(),
                "¥".length() + pirceStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(
                new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(
                        R.dimen.s4)), "¥".length(),
                "¥".length() + pirceStr.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    public static Spanned formatPriceText(Context context, String text, boolean isDate) {
        Spanned priceSp = new SpannableString("");
        if (TextUtils.isEmpty(text)) {
            priceSp = new SpannableString("");
        } else {
            // Strips one leading fullwidth or regular yen sign because formatPrice adds its own,
            // so "¥88" becomes "¥88" again rather than showing two signs.
            if (text.startsWith("￥") || text.startsWith("¥")) {
                text = text.substring(1, text.length());
            }
            try {
                float price = Float.valueOf(text);
                priceSp = formatPrice(context, price, isDate);
            } catch (NumberFormatException e) {
                // Non-numeric text is returned plain, without the sign that was stripped above.
                priceSp = new SpannableString(text);
            }
        }

        return priceSp;
    }


    // values and colorRes are parallel arrays, and colorRes must be at least as long as values.
    // Each value is colored over its own stretch of the result, so ["¥", "99"] gets spans [0,1)
    // and [1,3).
    public static Spanned colorize(Context context, String[] values, int[] colorRes) {
        int count = values.length;
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        int start = 0;
        int end = 0;
        for (int i = 0; i < count; i++) {
            ssBuilder.append(values[i]);
            start = end;
            end += values[i].length();
            ssBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes[i])),
                    start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssBuilder;
    }

    // Uses the first match of fallbackText inside text. For the class example, "抢购！仅剩6间房" with "6"
    // gives spanStart 5 and spanEnd 6; with text empty, the range covers the whole fallback.
    private void updateSpanRange() {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(fallbackText)) {
            if (text.contains(fallbackText)) {
                spanStart = text.indexOf(fallbackText);
                spanEnd = spanStart + fallbackText.length();
            }
        } else if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(fallbackText)) {
            spanStart = 0;
            spanEnd = fallbackText.length();
        }
    }

    public Spanned getText() {
        return builder;
    }

    public SpanTextBuilder setColor(int c) {
        // Zero means the default orange; any other value is treated as a color resource id, not as
        // a packed color.
        if (0 == c) {
            c = context.getResources().getColor(R.color.b0_orange);
        } else {
            c = context.getResources().getColor(c);
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(c);
        if (builder != null) {
            builder.setSpan(colorSpan, spanStart, spanEnd,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    // Appended content lies outside the fixed range, and the exclusive spans do not grow, so it
    // gets none of the range styling.
    public SpanTextBuilder appendItem(SpanItem item) {
        if (builder == null) {
            builder = new SpannableStringBuilder("");
        }
        builder.append(item.build());
        return this;
    }

    public SpanTextBuilder appendText(CharSequence text) {
        if (builder == null) {
            builder = new SpannableStringBuilder("");
        }
        builder.append(text);
        return this;
    }

    public SpannableStringBuilder getBuilder() {
        // May return null when the constructor found both strings empty and nothing has been
        // appended since.
        return builder == null ? null : builder;
    }

    public SpanTextBuilder setSize(int s) {
        // Zero or negative values are ignored; a positive value is read as a dimension resource id
        // and turned into pixels.
        if (0 < s) {
            s = context.getResources().getDimensionPixelSize(s);
            AbsoluteSizeSpan sizespan = new AbsoluteSizeSpan(s);
            if (builder != null) {
                builder.setSpan(sizespan, spanStart, spanEnd,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

}
