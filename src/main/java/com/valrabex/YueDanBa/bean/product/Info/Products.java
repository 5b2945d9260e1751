/*
 * Row of type 2 that holds two Product references, lProduct and rProduct. Either one is null if
 * never set, so readers should check both.
 */
package com.valrabex.YueDanBa.bean.product.Info;

public class Products extends BaseProductType {
    private Product lProduct;
    private Product rProduct;

    public Product getlProduct() {
        return lProduct;
    }

    public void setlProduct(Product lProduct) {
        this.lProduct = lProduct;
    }

    public Product getrProduct() {
        return rProduct;
    }

    public void setrProduct(Product rProduct) {
        this.rProduct = rProduct;
    }

    @Override
    public int getType() {
        return 2;
    }
}
