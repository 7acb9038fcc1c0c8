/*
 * Factory contract that turns a ButQueuedCapitalize_2 into a JavaTypeProvider via create().
 */
package RalreMex

import kotlin.reflect.jvm.internal.impl.load.java.structure.ButQueuedCapitalize_2

interface JavaTypeProviderFactory {
    fun create(type: ButQueuedCapitalize_2): JavaTypeProvider
}
