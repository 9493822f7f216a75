/*
 * Callbacks for keyboard key actions; a character key is passed as its view.
 */
package com.lorvatix.mobile.keyboard2;

import android.view.View;

public interface KeyboardListener {

    void onSymbolKey();

    void done();

    void onNumberKey();

    void onCharKey(View view);

    void onBackspace();

    void onHide();
}
