// Stand-in for the Alibaba Baichuan (TAE) SDK (failure codes).
package com.alibaba.sdk.android;

public final class ResultCode {

    public static final ResultCode USER_CANCEL = new ResultCode(10003, "user cancelled");
    public static final ResultCode QUERY_ORDER_RESULT_EXCEPTION = new ResultCode(10010, "order result query failed");

    public final int code;
    public final String message;

    private ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
