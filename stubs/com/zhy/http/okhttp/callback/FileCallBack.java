// Stand-in for the okhttputils library (not served): where a download is saved and what it reports
// (progress, the saved file or the error), all on the main thread.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

import java.io.File;

public abstract class FileCallBack {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public File getDestFile() {
        return new File(destFileDir, destFileName);
    }

    /** progress runs from 0 to 1. */
    public abstract void inProgress(float progress);

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(File response);
}
