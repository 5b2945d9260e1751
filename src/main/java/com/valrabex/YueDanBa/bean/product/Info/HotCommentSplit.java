/*
 * Row with no fields; its only content is its fixed type, 7.
 */
package com.valrabex.YueDanBa.bean.product.Info;

public class HotCommentSplit extends BaseProductType {

    @Override
    public int getType() {
        return 7;
    }
}
