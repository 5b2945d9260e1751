/*
 * Serializable account holder keeping user_id, access_token, nickname, avatar and is_first_login
 * as strings, with isLogin deciding login state from the first two alone.
 */
package com.valrabex.YueDanBa.bean;

import java.io.Serializable;

public class User implements Serializable {
    private String user_id;
    private String access_token;
    private String nickname;
    private String avatar;
    private String is_first_login;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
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

    public String getIs_first_login() {
        return is_first_login;
    }

    public void setIs_first_login(String is_first_login) {
        this.is_first_login = is_first_login;
    }

    /** 未登录时为空 User: 有 user_id 和 access_token 才算已登录 */
    public boolean isLogin() {
        // Both fields must be non-null and non-empty: user_id "42" with access_token "" gives
        // false, while a single space counts as present because only the length is checked.
        return user_id != null && user_id.length() > 0 && access_token != null && access_token.length() > 0;
    }
}
