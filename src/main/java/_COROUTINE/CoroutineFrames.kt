package _COROUTINE

/**
 * Builds synthetic stack trace elements that mark coroutine suspension and resumption points.
 */
internal class CoroutineFrames
{
    // Each read creates a new Exception here, which supplies this file and line.
    val suspendFrame get() = coroutineStackTraceElement(Exception(), SuspendFrameMarker::class.java.simpleName)
    val resumeFrame get() = coroutineStackTraceElement(Exception(), ResumeFrameMarker::class.java.simpleName)
}
