/*
 * Takes the list from each message that the loader's worker thread posts and passes it to the
 * owner's deliverResult on the Handler's own thread, treating every message as a result.
 */
package com.valrabex.YueDanBa.api.loader;

import android.os.Handler;
import android.os.Message;

import com.valrabex.YueDanBa.bean.community.InviteFriendPkg;

import java.util.List;

/**
 * 结果处理.
 * 知识点：BackgroundLoader包含一个Handler。
 */
class ResultHandler extends Handler {

    /* 指向BackgroundLoader，方便ResultHandler在背景线程与主线程线程间切换*/

    final BackgroundLoader owner;

    ResultHandler(BackgroundLoader owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.deliverResult((List<InviteFriendPkg>) msg.obj);
    }
}
