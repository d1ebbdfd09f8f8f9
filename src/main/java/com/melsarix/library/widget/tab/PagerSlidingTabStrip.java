package com.melsarix.library.widget.tab;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontally scrolling row of tabs, one per page of a ViewPager (titled by the adapter's page
 * titles). An indicator line under the tabs follows the pager while it scrolls, the strip scrolls
 * to keep the current tab in view, and tapping a tab turns the pager to its page. The tabs are
 * rebuilt whenever the adapter's data changes.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    private static final int SELECTED_COLOR = 0xFFF08300, NORMAL_COLOR = 0xFF666666;

    final LinearLayout tabsContainer;
    ViewPager pager;
    int currentPosition;
    float currentPositionOffset;
    int leftPadding, rightPadding;
    /** Distance kept from the strip's left edge to the current tab; 0 until the first layout. */
    int scrollOffset;
    boolean centerTabs;
    OnTabReselectedListener tabReselectedListener;

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight, tabPadding;
    private int lastScrollX;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (12 * density);
        indicatorPaint.setColor(SELECTED_COLOR);
        leftPadding = getPaddingLeft();
        rightPadding = getPaddingRight();
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) throw new IllegalStateException("ViewPager does not have adapter instance.");
        adapter.registerDataSetObserver(adapterObserver);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) scrollToChild(position, (int) (positionOffset * tab.getWidth()));
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextColor(NORMAL_COLOR);
            tab.setOnClickListener(new TabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
        currentPosition = pager.getCurrentItem();
        selectTab(currentPosition);
    }

    void scrollToChild(int position, int offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) return;
        int newScrollX = tab.getLeft() + offset;
        if (position > 0 || offset > 0) newScrollX -= scrollOffset;
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /** Highlights the tab of this position and returns every other tab to normal. */
    void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            if (i == position) {
                tab.setSelected(true);
                ((TextView) tab).setTextColor(SELECTED_COLOR);
            } else {
                setSelectedTabView(tab);
            }
        }
    }

    /** Returns this tab (the one being left) to the unselected look. */
    void setSelectedTabView(View tab) {
        if (tab == null) return;
        tab.setSelected(false);
        ((TextView) tab).setTextColor(NORMAL_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentPosition);
        if (isInEditMode() || current == null) return;
        float left = current.getLeft(), right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (currentPositionOffset > 0f && next != null) {
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        canvas.drawRect(left + tabsContainer.getLeft(), height - indicatorHeight, right + tabsContainer.getLeft(), height, indicatorPaint);
    }
}
