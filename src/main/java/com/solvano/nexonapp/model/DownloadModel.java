/*
 * Holds one download entry: a preview image URL, the URL of the image to download, and an id. The
 * id can be set through its setter but is read only through the public field.
 */
package com.solvano.nexonapp.model;

public class DownloadModel {

    public String imageUrl,downloadImageUrl,id;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDownloadImageUrl() {
        return downloadImageUrl;
    }

    public void setDownloadImageUrl(String downloadImageUrl) {
        this.downloadImageUrl = downloadImageUrl;
    }

    public void setId(String id) {
        this.id = id;
    }
}
