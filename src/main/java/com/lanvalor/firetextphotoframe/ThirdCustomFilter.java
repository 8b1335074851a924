/*
 * Applies a fixed colour matrix at full intensity 1.0. Red is scaled by 1.1, green by 0.95 and
 * blue by 1.05, alpha is kept, and a 0.1 term mixes between red and blue.
 */
package com.lanvalor.firetextphotoframe;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The editor's "Nashville" look: pink highlights over lifted blues.
 */
public class ThirdCustomFilter extends GPUImageColorMatrixFilter {

    public ThirdCustomFilter(Context context) {
        super(1.0f, new float[]{
                1.1f, 0f, 0.1f, 0f,
                0f, 0.95f, 0f, 0f,
                0f, 0f, 1.05f, 0f,
                0f, 0f, 0f, 1f});
    }
}
