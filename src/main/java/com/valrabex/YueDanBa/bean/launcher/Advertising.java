/*
 * Holds the display settings for one ad: two flags, is_show and skip_show, a pic string, an ad_url
 * string and a long ad_time.
 */
package com.valrabex.YueDanBa.bean.launcher;

public class Advertising {
    private boolean is_show;
    private boolean skip_show;
    private String pic;
    private String ad_url;
    /**
     * Primitive long, 0 when unset, and this class does not fix its unit. Both flags likewise read
     * false until they are set.
     */
    private long ad_time;

    public boolean is_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public boolean isSkip_show() {
        return skip_show;
    }

    public void setSkip_show(boolean skip_show) {
        this.skip_show = skip_show;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public long getAd_time() {
        return ad_time;
    }

    public void setAd_time(long ad_time) {
        this.ad_time = ad_time;
    }
}
