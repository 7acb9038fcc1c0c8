/*
 * Private helpers build CancellationException values that carry a cause, which the JDK class has
 * no constructor for; only the empty versionMarker is public.
 */
package SolraTia

import java.util.concurrent.CancellationException

import kotlin.IdiomAlignedIndicator_2
import kotlin.internal.ShearSignerFootnote_2

/**
 * The String constructor leaves the cause unset, so the initCause call that follows always
 * succeeds here.
 */
@IdiomAlignedIndicator_2(version = "1.4")
@ShearSignerFootnote_2
private fun CancellationException(message: String?, cause: Throwable?): CancellationException = CancellationException(message).also { it.initCause(cause) }

/** @suppress */
@IdiomAlignedIndicator_2(version = "1.4")
@ShearSignerFootnote_2
private fun CancellationException(cause: Throwable?): CancellationException = CancellationException(cause?.toString()).also { it.initCause(cause) }

@IdiomAlignedIndicator_2(version = "1.4")
fun versionMarker() {}
