/*
 * Image row of type 5, holding a pic value plus width and height kept as strings; ProductInfo
 * holds a list of these.
 */
package com.valrabex.YueDanBa.bean.product.Info;

public class Commodity extends BaseProductType {
    private String pic;
    /**
     * Width and height are text, so any size math needs parsing first and must handle null.
     */
    private String width;
    private String height;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    @Override
    public int getType() {
        return 5;
    }
}
