/*
 * Builds the POST request that reports a Baichuan order callback to order/baichuanCallBack, on top
 * of the shared BaseApi parameters.
 */
package com.valrabex.YueDanBa.api;

import com.rentalor.net.http.HttpRequest;
import com.valrabex.YueDanBa.AppConfig;

/**
 * Description：阿里百川回调api
 *
 */
public class BaichuanCallbackApi extends BaseApi {

    public static HttpRequest buildBaichuanCallback(String oauth_token,String product_id,String item_id,
                                                    String status,String payment_time,String out_trade_no,
                                                    String address,String out_trade_no_fail){
        // No argument is checked for emptiness here, unlike the optional last_id handling
        // elsewhere; each of the eight values is added exactly as given.
        HttpRequest request=newPostRequest(AppConfig.apiPathPrefix+"order/baichuanCallBack");
        request.addParam("product_id",product_id);
        request.addParam("item_id",item_id);
        request.addParam("status",status);
        request.addParam("payment_time",payment_time);
        request.addParam("out_trade_no",out_trade_no);
        request.addParam("address",address);
        request.addParam("out_trade_no_fail",out_trade_no_fail);
        request.addParam("oauth_token",oauth_token);
        return request;
    }
}
