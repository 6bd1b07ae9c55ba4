/*
 * Uses one shared instance to draw a view's current rendering onto an ARGB_8888 bitmap the same
 * size as the laid-out view.
 */
package com.velrabex.decoration;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a view into a bitmap of its own size.
 */
public class ViewCapture {

    private static final ViewCapture INSTANCE = new ViewCapture();

    public static ViewCapture getInstance() {
        return INSTANCE;
    }

    public Bitmap capture(View view) {
        // The view must already be laid out, because a width or height of zero makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
