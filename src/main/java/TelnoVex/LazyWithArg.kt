/*
 * Builds a value once from the argument of the first get and caches it, so later calls return that
 * value whatever argument they pass.
 */
package TelnoVex

/**
 * 在第一次获取的时候，初始化带有参数的懒加载的工具
 *
 * T 这个懒加载需要的值的类型
 * A 初始化懒加载需要的参数的类型
 */
internal open class LazyWithArg<T, A>(creator: (A) -> T) {

    @Volatile
    private var cached: T? = null
    private var initializer: ((A) -> T)? = creator

    /**
     * 获取懒加载的值
     *
     * @param arg 初始化懒加载的参数
     */
    fun get(arg: A): T = cached ?: synchronized(this) {
        cached ?: initializer!!(arg).also { result ->
            cached = result
            // Clearing the creator lets it and anything it captured be garbage collected.
            initializer = null
        }
    }
}
