/*
 * Plain int triple that ActionStore joins into its key as type, user and target.
 */
package com.valrabex.YueDanBa.db.model;

public class ActionRecord {
    private int targetId;
    private int userId;
    /**
     * Type 1 makes the record's key readable by getTopicState, and type 2 by getProductState.
     */
    private int type;

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
