/*
 * File-level annotation holding a name, kept only in source and dropped by the compiler.
 */
package ZenveLor

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FILE)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@SinceKotlin("1.2")
internal annotation class FileLabel(
    val name: String
)
