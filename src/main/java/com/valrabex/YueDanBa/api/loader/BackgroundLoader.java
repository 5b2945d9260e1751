/*
 * Runs a subclass's fetchInviteFriends on a new worker thread and returns the list through a
 * Handler to the thread that built the loader. run fetches with the shared client, closes it, then
 * posts the list to ResultHandler, which calls deliverResult. The cancelled flag, set by cancel,
 * gates every listener callback.
 */
package com.valrabex.YueDanBa.api.loader;

import android.os.Handler;
import android.os.Message;

import com.rentalor.http.client.HttpTaskClient;
import com.rentalor.util.DebugLog;
import com.valrabex.YueDanBa.bean.community.InviteFriendPkg;

import java.util.List;

public abstract class BackgroundLoader implements Runnable {

    /*===================意图：当BackgroundLoader操作完成后，通知调用者=============*/
    private final int resultWhat = 1;
    private LoaderListener listener;
    private Handler resultHandler;
    private boolean cancelled;


    /**
     * A null list is reported as onFailure, whether fetchInviteFriends returned it or a Throwable
     * in run left it unset. Nothing is reported if no listener is set or after cancel.
     */
    void deliverResult(List<InviteFriendPkg> list) {
        if (listener != null && !cancelled) { // 如果调用者没有取消
            if (list == null) {
                listener.onFailure();
            } else {
                listener.onSuccess(list);
            }
        }
    }

    private void notifyStart() {
        if (listener != null && !cancelled) {
            listener.onStart();
        }
    }

    protected abstract List<InviteFriendPkg> fetchInviteFriends(HttpTaskClient client);

    /**
     * The Handler is built here, so the loader must be created on a thread with a Looper, and
     * results arrive on that thread.
     */
    public BackgroundLoader() {
        resultHandler = new ResultHandler(this);
        client = HttpTaskClient.create(15000);
    }

    /*======================自定义线程，用于处理来自客户端的请求。=========================*/
    protected void startLoading() {
        // onStart runs on the calling thread. If that is the Handler's thread, onStart still comes
        // first, because the result is queued.
        new Thread(this).start();
        notifyStart();
    }

    /**
     * 设置回调
     *
     * @param listener 每个Fragment各自设置，然后将其交给BackgroundLoader处理。这样客户端只要向
     *                 BackgroundLoader发起请求，然后坐等结果就可以了，至于BackgroundLoader内部如何实现。
     *                 客户端不用从负责，一切有BackgroundLoader负责封装。
     */
    public void setListener(LoaderListener listener) {
        this.listener = listener;
    }

    /**
     * 如果客户端在BackgroundLoader完成前取消，则取消客户端的请求
     */
    public void cancel() {
        releaseClient();
        // Removing queued messages drops a result that was already posted, and the flag blocks any
        // result posted later.
        resultHandler.removeMessages(resultWhat);
        cancelled = true;
    }

    /*================以上意图；以下实现===========================================*/

    protected String getName() {
        return getClass().getSimpleName();
    }

    private HttpTaskClient client;

    // 负责发送结果
    @Override
    public void run() {
        List<InviteFriendPkg> resultList = null;

        try {
            resultList = fetchInviteFriends(client);
        } catch (Throwable e) {
            if (DebugLog.isDebug()) {
                e.printStackTrace();
            }
        } finally {
            releaseClient();
        }

        Message message = resultHandler.obtainMessage();
        message.what = resultWhat;
        message.obj = resultList;
        resultHandler.sendMessage(message); // 将BackgroundLoader结果发给主线程。
    }

    /**
     * 关闭网络客户端
     */
    private void releaseClient() {
        try {
            client.close();
        } catch (Exception e) {
            if (DebugLog.isDebug()) {
                e.printStackTrace();
            }
        }
    }
}
