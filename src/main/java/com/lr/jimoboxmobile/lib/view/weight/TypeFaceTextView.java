/*
 * A TextView that applies a font loaded from the app's assets at construction. It uses a bundled
 * default unless the typeFaceName XML attribute names another asset path, and setTypeFace can
 * replace the font later. Every constructor goes through applyTypeface; the context-only one
 * passes no attributes.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.R;

/**
 * @desc (TypeFaceView)
 */
public class TypeFaceTextView extends TextView {

    /**定义字体**/
    private Typeface typeface;

    public TypeFaceTextView(Context context) {
        super(context);
        applyTypeface(context, null);
    }

    public TypeFaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }

    public TypeFaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context, attrs);
    }

    private void applyTypeface(Context context, AttributeSet attrs) {
        // Loaded before the attributes are read, so code-only construction or an empty or missing
        // attribute keeps this default.
        typeface = Typeface.createFromAsset(context.getAssets(), "Montserrat-Light.otf");
        if (attrs != null) {
            TypedArray attributes = context
                    .obtainStyledAttributes(attrs, R.styleable.TypeFaceTextView);
            String typefaceName = attributes.getString(R.styleable.TypeFaceTextView_typeFaceName);
            // The TypedArray is recycled as soon as the string has been read; the name is taken as
            // a path inside the assets folder.
            attributes.recycle();

            if (TextUtils.isEmpty(typefaceName)) {
            } else {
                typeface = Typeface.createFromAsset(context.getAssets(), typefaceName);
            }
        }
        this.setTypeface(typeface);
    }

    public void setTypeFace(String fontName) {
        // Every call loads the asset again; the Typeface is not cached between calls or views.
        typeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
        this.setTypeface(typeface);
    }

}
