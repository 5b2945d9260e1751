// Stand-in for the Alibaba Baichuan (TAE) SDK (login session).
package com.alibaba.sdk.android.session.model;

public class Session {

    private final User user;

    public Session(User user) {
        this.user = user;
    }

    public boolean isLogin() {
        return user != null;
    }

    public User getUser() {
        return user;
    }
}
