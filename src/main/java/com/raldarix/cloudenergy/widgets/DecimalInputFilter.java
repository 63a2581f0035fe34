package com.raldarix.cloudenergy.widgets;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through only a non-negative decimal below maxValue with at most maxDecimals digits after
 * the point; any other edit is refused.
 */
public class DecimalInputFilter implements InputFilter {
    private final int maxValue;
    private final int maxDecimals;

    public DecimalInputFilter(int maxValue, int maxDecimals) {
        this.maxValue = maxValue;
        this.maxDecimals = maxDecimals;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d*(\\.\\d{0," + maxDecimals + "})?")) {
            return "";
        }
        if (!result.equals(".") && Double.parseDouble(result) >= maxValue) {
            return "";
        }
        return null;
    }
}
