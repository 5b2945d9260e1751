/*
 * Describes one search entry with a url, a title, a platform code and a default flag; platform can
 * only be read through the three equality checks.
 */
package com.valrabex.YueDanBa.bean.launcher;

public class WebSearch {
    private String url;
    private String title;
    private String platform;
    private boolean is_default;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public boolean isDefault() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    // platform 同商品: "1" 淘宝, "2" 天猫, "3" 京东
    public boolean isTaobao() {
        // Each check compares a literal to the field, so null or any unlisted code makes all three
        // return false.
        return "1".equals(platform);
    }

    public boolean isTmall() {
        return "2".equals(platform);
    }

    public boolean isJingdong() {
        return "3".equals(platform);
    }
}
