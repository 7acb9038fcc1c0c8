/*
 * Responder that, after its base class has handled a bundle list, turns that list into pack states
 * using the stored JsRecordCombined_2 and passes them to RightAdapterRedirected.
 */
package com.google.android.play.core.assetpacks;

import java.util.List;

final class CombinedPackListResponder extends GramRegionsAltitude_2 {
    final JsRecordCombined_2 combined;
    CombinedPackListResponder(JsRecordCombined_2 combined, com.google.android.play.core.tasks.PhotoSlashedTranslates_2 taskCompletionSource) {
        super(combined, taskCompletionSource);
        this.combined = combined;
    }

    @Override
    public final void zzg(List bundleList) {
        // Base handling runs before the conversion and hand-off.
        super.zzg(bundleList);
        List packStates = JsRecordCombined_2.GreenScalarOperations(this.combined, bundleList);
        RightAdapterRedirected.HaloDialogDropping(packStates);
    }
}
