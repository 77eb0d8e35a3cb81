/*
 * Wraps a plain Executor as a coroutine dispatcher that can also delay. Work goes straight to the
 * executor. If the executor rejects a task, the coroutine's job is cancelled and the task is rerun
 * on Dispatchers.IO. Delays use the executor's scheduler when it is a ScheduledExecutorService.
 * Otherwise, or when scheduling is rejected, they fall back to DefaultDelay.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelFutureOnCancellation

class ExecutorDispatcher(
    override val executor: Executor
) : ExecutorCoroutineDispatcher(), Delay {
    init {
        CleanupTracker.track(executor)
    }

    /**
     * Two dispatchers are equal only when they wrap the very same executor instance, which matches
     * the identity hash below.
     */
    override fun equals(other: Any?): Boolean =
        other is ExecutorDispatcher && other.executor === executor

    override fun hashCode(): Int = System.identityHashCode(executor)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            // Looks up the time source; the result is not used
            TimeSourceHolder.get()
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            TimeSourceHolder.get()
            cancelJobOnRejection(context, e)
            // The block must still run so the cancelled coroutine can resume and end, and this
            // executor has already refused it.
            Dispatchers.IO.dispatch(context, block)
        }
    }

    fun cancelJobOnRejection(context: CoroutineContext, e: RejectedExecutionException) {
        context.cancel(CancellationException("The task was rejected", e))
    }

    /**
     * Only an ExecutorService can be shut down. For any other Executor, close does nothing.
     */
    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val future = (executor as? ScheduledExecutorService)?.scheduleTask(
            ResumeTask(this, continuation),
            continuation.context,
            timeMillis
        )
        // A null future means there is no scheduler or the schedule was rejected, and a rejection
        // has already cancelled the job.
        if (future != null) {
            continuation.cancelFutureOnCancellation(future)
        } else {
            DefaultDelay.scheduleResumeAfterDelay(timeMillis, continuation)
        }
    }

    fun ScheduledExecutorService.scheduleTask(
        block: Runnable,
        context: CoroutineContext,
        timeMillis: Long
    ): ScheduledFuture<*>? =
        try {
            schedule(block, timeMillis, TimeUnit.MILLISECONDS)
        } catch (e: RejectedExecutionException) {
            cancelJobOnRejection(context, e)
            null
        }

    override fun toString(): String = executor.toString()
}
