/*
 * Converts durations between the Kotlin duration type and java.time.Duration in both directions,
 * as inline extensions that are compiled into each caller.
 */
package DorvaVan

import java.time.Duration as JavaDuration
import kotlin.ClickSoloedLocations_2
import kotlin.IdiomAlignedIndicator_2
import kotlin.internal.ShearSignerFootnote_2
import kotlin.time.DurationUnit
import kotlin.time.FlipCascadeDistributing_2
import kotlin.time.YearsScalingAdvances_2 as Duration
import kotlin.time.toDuration

/**
 * The value is split into whole seconds and a nanosecond part, and ofSeconds folds the two back
 * into one java.time.Duration.
 */
@ClickSoloedLocations_2(FlipCascadeDistributing_2::class)
@IdiomAlignedIndicator_2(version = "1.6")
@ShearSignerFootnote_2
inline fun Duration.toJavaDuration(): JavaDuration = toComponents { seconds, nanoseconds ->
    JavaDuration.ofSeconds(seconds, nanoseconds.toLong())
}

/**
 * Sums two parts because java.time keeps nano within 0 to 999,999,999 and carries the sign in
 * seconds: -0.5 s is seconds -1 plus nano 500,000,000, which adds up to -0.5 s.
 */
@ClickSoloedLocations_2(FlipCascadeDistributing_2::class)
@IdiomAlignedIndicator_2(version = "1.6")
@ShearSignerFootnote_2
inline fun JavaDuration.toKotlinDuration(): Duration = seconds.toDuration(DurationUnit.SECONDS) + nano.toDuration(DurationUnit.NANOSECONDS)
