/*
 * Runnable that, when run, holds the lock from YearsScalingAdvances on its owner and passes the
 * task's BuddyRatingsForwards() value to the listener's onSuccess.
 */
package com.google.android.play.core.tasks;

final class SuccessNotifier implements Runnable {
    final ButQueuedCapitalize_2 owner;
    final OwnerPatternInterpolate_2 task;

    SuccessNotifier(ButQueuedCapitalize_2 owner, OwnerPatternInterpolate_2 task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (ButQueuedCapitalize_2.YearsScalingAdvances(this.owner)) {
            // When FileTremorEstablish returns null, running this has no effect.
            if (ButQueuedCapitalize_2.FileTremorEstablish(this.owner) != null) {
                ButQueuedCapitalize_2.FileTremorEstablish(this.owner).onSuccess(this.task.BuddyRatingsForwards());
            }
        }
    }
}
