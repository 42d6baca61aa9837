/*
 * Publishes the device's tethering interface states as a cold flow of immutable snapshots. Each
 * collection keeps one mutable snapshot that platform callbacks, a state-change broadcast, or both
 * replace field by field. Every change asks for a dispatch on the main handler, and one posted
 * Runnable sends whatever snapshot is current when it runs. Closing the flow removes any pending
 * post, unregisters the receiver if it was registered and, through cancellation, the tethering
 * callback.
 */
package be.prilalio.vpnhotspot.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import be.prilalio.vpnhotspot.App
import be.prilalio.vpnhotspot.util.Services

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentSet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

/**
 * A snapshot of the tethering interface states.
 */
data class TetherStates(
    val available: PersistentSet<String>,
    val tethered: PersistentSet<String>,
    val localOnly: PersistentSet<String>,
    val errored: PersistentMap<String, Throwable>,
) {
    /**
     * Starts with every set and the error map empty; the flow uses this as its state before the
     * first report.
     */
    constructor() : this(
        persistentSetOf(),
        persistentSetOf(),
        persistentSetOf(),
        persistentMapOf(),
    )

    companion object {
        /**
         * A flow that reflects the current tethering state, does not emit until callbacks are configured.
         */
        val flow: Flow<TetherStates> = channelFlow {
            // A mutable box, so the receiver, the callbacks and the Runnable all read and replace
            // the same snapshot within one collection.
            val state = Ref.ObjectRef<TetherStates>().apply { element = TetherStates() }
            val scheduled = Ref.BooleanRef()
            // The flag is cleared before sending, so a change arriving after this point posts a
            // new dispatch instead of being dropped.
            val send = Runnable {
                scheduled.element = false
                trySend(state.element)
            }
            // coalesces changes into a single dispatch on the main thread
            fun scheduleDispatch() {
                // If three callbacks fire before the posted Runnable runs, only the first posts
                // it, and one snapshot holding all three changes is sent.
                if (scheduled.element) return
                scheduled.element = true
                Services.mainHandler.post(send)
            }
            val fallback = Ref.BooleanRef()
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent) {
                    // A broadcast replaces all three sets at once, and a missing extra gives an
                    // empty set; errored keeps its value.
                    state.element = state.element.copy(
                        available = intent.getStringArrayListExtra("availableArray").orEmpty().toPersistentSet(),
                        tethered = intent.getStringArrayListExtra("tetherArray").orEmpty().toPersistentSet(),
                        localOnly = intent.getStringArrayListExtra("localOnlyArray").orEmpty().toPersistentSet(),
                    )
                    scheduleDispatch()
                }
            }
            // Below R only the broadcast is used, and the flag records that the receiver must be
            // unregistered on close.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                App.app.registerReceiver(receiver, IntentFilter("android.net.conn.TETHER_STATE_CHANGED"))
                fallback.element = true
            } else {
                // The coroutine stays suspended until the flow's scope is cancelled; the finally
                // block then unregisters the callback.
                launch(Dispatchers.Main.immediate) {
                    val callback = object : TetheringManagerCompat.TetheringEventCallback {
                        override fun onTetherableInterfacesChanged(interfaces: List<String?>) {
                            // Null entries are dropped, so a list of [null, "wlan0"] becomes the
                            // set {wlan0}.
                            state.element = state.element.copy(available = interfaces.filterNotNull().toPersistentSet())
                            scheduleDispatch()
                        }

                        override fun onTetheredInterfacesChanged(interfaces: List<String?>) {
                            state.element = state.element.copy(tethered = interfaces.filterNotNull().toPersistentSet())
                            scheduleDispatch()
                        }

                        override fun onLocalOnlyInterfacesChanged(interfaces: List<String?>) {
                            state.element = state.element.copy(localOnly = interfaces.filterNotNull().toPersistentSet())
                            scheduleDispatch()
                        }
                    }
                    TetheringManagerCompat.registerTetheringEventCallback(callback)
                    try {
                        awaitCancellation()
                    } finally {
                        TetheringManagerCompat.unregisterTetheringEventCallback(callback)
                    }
                }
                // Here the broadcast complements the callback, and the flag again marks the
                // receiver for unregistering.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !publicLocalOnlyInterfacesChangedSupported) {
                    // local-only changes are not reported by the callback, so the broadcast is needed too
                    App.app.registerReceiver(receiver, IntentFilter("android.net.conn.TETHER_STATE_CHANGED"))
                    fallback.element = true
                }
            }
            // Removing the pending Runnable stops a queued send from running after the flow is
            // closed.
            awaitClose {
                Services.mainHandler.removeCallbacks(send)
                if (fallback.element) App.app.unregisterReceiver(receiver)
            }
        }.buffer(Channel.UNLIMITED)

        // Computed once per process; true only if the platform callback class declares
        // onLocalOnlyInterfacesChanged taking a List.
        private val publicLocalOnlyInterfacesChangedSupported by lazy {
            // checks whether the tethering callback can report local-only interface changes
            try {
                Class.forName("android.net.TetheringManager\$TetheringEventCallback")
                    .getMethod("onLocalOnlyInterfacesChanged", List::class.java)
                true
            } catch (e: ReflectiveOperationException) {
                false
            }
        }
    }
}
