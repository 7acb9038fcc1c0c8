/*
 * Marker for functions and constructors, stored in compiled output but not visible through
 * reflection at runtime.
 */
package ZenveLor

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
internal annotation class CallableMarker
