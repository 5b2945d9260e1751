/*
 * Represents either a camera entry or an image entry; the two factories differ only in the camera
 * flag.
 */
package com.valrabex.YueDanBa.bean.common.album;

public class PhotoItem {
    /**
     * Only newPhotoCameraInstance sets this; the plain constructor and newPhotoImageInstance leave
     * it false, and neither factory sets id or path, so both stay null until their setters run.
     */
    private boolean camera;

    private String id;
    private String path;

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public static PhotoItem newPhotoCameraInstance() {
        PhotoItem item = new PhotoItem();
        item.camera = true;
        return item;
    }

    public static PhotoItem newPhotoImageInstance() {
        return new PhotoItem();
    }

    /** 相册第一项: 拍照入口 */
    public boolean isPhotoCameraType() {
        return camera;
    }
}
