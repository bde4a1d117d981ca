/*
 * Describes one picked image by path String, Uri and File at once, plus two boolean flags; nothing
 * keeps the three locations in step.
 */
package com.norvetra.charger.bean;

import android.net.Uri;

import java.io.File;

public class PictureSelectionBean {


    private boolean imageType;
    private String imagePath;
    private Uri imageUrl;
    /**
     * imagefile and isTwo are public, so writes can bypass the setters; the field isTwo and the
     * method isTwo() share a name, which Java allows.
     */
    public File imagefile;

    public boolean isTwo;

    public File getImagefile() {
        return imagefile;
    }

    public void setImagefile(File imagefile) {
        this.imagefile = imagefile;
    }

    public Uri getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(Uri imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isTwo() {
        return isTwo;
    }

    public void setTwo(boolean two) {
        isTwo = two;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isImageType() {
        return imageType;
    }

    public void setImageType(boolean imageType) {
        this.imageType = imageType;
    }
}
