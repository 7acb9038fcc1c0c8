/*
 * Creates an integer ValueAnimator between two pixel heights. Its update listener writes each
 * frame's value into the view's layout height, so the layout grows or shrinks along with the
 * animation. The caller sets the duration and starts the animator.
 */
package com.veltania.code.qrscanner.scanResult.faq.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class HeightAnimator {

    public static Animator createHeightAnimator(View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        HeightUpdateListener heightUpdateListener = new HeightUpdateListener(v);
        animator.addUpdateListener(heightUpdateListener);

        return animator;
    }

    public static class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final View view;

        public HeightUpdateListener(View v) {
            view = v;
        }

        /**
         * The view must already have layout params; assigning them again on each frame requests a
         * new layout at the current height.
         */
        @Override public void onAnimationUpdate(ValueAnimator animation) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        }
    }
}
