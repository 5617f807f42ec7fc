package com.welravel.sportnews.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The app's plain error dialog: one message and a button that closes it.
 */
public final class ErrorDialogs {

    private ErrorDialogs() {
    }

    public static void show(Context context, int messageRes) {
        new AlertDialog.Builder(context)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
