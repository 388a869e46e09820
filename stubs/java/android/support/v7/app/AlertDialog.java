package android.support.v7.app;

import android.content.Context;

/** Stand-in for appcompat-v7's AlertDialog: its Builder makes platform alert dialogs. */
public class AlertDialog {

    private AlertDialog() {
    }

    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
