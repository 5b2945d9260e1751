/*
 * Row of type 4 holding one flag, hasMoreComment, which stays false until setHasMoreComment(true)
 * is called.
 */
package com.valrabex.YueDanBa.bean.product.Info;

public class MoreComment extends BaseProductType {
    private boolean hasMoreComment;

    public boolean isHasMoreComment() {
        return hasMoreComment;
    }

    public void setHasMoreComment(boolean hasMoreComment) {
        this.hasMoreComment = hasMoreComment;
    }

    @Override
    public int getType() {
        return 4;
    }
}
