/*
 * Builds a 32-key letter keyboard with switch, done, shift and backspace buttons, adds every key
 * to this view with RelativeLayout parameters, and maps touch points and press events back to
 * those views. createLayout picks the small or large design sizes for a shared KeyboardLayout and
 * derives a start offset for each row. setupViews reads that layout to size every key and chains
 * the keys by view id, so the layout must exist before it runs. Each letter row is placed above
 * the row built before it, and letterKeys keeps that build order, which findKeyAt depends on when
 * it turns a row and column into a list index. Clicks go to the listener; key down and up only
 * swap background pictures.
 */
package com.lorvatix.mobile.keyboard2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvatix.mobile.keyboard.KeyButton;
import com.lorvatix.mobile.keyboard.KeyCharTables;
import com.lorvatix.mobile.keyboard.PictureLoader;

import java.util.ArrayList;
import java.util.List;

public final class LetterKeyboard extends BaseKeyboardView {

    /**
     * Small-layout design sizes. createLayout passes keyboardSize, keySize and gapSize to
     * KeyboardLayout when useLargeLayout is false, and the alt* sizes when it is true.
     */
    public static final KeyboardLayout.Size keySize = new KeyboardLayout.Size(54, 78);
    public static final KeyboardLayout.Size keyboardSize = new KeyboardLayout.Size(640, 432);
    public static final KeyboardLayout.Size gapSize = new KeyboardLayout.Size(5, 15);
    public static final KeyboardLayout.Size altKeySize = new KeyboardLayout.Size(176, 148);
    public static final KeyboardLayout.Size altKeyboardSize = new KeyboardLayout.Size(2048, 760);
    public static final KeyboardLayout.Size altGapSize = new KeyboardLayout.Size(15, 21);
    
    /**
     * Grid passed to KeyboardLayout; findKeyAt also passes rowCount to getRowIndex.
     */
    public static final int rowCount = 4;
    public static final int columnCount = 10;

    /**
     * Start index in letterKeys of each visual row, which follows from the build order of 5, 7, 10
     * and 10 keys. The row beside shift starts at 5, the next at 5 + 7 = 12, and the top row at 12
     * + 10 = 22; findKeyAt adds the column to these values.
     */
    public static final int thirdRowOffset = 5;
    public static final int secondRowOffset = 12;
    public static final int firstRowOffset = 22;

    /**
     * Left edge of the letter keys in each findKeyAt row, top row first. Filled by createLayout;
     * findKeyAt cannot run before that.
     */
    public int[] columnOffsets;
    public ImageView backspaceButton;
    public ImageView doneButton;
    /**
     * Holds the letter keys in build order: 0-4 share the switch row, 5-11 the shift row, and
     * 12-21 and 22-31 are the two upper rows.
     */
    public List<KeyButton> letterKeys = new ArrayList<KeyButton>();
    public ImageView shiftButton;
    public ImageView switchButton;

    /**
     * Each constructor calls setupViews right after super, and setupViews reads this.layout, so
     * the layout has to be in place by then.
     */
    public LetterKeyboard(Context context) {
        super(context);
        this.setupViews();
    }

