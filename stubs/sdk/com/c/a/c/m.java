// Stand-in for the Qiniu upload SDK (progress handler, obfuscated name): a(key, percent).
package com.c.a.c;

public interface m {

    void a(String key, double percent);
}
