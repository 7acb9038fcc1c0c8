package _COROUTINE

private val packageName = "_COROUTINE"

internal fun coroutineStackTraceElement(e: Throwable, s: String) = createStackTraceElement(e, s)

/**
 * Creates a fake stacktrace element for a stackframe representing a coroutine transition.
 *
 * @param e captured exception to serve as a basis for transition
 * @param s descriptor of a frame.
 */
private fun createStackTraceElement(e: Throwable, s: String): StackTraceElement  {
    // The top frame of the captured exception supplies the file name and line number
    val element = e.stackTrace[0]
    // For example, s = SuspendFrameMarker gives class _COROUTINE.SuspendFrameMarker with method
    // "_".
    return StackTraceElement(packageName + "." + s, "_", element.fileName, element.lineNumber)
}

/**
 * Returns the same prefix used for synthetic frame class names.
 */
internal fun coroutinePackageName() = packageName
