/*
 * Routes flow emissions to one handler picked by the integer classId fixed at construction, and
 * each branch casts both the emitted value and the target to the types it expects. Most branches
 * push the value straight into a field, channel or method of the target. Branches 9 and 10 hand
 * off to the extra emit overloads, which do their work under a mutex. State shared with other code
 * lives on the targets and companions, so branches lock TetherType.Companion, the relay's lock,
 * the downstreams mutex or RoutingManager.monitor before changing it.
 */
package be.prilalio.vpnhotspot.net

import android.net.wifi.p2p.WifiP2pGroup
import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo

import androidx.activity.BackEventCompat
import androidx.collection.MutableScatterMap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.text.input.internal.CursorAnchorInfoController
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.material3.internal.PredictiveBackEasing
import androidx.compose.ui.platform.MotionDurationScaleImpl
import androidx.compose.ui.platform.WeakCache
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.Final

import be.prilalio.vpnhotspot.RepeaterService
import be.prilalio.vpnhotspot.RoutingManager
import be.prilalio.vpnhotspot.TetheringService
import be.prilalio.vpnhotspot.manage.LocalOnlyHotspotTileService
import be.prilalio.vpnhotspot.manage.NetlinkNeighbourMonitoringTileService
import be.prilalio.vpnhotspot.manage.RepeaterTileService
import be.prilalio.vpnhotspot.net.wifi.WifiApManager
import be.prilalio.vpnhotspot.net.wifi.WifiDoubleLock
import be.prilalio.vpnhotspot.root.RootManager
import be.prilalio.vpnhotspot.root.WifiApCommands

import com.google.firebase.sessions.SessionData
import com.google.firebase.sessions.SharedSessionRepositoryImpl

import kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSet
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

/**
 * Flow collector shared by several collection sites; [classId] selects the behaviour and [target] is what it acts on.
 */
