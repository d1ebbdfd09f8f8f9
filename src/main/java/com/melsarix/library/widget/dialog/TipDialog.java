package com.melsarix.library.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * A toast-like tip: a short text in a dark box that closes by itself after a moment. makeTitle
 * shows it larger and bold, makeMessage as plain text. The text view has id android.R.id.message.
 */
public class TipDialog extends Dialog {
    public static final long DURATION = 2000;
    private final TextView text;
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            if (isShowing() && text.isAttachedToWindow()) dismiss();
        }
    };

    private TipDialog(Context context, String msg, boolean title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        text = new TextView(context);
        text.setId(android.R.id.message);
        text.setText(msg);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xFFFFFFFF);
        text.setTextSize(title ? 18 : 14);
        if (title) text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        text.setBackground(background);
        setContentView(text);
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public static TipDialog makeMessage(Context context, String msg) {
        return new TipDialog(context, msg, false);
    }

    public static TipDialog makeTitle(Context context, String msg) {
        return new TipDialog(context, msg, true);
    }

    @Override
    public void show() {
        super.show();
        text.removeCallbacks(autoDismiss);
        text.postDelayed(autoDismiss, DURATION);
    }
}
