/*
 * Formats amounts with exactly two decimals: 5 becomes 5.00 and 3.456 becomes 3.46, while null,
 * empty or unparseable input gives 0.00. DecimalFormat uses the default locale's decimal
 * separator.
 */
package com.melsarix.qsc.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class MoneyFormatter {
    public static String format(double d) {
        return format(String.valueOf(d));
    }

    public static String format(String s) {
        String result = "0.00";
        if (!TextUtils.isEmpty(s)) {
            try {
                double num = Double.valueOf(s);
                String pattern = "0.00";
                DecimalFormat decimalFormat = new DecimalFormat(pattern);
                result = decimalFormat.format(num);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
