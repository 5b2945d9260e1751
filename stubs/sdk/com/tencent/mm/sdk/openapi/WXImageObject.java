// Stand-in for the WeChat SDK (image share content, by local file path).
package com.tencent.mm.sdk.openapi;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public String imagePath;
}
