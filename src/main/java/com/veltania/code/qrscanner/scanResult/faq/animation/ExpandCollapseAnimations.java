/*
 * Animates expanding and collapsing rows of a RecyclerView. expand and collapse either set the
 * child's visibility and alpha directly or run a 300 ms height animation on the whole item view
 * from ItemAnimations. ExpandableHelper remembers at most one expanded adapter position.
 * bindExpansion applies that position without animation during binding, and toggle animates the
 * tapped row and collapses the previously expanded row if it is on screen.
 */
package com.veltania.code.qrscanner.scanResult.faq.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ExpandCollapseAnimations {

    /**
     * The child is made visible before the height animator is built, so the measured target height
     * includes it. After the row has grown, the child fades to full alpha while RecyclableToggler
     * keeps the holder from being recycled, and the listener is told about the expansion.
     */
    public static void expand(final RecyclerView.ViewHolder holder, final View v, boolean animate, final ExpansionListener listener) {
        if (v == null) return;
        if (animate) {
            v.setVisibility(View.VISIBLE);

            // Throws IllegalStateException if the item view is not attached to a parent.
            Animator animator = ItemAnimations.createHolderAnimator(holder);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(v, View.ALPHA, 1);
                    alphaAnimation.addListener(
                        new ItemAnimations.RecyclableToggler(holder));
                    alphaAnimation.start();
                    if (listener != null) {
                        listener.onExpansionChanged(holder, true);
                    }
                }
            });

            animator.setDuration(300);
            animator.start();
        } else {
            v.setVisibility(View.VISIBLE);
            v.setAlpha(1);
        }
    }

    public static void collapse(final RecyclerView.ViewHolder holder, final View v, boolean animate, final ExpansionListener listener) {
        if (animate) {
            // The child is hidden before measuring, so the row shrinks to its height without it;
            // alpha is reset to 0 when the animation finishes so the next expand can fade it in.
            v.setVisibility(View.GONE);

            Animator animator = ItemAnimations.createHolderAnimator(holder);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationCancel(Animator animation) {
                    v.setVisibility(View.GONE);
                    v.setAlpha(0);
                    if (listener != null) {
                        listener.onExpansionChanged(holder, false);
                    }
                }

                @Override public void onAnimationEnd(Animator animation) {
                    v.setVisibility(View.GONE);
                    v.setAlpha(0);
                    if (listener != null) {
                        listener.onExpansionChanged(holder, false);
                    }
                }
            });

            animator.setDuration(300);
            animator.start();
        } else {
            // Non-animated path used while binding, with no listener callback.
            v.setVisibility(View.GONE);
            v.setAlpha(0);
        }
    }

    /**
     * Lets the helper reach the child view that is shown or hidden inside each row.
     */
    public interface Expandable {
        View getExpandableView();
    }

    /**
     * Expand callback interface.
     */
    public interface ExpansionListener<VH extends RecyclerView.ViewHolder & Expandable> {
        void onExpansionChanged(VH holder, boolean isExpanding);
    }

    /**
     * Manages the expand/collapse state of the list. Most of the helper functions
     * operate on a ViewHolder so that the position can be obtained.
     */
    public static class ExpandableHelper<VH extends RecyclerView.ViewHolder & Expandable> {
        /**
         * NO_POSITION means no row is expanded.
         */
        private int expandedPosition = RecyclerView.NO_POSITION;

        /**
         * helper function to show or hide a view based on the expanded state
         * @param holder - the view holder
         * @param position - the position
         */
        public void bindExpansion(VH holder, int position) {
            // Binding applies the stored state without animation, so recycled holders never show a
            // stale expansion.
            if (position == expandedPosition) {
                expand(holder, holder.getExpandableView(), false, null);
            } else {
                collapse(holder, holder.getExpandableView(), false, null);
            }
        }

        public boolean isExpanded(VH holder) {
            return expandedPosition == holder.getPosition();
        }

        public void toggle(VH holder, ExpansionListener listener) {
            // Tapping the expanded row again collapses it and leaves no row expanded.
            if (expandedPosition == holder.getPosition()) {
                expandedPosition = RecyclerView.NO_POSITION;
                ExpandCollapseAnimations.collapse(holder, holder.getExpandableView(), true, listener);
            } else {
                // The old position is saved before being overwritten so the previously expanded
                // holder can still be found.
                int oldPosition = expandedPosition;
                expandedPosition = holder.getPosition();
                expand(holder, holder.getExpandableView(), true, listener);

                //Collapse the previous expanded
                RecyclerView.ViewHolder viewHolder = ((RecyclerView) holder.itemView.getParent())
                        .findViewHolderForAdapterPosition(oldPosition);
                // The lookup returns null when the previous row is off screen or none was
                // expanded. In that case bindExpansion collapses the row when it is bound again.
                // For example, if row 2 is expanded and row 5 is tapped, row 5 expands, and row 2
                // collapses now if it is visible or later when it is rebound.
                if (viewHolder != null) {
                    collapse(viewHolder, ((Expandable) viewHolder).getExpandableView(), true, listener);
                }
            }
        }
    }
}
