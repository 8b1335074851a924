/*
 * Maps a numeric filter id to a GPUImage filter. Id 0 gives the plain GPUImageFilter, and ids 1 to
 * 7 each build one custom filter class from the activity. Ids 8 to 20 return a lookup filter whose
 * second input is a drawable decoded from the app's resources. Any other id, including negatives,
 * returns null, so callers must check before applying it.
 */
package com.lanvalor.firetextphotoframe;

import android.app.Activity;
import android.graphics.BitmapFactory;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public class FilterFactory {
    public static GPUImageFilter createFilter(Activity activity, int filterId) {
        // A fresh lookup filter is made on every call, even for ids that return something else, so
        // no two calls share one. The lookup cases differ only in the drawable passed to
        // setBitmap.
        GPUImageTwoInputFilter customfilter = new GPUImageLookupFilter();

        // Each case returns directly, so no case falls through to the next.
        switch (filterId) {
            case 0:
                // A base GPUImageFilter draws the image unchanged.
                return new GPUImageFilter();
            case 1:
                return new FirstCustomFilter(activity);
            case 2:
                return new SecondCustomFilter(activity);
            case 3:
                return new ThirdCustomFilter(activity);
            case 4:
                return new FourthCustomFilter(activity);
            case 5:
                return new FifthCustomFilter(activity);
            case 6:
                return new SixthCustomFilter(activity);
            case 7:
                return new SeventhCustomFilter(activity);
            case 8:
                // For example, id 9 decodes R.drawable.pf3 at call time and sets it as the lookup
                // table, which becomes GPUImageLookupFilter's second texture.
                customfilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(),R.drawable.pf2));
                return customfilter;
            case 9:
                customfilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(),R.drawable.pf3));
                return customfilter;
            case 10:
                customfilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(),R.drawable.pf6));
                return customfilter;
          case 11:
                customfilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(),R.drawable.pf8));
                return customfilter;
          case 12:
                customfilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(),R.drawable.pf10));
                return customfilter;
          case 13:
                customfilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(),R.drawable.pf11));
                return customfilter;
          case 14:
                customfilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(),R.drawable.pf12));
                return customfilter;
          case 15:
                customfilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(),R.drawable.pf14));
                return customfilter;
          case 16:
                customfilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(),R.drawable.pf17));
                return customfilter;
          case 17:
                customfilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(),R.drawable.pf18));
                return customfilter;
          case 18:
              customfilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(),R.drawable.pf24));
              return customfilter;
          case 19:
              customfilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(),R.drawable.pf28));
              return customfilter;
          case 20:
              customfilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(),R.drawable.pf32));
              return customfilter;   
            default:
                return null;
        }
    }
}
