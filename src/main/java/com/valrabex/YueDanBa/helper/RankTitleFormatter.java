/*
 * Builds a ranking label that reads 第, then the rank text, then 名, all in one color value. The
 * rank is sized 28 against 14 for the two surrounding characters, so the rank stands out.
 */
package com.valrabex.YueDanBa.helper;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.rentalor.util.SpanUtils;

public class RankTitleFormatter {

    public static Spannable buildRankTitle(String rankTitle) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(SpanUtils.createSpan("第", 14, -42663, false));
        sb.append(SpanUtils.createSpan(rankTitle, 28, -42663, false));
        sb.append(SpanUtils.createSpan("名", 14, -42663, false));
        return sb;
    }
}
