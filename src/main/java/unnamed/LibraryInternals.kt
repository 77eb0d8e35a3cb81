@file:OptIn(ExperimentalCoroutinesApi::class, InternalCoroutinesApi::class)

package unnamed

import android.os.Handler
import android.os.Looper
import java.io.Closeable
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random
import kotlin.random.asKotlinRandom
import kotlin.time.TimeSource
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

// The helpers that the library-internal copies beside this file (ExecutorDispatcher,
// SchedulerDispatcher, TimedTask, ...) call, where the served library keeps its own ones internal.

/**
 * Makes a scheduled pool drop a cancelled task at once instead of keeping it until its delay ends.
 */
internal object CleanupTracker {
    /**
     * Any other executor is left unchanged.
     */
    fun track(executor: Executor) {
        (executor as? ScheduledThreadPoolExecutor)?.removeOnCancelPolicy = true
    }
}

/**
 * The time source a dispatcher looks up around each task.
 */
internal object TimeSourceHolder {
    /**
     * The monotonic source, so wall-clock changes do not shift measured times.
     */
    fun get(): TimeSource = TimeSource.Monotonic
}

/**
 * Resumes [continuation] on [dispatcher] without dispatching it again.
 */
internal class ResumeTask(
    private val dispatcher: CoroutineDispatcher,
    private val continuation: CancellableContinuation<Unit>
) : Runnable {
    override fun run() {
        // resumeUndispatched continues the coroutine on the calling thread, so this must run on a
        // thread of dispatcher.
        with(continuation) { dispatcher.resumeUndispatched(Unit) }
    }
}

/**
 * The delay path a dispatcher falls back to when its own executor cannot schedule: one daemon
 * timer thread.
 */
internal object DefaultDelay : Delay by ExecutorDispatcher(
    Executors.newSingleThreadScheduledExecutor { Thread(it, "DefaultDelay").apply { isDaemon = true } }
)

/**
 * The context a scheduled task runs in.
 */
interface TaskContext

/**
 * Holds [DEFAULT], the context a task starts with.
 */
class EmptyContext private constructor() : TaskContext {
    companion object {
        @JvmField
        val DEFAULT: TaskContext = EmptyContext()
    }
}

/**
 * Runs dispatched blocks on a pool of [corePoolSize] to [maxPoolSize] daemon threads named after
 * [schedulerName]; idle threads above the core size end after [idleWorkerKeepAliveNs].
 */
internal class CoroutineScheduler(
    corePoolSize: Int,
    maxPoolSize: Int,
    idleWorkerKeepAliveNs: Long,
    schedulerName: String
) : Executor, Closeable {
    /**
     * Threads are numbered from 1, as "<schedulerName>-worker-1".
     */
    private val workerCount = AtomicInteger()
    private val pool = ThreadPoolExecutor(
        corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS, LinkedBlockingQueue()
    ) { Thread(it, "$schedulerName-worker-${workerCount.incrementAndGet()}").apply { isDaemon = true } }

    override fun execute(command: Runnable) = dispatch(command)

    /**
     * Queues [block]; this pool runs every block alike, whatever its task context or tail flag.
     */
    fun dispatch(block: Runnable, taskContext: TaskContext = EmptyContext.DEFAULT, tailDispatch: Boolean = false) {
        // taskContext and tailDispatch are ignored; after close, the pool's default policy rejects
        // new blocks with RejectedExecutionException.
        pool.execute(block)
    }

    /**
     * Running and queued blocks still finish; only new ones are refused.
     */
    override fun close() = pool.shutdown()
}

/**
 * Handler that is run with the cause when the work it is registered on is cancelled.
 */
internal abstract class CauseHandler : (Throwable?) -> Unit

/**
 * Cancels [future], without interrupting it, when the work it is bound to is cancelled.
 */
internal class FutureCancelHandler(private val future: Future<*>) : CauseHandler() {
    override fun invoke(cause: Throwable?) {
        // false, so a task that has already started runs to its end.
        future.cancel(false)
    }
}

/**
 * Something whose size can be read.
 */
interface SizeProvider {
    val size: Int
}

/**
 * Read-only view of [flow]; [job] is the job that fills it, if any.
 */
internal class ReadOnlyEventFlow<T>(flow: SharedFlow<T>, val job: Job?) : SharedFlow<T> by flow

/**
 * Read-only view of [flow]; [job] is the job that fills it, if any.
 */
internal class ReadOnlyValueFlow<T>(flow: StateFlow<T>, val job: Job?) : StateFlow<T> by flow

/**
 * Main dispatcher for [thread], which must be the calling thread and have a Looper: blocks are
 * posted to that Looper.
 */
internal fun ThreadDispatcher(thread: Thread): MainCoroutineDispatcher =
    Handler(Looper.myLooper()!!).asCoroutineDispatcher(thread.name)

/**
 * Platform hooks; the default random is a java.util.Random.
 */
internal open class PlatformDefaults {
    // A new generator on each call.
    open fun defaultRandom(): Random = java.util.Random().asKotlinRandom()
}

/**
 * Random that draws from the calling thread's ThreadLocalRandom.
 */
internal class PlatformRandom : Random() {
    /**
     * Keeps the top bitCount bits of the draw, e.g. 8 gives 0..255; the mask is all ones for
     * bitCount > 0 and 0 for bitCount 0, which then returns 0.
     */
    override fun nextBits(bitCount: Int): Int =
        ThreadLocalRandom.current().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}

/**
 * The default settings that createDefault builds afresh for each caller.
 */
class DefaultsConfig
