/*
 * Holds one brochure entry's display image URL, download URL, caption text and id as plain
 * strings; no method validates or transforms them.
 */
package com.solvano.nexonapp.model;

public class BrochuresModel {

    /**
     * These fields are public, so callers can bypass the setters; all start as null.
     */
    public String imageUrl,downloadingImageUrl,imagetext,id;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDownloadingImageUrl() {
        return downloadingImageUrl;
    }

    public void setDownloadingImageUrl(String downloadingImageUrl) {
        this.downloadingImageUrl = downloadingImageUrl;
    }

    public String getImagetext() {
        return imagetext;
    }

    public void setImagetext(String imagetext) {
        this.imagetext = imagetext;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
