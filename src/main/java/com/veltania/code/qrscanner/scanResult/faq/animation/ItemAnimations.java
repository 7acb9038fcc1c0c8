/*
 * Measures a view's full height within its parent's width and returns an animator that moves the
 * layout from the current height to that height. Listeners keep the ViewHolder from being recycled
 * during the animation. When the animation ends, the layout is reset to MATCH_PARENT width and
 * WRAP_CONTENT height, so later content changes size the row normally. Callers change the child
 * views first, then build and start the animator.
 */
package com.veltania.code.qrscanner.scanResult.faq.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ItemAnimations {

    /**
     * Same measurement as createHolderAnimator, for a plain view with no recycling control; it
     * throws when the view has no parent.
     */
    public static Animator createViewAnimator(View v) {
        View parent = (View) v.getParent();
        if (parent == null) {
            throw new IllegalStateException("Cannot animate the activity_summary of a view that has no parent");
        }

        //measure original height
        int startingHeight = v.getMeasuredHeight();

        //Get the width, and constrain to the width of our parent.
        int widthSpec =
            View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.AT_MOST);
        //constrain height
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, heightSpec);

        Animator animator = HeightAnimator.createHeightAnimator(v, startingHeight, v.getMeasuredHeight());
        animator.addListener(new LayoutSizeRestorer(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return animator;
    }

    public static Animator createHolderAnimator(RecyclerView.ViewHolder holder) {
        View parent = (View) holder.itemView.getParent();
        if (parent == null) {
            throw new IllegalStateException("Cannot animate the activity_summary of a view that has no parent");
        }

        // Read before remeasuring, because measure overwrites the measured height.
        int startingHeight = holder.itemView.getMeasuredHeight();

        //Get the width, and constrain to the width of our parent.
        int widthSpec =
            View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.AT_MOST);
        //constrain height
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.itemView.measure(widthSpec, heightSpec);

        int endingHeight = holder.itemView.getMeasuredHeight();

        Animator animator = HeightAnimator.createHeightAnimator(holder.itemView, startingHeight, endingHeight);
        // Added before the size restorer, so recycling is turned off as the animation starts.
        animator.addListener(new RecyclableToggler(holder));
        animator.addListener(new LayoutSizeRestorer(holder.itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return animator;
    }

    /**
     * Keeps the ViewHolder from being recycled while the animation runs
     * and allows recycling again when it ends or is cancelled.
     */
    public static class RecyclableToggler extends AnimatorListenerAdapter {
        private final RecyclerView.ViewHolder holder;

        public RecyclableToggler(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Do not allow the holder to be recycled while animating.
            holder.setIsRecyclable(false);
        }

        @Override public void onAnimationCancel(Animator animation) {
            holder.setIsRecyclable(true);
        }

        @Override public void onAnimationEnd(Animator animation) {
            holder.setIsRecyclable(true);
        }
    }

    /**
     * When an animation ends, replaces the fixed pixel height left by HeightUpdateListener with
     * the given layout width and height.
     */
    public static class LayoutSizeRestorer extends AnimatorListenerAdapter {
        private final View view;
        private final int width;
        private final int height;

        public LayoutSizeRestorer(View v, int layoutWidth, int layoutHeight) {
            this.view = v;
            this.width = layoutWidth;
            this.height = layoutHeight;
        }

        @Override public void onAnimationEnd(Animator animation) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
