/*
 * Lists authors with one holder type: every position gets an AuthorViewHolder, which also tracks
 * each author's checked state.
 */
package com.valrabex.YueDanBa.adapter.pick;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.community.Author;

public class AuthorAdapter extends ListItemAdapter<Author> {

    public AuthorAdapter() {
    }

    @Override
    protected ItemHolder createHolder(int type) {
        return new AuthorViewHolder(this);
    }
}
