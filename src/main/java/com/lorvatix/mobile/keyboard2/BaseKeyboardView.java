/*
 * Serves as the base for a keyboard laid out in a RelativeLayout. Construction measures the
 * default display, sets the tablet, landscape and large-layout flags, and then calls the
 * subclass's createLayout, which must set layout before anything else here reads it. The helpers
 * turn layout sizes into key views and layout params, and map touch coordinates to a row and a
 * column index. Subclasses supply view building, hit testing and key event handling through the
 * abstract methods, and report key actions to the stored listener.
 */
package com.lorvatix.mobile.keyboard2;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvatix.mobile.keyboard.KeyButton;
import com.lorvatix.mobile.keyboard.PictureLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyboardView extends RelativeLayout {

    /**
     * Bit flags, combined with |, that choose which parent edges a view aligns to; NONE is the
     * empty mask that the isX tests compare against.
     */
    public static int NONE = 0x00;

    public static int FLAG_LEFT = 1<<0;

    public static int FLAG_RIGHT = 1<<1;

    public static int FLAG_TOP = 1<<2;

    public static int FLAG_BOTTOM = 1<<3;


    /**
     * True when isTablet or isLandscape; KeyboardView uses it to pick the pad size tables and the
     * larger key images.
     */
    public boolean useLargeLayout;

    /**
     * Default display width and height in pixels, read once in init.
     */
    public KeyboardLayout.Size screenSize;

    public Context mContext;

    public KeyboardListener listener;

    /**
     * KeyboardView.findKeyAt returns this for touches above the keyboard, so callers get a
     * non-null view that matches no key.
     */
    public View emptyView;

    public boolean blankSpace;

    public boolean isTablet;

    public boolean isLandscape;

    public KeyboardLayout layout;

    /**
     * Character keys in the order subclasses add them; KeyboardView indexes into this list by row
     * offsets, so insertion order matters.
     */
    public List<KeyButton> keys;

    public static boolean isLeft(int flag) {
        return (flag & FLAG_LEFT) != NONE;
    }

    public static boolean isRight(int flag) {
        return (flag & FLAG_RIGHT) != NONE;
    }

    public static boolean isTop(int flag) {
        return (flag & FLAG_TOP) != NONE;
    }

    public static boolean isBottom(int flag) {
        return (flag & FLAG_BOTTOM) != NONE;
    }

    public final int getKeyboardHeight() {
        return layout.keyboardSize.height;
    }

    public final int getKeyboardWidth() {
        return layout.keyboardSize.width;
    }

    public final int getScreenHeight() {
        return layout.screenSize.height;
    }

    private int getScreenWidth() {
        return layout.screenSize.width;
    }

    public BaseKeyboardView(Context context) {
        super(context);
        init(context);
    }

    public BaseKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs from every constructor. createLayout is called last because it reads screenSize and the
     * large-layout flags set above.
     */
    private void init(Context context) {
        mContext = context;
        emptyView = new View(context);
        keys = new ArrayList<KeyButton>();
        screenSize = new KeyboardLayout.Size(
                ((WindowManager) context.getSystemService(
                        Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth(),
                ((WindowManager) context.getSystemService(
                        Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight());

        // Dividing the diagonal in pixels by the dots per inch (density times 160) gives the
        // diagonal in inches. For example, 1080x1920 at density 3 gives 2203 / 480 = 4.59, below
        // 6.8, so the device is not a tablet.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels, 2);
        double y = Math.pow(dm.heightPixels, 2);
        double screenInches = Math.sqrt(x + y);
        // This local shadows the screenSize field, which is why the following lines use
        // this.screenSize.
        double screenSize = dm.density * 160;
        // The value is rounded to two decimals before the comparison, so a diagonal of 6.796
        // becomes 6.80 and counts as a tablet.
        isTablet = (new BigDecimal(screenInches / screenSize).setScale(2,
                RoundingMode.HALF_UP).doubleValue() >= 6.8d);
        // Landscape comes from the raw display dimensions, so a square display counts as portrait.
        isLandscape = this.screenSize.width > this.screenSize.height;
        useLargeLayout = isTablet || isLandscape;

        createLayout();
    }

    private void setBlankSpace(boolean blankSpace) {
        this.blankSpace = blankSpace;
    }

    public boolean isBlankSpace() {
        return blankSpace;
    }

    /**
     * Builds params of the given size with marginSize on every side. For each edge named in
     * aligin, the matching spacing is added to that edge's margin and the view is aligned to that
     * parent edge. For example, FLAG_LEFT | FLAG_BOTTOM with margin 8x25 and spacing 5x2 gives
     * left 13, top 25, right 8 and bottom 27.
     */
    public final RelativeLayout.LayoutParams createLayoutParams(int width, int height,
                                                                int aligin, int targetRule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width , height);
        int left = layout.marginSize.width;
        int right = layout.marginSize.width;
        int top = layout.marginSize.height;
        int bottom = layout.marginSize.height;
        if (isLeft(aligin))
            left += layout.spacing.width;
        if (isRight(aligin))
            left += targetRule;
        if (isRight(aligin))
            right += layout.spacing.width;
        if (isLeft(aligin))
            right += targetRule;
        if (isTop(aligin))
            top += layout.spacing.height;
        if (isBottom(aligin))
            bottom += layout.spacing.height;
        params.setMargins(left, top, right, bottom);
        if (isLeft(aligin))
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (isRight(aligin))
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (isBottom(aligin))
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (isTop(aligin))
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        return params;
    }

    public final ImageView createImageView(int id) {
        ImageView iv = new ImageView(mContext);
        iv.setId(id);
        iv.setPadding(0, 0, 0, 0);
        return iv;
    }

    /**
     * Uses the fixed id 104, which KeyboardView's row-two views are placed ABOVE, so that row
     * stacks on top of this view.
     */
    public final ImageView createSpaceView() {
        ImageView iv = new ImageView(mContext);
        iv.setId(104);
        iv.setPadding(0, 0, 0, 0);
        return iv;
    }

    /**
     * Removes offset from both sides, splits the remaining width into keyCount equal columns and
     * clamps the result to the last column; an x left of offset gives column 0. keyCount must be
     * at least 1, since the division by it comes before any check. For example, width 1080, offset
     * 5 and 10 keys give 107-pixel columns, so x = 500 gives (500 - 5) / 107 = 4.
     */
    public final int getColumnIndex(int x, int offset, int keyCount) {
        int baseX = layout.keyboardSize.width - offset * 2;
        int singleKeyWidth = baseX / keyCount;
        if (singleKeyWidth == 0 || x < offset) {
            return 0;
        } else {
            int position = (x - offset) / singleKeyWidth;
            return position >= keyCount ? keyCount - 1 : position;
        }
    }

    /**
     * Splits the height into four bands and clamps the result to row 3; the zero check avoids
     * dividing by zero on a very short keyboard. For example, height 729 and offset 2 give bands
     * of 181, so y = 400 gives (400 - 2) / 181 = row 2.
     */
    public final int getRowIndex(int y, int offset, int rowCount) {
        int baseY = layout.keyboardSize.height - offset * 2;
        int singleKeyHeight = baseY / 4;
        if (singleKeyHeight == 0 || y < offset)
            return 0;
        else {
            int row = (y - layout.spacing.height) / singleKeyHeight;
            return row >= 4 ? 3 : row;
        }
    }

    public abstract void setupViews();

    public abstract View findKeyAt(int x, int y);

    public abstract void onKeyDown(View key);

    public abstract void onKeyUp(View key);

    public abstract void onKeyClick(View key);

    public abstract boolean onKeyLongClick(View key);

    /**
     * Called from init while the base constructor runs, before any subclass field initializer. It
     * must assign layout, which every size getter and param helper dereferences.
     */
    public abstract void createLayout();

    public final void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * Plain character key; KeyboardView overrides this to add a background image.
     */
    public KeyButton createKey(char keyChar, int id) {
        return createTextKey(String.valueOf(keyChar), id);
    }

    /**
     * Creates a zero-padding KeyButton that shows key and has the given view id, and turns off
     * fake bold when the key exposes a paint.
     */
    public final KeyButton createTextKey(String key, int id) {
        KeyButton tv = new KeyButton(mContext);
        tv.setKeyText(key);
        tv.setId(id);
        Paint textPaint = tv.paint;
        if (textPaint != null)
            textPaint.setFakeBoldText(false);
        tv.setPadding(0, 0, 0, 0);
        return tv;
    }

    public final boolean isLargeLayout() {
        return useLargeLayout;
    }

    public static void loadImage(View view, String name) {
        PictureLoader.setBackground(name, view);
    }

    public static void loadImage(ImageView view, String name, int width, int height) {
        PictureLoader.setImage(name, view, width, height);
    }
}
