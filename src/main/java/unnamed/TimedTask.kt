/*
 * A Runnable that carries a mutable submission time and task context.
 */
package unnamed

abstract class TimedTask(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: TaskContext
) : Runnable {
    constructor() : this(0, EmptyContext.DEFAULT)
}
