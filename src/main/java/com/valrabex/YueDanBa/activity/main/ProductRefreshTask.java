package com.valrabex.YueDanBa.activity.main;

/**
 * Posted by ProductRefreshReceiver; selects the follow tab of that receiver's fragment.
 */
class ProductRefreshTask implements Runnable {
    final ProductRefreshReceiver receiver;

    ProductRefreshTask(ProductRefreshReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        this.receiver.fragment.selectFollowTab();
    }
}
