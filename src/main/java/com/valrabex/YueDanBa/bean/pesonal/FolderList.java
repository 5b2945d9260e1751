/*
 * Wraps a list of Folder objects in boxlist; the getter returns the same reference the setter
 * stored.
 */
package com.valrabex.YueDanBa.bean.pesonal;

import java.util.List;

public class FolderList {
    private List<Folder> boxlist;

    public List<Folder> getBoxlist() {
        return boxlist;
    }

    public void setBoxlist(List<Folder> boxlist) {
        this.boxlist = boxlist;
    }
}
