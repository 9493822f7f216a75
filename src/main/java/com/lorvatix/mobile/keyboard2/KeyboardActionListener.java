package com.lorvatix.mobile.keyboard2;

/**
 * The key actions of the keyboard views, as SecureKeyboard takes them: the same callbacks as
 * KeyboardListener, which the views call.
 */
public interface KeyboardActionListener extends KeyboardListener {
}
