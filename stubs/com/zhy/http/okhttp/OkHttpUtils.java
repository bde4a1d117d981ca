// Stand-in for the okhttputils library (not served): GET downloads with OkHttp 3 into the
// FileCallBack's file, reporting progress and the result on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(url);
        }
    }

    public static class RequestCall {
        private final String url;

        RequestCall(String url) {
            this.url = url;
        }

        public void execute(final FileCallBack callback) {
            Request request;
            try {
                request = new Request.Builder().url(url).build();
            } catch (RuntimeException e) {
                fail(callback, e);
                return;
            }
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(callback, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful() || body == null) {
                            throw new IOException("HTTP " + response.code());
                        }
                        final File file = save(body, callback);
                        MAIN.post(() -> callback.onResponse(file));
                    } catch (IOException e) {
                        fail(callback, e);
                    }
                }
            });
        }

        private File save(ResponseBody body, final FileCallBack callback) throws IOException {
            File file = callback.getDestFile();
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : lastPercent;
                    // okhttputils posts inProgress after every buffer it writes. This stub posts
                    // only when the whole percent changes, so at most 101 calls. It posts none
                    // when the response has no content length: total is then -1, percent stays at
                    // -1 and never differs from lastPercent.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final float progress = percent / 100f;
                        MAIN.post(() -> callback.inProgress(progress));
                    }
                }
            }
            return file;
        }

        private void fail(final FileCallBack callback, final Exception e) {
            com.squareup.okhttp.Request old = null;
            try {
                old = new com.squareup.okhttp.Request.Builder().url(url).build();
            } catch (RuntimeException ignored) {
                // an address OkHttp cannot read: reported with no request
            }
            final com.squareup.okhttp.Request request = old;
            MAIN.post(() -> callback.onError(request, e));
        }
    }
}
