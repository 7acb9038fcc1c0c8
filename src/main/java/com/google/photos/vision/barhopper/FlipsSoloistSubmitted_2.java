package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

final class FlipsSoloistSubmitted_2 implements zzeg {
}
