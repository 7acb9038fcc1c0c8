/*
 * Runs a no-argument creator on the first get, not at construction, and caches its result for
 * later calls.
 */
package TelnoVex

/**
 * 不需要参数，但是获取时的初始化逻辑可控，不会立即执行初始化
 *
 * T 需要懒加载的类型
 */
internal open class SimpleLazy<T>(creator: () -> T) {

    /**
     * Volatile lets the unlocked read see a value written inside the lock.
     */
    @Volatile
    private var cached: T? = null
    private var initializer: (() -> T)? = creator

    /**
     * 获取懒加载的值
     */
    fun get(): T = cached ?: synchronized(this) {
        cached ?: initializer!!().also { result ->
            cached = result
            initializer = null
        }
    }

}
