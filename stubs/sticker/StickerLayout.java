// Stand-in for the sticker view library the editor was written against, which no registry serves:
// a small working replacement holding only the members the editor calls.
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds stickers over a picture. The selected sticker shows three handles: remove (top left),
 * rotate (top right) and resize (bottom right); a drag on the sticker itself moves it.
 */
public class StickerLayout extends FrameLayout {
    private Bitmap zoomIcon, removeIcon, rotateIcon;

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomRes(int resId) {
        zoomIcon = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setRemoveRes(int resId) {
        removeIcon = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setRotateRes(int resId) {
        rotateIcon = BitmapFactory.decodeResource(getResources(), resId);
    }

    /**
     * Adds the drawable as a new sticker in the middle, selected so that its handles show.
     */
    public void addSticker(int drawableId) {
        Sticker sticker = new Sticker(getContext(), BitmapFactory.decodeResource(getResources(), drawableId));
        sticker.matrix.postTranslate((getWidth() - sticker.bitmap.getWidth()) / 2f, (getHeight() - sticker.bitmap.getHeight()) / 2f);
        addView(sticker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        select(sticker);
    }

    /**
     * Leaves every sticker without its handles, so that a picture taken of the layout shows none.
     */
    public void getPreview() {
        select(null);
    }

    private void select(Sticker selected) {
        for (int i = 0; i < getChildCount(); i++) {
            Sticker sticker = (Sticker) getChildAt(i);
            sticker.selected = sticker == selected;
            sticker.invalidate();
        }
    }

    private class Sticker extends View {
        private static final int NONE = 0, MOVE = 1, ROTATE = 2, ZOOM = 3;
        private final Bitmap bitmap;
        private final Matrix matrix = new Matrix();
        private boolean selected;
        private int mode = NONE;
        private float lastX, lastY;

        Sticker(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
        }

        /** Top left, top right, bottom right and centre of the sticker on screen. */
        private float[] points() {
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            float[] points = {0, 0, w, 0, w, h, w / 2, h / 2};
            matrix.mapPoints(points);
            return points;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, matrix, null);
            if (selected) {
                float[] p = points();
                drawHandle(canvas, removeIcon, p[0], p[1]);
                drawHandle(canvas, rotateIcon, p[2], p[3]);
                drawHandle(canvas, zoomIcon, p[4], p[5]);
            }
        }

        private void drawHandle(Canvas canvas, Bitmap icon, float x, float y) {
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
            }
        }

        private boolean onHandle(Bitmap icon, float x, float y, float handleX, float handleY) {
            float radius = icon == null ? 24 : icon.getWidth() / 2f;
            return selected && Math.hypot(x - handleX, y - handleY) <= radius;
        }

        private boolean onSticker(float x, float y) {
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            float[] p = points();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (onHandle(removeIcon, x, y, p[0], p[1])) {
                        removeView(this);
                        return true;
                    }
                    mode = onHandle(rotateIcon, x, y, p[2], p[3]) ? ROTATE
                            : onHandle(zoomIcon, x, y, p[4], p[5]) ? ZOOM
                            : onSticker(x, y) ? MOVE : NONE;
                    if (mode == NONE) {
                        return false;
                    }
                    bringToFront();
                    select(this);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == MOVE) {
                        matrix.postTranslate(x - lastX, y - lastY);
                    } else if (mode == ZOOM) {
                        float scale = (float) (Math.hypot(x - p[6], y - p[7]) / Math.hypot(lastX - p[6], lastY - p[7]));
                        matrix.postScale(scale, scale, p[6], p[7]);
                    } else if (mode == ROTATE) {
                        double degrees = Math.toDegrees(Math.atan2(y - p[7], x - p[6]) - Math.atan2(lastY - p[7], lastX - p[6]));
                        matrix.postRotate((float) degrees, p[6], p[7]);
                    }
                    invalidate();
                    break;
                default:
                    mode = NONE;
                    break;
            }
            lastX = x;
            lastY = y;
            return true;
        }
    }
}
