/*
 * A single callback that receives the PostInfo whose panel is wanted.
 */
package com.valrabex.YueDanBa.common;

import com.valrabex.YueDanBa.bean.community.PostInfo;

/**
 * Screens that can show the share panel of a post.
 */
public interface SharePanelHost {

    void showSharePanel(PostInfo post);
}
