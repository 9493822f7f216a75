/*
 * Builds a numeric keypad with ten digit keys plus switch, done and backspace buttons, places them
 * by view-id rules, and maps touch points back to keys. createLayout sizes a 4-by-3 KeyboardLayout
 * for the small or large design; setupViews reads it, so it must run afterwards. The zero key is
 * added first, then rows 7-9, 4-6 and 1-3, each above the previous one. The digits are appended to
 * keys in that order, and findKeyAt indexes keys assuming '0' is at index 0. Switch and done share
 * one slot, and setSwitchVisible decides which of them is shown and returned.
 */
package com.lorvatix.mobile.keyboard2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvatix.mobile.keyboard.KeyButton;
import com.lorvatix.mobile.keyboard.PictureLoader;

public final class NumberKeyboard extends BaseKeyboardView {
    /**
     * Index in keys of the first digit of each visual row: 7 holds '1', 4 holds '4' and 1 holds
     * '7'. findKeyAt uses bottomRowStart for its row 0, the top row.
     */
    public static final int bottomRowStart = 7;
    public static final int middleRowStart = 4;
    public static final int topRowStart = 1;
    public static final int rowCount = 4;
    public static final int columnCount = 3;
    public static final KeyboardLayout.Size keySize = new KeyboardLayout.Size(188, 86);
    public static final KeyboardLayout.Size keyboardSize = new KeyboardLayout.Size(640, 432);
    public static final KeyboardLayout.Size gapSize = new KeyboardLayout.Size(12, 11);
    public static final KeyboardLayout.Size altKeySize = new KeyboardLayout.Size(600, 148);
    public static final KeyboardLayout.Size altKeyboardSize = new KeyboardLayout.Size(2048, 760);
    public static final KeyboardLayout.Size altGapSize = new KeyboardLayout.Size(41, 21);

    public ImageView backspaceButton;
    public ImageView doneButton;
    public ImageView switchButton;
    /**
     * When true, the switch button rather than done fills the bottom-left slot. setSwitchVisible
     * keeps this flag in step with the views' visibility.
     */
    public boolean switchVisible = false;

   
    public NumberKeyboard(Context context) {
        super(context);
        this.setupViews();
    }

