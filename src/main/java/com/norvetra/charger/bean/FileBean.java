package com.norvetra.charger.bean;

/**
 * An uploaded file: its address (url) and its stored path.
 */
public class FileBean {

    private String url;
    private String path;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
