package com.solvano.nexonapp.model;

public class ColorModel {

    public String colorName,colorIconImageUrl,colorBigImageUrl,id;

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getColorIconImageUrl() {
        return colorIconImageUrl;
    }

    public void setColorIconImageUrl(String colorIconImageUrl) {
        this.colorIconImageUrl = colorIconImageUrl;
    }

    public String getColorBigImageUrl() {
        return colorBigImageUrl;
    }

    public void setColorBigImageUrl(String colorBigImageUrl) {
        this.colorBigImageUrl = colorBigImageUrl;
    }

    public void setId(String id) {
        this.id = id;
    }
}
