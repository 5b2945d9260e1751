/*
 * Static lookups for the community screens. One maps a zero-based topic rank position to one of
 * ten rank icon drawables. The others supply the text, link and logo address used when sharing the
 * app. The share text embeds getShareUrl, so the two always show the same link.
 */
package com.valrabex.YueDanBa.helper;

import com.valrabex.YueDanBa.R;

public class CommunityShareInfo {
    /**
     * Positions 0 through 9 map to rank icons 1 through 10. Any other position, negative ones
     * included, skips every case and returns 0, which is not one of the drawables in this table.
     */
    public static int getTopicRankIcon(int position) {
        int iconResId = 0;
        switch (position) {
            case 0:
                iconResId = R.drawable.ic_community_topic_rank_1;
                break;
            case 1:
                iconResId = R.drawable.ic_community_topic_rank_2;
                break;
            case 2:
                iconResId = R.drawable.ic_community_topic_rank_3;
                break;
            case 3:
                iconResId = R.drawable.ic_community_topic_rank_4;
                break;
            case 4:
                iconResId = R.drawable.ic_community_topic_rank_5;
                break;
            case 5:
                iconResId = R.drawable.ic_community_topic_rank_6;
                break;
            case 6:
                iconResId = R.drawable.ic_community_topic_rank_7;
                break;
            case 7:
                iconResId = R.drawable.ic_community_topic_rank_8;
                break;
            case 8:
                iconResId = R.drawable.ic_community_topic_rank_9;
                break;
            case 9:
                iconResId = R.drawable.ic_community_topic_rank_10;
                break;
        }
        return iconResId;
    }

    /**
     * Built by concatenation at call time, so changing getShareUrl also changes the link inside
     * this text.
     */
    public static String getShareText() {
        return "我在\"约单吧\"发现好物，分享生活，你一定要来看看！下载地址>>" + getShareUrl();
    }

    public static String getShareUrl() {
        return "http://a.app.qq.com/o/simple.jsp?pkgname=com.valrabex.YueDanBa";
    }

    public static String getShareLogoUrl() {
        return "http://images.example/rss/rss-logo.jpeg";
    }
}
