/*
 * Holds one variant entry: a category, an image URL and an id, as public fields. Only imageUrl has
 * a getter, so category and id are read directly.
 */
package com.solvano.nexonapp.model;

public class VariantModel {

    public String category,imageUrl,id;

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setId(String id) {
        this.id = id;
    }
}
