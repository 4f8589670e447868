/*
 * Holds one media review: an image URL, a company name, a full and a short description, and an id.
 * All five are public strings that start as null. Four have getter and setter pairs; id has only a
 * setter.
 */
package com.solvano.nexonapp.model;

public class MediaReviewModel {

    public String imageUrl,companyName,description,shortDescription,id;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setId(String id) {
        this.id = id;
    }
}
