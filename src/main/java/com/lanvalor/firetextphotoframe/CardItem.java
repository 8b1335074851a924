package com.lanvalor.firetextphotoframe;

/**
 * One card of the frame grid: a drawable id.
 */
public class CardItem {
    private final int imageResource;

    public CardItem(int imageResource) {
        this.imageResource = imageResource;
    }

    public int getImageResource() {
        return imageResource;
    }
}
