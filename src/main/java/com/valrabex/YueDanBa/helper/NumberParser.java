package com.valrabex.YueDanBa.helper;

import com.rentalor.util.NumberUtil;

/**
 * Numbers sent as text by the server. Text that is not a number reads as 0.
 */
public class NumberParser {

    public static int parseInt(String text) {
        return NumberUtil.parseInt(text);
    }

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
