/*
 * A TextView that replaces its typeface with the font from the "creative1.otf" asset whenever it
 * is built with XML attributes. The context-only constructor passes null, so its view keeps the
 * default typeface.
 */
package com.lanvalor.firetextphotoframe;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

/*
 * This class creates a custom view for TextView appearance
 */
public class MetaFont extends androidx.appcompat.widget.AppCompatTextView {

	private static final int[] TEXT_ATTRS = { android.R.attr.textSize, android.R.attr.text, android.R.attr.textColor, };

	public MetaFont(Context context) {
		super(context);
		applyCustomFont(null);
	}

	public MetaFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyCustomFont(attrs);
	}

	public MetaFont(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyCustomFont(attrs);
	}

	/*
	 * customise textView appearance
	 */
	private void applyCustomFont(AttributeSet attrs) {
		if (attrs != null) {

			TypedArray array = getContext().obtainStyledAttributes(attrs, TEXT_ATTRS);

			// The font asset is loaded again for each view that is inflated; if the asset is
			// missing, createFromAsset throws.
			Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "creative1.otf");
		
			setTypeface(customFont);
			array.recycle();
		}
		
	}

}
