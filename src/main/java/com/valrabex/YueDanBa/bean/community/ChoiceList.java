/*
 * Bundles three lists: PostInfo entries, CommunityBanner entries, and Author entries under
 * rec_users. Each list is stored by reference and stays null until its setter runs, so readers
 * must check for null before iterating.
 */
package com.valrabex.YueDanBa.bean.community;

import java.util.List;

public class ChoiceList {
    private List<PostInfo> list;
    private List<CommunityBanner> element;
    private List<Author> rec_users;

    public List<PostInfo> getList() {
        return list;
    }

    public void setList(List<PostInfo> list) {
        this.list = list;
    }

    public List<CommunityBanner> getElement() {
        return element;
    }

    public void setElement(List<CommunityBanner> element) {
        this.element = element;
    }

    public List<Author> getRec_users() {
        return rec_users;
    }

    public void setRec_users(List<Author> rec_users) {
        this.rec_users = rec_users;
    }
}
