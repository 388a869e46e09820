/*
 * Static helpers for the screens: short toasts, an OK-only alert, one shared progress dialog, a
 * connectivity check, and JPEG-to-Base64 encoding of a bitmap. The progress dialog lives in a
 * single static field, so showing and removing it work as a pair across the whole app.
 */
package com.quick.kannadnews.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AndyUtils {
    private static ProgressDialog mProgressDialog;

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showCustomProgressDialog(Context context, String title, boolean iscancelable) {
        // Any dialog already up is dismissed first, so at most one progress dialog is tracked at a
        // time.
        removeCustomProgressDialog();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(title);
        mProgressDialog.setCancelable(iscancelable);
        mProgressDialog.show();
    }

    public static void removeCustomProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a second call does nothing.
        mProgressDialog = null;
    }

    public static void showOkDialog(String title, String msg, Context context) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton("OK", null).show();
    }

    public static boolean checkInternetConnection(Context context) {
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // offline.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String encodeTobase64(Bitmap image) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
        // quality-100 JPEG bytes.
        stream.close();
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }
}
