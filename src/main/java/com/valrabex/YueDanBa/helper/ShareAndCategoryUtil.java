/*
 * Turns share channel codes into ShareChannel beans with a display name and an icon.
 * parseShareChannels splits a comma-separated list and passes each code to createShareChannel;
 * JsonParser uses it for a page's share_channel setting. The category helpers insert a synthetic
 * entry at index 0 of the caller's list, changing that list in place.
 */
package com.valrabex.YueDanBa.helper;

import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.common.Category;
import com.valrabex.YueDanBa.bean.share.ShareChannel;

import java.util.ArrayList;
import java.util.List;

public class ShareAndCategoryUtil {

    /**
     * Codes are matched exactly, with no trimming. "weixin, weibo" keeps weixin but drops "
     * weibo", and the empty piece from "a,,b" is skipped. Empty text gives an empty list.
     */
    public static List<ShareChannel> parseShareChannels(String channelsText) {
        List<ShareChannel> list = new ArrayList<>();
        if (StringUtils.isEmpty(channelsText)) {
            return list;
        }
        String[] channels = channelsText.split(",");
        if (channels == null || channels.length == 0) {
            return list;
        }
        for (int i = 0; i < channels.length; i++) {
            ShareChannel shareChannel = createShareChannel(channels[i]);
            if (shareChannel != null) {
                list.add(shareChannel);
            }
        }
        return list;
    }

    public static void addAllCategory(List<Category> list) {
        if (list != null) {
            Category category = new Category();
            category.setId("0");
            category.setName("全部");
            category.setEn_name("all");
            category.setIcon("resource://" + R.drawable.ic_category_all);
            list.add(0, category);
        }
    }

    /**
     * Returns null for any unrecognized code, null included. A recognized code is stored unchanged
     * as the channel type.
     */
    public static ShareChannel createShareChannel(String channelType) {
        ShareChannel shareChannel = null;
        if ("weixin_friends".equals(channelType)) {
            shareChannel = new ShareChannel();
            shareChannel.setType(channelType);
            shareChannel.setName("微信好友");
            shareChannel.setIconRes(R.drawable.selector_ic_share_weixin);

        } else if ("weixin".equals(channelType)) {
            shareChannel = new ShareChannel();
            shareChannel.setType(channelType);
            shareChannel.setName("朋友圈");
            shareChannel.setIconRes(R.drawable.selector_ic_share_weixin_quan);

        } else if ("weibo".equals(channelType)) {
            shareChannel = new ShareChannel();
            shareChannel.setType(channelType);
            shareChannel.setName("新浪微博");
            shareChannel.setIconRes(R.drawable.selector_ic_share_weibo_sina);

        } else if ("qq_friends".equals(channelType)) {
            shareChannel = new ShareChannel();
            shareChannel.setType(channelType);
            shareChannel.setName("QQ好友");
            shareChannel.setIconRes(R.drawable.selector_ic_share_qq);

        } else if ("qq_space".equals(channelType)) {
            shareChannel = new ShareChannel();
            shareChannel.setType(channelType);
            shareChannel.setName("QQ空间");
            shareChannel.setIconRes(R.drawable.selector_ic_share_qzone);
        }
        return shareChannel;
    }

    /**
     * Also uses id "0", like addAllCategory, but sets no icon. Both helpers prepend, so if both
     * are called, whichever runs last ends up first.
     */
    public static void addNewestCategory(List<Category> list) {
        if (list != null) {
            Category category = new Category();
            category.setId("0");
            category.setName("最新");
            category.setEn_name("new");
            list.add(0, category);
        }
    }
}
