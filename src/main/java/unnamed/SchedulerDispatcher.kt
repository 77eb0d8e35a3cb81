/*
 * Builds one scheduler from the constructor's pool sizes, idle keep-alive time and name, and sends
 * all work to that same instance. The executor view, both dispatch paths and close all read the
 * scheduler field.
 */
package unnamed

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import unnamed.CoroutineScheduler

/**
* Coroutine dispatcher that runs its blocks on a [CoroutineScheduler].
*/
internal class SchedulerDispatcher(
private val corePoolSize: Int,
private val maxPoolSize: Int,
private val idleWorkerKeepAliveNs: Long,
private val schedulerName: String
) : ExecutorCoroutineDispatcher() {
/**
 * Created during construction, after the constructor parameters that createScheduler reads have
 * been assigned.
 */
private var scheduler = createScheduler()

override val executor: Executor
get() = scheduler

override fun dispatch(context: CoroutineContext, block: Runnable) {
scheduler!!.dispatch(block)
}

fun createScheduler() = CoroutineScheduler(
corePoolSize,
maxPoolSize,
idleWorkerKeepAliveNs,
schedulerName
)

/**
 * Unlike dispatch, this passes a task context and tail-dispatch flag through to the scheduler.
 */
fun dispatchToScheduler(block: Runnable, context: TaskContext, tailDispatch: Boolean) {
scheduler.dispatch(block, context, tailDispatch)
}

override fun close() {
scheduler.close()
}
}
