package com.briretia.wadwzh.http.model;

import android.graphics.drawable.Drawable;

/**
 * One card in the blind box screen's bottom row: its background art, name and subtitle.
 */
public class BlindBoxBottomData {
    private final Drawable background;
    private final String name;
    private final String price;

    public BlindBoxBottomData(Drawable background, String name, String price) {
        this.background = background;
        this.name = name;
        this.price = price;
    }

    public Drawable getBackground() {
        return background;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
