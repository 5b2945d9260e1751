/*
 * Groups PhotoItem entries under an id and a name, appending through addPhoto and exposing the
 * same list through getPhotos.
 */
package com.valrabex.YueDanBa.bean.common.album;

import java.util.ArrayList;
import java.util.List;

public class PhotoDir {
    /**
     * Created with the object and final, so it is never null; getPhotos returns this live list,
     * and addPhoto keeps insertion order and allows duplicates.
     */
    private final List<PhotoItem> photos = new ArrayList<PhotoItem>();

    private String id;
    private String name;
    private int coverPhotoItemIndex;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoverPhotoItemIndex(int coverPhotoItemIndex) {
        this.coverPhotoItemIndex = coverPhotoItemIndex;
    }

    public List<PhotoItem> getPhotos() {
        return photos;
    }

    public void addPhoto(PhotoItem photo) {
        photos.add(photo);
    }
}
