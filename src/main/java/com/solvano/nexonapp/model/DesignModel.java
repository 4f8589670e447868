/*
 * Holds one design card: a title plus an image's URL, name and description. Each field is public
 * and also has a getter and setter, so callers may use either. Nothing is checked or defaulted, so
 * any field never set stays null.
 */
package com.solvano.nexonapp.model;

public class DesignModel {

    public String title,imageUrl,imageName,imageDescription;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageDescription() {
        return imageDescription;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }
}
