package com.valrabex.YueDanBa.helper;

import com.rentalor.util.NumberUtil;

/**
 * Numbers sent as text by the server. Text that is not a number reads as 0.
 */
public class AttentionTypeParser {

    public static int parseInt(String text) {
        return NumberUtil.parseInt(text);
    }

    public static int parse(String text) { return parseInt(text); }

    public static int toInt(String text) { return parseInt(text); }

    public static int parseCount(String text) { return parseInt(text); }

    public static float parseFloat(String text) {
        if (text == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
