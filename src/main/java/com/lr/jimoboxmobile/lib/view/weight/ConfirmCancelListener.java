/*
 * Callback contract with one method for confirming and one for cancelling.
 */
package com.lr.jimoboxmobile.lib.view.weight;

public interface ConfirmCancelListener {
    void onConfirm();

    void onCancel();
}
