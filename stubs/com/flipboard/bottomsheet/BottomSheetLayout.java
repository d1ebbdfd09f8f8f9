// Stand-in for Flipboard bottomsheet's com.flipboard.bottomsheet.BottomSheetLayout (plain
// stand-in, not the library): a FrameLayout that shows one sheet view at its bottom, without
// animation; tapping the dimmed area above the sheet dismisses it.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private View sheetView;
    private View dimView;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithSheetView(View view) {
        if (sheetView != null) dismissSheet();
        dimView = new View(getContext());
        dimView.setBackgroundColor(Color.argb(128, 0, 0, 0));
        dimView.setOnClickListener(v -> dismissSheet());
        addView(dimView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sheetView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismissSheet() {
        if (sheetView == null) return;
        removeView(sheetView);
        removeView(dimView);
        sheetView = null;
        dimView = null;
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    public View getSheetView() {
        return sheetView;
    }
}
