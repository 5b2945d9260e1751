/*
 * Row of type 1 carrying a title fixed at construction; there is no setter, so the title never
 * changes.
 */
package com.valrabex.YueDanBa.bean.product.Info;

public class ItemTitle extends BaseProductType {
    private String title;

    public ItemTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return 1;
    }
}
