package com.lorvatix.mobile.keyboard;

/**
 * What the host of a SecureKeyboard hears from it. The host can refuse a character or a delete by
 * returning false, and the cryptor is then left as it was.
 */
public interface KeyboardListener {

    void onShowKeyboard();

    void onHideKeyboard();

    boolean onInsertCharacters(String character);

    boolean onDeleteCharacters();

    void onClickDown();
}
