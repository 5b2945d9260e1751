/*
 * Holds a friend's user_id, nickname, avatar and attention_type as strings, with no logic.
 */
package com.valrabex.YueDanBa.bean.community;

public class InviteFriend {
    private String user_id;
    private String nickname;
    private String avatar;
    /**
     * This field has the same name as the one in Author, but this class offers no follow checks,
     * so callers compare the raw string themselves.
     */
    private String attention_type;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAttention_type() {
        return attention_type;
    }

    public void setAttention_type(String attention_type) {
        this.attention_type = attention_type;
    }
}
