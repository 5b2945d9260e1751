/*
 * Wraps a single list of InviteFriend under rec_users, null until setRec_users is called.
 */
package com.valrabex.YueDanBa.bean.community;

import java.util.List;

public class InviteFriendRecResult {
    private List<InviteFriend> rec_users;

    public List<InviteFriend> getRec_users() {
        return rec_users;
    }

    public void setRec_users(List<InviteFriend> rec_users) {
        this.rec_users = rec_users;
    }
}
