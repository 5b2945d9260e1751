/*
 * Handles clicks inside rows of the PeasonalLikeAct list, whose adapter items are Author entries.
 */
package com.valrabex.YueDanBa.activity;

import android.view.View;

import com.rentalor.adapter.AdapterListener;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.community.Author;

class PersonalLikeClickListener implements AdapterListener {

    final PeasonalLikeAct activity;
    PersonalLikeClickListener( PeasonalLikeAct peasonalLikeActivity ) {
        this.activity = peasonalLikeActivity;
    }

    @Override
    public void onItemViewClick( int position, View v ) {
        Author author = activity.adapter.getItem( position );
        // A click on the tvFollow view only redraws the list. A click on any other view in the row
        // opens OtherPesonalCenter with that author's id, name and avatar.
        switch ( v.getId() ) {
            case R.id.tvFollow:
                activity.adapter.notifyDataSetChanged();
                break;
            default:
                OtherPesonalCenter.start( activity, author.getUser_id(), author.getUsername(),
                        author.getAvatar() );
                break;
        }
    }
}
