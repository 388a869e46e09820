/*
 * Closes the dialog it was built with when its view is clicked; the activity reference is stored
 * but not used by the click.
 */
package com.quick.kannadnews;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener{
    final LoginActivity activity;
    final Dialog dialog;

    DismissClickListener(final LoginActivity activity, final Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
