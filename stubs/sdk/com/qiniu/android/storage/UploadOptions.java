// Stand-in for the Qiniu upload SDK (options of one upload).
package com.qiniu.android.storage;

import com.c.a.c.m;

import java.util.Map;

public class UploadOptions {

    final Map<String, String> params;
    final String mimeType;
    final m progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
            m progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
