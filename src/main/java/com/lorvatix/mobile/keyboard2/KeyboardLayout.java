/*
 * Derives every pixel size the keyboard uses from a design-time grid. The design keyboard width is
 * stretched to the screen width, and the same factor scales the height, key size and margins; the
 * shift, done, space and function keys and the edge spacing are then built from those. Size is a
 * mutable width and height pair, and it is copied or scaled into new instances so that the
 * callers' shared constants stay untouched.
 */
package com.lorvatix.mobile.keyboard2;

import com.lorvatix.mobile.log.MLogJni;

public final class KeyboardLayout {

    /**
     * Screen width divided by design keyboard width; for example, 1080 / 640 = 1.6875.
     */
    public double scale;

    public Size screenSize;

    public Size keyboardSize;

    public Size keySize;

    public Size functionKeySize;

    public Size marginSize;

    public Size shiftKeySize;

    public Size spacing;

    public Size spaceKeySize;

    public Size doneKeySize;

    static final class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public final Size copy() {
            return new Size(width, height);
        }

        /**
         * Truncates each product toward zero, so 54 x 78 scaled by 1.6875 becomes 91 x 131.
         */
        public final Size scale(double p) {
            return new Size((int)(width * p), (int)(height * p));
        }

        @Override
        public final Object clone() {
            return copy();
        }

        @Override
        public final String toString() {
            return String.valueOf(width) + ", " + String.valueOf(height);
        }
    }

    public KeyboardLayout (Size screenSize, Size keyboardSize, Size keySize, Size marginSize, int rowCount, int colCount) {
        this.screenSize = screenSize.copy();
        scale = (screenSize.width * 1.0d) / keyboardSize.width;
        this.keyboardSize = new Size(screenSize.width, scale(scale, keyboardSize.height));
        this.keySize = keySize.scale(scale);
        this.marginSize = marginSize.scale(scale);
        // With a key width of 91 and a margin of 8, shift, done and space come to 144, 198 and 626
        // pixels wide.
        this.shiftKeySize = new Size(this.keySize.width * 3 / 2 + this.marginSize.width * 1, this.keySize.height);
        this.doneKeySize = new Size(this.keySize.width * 2 + this.marginSize.width * 2, this.keySize.height);
        this.spaceKeySize = new Size(this.keySize.width * 6 + this.marginSize.width * 10, this.keySize.height);
        this.functionKeySize = new Size(this.keySize.width * 2,
                this.keySize.height * 2);
        // Half of what is left after colCount keys, or rowCount rows, each with a margin on both
        // sides. For example, (1080 - 910 - 160) / 2 = 5 and (729 - 524 - 200) / 2 = 2. A design
        // that does not fit gives a negative value.
        this.spacing = new Size(((this.keyboardSize.width - this.keySize.width * colCount)
                - this.marginSize.width * colCount * 2) / 2, ((this.keyboardSize.height - this.keySize.height * rowCount)
                - this.marginSize.height * rowCount * 2) / 2);

        // Passes each derived size to MLogJni as a labelled line of text.
        MLogJni._6ebbd8a391e16bf817175fe8e429a969902425a5b0f31f22cb625f6c0c1158ba("keyboard: " + this.keyboardSize.toString());
        MLogJni._6ebbd8a391e16bf817175fe8e429a969902425a5b0f31f22cb625f6c0c1158ba("normal: " + this.keySize.toString());
        MLogJni._6ebbd8a391e16bf817175fe8e429a969902425a5b0f31f22cb625f6c0c1158ba("margin: " + this.marginSize.toString());
        MLogJni._6ebbd8a391e16bf817175fe8e429a969902425a5b0f31f22cb625f6c0c1158ba("extra: " + this.spacing.toString());
    }

    public static int scale(double p, int origin) {
        return (int)(p * origin);
    }
}
