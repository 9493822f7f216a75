/*
 * Builds a four-row keyboard. Three rows of character keys from KeyCharTables sit above a bottom
 * row, and shift and backspace flank the lowest character row. The bottom row holds a symbol
 * toggle (or a hidden pair of symbol and number keys), a space bar and a done key. The base
 * constructor first calls createLayout to size everything and compute per-row left boundaries, and
 * then this class's constructors add the views, stacked with ABOVE and RIGHT_OF rules on fixed
 * ids. findKeyAt maps a touch to a view, key down and key up swap backgrounds, and a click either
 * toggles shift locally or is forwarded to the listener.
 */
package com.lorvatix.mobile.keyboard2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvatix.mobile.keyboard.KeyButton;
import com.lorvatix.mobile.keyboard.KeyCharTables;

public final class KeyboardView extends BaseKeyboardView {

    public static final int KEYS_PER_ROW = 10;

    public static final int ROW_COUNT = 4;

    /**
     * Whether character keys currently show upper case; only toggleShift changes it.
     */
    public boolean shifted;

    /**
     * Design-time pixel sizes that KeyboardLayout scales to the screen width. They are shared
     * statics, so KeyboardLayout copies or scales them instead of changing them.
     */
    public static final KeyboardLayout.Size PHONE_KEY_SIZE = new KeyboardLayout.Size(54, 78);

    public static final KeyboardLayout.Size PHONE_KEYBOARD_SIZE = new KeyboardLayout.Size(640, 432);

    public static final KeyboardLayout.Size PHONE_KEY_MARGIN = new KeyboardLayout.Size(5, 15);

    public static final KeyboardLayout.Size PAD_KEY_SIZE = new KeyboardLayout.Size(176, 148);

    public static final KeyboardLayout.Size PAD_KEYBOARD_SIZE = new KeyboardLayout.Size(2048, 760);

    public static final KeyboardLayout.Size PAD_KEY_MARGIN = new KeyboardLayout.Size(15, 21);

    public ImageView backspaceKey;

    public ImageView shiftKey;

    public ImageView spaceKey;

    public ImageView doneKey;

    public ImageView symbolToggleKey;

    public ImageView symbolKey;

    public LinearLayout symbolRow;

    public ImageView numberKey;

    /**
     * Index in keys of the first key of a row. Row two adds 7 keys and row one adds 9 before row
     * zero, so row zero starts at 16 and row one at 7.
     */
    public static final int ROW0_INDEX_OFFSET = 16;

    public static final int ROW1_INDEX_OFFSET = 7;

    /**
     * Left x limit for each row, filled by createLayout while super() runs. A field initializer
     * here would run after super() and overwrite it. For the 1080-pixel phone layout the values
     * are 5, 58, 165 and 219.
     */
    public int[] keyBoundaries;

