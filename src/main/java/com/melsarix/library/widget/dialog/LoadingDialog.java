package com.melsarix.library.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melsarix.library.widget.R;

/**
 * A small dark box with a spinner and "加载中…", shown while something loads.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setId(android.R.id.message);
        text.setText(R.string.widget_loading);
        text.setTextColor(0xFFFFFFFF);
        text.setPadding(0, pad / 2, 0, 0);
        box.addView(text);
        setContentView(box);
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
