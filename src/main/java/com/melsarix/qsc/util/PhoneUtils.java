/*
 * Validates and masks phone numbers.
 */
package com.melsarix.qsc.util;

import android.text.TextUtils;

public final class PhoneUtils {
    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;

        } else {
            // Exactly 11 digits: 1, then 3, 5, 7 or 8, then nine more.
            String regexp = "[1][3578]\\d{9}";
            return phone.matches(regexp);

        }
    }

    public static String maskPhone(String phone) {
        int length = phone.length();
        // Keeps all but the last 8 characters, then four stars, then the last 4, so abcdefghijk
        // becomes abc****hijk; input shorter than 8 throws.
        String start = phone.substring(0, length - 8);
        String end = phone.substring(length - 4);
        StringBuilder builder =  new StringBuilder();
        builder.append(start);
        builder.append("*").append("*").append("*").append("*");
        builder.append(end);
        return builder.toString();
    }
}
