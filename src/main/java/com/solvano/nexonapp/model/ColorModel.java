/*
 * Holds one colour entry: its name, colour code, large image URL and id. All four are public
 * strings that start as null; id has a setter but no getter, so it is read through the field.
 */
package com.solvano.nexonapp.model;

public class ColorModel {

    public String colorName,colorCode,colorBigImageUrl,id;

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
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
