package com.google.mlkit.vision.barcode.internal;

import com.google.mlkit.common.MlKitException;

import java.util.List;

/**
 * 条形码检测器。实现负责检测输入图像中的条形码并返回结果, 具体的检测方式由实现决定。
 */
interface BayerBalanceDelivered_2 {

    /**
     * 扫描指定的图像。
     *
     * @param image The image
     * @return A list of {@link AreaStrongRedirects.FarsiMetricsPresentation_2}, which
     *     是在输入图像中检测到的条形码。
     */
    List FarsiMetricsPresentation(
            com.google.mlkit.vision.common.FarsiMetricsPresentation_2 image)
            throws MlKitException;

    /** Releases the underlying detector. */
    void zzb();

    /*
     * 加载检测器; 返回 true 时使用 thick 类型。
     */
    boolean zzc() throws MlKitException;
}