    public NumberKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupViews();
    }

    public NumberKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setupViews();
    }

    /**
     * Adds the digits first through last. Each gets id digit + 991 and the text char digit + 48,
     * which is the ASCII digit, and every key is placed above aboveId. The column comes from digit
     * % 3: a remainder of 1 is the first column, 2 sits right of the previous digit, and 0 is the
     * third column. For example, digit 8 gets id 999 and sits right of 998 (digit 7), while digit
     * 9 gets id 1000 and has no RIGHT_OF rule.
     */
    private void addKeyRow(int first, int last, int aboveId) {
        for (; first <= last; first++) {
            int id = first + 991;
            KeyButton key = this.createKey((char) (first + 48), id);
            int column = first % 3;
            RelativeLayout.LayoutParams params;
            if (column == 1) {
                params = this.keyParams(1);
            } else if (column == 2) {
                params = this.keyParams(0);
                // id - 1 is the id of the digit to its left in the same row, added in the previous
                // loop pass.
                id--;
                params.addRule(RelativeLayout.RIGHT_OF, id);
            } else {
                params = this.keyParams(2);
            }
            params.addRule(RelativeLayout.ABOVE, aboveId);
            this.addView(key, params);
            this.keys.add(key);
        }
    }
    
    /**
     * Views are matched by reference against the three function buttons. Any other view, whether a
     * digit or not, gets the digit pictures.
     */
    private void updateBackground(View view, boolean selected) {
        /**
         * 控制backspaceButton / doneButton / switchButton
         * 功能键平时显示按下样式,按下时显示普通样式
         */
        if(view == this.switchButton || view == this.doneButton || view == this.backspaceButton) {
            if(selected) {
                PictureLoader.setBackground(this.useLargeLayout ? "/picture/numbt.png" : "/picture/button.png", view);
            } else {
                PictureLoader.setBackground(this.useLargeLayout ? "/picture/numbt_pressed.png" : "/picture/button_press.png", view);
            }
        }
        
        /**
         * 控制数字键(0~9)的背景图片
         */
        else {
            if(selected) {
                PictureLoader.setBackground(this.useLargeLayout ? "/picture/numbt_pressed.png" : "/picture/button_press.png", view);
            } else {
                PictureLoader.setBackground(this.useLargeLayout ? "/picture/numbt.png" : "/picture/button.png", view);
            }
        }
    }

    private void updateSwitchIcon(boolean upper) {
        PictureLoader.setImage(upper ? "/picture/changeletter.png" : "/picture/changeletter_lower.png",
                        this.switchButton, (int) (this.layout.keySize.width * 0.8), (int) (this.layout.keySize.height * 0.8));
    }
    
    /**
     * Every key on this keypad, function keys included, is keySize; only the align value differs,
     * and the offset is always 0.
     */
    private RelativeLayout.LayoutParams keyParams(int align) {
        return this.createLayoutParams(this.layout.keySize.width, this.layout.keySize.height, align, 0);
    }

    @Override
    public final void createLayout() {
        // No per-row offsets are stored here; findKeyAt measures columns from spacing.width in
        // every row.
        this.layout = new KeyboardLayout(this.screenSize,
                                         this.useLargeLayout ? altKeyboardSize : keyboardSize,
                                         this.useLargeLayout ? altKeySize : keySize,
                                         this.useLargeLayout ? altGapSize : gapSize,
                                         rowCount,
                                         columnCount);
    }

    @Override
    public final void setupViews() {
        this.switchButton = this.createTextKey("abc", 103);
        this.updateBackground(this.switchButton, false);
        // Switch and done get identical params, so they occupy the same slot; setSwitchVisible
        // shows one of them and hides the other.
        RelativeLayout.LayoutParams switchParams = this.keyParams(RelativeLayout.ALIGN_PARENT_LEFT);
        this.addView(this.switchButton, switchParams);

        this.doneButton = this.createImageView(106);
        this.updateBackground(this.doneButton, false);
        PictureLoader.setImage("/picture/done.png", this.doneButton, this.layout.keySize.width, this.layout.keySize.height);
        RelativeLayout.LayoutParams doneParams = this.keyParams(RelativeLayout.ALIGN_PARENT_LEFT);
        this.addView(this.doneButton, doneParams);

        this.backspaceButton = this.createImageView(105);
        this.updateBackground(this.backspaceButton, false);
        PictureLoader.setImage("/picture/backspace.png", this.backspaceButton, this.layout.keySize.width, this.layout.keySize.height);
        RelativeLayout.LayoutParams backspaceParams = this.keyParams(10);
        this.addView(this.backspaceButton, backspaceParams);

        // The zero key takes id 991 and is anchored left of backspace (105), which puts it in the
        // middle column of the bottom row.
        KeyButton key = this.createKey('0', 991);
        RelativeLayout.LayoutParams params = this.keyParams(8);
        params.addRule(RelativeLayout.LEFT_OF, 105);
        this.addView(key, params);
        this.keys.add(key);

        // Each row is anchored on a key of the row below: 991 is '0', 999 is '8' and 996 is '5'.
        this.addKeyRow(7, 9, 991);
        this.addKeyRow(4, 6, 999);
        this.addKeyRow(1, 3, 996);
    }

    private void addBottomRow() {
        this.addKeyRow(7, 9, 991);
    }

    private void addBackspaceButton() {
        this.backspaceButton = this.createImageView(105);
        this.updateBackground(this.backspaceButton, false);
        PictureLoader.setImage("/picture/backspace.png", this.backspaceButton, this.layout.keySize.width, this.layout.keySize.height);
        RelativeLayout.LayoutParams params = this.keyParams(10);
        this.addView(this.backspaceButton, params);
    }

    private void addControlKeys() {
        this.switchButton = this.createTextKey("abc", 103);
        this.updateBackground(this.switchButton, false);
        RelativeLayout.LayoutParams switchParams = this.keyParams(RelativeLayout.ALIGN_PARENT_LEFT);
        this.addView(this.switchButton, switchParams);

        this.doneButton = this.createImageView(106);
        this.updateBackground(this.doneButton, false);
        PictureLoader.setImage("/picture/done.png", this.doneButton, this.layout.keySize.width, this.layout.keySize.height);
        RelativeLayout.LayoutParams doneParams = this.keyParams(RelativeLayout.ALIGN_PARENT_LEFT);
        this.addView(this.doneButton, doneParams);

        this.backspaceButton = this.createImageView(105);
        this.updateBackground(this.backspaceButton, false);
        PictureLoader.setImage("/picture/backspace.png", this.backspaceButton, this.layout.keySize.width, this.layout.keySize.height);
        RelativeLayout.LayoutParams backspaceParams = this.keyParams(10);
        this.addView(this.backspaceButton, backspaceParams);

        KeyButton key = this.createKey('0', 991);
        RelativeLayout.LayoutParams params = this.keyParams(8);
        params.addRule(RelativeLayout.LEFT_OF, 105);
        this.addView(key, params);
        this.keys.add(key);
    }

    private void addDoneButton() {
        this.doneButton = this.createImageView(106);
        this.updateBackground(this.doneButton, false);
        PictureLoader.setImage("/picture/done.png", this.doneButton, this.layout.keySize.width, this.layout.keySize.height);
        RelativeLayout.LayoutParams params = this.keyParams(RelativeLayout.ALIGN_PARENT_LEFT);
        this.addView(this.doneButton, params);
    }

    private void addMiddleRow() {
        this.addKeyRow(4, 6, 999);
    }

    private void addSwitchButton() {
        this.switchButton = this.createTextKey("abc", 103);
        this.updateBackground(this.switchButton, false);
        RelativeLayout.LayoutParams params = this.keyParams(RelativeLayout.ALIGN_PARENT_LEFT);
        this.addView(this.switchButton, params);
    }

    private void addTopRow() {
        this.addKeyRow(1, 3, 996);
    }

    private void addZeroKey() {
        KeyButton key = this.createKey('0', 991);
        RelativeLayout.LayoutParams params = this.keyParams(8);
        params.addRule(RelativeLayout.LEFT_OF, 105);
        this.addView(key, params);
        this.keys.add(key);
    }

    @Override
    public final KeyButton createKey(char c, int id) {
        KeyButton key = this.createTextKey(String.valueOf(c), id);
        // A new key never equals the three function buttons, so this call takes the digit branch
        // and gives it the released digit picture.
        this.updateBackground(key, false);
        return key;
    }

    @Override
    public final void onKeyClick(View view) {
        if(this.listener == null) {
            return;
        }

        if(view == this.switchButton) {
            this.listener.onHide();
        }
        else if (view == this.doneButton) {
            this.listener.done();
        }
        else if(view == this.backspaceButton) {
            this.listener.onBackspace();
        }
        else if(view instanceof KeyButton) {
            this.listener.onCharKey(view);
        }
    }

    @Override
    public final boolean onKeyLongClick(View view) {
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
        this.updateBackground(view, true);
    }

    @Override
    public final void onKeyUp(View view) {
        this.updateBackground(view, false);
    }

    @Override
    public final View findKeyAt(int x, int y) {
        if(y < 0) {
            return this.emptyView;
        }

        int index;
        int row = this.getRowIndex(y, this.layout.spacing.height, rowCount);
        int col = this.getColumnIndex(x, this.layout.spacing.width, columnCount);

        if(row == 0) {
            index = col + bottomRowStart;
            return this.keys.get(index);
        }
        else if(row == 1) {
            index = col + middleRowStart;
            return this.keys.get(index);
        }
        else if(row == 2) {
            index = col + topRowStart;
            return this.keys.get(index);
        }
        else if(row == 3) {
            // Column 0 returns whichever of switch or done switchVisible says is showing, column 1
            // is '0', and any other column is backspace.
            if(col == 0) {
                return this.switchVisible ? this.switchButton : this.doneButton;
            } else if(col == 1) {
                return this.keys.get(0);
            }
            else {
                return this.backspaceButton;
            }
        }
        else {
            // Reached only if getRowIndex returns something outside 0-3.
            throw new RuntimeException("Invalid Row");
        }
    }

    /**
     * GONE removes the hidden button from layout, so the visible one fills the shared slot alone.
     * Both buttons must already exist, which the constructors ensure through setupViews.
     */
    public final void setSwitchVisible(boolean visible) {
        this.switchVisible = visible;
        if(this.switchVisible) {
            this.switchButton.setVisibility(VISIBLE);
            this.doneButton.setVisibility(GONE);
        } else {
            this.switchButton.setVisibility(GONE);
            this.doneButton.setVisibility(VISIBLE);
        }
    }

}
