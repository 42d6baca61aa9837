package kotlinx.coroutines.flow

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.flow.internal.SafeCollector

/**
 * A flow collector wrapper that runs [action] on subscription, then continues with a nested
 * [SubscribedFlowCollector] if [collector] is one.
 */
class SubscribedFlowCollector(val collector: FlowCollector<Any?>,
                              val action: suspend FlowCollector<Any?>.() -> Unit) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)
    suspend fun onSubscription() {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            // Emissions from action go through SafeCollector, which checks they happen in this
            // coroutine's context.
            action(safeCollector)
        } finally {
            // Released even if action throws.
            safeCollector.releaseIntercepted()
        }
        // Nested collectors run their actions after this one, outermost first.
        if (collector is SubscribedFlowCollector) collector.onSubscription()
    }
}