    public LetterKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupViews();
    }

    public LetterKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setupViews();
    }
    
    /**
     * Views are matched by reference. A view that is none of the four buttons and not a KeyButton
     * keeps its current background.
     */
    private void updateBackground(View view, boolean selected) {
        /**
         * 控制Switch-button/Done-button
         */
        if(view == this.switchButton || view == this.doneButton) {
            // All four function keys use the same pressed picture. The released picture differs
            // between the switch/done pair and the shift/backspace pair, and between the large and
            // small layouts.
            if(selected) {
                PictureLoader.setBackground("/picture/numbt.png", view);
            } else {
                PictureLoader.setBackground(this.useLargeLayout ? "/picture/shift_pad_bg.png" : "/picture/shift_bg.png", view);
            }
        }

        /**
         * 控制shift-button/backspace-button
         */
        else if(view == this.shiftButton || view == this.backspaceButton) {
            if(selected) {
                PictureLoader.setBackground("/picture/numbt.png", view);
            } else {
                PictureLoader.setBackground(this.useLargeLayout ? "/picture/function_pad_bg.png" : "/picture/function_bg.png", view);
            }
        }

        /**
         * 控制单个字母键
         */
        else {
            if(view instanceof KeyButton) {
                if(selected) {
                    if(this.useLargeLayout) {
                        PictureLoader.setBackground("/picture/bt_pressed.png", view);
                    } else {
                        // In the small layout a pressed letter key keeps its released picture;
                        // only the large layout has a pressed image for letters.
                        return;
                    }
                } else {
                    PictureLoader.setBackground(this.useLargeLayout ? "/picture/bt.png" : "/picture/alpha.png", view);
                }
            }
        }
    }
    
    private void addSwitchButton() {
        this.switchButton = this.createTextKey("abc", 103);
        this.updateBackground(this.switchButton, false);
        KeyboardLayout layout = this.layout;
        RelativeLayout.LayoutParams params = this.doneKeyParams(RelativeLayout.ALIGN_PARENT_LEFT, this.layout.keySize.width / 2 + layout.marginSize.width);
        this.addView(this.switchButton, params);
    }
    
    private void addDoneButton() {
        this.doneButton = this.createImageView(101);
        this.updateBackground(this.doneButton, false);
        PictureLoader.setImage("/picture/done.png", this.doneButton, this.layout.doneKeySize.width, this.layout.doneKeySize.height);
        KeyboardLayout layout = this.layout;
        RelativeLayout.LayoutParams params = this.doneKeyParams(10, layout.keySize.width / 2 + layout.marginSize.width);
        this.addView(this.doneButton, params);
    }

    private void addBackspaceButton() {
        this.backspaceButton = this.createImageView(100);
        this.updateBackground(this.backspaceButton, false);
        PictureLoader.setImage("/picture/backspace.png", this.backspaceButton, this.layout.shiftKeySize.width, this.layout.shiftKeySize.height);
        RelativeLayout.LayoutParams params = this.createSpecialKeyParams(2, 0);
        params.addRule(RelativeLayout.ABOVE, 103);
        this.addView(this.backspaceButton, params);
    }

    private void addShiftButton() {
        this.shiftButton = this.createImageView(1027);
        this.updateBackground(this.shiftButton, false);
        PictureLoader.setImage("/picture/shift.png", this.shiftButton, this.layout.shiftKeySize.width, this.layout.shiftKeySize.height);
        RelativeLayout.LayoutParams params = this.createSpecialKeyParams(1, 0);
        params.addRule(RelativeLayout.ABOVE, 103);
        this.addView(this.shiftButton, params);
    }

    private void addFirstLetterRow() {
        int i = 0;
        while(i < 5) {
            KeyButton key = this.createKey(KeyCharTables.FIRST_ROW_CHARS[i], (i + 2054));
            RelativeLayout.LayoutParams params = this.letterKeyParams(8, 0);
            if(i == 0) {
                params.addRule(RelativeLayout.RIGHT_OF, 103);
            }
            else {
                params.addRule(RelativeLayout.RIGHT_OF, (i + 2053));
            }
            this.letterKeys.add(key);
            this.addView(key, params);
            ++i;
        }
        
    }

    private void addSecondLetterRow() {
        int i = 0;
        while(i < 7) {
            KeyButton key = this.createKey(KeyCharTables.SECOND_ROW_CHARS[i], (i + 2047));
            RelativeLayout.LayoutParams params = this.letterKeyParams(0, 0);
            
            if(i == 0) {
                params.addRule(RelativeLayout.RIGHT_OF, 1027); 
            }
            else {
                params.addRule(RelativeLayout.RIGHT_OF, (i + 2046));
            }

            params.addRule(RelativeLayout.ABOVE, 2054);
            this.letterKeys.add(key);
            this.addView(key, params);

            ++i;
        }
    }

    private void addThirdLetterRow() {
        int i = 0;
        while(i < 10) {
            KeyButton button = this.createKey(KeyCharTables.THIRD_ROW_CHARS[i], (i + 2037));

            RelativeLayout.LayoutParams params;
            
            if(i == 0) {
                params = this.letterKeyParams(1, 0);
            }
            else {
                params = this.letterKeyParams(0, 0);
                params.addRule(RelativeLayout.RIGHT_OF, (i + 2036));
            }
            
            params.addRule(RelativeLayout.ABOVE, 2047);
            this.letterKeys.add(button);
            this.addView(button, params);

            ++i;
        }
    }

    private void addFourthLetterRow() {
        int i = 0;
        while(i < 10) {
            KeyButton key = this.createKey(KeyCharTables.FOURTH_ROW_CHARS[i], (i + 2027));
            RelativeLayout.LayoutParams params;
            
            if(i == 0) {
                params = this.letterKeyParams(1, 0);
            }
            else {
                params = this.letterKeyParams(0, 0);
                params.addRule(RelativeLayout.RIGHT_OF, (i + 2026));
            }

            params.addRule(RelativeLayout.ABOVE, 2037);
            
            this.letterKeys.add(key);
            this.addView(key, params);

            ++i;
        }
    }

    /**
     * Sized to doneKeySize. The align and offset values go straight to createLayoutParams.
     */
    private RelativeLayout.LayoutParams doneKeyParams(int align, int offset) {
        return this.createLayoutParams(this.layout.doneKeySize.width, this.layout.doneKeySize.height, align, offset);
    }

    /**
     * offset is not forwarded; every letter key gets keySize and an offset of 0, and only
     * horizontal differs.
     */
    private RelativeLayout.LayoutParams letterKeyParams(int horizontal, int offset) {
        return this.createLayoutParams(this.layout.keySize.width, this.layout.keySize.height, horizontal, 0);
    }

    /**
     * right is not forwarded; shift and backspace get shiftKeySize, and only left reaches
     * createLayoutParams.
     */
    private RelativeLayout.LayoutParams createSpecialKeyParams(int left, int right) {
        return this.createLayoutParams(this.layout.shiftKeySize.width, this.layout.shiftKeySize.height, left, 0);
    }

    private void updateSwitchIcon(boolean upper) {
        PictureLoader.setImage(upper ? "/picture/changeletter.png" : "/picture/changeletter_lower.png", 
                        this.switchButton, this.layout.doneKeySize.width, this.layout.doneKeySize.height);
    }

    @Override
    public final void createLayout() {
        // Every size read later by setupViews, updateBackground and findKeyAt comes from this
        // object, so switching useLargeLayout has no effect until createLayout runs again.
        this.layout = new KeyboardLayout(this.screenSize, 
                                         this.useLargeLayout ? altKeyboardSize : keyboardSize, 
                                         this.useLargeLayout ? altKeySize : keySize,
                                         this.useLargeLayout ? altGapSize : gapSize,
                                         rowCount,
                                         columnCount);


        // horizontal start of the keys in each row
        int[] offset = new int[4];
        KeyboardLayout layout = this.layout;
        // The top row starts right after the outer spacing.
        offset[0] = layout.spacing.width;

        layout = this.layout;
        // The next row down is indented by one margin plus half a key.
        offset[1] = layout.spacing.width + layout.marginSize.width + layout.keySize.width / 2;

        layout = this.layout;
        // The shift row's letters start after the shift key and a margin on each side of it.
        // findKeyAt reuses the same distance from the right edge to detect backspace.
        offset[2] = layout.spacing.width + 2 * layout.marginSize.width + layout.shiftKeySize.width;

        layout = this.layout;
        // The switch row's letters start after a doneKeySize-wide key and two margins. findKeyAt
        // mirrors this distance on the right to detect done.
        offset[3] = layout.spacing.width + 2 * layout.marginSize.width + layout.doneKeySize.width;
        this.columnOffsets = offset;
    }

    /**
     * Order matters: the switch (id 103) comes first because shift, backspace and the first letter
     * key are anchored to it, and shift (1027) comes before the row whose first key sits right of
     * it.
     */
    @Override
    public final void setupViews() {
        // switch
        this.switchButton = this.createTextKey("abc", 103);
        this.updateBackground(this.switchButton, false);
        // The switch and done keys both use doneKeySize and an offset of half a key plus one
        // margin; only the align value differs.
        RelativeLayout.LayoutParams switchParam = this.doneKeyParams(RelativeLayout.ALIGN_PARENT_LEFT, this.layout.keySize.width / 2 + this.layout.marginSize.width);
        this.addView(this.switchButton, switchParam);

        // done
        this.doneButton = this.createImageView(101);
        this.updateBackground(this.doneButton, false);
        PictureLoader.setImage("/picture/done.png", this.doneButton, this.layout.doneKeySize.width, this.layout.doneKeySize.height);
        RelativeLayout.LayoutParams doneParam = this.doneKeyParams(10, this.layout.keySize.width / 2 + this.layout.marginSize.width);
        this.addView(this.doneButton, doneParam);

        // shift
        this.shiftButton = this.createImageView(1027);
        this.updateBackground(this.shiftButton, false);
        PictureLoader.setImage("/picture/shift.png", this.shiftButton, this.layout.shiftKeySize.width, this.layout.shiftKeySize.height);
        RelativeLayout.LayoutParams shiftParams = this.createSpecialKeyParams(1, 0);
        // Shift and backspace sit in the row above the switch key.
        shiftParams.addRule(RelativeLayout.ABOVE, 103);
        this.addView(this.shiftButton, shiftParams);

        // backspace
        this.backspaceButton = this.createImageView(100);
        this.updateBackground(this.backspaceButton, false);
        PictureLoader.setImage("/picture/backspace.png", this.backspaceButton, this.layout.shiftKeySize.width, this.layout.shiftKeySize.height);
        RelativeLayout.LayoutParams backspaceParams = this.createSpecialKeyParams(2, 0);
        backspaceParams.addRule(RelativeLayout.ABOVE, 103);
        this.addView(this.backspaceButton, backspaceParams);

        // first row
        for(int i = 0; i < 5; ++i) {
            KeyButton key = this.createKey(KeyCharTables.FIRST_ROW_CHARS[i], (i + 2054));
            RelativeLayout.LayoutParams params = this.letterKeyParams(8, 0);
            if(i == 0) {
                params.addRule(RelativeLayout.RIGHT_OF, 103);
            }
            else {
                params.addRule(RelativeLayout.RIGHT_OF, (i + 2053));
            }
            this.letterKeys.add(key);
            this.addView(key, params);
        }

        // second row
        for(int i = 0; i < 7; ++i) {
            KeyButton key = this.createKey(KeyCharTables.SECOND_ROW_CHARS[i], i + 2047);
            RelativeLayout.LayoutParams params = this.letterKeyParams(0, 0);
            if(i == 0) {
                params.addRule(RelativeLayout.RIGHT_OF, 1027);
            } else {
                params.addRule(RelativeLayout.RIGHT_OF, (i + 2046));
            }

            params.addRule(RelativeLayout.ABOVE, 2054);
            this.letterKeys.add(key);
            this.addView(key, params);
        }

        // third row
        for(int i = 0; i < 10; ++i) {
            KeyButton key = this.createKey(KeyCharTables.THIRD_ROW_CHARS[i], i + 2037);
            RelativeLayout.LayoutParams params;
            if(i == 0) {
                params = this.letterKeyParams(1, 0);
            } else {
                params = this.letterKeyParams(0, 0);
                params.addRule(RelativeLayout.RIGHT_OF, (i + 2036));
            }
            params.addRule(RelativeLayout.ABOVE, 2047);
            this.letterKeys.add(key);
            this.addView(key, params);
        }

        // fourth row
        for(int i = 0; i < 10; ++i) {
            KeyButton key = this.createKey(KeyCharTables.FOURTH_ROW_CHARS[i], i + 2027);
            RelativeLayout.LayoutParams params;
            if(i == 0) {
                params = this.letterKeyParams(1, 0);
            } else {
                params = this.letterKeyParams(0, 0);
                params.addRule(RelativeLayout.RIGHT_OF, (i + 2026));
            }
            params.addRule(RelativeLayout.ABOVE, 2037);
            this.letterKeys.add(key);
            this.addView(key, params);
        }
    }
    
    @Override
    public final KeyButton createKey(char c, int id) {
        // Starts with the same released picture that updateBackground restores on key up for
        // letter keys.
        KeyButton key = this.createTextKey(String.valueOf(c), id);
        PictureLoader.setBackground(this.useLargeLayout ? "/picture/bt.png" : "/picture/alpha.png", key);
        return key;
    }

    /**
     * Does nothing without a listener. The switch button calls onHide. A view matching none of the
     * three named buttons reaches onCharKey only if it is a KeyButton; otherwise nothing happens.
     */
    @Override
    public final void onKeyClick(View view) {
        if(this.listener == null) {
            return;
        }
        
        if(view == this.backspaceButton) {
            this.listener.onBackspace();
        }
        else if (view == this.switchButton) {
            this.listener.onHide();
        }
        else if(view == this.doneButton) {
            this.listener.done();
        }
        else if (view instanceof KeyButton) {
            this.listener.onCharKey(view);
        }
    }

    @Override
    public final boolean onKeyLongClick(View view) {
        // Only backspace consumes a long press, calling onBackspace once per call. Returning false
        // leaves every other view to normal long-press handling.
        if(this.listener == null) {
            return false;
        }
        
        if(view == this.backspaceButton) {
            this.listener.onBackspace();
            return true;
        }
        
        return false;
    }

    @Override
    public final void onKeyDown(View view) {
        // Shift is skipped on both down and up, so presses never change its background.
        if(view == this.shiftButton) {
            return;
        }
        
        this.updateBackground(view, true);
    }

    @Override
    public final void onKeyUp(View view) {
        if(view == this.shiftButton) {
            return;
        }
        
        this.updateBackground(view, false);
    }

    /**
     * A negative y is treated as above the keyboard and yields emptyView. Row 0 is the top row.
     * getColumnIndex counts columns from that row's offset, with 10, 10, 7 and 5 columns for rows
     * 0 to 3.
     */
    @Override
    public final View findKeyAt(int x, int y) {
        View target;
        
        // above the keyboard
        if(y < 0) {
            return this.emptyView;
        }

        int row = this.getRowIndex(y, this.layout.spacing.height, rowCount);
        int col = this.getColumnIndex(x, this.columnOffsets[row], (new int[] {10, 10, 7, 5})[row]);

        if(row == 0) {
            target = this.letterKeys.get(col + firstRowOffset);
        } 
        else if(row == 1) {
            target = this.letterKeys.get(col + secondRowOffset);
        }
        else if(row == 2) {
            // A point at or left of the row offset is shift, and one within the same distance of
            // the right edge is backspace. Points in between map to letterKeys 5-11; for example,
            // col 3 gives index 8, the key with id 2050.
            if(x <= this.columnOffsets[row]) {
                target = this.shiftButton;
            }
            else if(x >= this.layout.keyboardSize.width - this.columnOffsets[row]) {
                target = this.backspaceButton;
            }
            else {
                target = this.letterKeys.get(col + thirdRowOffset);
            }
        }
        // fourth row
        else if(row == 3) {
            // Split the same way as row 2: switch on the left, done on the right, and letterKeys
            // 0-4 in between.
            if(x <= this.columnOffsets[row]) {
                target = this.switchButton;
            }
            else if(x >= this.layout.keyboardSize.width - this.columnOffsets[row]) {
                target = this.doneButton;
            }
            else {
                target = this.letterKeys.get(col);
            }
        } else {
            // Reached only if getRowIndex returns something outside 0-3.
            throw new RuntimeException("Invalid Row");
        }

        return target;
    }
}
