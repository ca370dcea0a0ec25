/*
 * Builds AlertDialogs from a title, a message and two optional View click listeners; showMessage
 * and showConfirm both route into showDialog, which adapts each DialogInterface callback to the
 * View listener by handing it the pressed button.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.logging.Logger;

/**
 * Alert dialogs. Each button calls its listener, when one is given, and closes the dialog.
 */
public class DialogHelper {
    public static Logger logger = Logger.getLogger("DialogHelper");

    public static void showMessage(Context context, String message) {
        // No title and no listeners: the dialog has only the positive button, which just closes
        // it.
        showDialog(context, null, message, null, null);
    }

    /**
     * The cancel button shows only when cancel has a listener.
     */
    public static void showDialog(Context context, String title, String message, final View.OnClickListener ok, final View.OnClickListener cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (ok != null) {
                    // The View listener receives the pressed Button, looked up from the dialog by
                    // which, not the dialog itself.
                    ok.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        });
        // With a null cancel the dialog has a single button, so a caller wanting a two-button
        // confirm must pass a listener.
        if (cancel != null) {
            builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancel.onClick(((AlertDialog) dialog).getButton(which));
                }
            });
        }
        builder.show();
    }

    public static void showConfirm(Context context, String title, String message, View.OnClickListener ok, View.OnClickListener cancel) {
        // Only forwards its arguments; it behaves exactly as showDialog.
        showDialog(context, title, message, ok, cancel);
    }
}
