// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): a two-button
// question dialog; the listener gets 0 for the positive button, 1 for the negative one.
package com.qiyukf.unicorn.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds an AlertDialog, shows it at once and returns it. With a null listener, either button only
 * closes the dialog, because AlertDialog dismisses itself after a button click.
 */
public final class DialogHelper {

    public interface DialogClickListener {
        void onClick(int which);
    }

    private DialogHelper() {
    }

    public static Dialog showDialog(Context context, CharSequence title, CharSequence message,
                                    CharSequence positive, CharSequence negative, boolean cancelable,
                                    final DialogClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int w) {
                        if (listener != null) {
                            listener.onClick(0);
                        }
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int w) {
                        if (listener != null) {
                            listener.onClick(1);
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
