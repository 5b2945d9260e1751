/*
 * List adapter for Recommend items that makes one RecommendItemHolder per row, each holding a
 * reference back to this adapter.
 */
package com.valrabex.YueDanBa.adapter.recommend;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.setting.Recommend;

/**
 * Description : 推荐应用列表适配器:
 */
public class RecommendAdapter extends ListItemAdapter<Recommend> {

    @Override
    protected ItemHolder createHolder(int type) {
        return new RecommendItemHolder(RecommendAdapter.this);
    }

}
