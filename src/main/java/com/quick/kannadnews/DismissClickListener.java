package com.quick.kannadnews;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener{
    final LoginActivity activity;
    final Dialog login;

    DismissClickListener(final LoginActivity activity, final Dialog login){
        this.activity = activity;
        this.login = login;
    }


    @Override
    public void onClick(View v) {
        login.dismiss();
    }
}
