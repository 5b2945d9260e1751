// Stand-in for the Qiniu upload SDK (progress handler): progress(key, percent).
package com.qiniu.android.storage;

public interface UpProgressHandler {

    void progress(String key, double percent);
}
