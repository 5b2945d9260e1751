/*
 * Wraps a PostInfo list in like_post; getLike_post returns the stored list itself, or null before
 * it is set.
 */
package com.valrabex.YueDanBa.bean.pesonal;

import com.valrabex.YueDanBa.bean.community.PostInfo;
import java.util.List;

public class LikePost {
    private List<PostInfo> like_post;

    public List<PostInfo> getLike_post() {
        return like_post;
    }

    public void setLike_post(List<PostInfo> like_post) {
        this.like_post = like_post;
    }
}
