/*
 * Task completion listener that closes the held image once the task finishes, whatever its
 * outcome, since onComplete never inspects the task.
 */
package com.google.mlkit.vision.common.internal;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.odml.image.BuddyRatingsForwards_2;

public final class MlImageCloser implements OnCompleteListener {
    public final BuddyRatingsForwards_2 image;

    public MlImageCloser(BuddyRatingsForwards_2 image) {
        this.image = image;
    }

    public final void onComplete(Task task) {
        BuddyRatingsForwards_2 imageToClose = this.image;
        // Reads a static field of ShearSignerFootnote_2; the value is unused.
        int unused = ShearSignerFootnote_2.NormSamplerNegotiation;
        // The image is closed on success, failure or cancellation alike, so it must not be used
        // after the task completes.
        imageToClose.close();
    }
}
