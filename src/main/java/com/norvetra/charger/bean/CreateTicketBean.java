package com.norvetra.charger.bean;

import android.net.Uri;

/**
 * A picture picked for a fault report. When two is true the picture is given as a content Uri in
 * imageUrl; otherwise as a file path in imagePath.
 */
public class CreateTicketBean {

    private boolean two;
    private Uri imageUrl;
    private String imagePath;

    public boolean isTwo() {
        return two;
    }

    public void setTwo(boolean two) {
        this.two = two;
    }

    public Uri getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(Uri imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
