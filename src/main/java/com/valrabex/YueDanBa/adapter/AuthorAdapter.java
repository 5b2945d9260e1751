/*
 * List adapter for Author items that creates an AuthorItemHolder for each row and keeps the avatar
 * URL prefix that the holders read while binding.
 */
package com.valrabex.YueDanBa.adapter;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.community.Author;

public class AuthorAdapter extends ListItemAdapter<Author>{

    /**
     * Prefix joined in front of each avatar path; when empty, the path is used as it is.
     */
    String avatarBaseUrl;

    public AuthorAdapter(String avatarBaseUrl) {
        this.avatarBaseUrl = avatarBaseUrl;
    }

    @Override
    protected ItemHolder createHolder(int position) {
        return new AuthorItemHolder(this);
    }
}
