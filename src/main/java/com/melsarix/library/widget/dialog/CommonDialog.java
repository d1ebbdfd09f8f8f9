package com.melsarix.library.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain confirm dialog: a message above a negative and a positive button. A button without a
 * listener just closes the dialog. Ids follow AlertDialog: message android.R.id.message, positive
 * android.R.id.button1, negative android.R.id.button2.
 */
public class CommonDialog extends Dialog {

    private CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private String message, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xFFFFFFFF);
            TextView text = new TextView(context);
            text.setId(android.R.id.message);
            text.setText(message);
            text.setTextColor(0xFF333333);
            text.setGravity(Gravity.CENTER);
            text.setPadding(pad, pad, pad, pad);
            root.addView(text);
            LinearLayout buttons = new LinearLayout(context);
            root.addView(buttons);
            addButton(dialog, buttons, android.R.id.button2, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, buttons, android.R.id.button1, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            dialog.setContentView(root);
            return dialog;
        }

        private void addButton(final CommonDialog dialog, LinearLayout parent, int id, String label,
                               final DialogInterface.OnClickListener listener, final int which) {
            if (label == null) return;
            Button button = new Button(context);
            button.setId(id);
            button.setText(label);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onClick(dialog, which);
                    else dialog.dismiss();
                }
            });
            parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
