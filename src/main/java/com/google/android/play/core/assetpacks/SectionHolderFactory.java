/*
 * Supplies a new ArchiveSection on every create call, through ValueProvider.
 */
package com.google.android.play.core.assetpacks;

import com.google.android.play.core.internal.ValueProvider;

public final class SectionHolderFactory implements ValueProvider {
    @Override
    public final Object create() {
        return new ArchiveSection();
    }
}
