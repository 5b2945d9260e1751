/*
 * Wraps a UserInfo list; getList returns the stored reference, or null if it was never set.
 */
package com.valrabex.YueDanBa.bean.pesonal;

import java.util.List;

public class FollowList {
    private List<UserInfo> list;

    public List<UserInfo> getList() {
        return list;
    }

    public void setList(List<UserInfo> list) {
        this.list = list;
    }
}
