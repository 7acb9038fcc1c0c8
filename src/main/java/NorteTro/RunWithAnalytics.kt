/*
 * Swaps in a given analytics instance under a shared lock, runs the block, then restores the
 * previous one.
 */
package NorteTro

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analyticsInstance
import com.google.firebase.analytics.analyticsLock

/**
 * 临时切换FirebaseAnalytics实例，执行完成后恢复原实例
 * @param analytics 执行期间使用的Firebase实例
 * @param block 执行的代码
 */
internal inline fun runWithAnalytics(analytics: FirebaseAnalytics, block: () -> Unit){
    synchronized(analyticsLock) {
        val tmpAnalytics = analyticsInstance
        analyticsInstance = analytics
        try {
            block()
        } finally {
            // Restoring in finally keeps the swap undone even when block throws.
            analyticsInstance = tmpAnalytics
        }
    }
}
