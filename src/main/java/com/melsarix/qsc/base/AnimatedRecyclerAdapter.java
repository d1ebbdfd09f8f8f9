package com.melsarix.qsc.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Recycler adapter whose rows slide up into place the first time they are bound. Rows bound again
 * (scrolling back up, rebinds after notify) are not animated a second time.
 */
public abstract class AnimatedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final long ANIMATION_DURATION = 300;

    /**
     * The highest position animated so far; -1 before any row.
     */
    private int lastAnimatedPosition = -1;

    /**
     * Slides the row up by its height when position is shown for the first time.
     */
    protected void animateItem(View view, int position) {
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            int offset = view.getResources().getDisplayMetrics().heightPixels / 8;
            view.setTranslationY(offset);
            view.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2.f))
                    .setDuration(ANIMATION_DURATION)
                    .start();
        }
    }

    /**
     * A recycled row stops its animation and is put back in place.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        holder.itemView.animate().cancel();
        holder.itemView.setTranslationY(0);
    }
}
