package _COROUTINE

/**
 * Used for coroutine stack trace recovery.
 */
internal class SuspendFrameMarker
