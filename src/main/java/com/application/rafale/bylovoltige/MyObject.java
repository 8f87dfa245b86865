package com.application.rafale.bylovoltige;

/**
 * One grid cell. image holds a drawable resource id, and the coefficient is kept as the raw
 * string from the coeff array.
 */
class MyObject {
    private String text;
    private int image;
    private String coefficient;

    public MyObject(String text, int image, String coefficient) {
        this.text = text;
        this.image = image;
        this.coefficient = coefficient;
    }

    public String getText() {
        return text;
    }

    public String getTextCoef() {
        return coefficient;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImage() {
        return image;
    }
}
