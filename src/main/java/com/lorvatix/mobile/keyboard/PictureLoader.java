/*
 * Loads images from classpath resources, caches the decoded bitmaps by resource path and applies
 * them to views. setBackground and setImage share one path: look in the cache, on a miss load and
 * cache the bitmap, and on an IOException log the message and return without touching the view.
 * setImage and setScaledBitmap then scale the bitmap to 60% of the largest size that fits inside a
 * given box.
 */
package com.lorvatix.mobile.keyboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lorvatix.mobile.log.MLogJni;

import java.io.IOException;
import java.io.InputStream;
import java.util.WeakHashMap;

public class PictureLoader {
    /**
     * Weak keys let an entry drop once its path string is no longer strongly reachable, so a
     * lookup can miss and reload; the map is not synchronized.
     */
    public static WeakHashMap<String, Bitmap> CACHE = new WeakHashMap<>();

    public static void setBackground(String resource, View v) {
        Bitmap bitmap = getCachedBitmap(resource);
        if (bitmap == null) {
            try {
                bitmap = loadBitmap(resource);
                cacheBitmap(resource, bitmap);
            } catch (IOException e) {
                MLogJni._834468d64a20907aeaf79a86a14c4a0294ed282f1f0730ebaa3372962dca5236("IOException: " + e.getLocalizedMessage());
                return;
            }
        }
        v.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    public static void setImage(String resource, ImageView v, int screenWidth, int screenHeight) {
        Bitmap bitmap = getCachedBitmap(resource);
        if (bitmap == null) {
            try {
                bitmap = loadBitmap(resource);
                cacheBitmap(resource, bitmap);
            } catch (IOException e) {
                MLogJni._834468d64a20907aeaf79a86a14c4a0294ed282f1f0730ebaa3372962dca5236("IOException: " + e.getLocalizedMessage());
                return;
            }
        }
        v.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        float intrinsicWidth = (float) bitmap.getWidth();
        float intrinsicHeight = (float) bitmap.getHeight();
        float widthRatio = screenWidth / intrinsicWidth;
        float heightRatio = screenHeight / intrinsicHeight;
        // fit inside the given box, then shrink to 60%
        float scalingFactor = (widthRatio > heightRatio ? heightRatio : widthRatio) * 0.6f;
        // Bitmap 200x100 in a 400x300 box: ratios 2 and 3, the smaller 2 times 0.6 is 1.2, giving
        // 240x120 after truncation to int.
        v.setImageBitmap(Bitmap.createScaledBitmap(bitmap, (int) (intrinsicWidth * scalingFactor), (int) (intrinsicHeight * scalingFactor), true));
    }

    public static void setScaledBitmap(ImageView v, Bitmap bitmap, float screenWidth, float screenHeight, float scale) {
        float intrinsicWidth = (float) bitmap.getWidth();
        float intrinsicHeight = (float) bitmap.getHeight();
        float widthRatio = screenWidth / intrinsicWidth;
        float heightRatio = screenHeight / intrinsicHeight;
        // Same scaling as setImage, but the box comes in floats and the view's scale type is left
        // as it was.
        float scalingFactor = (widthRatio > heightRatio ? heightRatio : widthRatio) * 0.6f;
        v.setImageBitmap(Bitmap.createScaledBitmap(bitmap, (int) (intrinsicWidth * scalingFactor), (int) (intrinsicHeight * scalingFactor), true));
    }

    public static void cacheBitmap(String resource, Bitmap bitmap) {
        // The first bitmap stored for a path wins; later calls for that path leave it in place.
        if (getCachedBitmap(resource) == null) {
            CACHE.put(resource, bitmap);
        }
    }

    public static Bitmap loadBitmap(String resource) throws IOException {
        InputStream is = PictureLoader.class.getResourceAsStream(resource);
        // A null stream means no resource at that path; it is turned into an IOException so
        // callers take their logging branch.
        if (is == null) {
            throw new IOException("Resource not found: " + resource);
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        is.close();
        return bitmap;
    }

    public static Bitmap getCachedBitmap(String resource) {
        return CACHE.get(resource);
    }
}
