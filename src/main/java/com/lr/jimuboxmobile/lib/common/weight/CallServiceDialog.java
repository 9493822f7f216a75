/*
 * Shows a customer-service call prompt. Each method builds and shows its own AlertDialog from the
 * passed context instead of showing this Dialog subclass. showCallDialog takes a Phone entry and
 * falls back to string resources when it has no number. showCallDialogForNumber dials the number
 * it is given. In both, the confirm button starts an ACTION_CALL intent only when CALL_PHONE is
 * already granted. The cancel button dismisses the dialog.
 */
package com.lr.jimuboxmobile.lib.common.weight;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.lr.jimuboxmobile.lib.base.format.MiscUtils;
import com.lr.jimuboxmobile.lib.common.R;
import com.lr.jimuboxmobile.lib.model.db.entity.Phone;

public class CallServiceDialog  extends Dialog {
    public CallServiceDialog(Context context) {
        super(context);
    }

    public CallServiceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CallServiceDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void showCallDialog(Context context, Phone phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if(TextUtils.isEmpty(phone.getPhone())) {
            builder.setMessage(context.getString(R.string.call_phone_show_number));
        }else{
            // At most the first four characters of the name are shown; a missing name shows as
            // empty.
            String name = phone.getName() == null ? "" : phone.getName();
            // The message shows the formatted number followed by the name in parentheses. For
            // example, the name "ABCDEF" shows as "ABCD", and "AB" stays "AB".
            builder.setMessage(MiscUtils.formatPhoneNumber(phone.getPhone())+"("+name.substring(0,Math.min(4, name.length()))+")");
        }

        // This is the number the confirm button dials. It is the raw phone value, not the
        // formatted text shown in the message.
        final String  number = TextUtils.isEmpty(phone.getPhone())?context.getResources().getString(R.string.call_phone_number):phone.getPhone();
        builder.setTitle("拨打客服：");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                // If CALL_PHONE has not been granted, the click only returns. Nothing is dialed,
                // and no permission request is made here.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    public void showCallDialogForNumber(Context context, final String phoneNumber) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Unlike showCallDialog, the formatted number goes in the title and no message is set.
        builder.setTitle("拨打客服：" + MiscUtils.formatPhoneNumber(phoneNumber));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Dials phoneNumber as passed, not the formatted form shown in the title.
                final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }
}