    public KeyboardView(Context context) {
        super(context);
        // setupViews must run after super, which has already built the layout whose sizes the new
        // views read.
        setupViews();
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    @Override
    public final KeyButton createKey(char keyChar, int id) {
        KeyButton key = createTextKey(String.valueOf(keyChar), id);
        // Character keys get their background here; the large layout gets the larger image.
        loadImage(key, isLargeLayout() ? "/picture/bt.png" : "/picture/alpha.png");
        return key;
    }

    private boolean isShifted() {
        return shifted;
    }

    /**
     * Row just above the space bar: shift at the left edge, then seven keys, each RIGHT_OF the
     * previous id (1020 right of shift 1027, then 1019 + i), then backspace at the right edge. Its
     * keys are the first added to keys, at indices 0 to 6.
     */
    private void addRowTwo() {
        // addShiftAndBackspaceButton
        shiftKey = createImageView(1027);
        // This call comes after shiftKey is assigned because updateKeyImage tells views apart by
        // identity.
        updateKeyImage(shiftKey, false);
        loadImage(shiftKey, "/picture/shift.png", layout.shiftKeySize.width, layout.shiftKeySize.height);
        RelativeLayout.LayoutParams params = createShiftParams(FLAG_LEFT, 0);
        params.addRule(RelativeLayout.ABOVE, 104);
        addView(shiftKey, params);

        for (int i = 0; i < 7; i++) {
            KeyButton key = createKey(KeyCharTables.BOTTOM_ROW[i], 1020 + i);
            params = createNormalParams(0, 0);
            params.addRule(RelativeLayout.ABOVE, 104);
            if (i == 0)
                params.addRule(RelativeLayout.RIGHT_OF, 1027);
            else
                params.addRule(RelativeLayout.RIGHT_OF, 1019 + i);
            addView(key, params);
            keys.add(key);
        }

        backspaceKey = createImageView(100);
        updateKeyImage(backspaceKey, false);
        loadImage(backspaceKey, "/picture/backspace.png", layout.shiftKeySize.width, layout.shiftKeySize.height);
        params = createShiftParams(FLAG_RIGHT, 0);
        params.addRule(RelativeLayout.ABOVE, 104);
        addView(backspaceKey, params);
    }

    private void addRowOne() {
        for (int i = 0; i < 9; i++) {
            KeyButton key = createKey(KeyCharTables.MIDDLE_ROW[i], 1011 + i);
            RelativeLayout.LayoutParams params;
            if (i == 0) {
                params = createNormalParams(FLAG_LEFT, 0);
                // Replaces the left margin to indent the row by half a key plus the margins; for
                // example, 45 + 16 + 5 = 66 pixels with a 91-pixel key, margin 8 and spacing 5.
                params.setMargins(layout.keySize.width / 2 + layout.marginSize.width * 2 + layout.spacing.width,
                        layout.marginSize.height, layout.marginSize.width, layout.marginSize.height);
            } else {
                params = createNormalParams(0, 0);
                params.addRule(RelativeLayout.RIGHT_OF, 1010 + i);
            }
            // Each row-one key is placed above shift (id 1027), so the row stacks over row two.
            params.addRule(RelativeLayout.ABOVE, 1027);
            addView(key, params);
            keys.add(key);
        }
    }

    private void addRowZero() {
        for (int i = 0; i < 10; i++) {
            KeyButton key = createKey(KeyCharTables.TOP_ROW[i], 1001 + i);
            RelativeLayout.LayoutParams params;
            if (i == 0) {
                params = createNormalParams(FLAG_LEFT, 0);
            } else {
                params = createNormalParams(0, 0);
                params.addRule(RelativeLayout.RIGHT_OF, 1000 + i);
            }
            // Anchored above the first row-one key, id 1011.
            params.addRule(RelativeLayout.ABOVE, 1011);
            addView(key, params);
            keys.add(key);
        }
    }

    /**
     * The symbol and number keys share a horizontal LinearLayout that occupies the same done-sized
     * bottom-left slot as symbolToggleKey. The LinearLayout starts hidden, so only the toggle
     * shows until setSymbolKeyboardDisplay swaps them. Done sits at the bottom right, and the
     * space bar is placed LEFT_OF done.
     */
    private void buildSymbolRow() {
        symbolRow = new LinearLayout(mContext);
        symbolRow.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = createDoneParams(FLAG_LEFT | FLAG_BOTTOM, 0);
        addView(symbolRow, params);

        symbolKey = createTextKey("#+=", 107);
        updateKeyImage(symbolKey, false);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(layout.keySize.width, layout.keySize.height);
        linearParams.setMargins(0, 0, layout.marginSize.width, 0);
        symbolRow.addView(symbolKey, linearParams);

        numberKey = createTextKey("123", 108);
        updateKeyImage(numberKey, false);
        linearParams = new LinearLayout.LayoutParams(layout.keySize.width, layout.keySize.height);
        linearParams.setMargins(layout.marginSize.width, 0, 0, 0);
        symbolRow.addView(numberKey, linearParams);

        symbolRow.setVisibility(GONE);

        symbolToggleKey = createTextKey("123", 102);
        updateKeyImage(symbolToggleKey, false);

        params = createDoneParams(FLAG_LEFT | FLAG_BOTTOM, 0);
        addView(symbolToggleKey, params);

        doneKey = createImageView(101);
        updateKeyImage(doneKey, false);
        loadImage(doneKey, "/picture/done.png", layout.doneKeySize.width, layout.doneKeySize.height);
        params = createDoneParams(FLAG_RIGHT | FLAG_BOTTOM, 0);
        addView(doneKey, params);

        spaceKey = createSpaceView();
        // The logo is set as the image first and updateKeyImage then sets the background, so the
        // space bar shows both.
        loadImage(spaceKey, getSpaceLogoPath(), layout.spaceKeySize.width, layout.spaceKeySize.height);
        updateKeyImage(spaceKey, false);

        params = createLayoutParams(layout.spaceKeySize.width, layout.spaceKeySize.height,
                FLAG_BOTTOM, 0);
        params.addRule(RelativeLayout.LEFT_OF, 101);
        addView(spaceKey, params);
    }

    /**
     * Changes case only for views in keys, so shift, backspace and the bottom-row keys keep their
     * text. The shift icon is swapped to match.
     */
    private void toggleShift() {
        shifted = !shifted;
        for (int i = 0; i < keys.size(); i++) {
            KeyButton key = keys.get(i);
            key.upperCase = shifted;
            key.setKeyText(key.upperCase ? key.text.toUpperCase() : key.text.toLowerCase());
        }

        if (shifted)
            loadImage(shiftKey, "/picture/shift_fs.png", layout.shiftKeySize.width, layout.shiftKeySize.height);
        else
            loadImage(shiftKey, "/picture/shift.png", layout.shiftKeySize.width, layout.shiftKeySize.height);
    }

    private String getSpaceLogoPath() {
        if (blankSpace)
            return "/picture/word_space.png";
        else
            return "/picture/space_logo.png";
    }

    /**
     * Tablet portrait uses the narrow pad image, tablet or phone landscape the wide one, and phone
     * portrait the plain one. getSpacePressedPath makes the same choice.
     */
    private String getSpacePath() {
        if (isTablet || isLandscape) {
            if (isTablet && !isLandscape)
                return "/picture/space_pad_ver.png";
            else
                return "/picture/space_pad.png";
        } else {
            return "/picture/space.png";
        }
    }

    private String getSpacePressedPath() {
        if (isTablet || isLandscape) {
            if (isTablet && !isLandscape) {
                return "/picture/space_pad_ver_pressed.png";
            } else {
                return "/picture/space_pad_pressed.png";
            }
        }  else {
            return "/picture/space_press.png";
        }
    }

    /**
     * The identity checks come before the instanceof test because symbolKey, numberKey and
     * symbolToggleKey are KeyButtons too and would otherwise get character-key images. A view that
     * matches no branch keeps its background.
     */
    private void updateKeyImage(View key, boolean pressed) {
        if (key == symbolToggleKey || key == doneKey) {
            if (pressed)
                loadImage(key, "/picture/numbt.png");
            else if (isLargeLayout())
                loadImage(key, "/picture/shift_pad_bg.png");
            else
                loadImage(key, "/picture/shift_bg.png");
        } else if (key == shiftKey || key == backspaceKey) {
            if (pressed)
                loadImage(key, "/picture/numbt.png");
            else if (isLargeLayout())
                loadImage(key, "/picture/function_pad_bg.png");
            else
                loadImage(key, "/picture/function_bg.png");
        } else if (key == numberKey || key == symbolKey) {
            if (pressed) {
                if (isLargeLayout()) {
                    loadImage(key, "/picture/bt.png");
                } else {
                    loadImage(key, "/picture/alpha.png");
                }
            } else {
                if (isLargeLayout()) {
                    loadImage(key, "/picture/bt_pressed.png");
                } else {
                    loadImage(key, "/picture/function.png");
                }
            }
        } else if (key == spaceKey) {
            if (pressed) {
                loadImage(key, getSpacePressedPath());
            } else {
                loadImage(key, getSpacePath());
            }
        } else if (key instanceof KeyButton) {
            // On the phone layout, a pressed character key keeps its current background.
            if (pressed) {
                if (isLargeLayout())
                    loadImage(key, "/picture/bt_pressed.png");
            } else {
                if (isLargeLayout())
                    loadImage(key, "/picture/bt.png");
                else
                    loadImage(key, "/picture/alpha.png");
            }
        }
    }

    private RelativeLayout.LayoutParams createDoneParams(int aligin, int targetRule) {
        return createLayoutParams(layout.doneKeySize.width, layout.doneKeySize.height,
                aligin, 0);
    }

    private RelativeLayout.LayoutParams createNormalParams(int aligin, int targetRule) {
        return createLayoutParams(layout.keySize.width, layout.keySize.height,
                aligin, 0);
    }

    private RelativeLayout.LayoutParams createShiftParams(int aligin, int targetRule) {
        return createLayoutParams(layout.shiftKeySize.width, layout.shiftKeySize.height,
                aligin, 0);
    }

    public final int getFunctionKeyWidth() {
        return layout.functionKeySize.width;
    }

    public final int getFunctionKeyHeight() {
        return layout.functionKeySize.height;
    }

    public final void resetShift() {
        if (shifted)
            toggleShift();
    }

    @Override
    public final boolean isBlankSpace() {
        return blankSpace;
    }

    /**
     * Reloads spaceKey's image, so setupViews must already have run; the constructors make sure of
     * that.
     */
    public final void setIsBlankSpace(boolean blankSpace) {
        this.blankSpace = blankSpace;
        loadImage(spaceKey, getSpaceLogoPath(), layout.spaceKeySize.width, layout.spaceKeySize.height);
    }

    /**
     * Shows exactly one of symbolRow and symbolToggleKey in the shared slot; findKeyAt checks the
     * toggle's visibility to decide which one was hit.
     */
    public final void setSymbolKeyboardDisplay(boolean display) {
        if (display) {
            symbolRow.setVisibility(VISIBLE);
            symbolToggleKey.setVisibility(GONE);
        } else {
            symbolRow.setVisibility(GONE);
            symbolToggleKey.setVisibility(VISIBLE);
        }
    }


    @Override
    public final void createLayout() {
        // The large layout picks the pad design sizes. The spacing is always computed for a grid
        // of 4 rows of 10 keys.
        layout = new KeyboardLayout(screenSize,
                isLargeLayout() ? PAD_KEYBOARD_SIZE : PHONE_KEYBOARD_SIZE,
                isLargeLayout() ? PAD_KEY_SIZE : PHONE_KEY_SIZE,
                isLargeLayout() ? PAD_KEY_MARGIN : PHONE_KEY_MARGIN,
                ROW_COUNT, KEYS_PER_ROW);

        // Row 0 starts at the edge spacing and row 1 inside its half-key indent. Rows 2 and 3 mark
        // the right end of shift and of the bottom-left key. This gives 5, 58, 165 and 219 for the
        // 1080-pixel phone layout.
        keyBoundaries = new int[ROW_COUNT];
        int offset = layout.spacing.width;
        keyBoundaries[0] = offset;
        keyBoundaries[1] = offset + layout.marginSize.width + layout.keySize.width / 2;
        offset += layout.marginSize.width * 2;
        keyBoundaries[2] = offset + layout.shiftKeySize.width;
        keyBoundaries[3] = offset + layout.doneKeySize.width;
    }

    @Override
    public final void setupViews() {
        // The call order fixes the order of keys (row two, then row one, then row zero), which the
        // ROW offsets depend on.
        buildSymbolRow();
        addRowTwo();
        addRowOne();
        addRowZero();
    }

    @Override
    public final View findKeyAt(int x, int y) {
        // Per-row key counts of 10, 9, 7 and 1 size the columns, so the bottom row always yields
        // column 0 and is resolved by x instead. For example, on the 1080-pixel phone layout, y =
        // 400 and x = 500 give row 2 and column (500 - 165) / 107 = 3, which lies between 165 and
        // 915, so the result is keys.get(3).
        if (y < 0)
            return emptyView;
        int row = getRowIndex(y, layout.spacing.height, ROW_COUNT);
        int column = getColumnIndex(x, keyBoundaries[row],
                new int[]{ KEYS_PER_ROW, KEYS_PER_ROW - 1, KEYS_PER_ROW - 3, 1 }[row]);
        // keys holds row two first, then row one, then row zero
        switch (row) {
            case 0: return keys.get(ROW0_INDEX_OFFSET + column);
            case 1: return keys.get(ROW1_INDEX_OFFSET + column);
            case 2:
                // Shift and backspace are mirrored: anything within keyBoundaries[2] of either
                // edge hits one of them, for example x <= 165 or x >= 915.
                if (x <= keyBoundaries[row])
                    return shiftKey;
                else if (x >= layout.keyboardSize.width - keyBoundaries[row])
                    return backspaceKey;
                else
                    return keys.get(column);
            case 3:
                if (x <= keyBoundaries[row]) {
                    // When the toggle is hidden, the split falls at the right end of the first key
                    // in symbolRow, so x <= 5 + 16 + 91 = 112 gives symbolKey.
                    if (symbolToggleKey.getVisibility() == VISIBLE)
                        return symbolToggleKey;
                    else
                        return x <= layout.spacing.width + layout.marginSize.width * 2 + layout.keySize.width
                                ? symbolKey : numberKey;
                } else if (x >= layout.keyboardSize.width - keyBoundaries[row]) {
                    return doneKey;
                } else {
                    return spaceKey;
                }
            default:
                throw new RuntimeException("Invalid Row");
        }
    }

    @Override
    public final void onKeyDown(View key) {
        // Key down and key up only swap backgrounds; actions are handled in onKeyClick.
        updateKeyImage(key, true);
    }

    @Override
    public final void onKeyUp(View key) {
        updateKeyImage(key, false);
    }

    @Override
    public final void onKeyClick(View key) {
        // With no listener every click is ignored, shift included.
        if (listener == null)
            return;
        // Shift is handled here without the listener. The identity checks precede the instanceof
        // test for the same reason as in updateKeyImage.
        if (key == shiftKey)
            toggleShift();
        else if (key == backspaceKey)
            listener.onBackspace();
        else if (key == numberKey || key == symbolToggleKey)
            listener.onNumberKey();
        else if (key == doneKey)
            listener.done();
        else if (key == symbolKey)
            listener.onSymbolKey();
        else if (key instanceof KeyButton)
            listener.onCharKey(key);
    }

    @Override
    public final boolean onKeyLongClick(View key) {
        // Only backspace consumes a long click, firing one onBackspace per call; every other key
        // returns false.
        if (listener == null) {
            return false;
        }
        if (key == backspaceKey) {
            listener.onBackspace();
            return true;
        }
        return false;
    }
}