@Suppress("UNCHECKED_CAST")
class RoutingStartCollector(
    val classId: Int,
    val target: Any,
) : FlowCollector<Any?> {
    /**
     * Both value and target are cast unchecked per classId, so a wrong pairing throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        // Any classId outside 0 to 16 falls to the else branch, which expects a SessionData value
        // and a SharedSessionRepositoryImpl target.
        when (classId) {
            0 -> {
                // trySend never suspends, and its result is discarded, so a snapshot the channel
                // does not accept is not retried.
                val collection = value as Collection<IpNeighbour>
                (target as SendChannel<Routing.RoutingUpdate>)
                    .trySend(Routing.RoutingUpdate.NeighboursSnapshot(collection))
            }
            1 -> {
                // The cast result is unused; it only checks that the signal is Unit and throws
                // ClassCastException otherwise.
                value as Unit
                val cache = target as WeakCache
                // InputMethodManager.startStylusHandwriting exists from API 34, so on older
                // releases this signal does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    cache.imm.startStylusHandwriting(cache.values as View)
                }
            }
            2 -> {
                value as Unit
                (target as WeakCache).startStylusHandwriting()
            }
            3 -> {
                val info = value as CursorAnchorInfo
                val composeImm = (target as CursorAnchorInfoController).composeImm
                composeImm.requireImm().updateCursorAnchorInfo(composeImm.values as View, info)
            }
            4 -> {
                // The string's content is ignored; any emitted String turns the highlight off.
                value as String
                (target as TextFieldDecoratorModifierNode).autofillHighlightOn = false
            }
            5 -> {
                val backEventCompat = value as BackEventCompat
                val animatable = target as Animatable<Float, AnimationVector1D>
                // The raw back progress is reshaped by PredictiveBackEasing and then applied with
                // snapTo, which jumps to the value without animating.
                animatable.snapTo(PredictiveBackEasing.transform(backEventCompat.progress))
            }
            6 -> {
                // Any Number is accepted and narrowed to Float, so a Double of 0.5 becomes 0.5f.
                val floatValue = (value as Number).toFloat()
                val motionDurationScaleImpl = target as MotionDurationScaleImpl
                motionDurationScaleImpl._scaleFactor = floatValue
            }
            7 -> {
                value as Unit
                val dataStore = target as DataStoreImpl<*>
                // A cache already in the Final state is left alone; any other state triggers a
                // reread.
                if (dataStore.inMemoryCache.currentState !is Final<*>) {
                    dataStore.readDataAndUpdateCache(true)
                }
            }
            8 -> {
                // Only the second element of the pair is used, and it must be a WifiP2pGroup.
                val group = (value as Pair<*, *>).second as WifiP2pGroup
                val repeaterService = target as RepeaterService
                // The group is stored before the notification is shown.
                repeaterService.updateGroup(group)
                repeaterService.showNotification(group)
            }
            9 -> {
                value as Unit
                emit()
            }
            10 -> emit(value as PersistentOrderedSet<String>)
            // The emitted value is ignored; every emission refreshes the tile.
            11 -> (target as LocalOnlyHotspotTileService).updateTile()
            12 -> {
                val collection = value as Collection<IpNeighbour>
                val netlinkNeighbourMonitoringTileService = target as NetlinkNeighbourMonitoringTileService
                // The neighbours are assigned before updateTile so the refreshed tile sees the new
                // collection.
                netlinkNeighbourMonitoringTileService.neighbours = collection
                netlinkNeighbourMonitoringTileService.updateTile()
            }
            13 -> (target as RepeaterTileService).updateTile()
            14 -> {
                val reg = (value as TetheringManagerCompat.Event.TetherableInterfaceRegexpsChanged).reg
                val flow = target as MutableSharedFlow<Unit>
                synchronized(TetherType.Companion) {
                    // The check and the set happen together under the Companion lock, so only the
                    // first change logs and signals the flow; later changes are skipped until
                    // requiresUpdate is cleared.
                    if (!TetherType.requiresUpdate) {
                        Timber.Forest.i("onTetherableInterfaceRegexpsChanged: $reg")
                        TetherType.requiresUpdate = true
                        flow.tryEmit(Unit)
                    }
                }
            }
            15 -> {
                val event = value as RootManager.RootInitEvent
                // Initialized completes the deferred, and a second complete call has no effect
                // because a CompletableDeferred completes only once.
                if (event is RootManager.RootInitEvent.Initialized) {
                    (target as CompletableDeferred<Unit>).complete(Unit)
                } else if (event is RootManager.RootInitEvent.LoggedThrowable) {
                    Timber.Forest
                        .tag("RootRemote")
                        .log(event.priority, event.t.unwrap())
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            16 -> {
                val event = value as WifiApManager.Event
                val callbackRelay = target as WifiApCommands.SoftApCallbackRelay
                synchronized(callbackRelay.lock) {
                    // The latest event is recorded before fan-out, still under the relay lock.
                    callbackRelay.lastCallback.update(event)
                    // drop subscribers whose channel no longer accepts events
                    callbackRelay.subscribers.removeIf { subscriber, _ -> subscriber.trySend(event).isFailure }
                    // Once every subscriber has been dropped, the job is cancelled and set to
                    // null.
                    if (callbackRelay.subscribers.isEmpty()) {
                        callbackRelay.job?.cancel(null)
                        callbackRelay.job = null
                    }
                }
            }
            else -> {
                val data = value as SessionData
                val repository = target as SharedSessionRepositoryImpl
                repository.localSessionData = data
                // The flag is cleared before appForeground runs, so the pending check fires once
                // per arrival of local data.
                if (repository.pendingForegroundCheck) {
                    repository.pendingForegroundCheck = false
                    repository.appForeground()
                }
                repository.notifySubscribers(
                    data.sessionDetails.sessionId,
                    SharedSessionRepositoryImpl.NotificationType.GENERAL,
                )
            }
        }
    }

    /**
     * Under downstreamsMutex, stores the tethered set and reconciles downstreams against it: each
     * tethered interface is removed from a copy of the map and started if monitored, and whatever
     * is left is stopped. Example: downstreams {wlan0, usb0} and value {wlan0} start wlan0 if
     * monitored and stop usb0.
     */
    suspend fun emit(value: PersistentOrderedSet<String>) {
        val tetheringService = target as TetheringService
        tetheringService.downstreamsMutex.lock(null)
        try {
            tetheringService.tetheredIfaces = value
            val map = tetheringService.downstreams
            // A separate copy lets entries be removed without touching the service's own map.
            val remaining = MutableScatterMap<String, TetheringService.Downstream>(map.size)
            remaining.putAll(map)
            val it = value.iterator()
            while (it.hasNext()) {
                val next = remaining.remove(it.next())
                if (next != null && next.monitor) {
                    // A failed start calls dismissIfApplicable; the loop then continues with the
                    // remaining interfaces.
                    if (!next.start()) {
                        TetheringService.dismissIfApplicable()
                    }
                }
            }
            remaining.forEach { iface, downstream ->
                check(downstream.monitor || tetheringService.downstreams.remove(iface, downstream))
                downstream.stop()
            }
            // This runs before the finally block, so the mutex is still held.
            tetheringService.onDownstreamsChangedLocked()
        } finally {
            tetheringService.downstreamsMutex.unlock(null)
        }
    }

    /**
     * Under RoutingManager.monitor, acts only when this manager is still the active, started one
     * for its downstream. It then compares the interface's current Wi-Fi type with the stored flag
     * and releases or acquires WifiDoubleLock on a change. Example: stored false and interface now
     * Wi-Fi leads to acquire and the flag becoming true.
     */
    suspend fun emit() {
        val routingManager = target as RoutingManager
        RoutingManager.monitor.withLock {
            if (RoutingManager.active[routingManager.downstream] == routingManager && routingManager.started) {
                val wifi = TetherType.ofInterface(routingManager.downstream).isWifi
                val isWifi = routingManager.isWifi
                // Acting only on a change keeps acquire and release paired, one per transition.
                if (isWifi != wifi) {
                    if (isWifi) {
                        WifiDoubleLock.release(routingManager)
                    } else {
                        WifiDoubleLock.acquire(routingManager)
                    }
                    routingManager.isWifi = wifi
                }
            }
        }
    }
}
