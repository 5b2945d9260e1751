// Stand-in for the Sina Weibo SDK (error of a Weibo call; the message is a Weibo error body).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
