// Stand-in for the Alibaba Baichuan (TAE) SDK (paid and unpaid order ids of a trade).
package com.alibaba.sdk.android.trade.model;

import java.util.List;

public class TradeResult {

    public List<Long> paySuccessOrders;
    public List<Long> payFailedOrders;
}
