package com.google.mlkit.vision.common;

import android.media.Image;

/**
 * Basic immutable value object. This class is not intended to be used directly.
 */
final class ImageWrapper {

  /**
   * Holds the caller's Image by reference. The caller still owns it and decides when it is closed.
   */
  private final Image image;

  final Image.Plane[] getPlanes() {
    // This asks the Image each time, and Android's Image throws IllegalStateException once closed.
    return this.image.getPlanes();
  }

  ImageWrapper(Image image) {
    this.image = image;
  }

  final Image getImage() {
    return this.image;
  }

}
