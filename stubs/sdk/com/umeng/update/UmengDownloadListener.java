// Stand-in for the Umeng update SDK (download listener; the app passes null).
package com.umeng.update;

public interface UmengDownloadListener {
}
