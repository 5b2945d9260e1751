/*
 * An ArrayList of InviteFriend that also implements ExpandableGroup, so the group is itself its
 * own child list. It is tagged by an int type that is fixed at construction and has no setter.
 */
package com.valrabex.YueDanBa.bean.community;

import com.rentalor.adapter.ExpandableGroup;
import java.util.ArrayList;

public class InviteFriendPkg extends ArrayList<InviteFriend> implements ExpandableGroup<InviteFriend> {
    private int type;

    /** @param type 1 邀请加入, 2 已加入 */
    public InviteFriendPkg(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
