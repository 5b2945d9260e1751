// Stand-in for the Qiniu upload SDK: the file goes to the backend stand-in as a raw POST body to
// <mainHostUrl>qiniu/upload?key=..&token=..&x:..=..; the key it answers goes to the handler on the
// main thread.
package com.qiniu.android.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;
import com.valrabex.YueDanBa.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class UploadManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Unlike the Qiniu SDK, which checks the token, file and handler first and answers a bad one
     * through the handler as an invalid argument, this starts the upload thread with no check at
     * all.
     */
    public void put(final String filePath, final String key, final String token, final UpCompletionHandler handler,
            final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(filePath, key, token, handler, options);
            }
        }).start();
    }

    private void upload(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        Uri.Builder url = Uri.parse(AppConfig.mainHostUrl + "qiniu/upload").buildUpon()
                .appendQueryParameter("key", key)
                .appendQueryParameter("token", token);
        if (options != null && options.params != null) {
            for (Map.Entry<String, String> e : options.params.entrySet()) {
                url.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        String mime = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
        int status = -1;
        try {
            File file = new File(filePath);
            long total = file.length();
            HttpURLConnection conn = (HttpURLConnection) new URL(url.build().toString()).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", mime);
            conn.setFixedLengthStreamingMode(total);
            InputStream fileIn = new FileInputStream(file);
            OutputStream out = conn.getOutputStream();
            byte[] buf = new byte[64 * 1024];
            long sent = 0;
            try {
                for (int n; (n = fileIn.read(buf)) != -1; ) {
                    if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                        conn.disconnect();
                        complete(handler, key, new ResponseInfo(-2, "cancelled"), null);
                        return;
                    }
                    out.write(buf, 0, n);
                    sent += n;
                    progress(options, key, (double) sent / total);
                }
            } finally {
                fileIn.close();
            }
            out.close();
            status = conn.getResponseCode();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int n; in != null && (n = in.read(buf)) != -1; ) {
                body.write(buf, 0, n);
            }
            conn.disconnect();
            JSONObject reply = new JSONObject(body.toString("UTF-8"));
            if (status == HttpURLConnection.HTTP_OK) {
                complete(handler, reply.optString("key", key), new ResponseInfo(status, null), reply);
            } else {
                complete(handler, key, new ResponseInfo(status, reply.optString("error")), null);
            }
        } catch (IOException | JSONException e) {
            complete(handler, key, new ResponseInfo(status, String.valueOf(e.getMessage())), null);
        }
    }

    private static void progress(UploadOptions options, final String key, final double percent) {
        if (options == null || options.progressHandler == null) {
            return;
        }
        final UpProgressHandler progressHandler = options.progressHandler;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                progressHandler.progress(key, percent);
            }
        });
    }

    private static void complete(final UpCompletionHandler handler, final String key, final ResponseInfo info, final JSONObject response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, response);
            }
        });
    }
}
