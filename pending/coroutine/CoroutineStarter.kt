package coroutine

import app.heap.GroupSpec
import app.param.AppHelper
import continuation.Continuation2
import functions.SuspendBlock
import values.EmptyValue

object CoroutineStarter {
    /**
     * Create and start a new coroutine based on the given suspending block.
     *
     * @param block the coroutine code /协程调用的代码块
     * @param data the data to be passed through the coroutine / 传递参数
     * @param completion the completion continuation to resume when the coroutine completes with success or failure /
     *               协程回调
     */
    @JvmStatic
    fun start(block: SuspendBlock, data: Any?, completion: Continuation2) {
        // A throwable from creating or starting the coroutine is passed to completion as a
        // failure. It is then rethrown, so the caller sees it too.
        try {
            GroupSpec.resume(
                AppHelper.intercepted(AppHelper.createCoroutine(block, data, completion)),
                Result.success(EmptyValue.instance),
                null
            )
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure<Unit>(e))
            throw e
        }
    }
}
