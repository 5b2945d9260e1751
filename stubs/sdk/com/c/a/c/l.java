// Stand-in for the Qiniu upload SDK (completion handler, obfuscated name): a(key, info, response).
package com.c.a.c;

import com.c.a.b.m;

import org.json.JSONObject;

public interface l {

    void a(String key, m info, JSONObject response);
}
