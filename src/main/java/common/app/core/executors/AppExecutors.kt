package common.app.core.executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's shared executors: one background thread for network work (tasks run in the order
 * queued) and the main thread for screen work.
 */
class AppExecutors private constructor(
    private val networkIO: Executor,
    private val mainThread: Executor
) {

    fun networkIO(): Executor = networkIO

    fun mainThread(): Executor = mainThread

    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    companion object {
        val instance: AppExecutors by lazy {
            AppExecutors(Executors.newSingleThreadExecutor(), MainThreadExecutor())
        }
    }
}
