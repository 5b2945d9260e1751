/*
 * List adapter for community posts; each row is a PostViewHolder that reads its PostInfo here and
 * sends taps back through dispatchItemView.
 */
package com.valrabex.YueDanBa.adapter.community;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.common.Dimens;

/**
 * 社区帖子adpater
 */

public class PostInfoAdapter extends ListItemAdapter<PostInfo> implements Dimens {
    private boolean choiceMode;

    @Override
    protected ItemHolder createHolder(int type) {
        return new PostViewHolder(this);
    }

    public void setChoiceMode(boolean choiceMode) {
        this.choiceMode = choiceMode;
    }
}
