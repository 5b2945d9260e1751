/*
 * Adapter for favorited posts laid out two per row. It builds FavoritePairViewHolder rows and
 * reports the number of rows, not posts.
 */
package com.valrabex.YueDanBa.adapter.personal;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.common.Dimens;

public class FavoritePostAdapter extends ListItemAdapter<PostInfo> implements Dimens {

    private boolean selectionMode = false;

    @Override
    protected ItemHolder createHolder(int viewType) {
        return new FavoritePairViewHolder(this);
    }

    // each row shows two posts
    @Override
    public int getCount() {
        // Rounds up: 5 posts give 3 rows and 4 posts give 2.
        return (super.getCount() + 1) / 2;
    }

}
