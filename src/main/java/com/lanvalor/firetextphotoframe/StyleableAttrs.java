package com.lanvalor.firetextphotoframe;

/**
 * Attribute arrays read with obtainStyledAttributes.
 */
class StyleableAttrs {
    /** The galleries' item background. */
    static final int[] MyGallery = {android.R.attr.galleryItemBackground};
}
