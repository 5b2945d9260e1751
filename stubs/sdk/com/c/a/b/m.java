// Stand-in for the Qiniu upload SDK (response info of an upload, obfuscated name).
package com.c.a.b;

public class m {

    public final int statusCode;
    public final String error;

    public m(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
