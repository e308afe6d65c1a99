package Q2

/** The app's stack-trace trimming contract that the shrinker moved into this package: b gives the frames to keep. */
interface b_2 {
    fun b(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
