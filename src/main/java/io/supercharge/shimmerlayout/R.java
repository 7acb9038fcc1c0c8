package io.supercharge.shimmerlayout;

public final class R {
  private R() {}

  public static final class attr {
    public static final int shimmer_angle = 0x7f040409;
    public static final int shimmer_animation_duration = 0x7f04040a;
    public static final int shimmer_auto_start = 0x7f04040b;
    public static final int shimmer_color = 0x7f04040f;
    public static final int shimmer_gradient_center_color_width = 0x7f040416;
    public static final int shimmer_mask_width = 0x7f04041b;
    public static final int shimmer_reverse_animation = 0x7f04041f;

    private attr() {}
  }

  public static final class color {
    public static final int shimmer_color = 0x7f060301;

    private color() {}
  }

  public static final class string {
    public static final int app_name = 0x7f12005f;

    private string() {}
  }

  public static final class styleable {
    public static final int[] ShimmerLayout = {0x7f040409, 0x7f04040a, 0x7f04040b, 0x7f04040f,
        0x7f040416, 0x7f04041b, 0x7f04041f};
    /**
     * <p>This symbol is the offset where the {@link #shimmer_angle}
     * attribute's value can be found in the {@link #ShimmerLayout} array.
     *
     * @attr name io.supercharge.shimmerlayout:shimmer_angle
     */
    public static final int ShimmerLayout_shimmer_angle = 0;
    /**
     * <p>This symbol is the offset where the {@link #shimmer_animation_duration}
     * attribute's value can be found in the {@link #ShimmerLayout} array.
     *
     * @attr name io.supercharge.shimmerlayout:shimmer_animation_duration
     */
    public static final int ShimmerLayout_shimmer_animation_duration = 1;
    /**
     * <p>This symbol is the offset where the {@link #shimmer_auto_start}
     * attribute's value can be found in the {@link #ShimmerLayout} array.
     *
     * @attr name io.supercharge.shimmerlayout:shimmer_auto_start
     */
    public static final int ShimmerLayout_shimmer_auto_start = 2;
    /**
     * <p>This symbol is the offset where the {@link #shimmer_color}
     * attribute's value can be found in the {@link #ShimmerLayout} array.
     *
     * @attr name io.supercharge.shimmerlayout:shimmer_color
     */
    public static final int ShimmerLayout_shimmer_color = 3;
    /**
     * <p>This symbol is the offset where the {@link #shimmer_gradient_center_color_width}
     * attribute's value can be found in the {@link #ShimmerLayout} array.
     *
     * @attr name io.supercharge.shimmerlayout:shimmer_gradient_center_color_width
     */
    public static final int ShimmerLayout_shimmer_gradient_center_color_width = 4;
    /**
     * <p>This symbol is the offset where the {@link #shimmer_mask_width}
     * attribute's value can be found in the {@link #ShimmerLayout} array.
     *
     * @attr name io.supercharge.shimmerlayout:shimmer_mask_width
     */
    public static final int ShimmerLayout_shimmer_mask_width = 5;
    /**
     * <p>This symbol is the offset where the {@link #shimmer_reverse_animation}
     * attribute's value can be found in the {@link #ShimmerLayout} array.
     *
     * @attr name io.supercharge.shimmerlayout:shimmer_reverse_animation
     */
    public static final int ShimmerLayout_shimmer_reverse_animation = 6;

    private styleable() {}
  }
}
