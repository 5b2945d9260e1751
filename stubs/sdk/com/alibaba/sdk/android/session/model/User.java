// Stand-in for the Alibaba Baichuan (TAE) SDK (the signed-in Taobao user).
package com.alibaba.sdk.android.session.model;

public class User {

    public final String nick;

    public User(String nick) {
        this.nick = nick;
    }
}
