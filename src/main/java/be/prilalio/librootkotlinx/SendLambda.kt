/*
 * Wraps awaiting a CompletableDeferredImpl as a two-argument suspend lambda: invoke builds a fresh
 * instance through create and starts it, and invokeSuspend runs a two-state machine whose label
 * records whether the await has been issued. Both classId values take identical paths.
 */
package be.prilalio.librootkotlinx

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CompletableDeferredImpl
import kotlinx.coroutines.CoroutineScope

class SendLambda(
    private val result: CompletableDeferredImpl<*>,
    completion: Continuation<Any?>?,
    private val classId: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Each call creates a new instance, so the label state is never shared between runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
        0 -> run {
            @Suppress("UNCHECKED_CAST")
            p1 as CoroutineScope
            @Suppress("UNCHECKED_CAST")
            p2 as Continuation<Unit>
            (create(p1, p2) as SendLambda).invokeSuspend(Result.success(Unit))
        }
        else -> run {
            @Suppress("UNCHECKED_CAST")
            p1 as CoroutineScope
            @Suppress("UNCHECKED_CAST")
            p2 as Continuation<Unit>
            (create(p1, p2) as SendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * 0 means not yet started, 1 means the await has been issued; any other value is reported as a
     * resume before invoke.
     */
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = when (classId) {
        0 -> {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    // If awaitInternal suspends, the resumed call lands in state 1 and returns the
                    // awaited value through getOrThrow, which rethrows a failure.
                    this.result.awaitInternal(this)
                }
                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
        }
        else -> {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    this.result.awaitInternal(this)
                }
                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (classId) {
        // The new instance shares the same deferred and keeps classId.
        0 -> SendLambda(result, completion as Continuation<Any?>, 0)
        else -> SendLambda(result, completion as Continuation<Any?>, 1)
    }
}
