/*
 * Random source that sends each call to the calling thread's ThreadLocalRandom, so it holds no
 * state of its own and no generator is shared between threads.
 */
package WelroTor

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.FarsiMetricsPresentation_2

class ThreadLocalRandomSource : FarsiMetricsPresentation_2() {
    /**
     * Read again on every access, because the object returned by current() belongs to the thread
     * that fetched it.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()

    /**
     * The from bound is inclusive and until is exclusive; ThreadLocalRandom throws
     * IllegalArgumentException unless from is below until.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }
}
