/*
 * Adapter for share channels shown in rows. The channel list is set in the constructor, getCount
 * reports rows, and isValidPosition checks channel indexes.
 */
package com.valrabex.YueDanBa.adapter.share;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.share.ShareChannel;

import java.util.List;

public class ShareChannelAdapter extends ListItemAdapter<ShareChannel> {

    public ShareChannelAdapter(List<ShareChannel> data) {
        setItems(data);
    }

    @Override
    protected ItemHolder createHolder(int type) {
        return new ShareChannelRowHolder(ShareChannelAdapter.this);
    }

    @Override
    public boolean isValidPosition(int position) {
        // Checks against super.getCount, the channel count, because this class's getCount returns
        // rows.
        return position >= 0 && position < super.getCount();
    }

    // Number of rows, four channels per row
    @Override
    public int getCount() {
        int count = super.getCount();
        int result = 0;
        if (count > 0) {
            count += 4;
            // Ceiling division: 5 channels give (5 + 4 - 1) / 4 = 2 rows, 8 give 2, and 0 give 0.
            result = (count - 1) / 4;
        }
        return result;
    }
}
