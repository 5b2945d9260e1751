/*
 * Subclasses PeasonalLikeAct and overrides nothing, so it behaves exactly like that screen. The
 * nested Fragment declares only a package-private AuthorAdapter field and overrides no lifecycle
 * method.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.support.v4.app.Fragment;

import com.valrabex.YueDanBa.activity.PeasonalLikeAct;
import com.valrabex.YueDanBa.adapter.AuthorAdapter;

/**
 * The likers screen under its topic name; PeasonalLikeAct is the screen and is the one started.
 */
public class TopicInfoPeasonalLikeAct extends PeasonalLikeAct {

    /** Named only by AuthorItemClickListener; never hosted. */
    public static class PeasonalLikeFragment extends Fragment {
        AuthorAdapter likeAdapter;
    }
}
