/*
 * Packs nineteen two-argument suspend lambdas into one SuspendLambda class, told apart by classId.
 * Calling invoke goes through create, which builds a fresh instance holding the captured values
 * and, for most ids, the call's first argument in first, then runs invokeSuspend once with a
 * successful Unit result. Every body finishes within that single invokeSuspend call without
 * suspending, so invoke returns each body's value directly unless its branch replaces it. The
 * first field holds either a captured value or the call's first argument, while second always
 * holds a captured value. Bodies cover cursor and text-selection coroutines, swipe callbacks,
 * DataStore and preference checks, lifecycle wiring, pooled connections, client records, HTTP
 * parsing and repeater preferences.
 */
package com.google.android.gms.oss.licenses.v2

import _COROUTINE.ArtificialStackFramesUnsafe
import android.app.Application
import android.net.MacAddress
import android.os.Build
import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import androidx.compose.foundation.text.`CommonContextMenuAreaKt$CommonContextMenuArea$modifier$1$1`
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.ripple.`RippleNode$onAttach$1`
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.BundleKt
import androidx.datastore.core.Data
import androidx.datastore.core.State
import androidx.datastore.preferences.SharedPreferencesMigrationKt
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.compose.ComposeLifecycleOwner
import androidx.navigation.`NavController$$ExternalSyntheticLambda2`
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManagerImplCommon
import androidx.room.coroutines.`Pool$acquireWithTimeout$2`
import androidx.room.coroutines.PooledConnectionImpl
import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection
import be.prilalio.librootkotlinx.RootProcess
import be.prilalio.librootkotlinx.`RootServer$send$2`
import be.prilalio.vpnhotspot.client.MacLookup
import be.prilalio.vpnhotspot.net.wifi.SoftApConfigurationCompat
import be.prilalio.vpnhotspot.net.wifi.VendorData
import be.prilalio.vpnhotspot.net.wifi.`VendorElements$$ExternalSyntheticLambda2`
import be.prilalio.vpnhotspot.room.ClientRecord
import be.prilalio.vpnhotspot.root.`RootManager$handleRootLifecycle$3`
import be.prilalio.vpnhotspot.ui.apconfiguration.ApConfigurationState
import com.google.android.gms.internal.oss_licenses.zzv
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Scanner
import java.util.concurrent.CancellationException
import kotlin.collections.CollectionsKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.io.CloseableKt
import kotlin.text.HexFormatKt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ThreadState
import kotlinx.coroutines.cancel

// Several suspend lambdas share this class; classId selects which body runs.
@Suppress("UNCHECKED_CAST")
class ClassIdPairSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Selects the body in create and invokeSuspend. Any id not matched there is treated as 18.
     */
    @JvmField val classId: Int
    /**
     * Captured for every id and never reassigned; its type depends on classId and is cast anew in
     * create and invokeSuspend.
     */
    @JvmField val second: Any?
    @JvmField var first: Any? = null

    /**
     * For ids 0, 3, 7, 8 and 16, both fields hold captured values, and create copies them without
     * using its value argument.
     */
    constructor(first: Any?, second: Any?, continuation: Continuation<*>?, classId: Int) :
            super(2, continuation as Continuation<Any?>?) {
        this.classId = classId
        this.first = first
        this.second = second
    }

    /**
     * Leaves first null. create fills it afterwards with the lambda's first argument.
     */
    constructor(classId: Int, second: Any?, continuation: Continuation<*>?) :
            super(2, continuation as Continuation<Any?>?) {
        this.classId = classId
        this.second = second
    }

    /**
     * Always id 11, holding the connection callback in second.
     */
    constructor(continuation: Continuation<*>?, lambda: `NavController$$ExternalSyntheticLambda2`) :
            super(2, continuation as Continuation<Any?>?) {
        classId = 11
        second = lambda
    }

    /**
     * Ids 0, 3, 7, 8 and 16 copy both captured fields. Every other id stores value in first
     * instead.
     */
    override fun create(value: Any?, completion: Continuation<*>) = when (classId) {
        // Each branch builds a new instance with the casts shown, so one call never overwrites the
        // first field another call is using; a mismatched captured type throws ClassCastException
        // here, before the body runs.
        0 -> ClassIdPairSuspendLambda(first as Application, second as zzv, completion, 0)
        1 -> ClassIdPairSuspendLambda(1, second as CursorAnimationState, completion).also { it.first = value }
        2 -> ClassIdPairSuspendLambda(2, second as TextFieldSelectionState, completion).also { it.first = value }
        3 -> ClassIdPairSuspendLambda(first as SwipeToDismissBoxState, second as Function1<*, *>, completion, 3)
        4 -> ClassIdPairSuspendLambda(4, second as State<*>, completion).also { it.first = value }
        5 -> ClassIdPairSuspendLambda(5, second as Set<*>, completion).also { it.first = value }
        6 -> ClassIdPairSuspendLambda(6, second as LifecycleCoroutineScopeImpl, completion).also { it.first = value }
        7 -> ClassIdPairSuspendLambda(first as ComposeLifecycleOwner, second as Lifecycle.State, completion, 7)
        8 -> ClassIdPairSuspendLambda(first as ArrayList<*>, second as SnapshotStateList<*>, completion, 8)
        9 -> ClassIdPairSuspendLambda(9, second as MeasurementManagerImplCommon, completion).also { it.first = value }
        10 -> ClassIdPairSuspendLambda(10, second as Function2<*, *, *>, completion).also { it.first = value }
        11 -> ClassIdPairSuspendLambda(completion, second as `NavController$$ExternalSyntheticLambda2`).also {
            it.first = value
        }
        12 -> ClassIdPairSuspendLambda(12, second as RootProcess, completion).also { it.first = value }
        13 -> ClassIdPairSuspendLambda(13, second as AnnotatedString, completion).also { it.first = value }
        14 -> ClassIdPairSuspendLambda(14, second as MacAddress, completion).also { it.first = value }
        15 -> ClassIdPairSuspendLambda(15, second as String?, completion).also { it.first = value }
        16 -> ClassIdPairSuspendLambda(first as ClientRecord, second as Function0<*>, completion, 16)
        17 -> ClassIdPairSuspendLambda(17, second as ApConfigurationState, completion).also { it.first = value }
        else -> ClassIdPairSuspendLambda(18, second as Function0<*>, completion).also { it.first = value }
    }
    /**
     * Ids 3, 6, 7, 8, 13, 15 and 16 discard the body's result and return Unit. Id 17 returns true.
     * Id 9 never returns normally.
     */
    override fun invoke(p1: Any?, p2: Any?) = when (classId) {
        // These ids return the body's own result, such as the published flag for 1, the second
        // launched Job for 2 and 12, or the value obtained for 10.
        0, 1, 2, 10, 12, 18 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as ClassIdPairSuspendLambda)
            .invokeSuspend(Result.success(Unit))
        3, 6, 7, 8, 16 -> {
            (create(p1 as CoroutineScope, p2 as Continuation<*>) as ClassIdPairSuspendLambda)
                .invokeSuspend(Result.success(Unit))
            Unit
        }
        // Id 4 is called with a DataStore State rather than a scope and returns the Boolean
        // version check.
        4 -> (create(p1 as State<*>, p2 as Continuation<*>) as ClassIdPairSuspendLambda).invokeSuspend(Result.success(Unit))
        // Id 5 is called with the current MutablePreferences and returns the Boolean key check.
        5 -> (create(p1 as MutablePreferences, p2 as Continuation<*>) as ClassIdPairSuspendLambda)
            .invokeSuspend(Result.success(Unit))
        9 -> {
            (create(p1 as CoroutineScope, p2 as Continuation<*>) as ClassIdPairSuspendLambda)
                .invokeSuspend(Result.success(Unit))
            throw NullPointerException()
        }
        // Id 11 is called with a pooled transaction and returns whatever the stored callback
        // returns.
        11 -> (create(p1 as PooledConnectionImpl.TransactionImpl, p2 as Continuation<*>)
            as ClassIdPairSuspendLambda).invokeSuspend(Result.success(Unit))
        // Ids 13 and 15 are called with the ClientRecord to update in place.
        13, 15 -> {
            (create(p1 as ClientRecord, p2 as Continuation<*>) as ClassIdPairSuspendLambda)
                .invokeSuspend(Result.success(Unit))
            Unit
        }
        // Id 14 is called with the open HttpURLConnection and returns the matched text or throws.
        14 -> (create(p1 as HttpURLConnection, p2 as Continuation<*>) as ClassIdPairSuspendLambda)
            .invokeSuspend(Result.success(Unit))
        // The body's own true is dropped and true returned here, so a failed write surfaces only
        // as an exception.
        17 -> {
            (create(p1 as SoftApConfigurationCompat, p2 as Continuation<*>) as ClassIdPairSuspendLambda)
                .invokeSuspend(Result.success(Unit))
            true
        }
        else -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as ClassIdPairSuspendLambda)
            .invokeSuspend(Result.success(Unit))
    }

    /**
     * getOrThrow rethrows a failed resume before any work. For ids 12, 14, 17 and the default
     * branch, the field casts run first.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (classId) {
            0 -> {
                result.getOrThrow()
                // The application and the zzv entry are both captured values copied by create, not
                // call arguments.
                val application = first as Application
                val info = second as zzv
                return BundleKt.zzc(application, "third_party_licenses", info.zzb, info.zzc)
            }
            1 -> {
                // With a failed result nothing is launched and the slot keeps its job.
                result.getOrThrow()
                val scope = first as CoroutineScope
                val state = second as CursorAnimationState
                // animationJob is an atomic slot shared by every run for this state; getAndSet and
                // compareAndSet keep its swaps consistent across threads.
                val animationJob = state.animationJob
                // The old job is taken out of the slot and handed to the new coroutine rather than
                // left in place.
                val previous = animationJob.getAndSet(null)
                // The new coroutine receives the previous job, possibly null, along with the
                // state; the mask 3 leaves launch's context and start at their defaults.
                val newJob = DelayKt.`launch$default`(scope, null, null,
                        `RippleNode$onAttach$1`(previous, state, null, 18), 3)
                // publish the new job unless another one has been set meanwhile
                while (true) {
                    // Publishing succeeds only while the slot is empty, and then returns true.
                    if (animationJob.compareAndSet(null, newJob)) return true
                    // Another job took the slot first, so this one is not stored. The loop repeats
                    // only if the slot emptied between the two reads.
                    if (animationJob.get() != null) return false
                }
            }
            2 -> {
                result.getOrThrow()
                // first is the scope passed to invoke; both coroutines are launched into it.
                val scope = first as CoroutineScope
                val state = second as TextFieldSelectionState
                DelayKt.`launch$default`(scope, null, null,
                        `CommonContextMenuAreaKt$CommonContextMenuArea$modifier$1$1`(state, null, 2), 3)
                // Both coroutines run in the same scope, but only the second job is returned.
                return DelayKt.`launch$default`(scope, null, null,
                        `CommonContextMenuAreaKt$CommonContextMenuArea$modifier$1$1`(state, null, 3), 3)
            }
            3 -> {
                // A failed result throws before the state is read, so the callback is never
                // called.
                result.getOrThrow()
                (first as SwipeToDismissBoxState).apply {
                    val current = (anchoredDraggableState.outerCoordinator as ParcelableSnapshotMutableState<*>).value
                    // Nothing is reported while already Settled. Otherwise the offset sign decides
                    // the value: 0 or NaN gives Settled, positive gives StartToEnd, and -12.5
                    // gives EndToStart.
                    if (current != SwipeToDismissBoxValue.Settled) {
                        val offset = anchoredDraggableState.head as ParcelableSnapshotMutableFloatState
                        (second as (SwipeToDismissBoxValue) -> Unit).invoke(
                            if (offset.floatValue == 0.0f || offset.floatValue.isNaN())
                                SwipeToDismissBoxValue.Settled
                            else if (offset.floatValue > 0.0f)
                                SwipeToDismissBoxValue.StartToEnd else SwipeToDismissBoxValue.EndToStart)
                    }
                }
                return Unit
            }
            4 -> {
                // first is the State passed to invoke, while second is the captured State it is
                // compared against.
                result.getOrThrow()
                // True only for a Data state whose version is not newer than second's. Versions 3
                // vs 5 give true; 6 vs 5 give false.
                return first is Data<*> &&
                        (first as State<*>).version <= (second as State<*>).version
            }
            5 -> {
                result.getOrThrow()
                // Only key names are compared, so the check ignores stored values and their types.
                val currentKeys = (first as MutablePreferences).asMap().keys.map { it.name }
                // second is the captured key set, which may be the shared MIGRATE_ALL_KEYS
                // instance.
                val keysToMigrate = second as Set<*>
                // MIGRATE_ALL_KEYS is matched by identity. Otherwise the result is true if any
                // requested key is absent, so {a, b} against stored {a} gives true, and an empty
                // set gives false.
                return keysToMigrate === SharedPreferencesMigrationKt.MIGRATE_ALL_KEYS ||
                        keysToMigrate.any { !currentKeys.contains(it) }
            }
            6 -> {
                result.getOrThrow()
                val scope = first as CoroutineScope
                (second as LifecycleCoroutineScopeImpl).run {
                    // Observing is set up only while the lifecycle is not DESTROYED. A destroyed
                    // lifecycle cancels the scope's context instead.
                    if (lifecycle.state >= Lifecycle.State.INITIALIZED) {
                        // The LifecycleCoroutineScopeImpl registers itself as the observer.
                        lifecycle.addObserver(this)
                    } else {
                        scope.coroutineContext.cancel()
                    }
                }
                return Unit
            }
            7 -> {
                result.getOrThrow()
                val owner = first as ComposeLifecycleOwner
                // The cap is set before the update so the update applies the new maximum.
                owner.maxLifecycleState = second as Lifecycle.State
                owner.updateLifecycleState()
                return Unit
            }
            8 -> {
                result.getOrThrow()
                val items = first as ArrayList<*>
                val list = second as SnapshotStateList<Any?>
                // The first non-null item stops the loop and returns null. Null items add at most
                // one null to the list, because of the contains check. An empty list leaves it
                // untouched.
                for (i in items.indices) {
                    // Checks run in list order, so with items [null, x] one null is added before
                    // the early return.
                    if (items[i] != null) {
                        `Arrangement$$ExternalSyntheticLambda0`.`m$1`()
                        return null
                    }
                    if (!list.contains(null)) {
                        list.add(null)
                    }
                }
                return Unit
            }
            9 -> {
                result.getOrThrow()
                first as CoroutineScope
                // Always throws, so invoke for id 9 never returns.
                throw NullPointerException()
            }
            10 -> {
                result.getOrThrow()
                // Throws if the scope's interceptor is missing or is not a CoroutineDispatcher.
                val dispatcher = (first as CoroutineScope).coroutineContext[ContinuationInterceptor] as CoroutineDispatcher
                // The same deferred is handed to the acquire coroutine and to the blocking wait
                // below; its completion ends the loop.
                val deferred = DelayKt.`CompletableDeferred$default`()
                // The acquire coroutine receives the deferred and the captured Function2; the
                // final 3 is passed to it unchanged.
                val acquire = `Pool$acquireWithTimeout$2`(deferred, second as Function2<*, *, *>, null, 3)
                // UNDISPATCHED runs the acquire block on this thread up to its first suspension.
                // GlobalScope keeps it from being a child of this coroutine.
                DelayKt.launch(GlobalScope, dispatcher, CoroutineStart.UNDISPATCHED, acquire)
                // An interrupt while blocking is swallowed, and the wait is retried until the
                // deferred completes.
                while (!deferred.isCompleted) {
                    try {
                        // The blocking call's result is returned at once; only an
                        // InterruptedException leads to another pass.
                        return DelayKt.runBlockingK(dispatcher, `RootServer$send$2`(deferred, null, 1))
                    } catch (e: InterruptedException) {
                        // The retry uses the same dispatcher and a fresh RootServer$send$2 block.
                        continue
                    }
                }
                // Reached only once the deferred has completed, so reading it does not block.
                return deferred.`getCompletedInternal$kotlinx_coroutines_core`()
            }
            11 -> {
                result.getOrThrow()
                // first is the transaction passed to invoke, which must also implement
                // RawConnectionAccessor for the cast below.
                val transaction = first as PooledConnectionImpl.TransactionImpl
                // The callback receives the raw connection underneath the transaction.
                val rawConnection: SQLiteConnection = (transaction as RawConnectionAccessor).rawConnection
                return (second as `NavController$$ExternalSyntheticLambda2`).invoke(rawConnection)
            }
            12 -> {
                val scope = first as CoroutineScope
                result.getOrThrow()
                // The same process object is handed to both coroutines.
                val process = second as RootProcess
                // Two coroutines share the scope, but only the second job is returned.
                DelayKt.`launch$default`(scope, null, null, `RootManager$handleRootLifecycle$3`(process, null, 1), 3)
                // The mask 3 again leaves launch's context and start at their defaults.
                return DelayKt.`launch$default`(scope, null, null,
                        `RootManager$handleRootLifecycle$3`(process, null, 2), 3)
            }
            13 -> {
                (first as ClientRecord).apply {
                    result.getOrThrow()
                    nickname = second as AnnotatedString
                }
                return Unit
            }
            14 -> {
                val address = second as MacAddress
                val connection = first as HttpURLConnection
                result.getOrThrow()
                // Reading responseCode connects if needed and waits for the status line, so
                // network failures throw here.
                val responseCode = connection.responseCode
                return when (responseCode) {
                    // Horizon 0 searches the whole stream. If there is no data match, the error
                    // carries the garbage match, which may be null.
                    HttpURLConnection.HTTP_OK -> connection.inputStream.use { s ->
                        Scanner(s).run {
                            findWithinHorizon(MacLookup.dataPattern, 0) ?: throw MacLookup.UnexpectedError(address,
                                    findWithinHorizon(MacLookup.garbagePattern, 0))
                        }
                    }
                    // Codes 520 to 522 surface as IOException, and every other non-200 code as
                    // UnexpectedError. errorStream is null when the server sent no error body, so
                    // the input stream is read instead.
                    520, 521, 522 -> {
                        // The whole error body becomes part of the message; a 521 with body down
                        // gives the message [521] down.
                        throw IOException("[$responseCode] ${
                            (connection.errorStream ?: connection.inputStream).bufferedReader().use { it.readText() }}")
                    }
                    else -> throw MacLookup.UnexpectedError(address, "[$responseCode] ${
                        (connection.errorStream ?: connection.inputStream).bufferedReader().use { it.readText() }}")
                }
            }
            15 -> {
                (first as ClientRecord).apply {
                    result.getOrThrow()
                    (second as String?)?.let { nickname = AnnotatedString(it) }
                    // macLookupPending is cleared whether or not a name arrived; a null name
                    // leaves the nickname as it was.
                    macLookupPending = false
                }
                return Unit
            }
            16 -> {
                // The result is checked before the record is read, so a failure leaves the
                // callback uncalled.
                result.getOrThrow()
                (first as ClientRecord).apply {
                    // The callback fires only while no nickname exists and a lookup is still
                    // pending.
                    if (nickname.isEmpty() && macLookupPending) (second as Function0<*>).invoke()
                }
                return Unit
            }
            17 -> {
                // first is the configuration passed to invoke, and second the captured
                // ApConfigurationState.
                val config = first as SoftApConfigurationCompat
                result.getOrThrow()
                val useFramework = (second as ApConfigurationState).get_useFramework()
                // Each preference is written through its own edit and apply, so earlier writes
                // persist even if a later step throws.
                HexFormatKt.getApp().pref.edit().putBoolean("service.repeater.safeMode", useFramework).apply()
                // The network name is set through CloseableKt.setNetworkName, not through a
                // pref.edit() write like the settings around it.
                CloseableKt.setNetworkName(config.ssid)
                // macRandomizationSetting 0 stores false; any other value, such as 1 or 2, stores
                // true.
                HexFormatKt.getApp().pref.edit()
                    .putBoolean("service.repeater.randomizeMac", config.macRandomizationSetting != 0).apply()
                HexFormatKt.getApp().pref.edit().putString("service.repeater.passphrase", config.passphrase).apply()
                // securityType is read once and used for both the stored value and the API check.
                val securityType = config.securityType
                // On API 36 and above, the stored connection type is securityType - 1, so 3 is
                // stored as 2. Below 36, only securityType 1 is accepted; anything else throws
                // after the safe-mode, name, MAC and passphrase writes have already been applied.
                if (Build.VERSION.SDK_INT >= 36) {
                    HexFormatKt.getApp().pref.edit()
                        .putInt("service.repeater.pccModeConnectionType", securityType - 1).apply()
                } else if (securityType != 1) {
                    throw UnsupportedOperationException()
                }
                // This and every write below happen only if the security check above passed, so a
                // throw below API 36 leaves them as they were.
                HexFormatKt.getApp().pref.edit()
                    .putString("service.repeater.vendorData", VendorData.serialize(config.vendorData)).apply()
                // The pair's first value is stored as an int under band.v4, and its second as a
                // decimal string under oc.v3.
                val band = SoftApConfigurationCompat.Companion.requireSingleBand(config.channels)
                HexFormatKt.getApp().pref.edit()
                    .putInt("service.repeater.band.v4", (band.first as Number).toInt()).apply()
                // oc.v3 is kept as text, so a value of 149 is saved as the string 149 rather than
                // an int.
                HexFormatKt.getApp().pref.edit()
                    .putString("service.repeater.oc.v3", (band.second as Number).toInt().toString()).apply()
                // Each remaining setting is copied from the configuration under its own
                // service.repeater key.
                HexFormatKt.getApp().pref.edit()
                    .putBoolean("service.repeater.autoShutdown", config.isAutoShutdownEnabled).apply()
                HexFormatKt.getApp().pref.edit()
                    .putLong("service.repeater.shutdownTimeout", config.shutdownTimeoutMillis).apply()
                // Vendor elements are stored one per line.
                HexFormatKt.getApp().pref.edit().putString("service.repeater.vendorElements",
                        CollectionsKt.`joinToString$default`(config.vendorElements, "\n", null, null,
                                `VendorElements$$ExternalSyntheticLambda2`(), 30)).apply()
                return true
            }
            else -> {
                val scope = first as CoroutineScope
                result.getOrThrow()
                // The context is read from the scope passed to invoke, so the job watched below is
                // that scope's job.
                val coroutineContext = scope.coroutineContext
                // second holds the blocking Function0 captured for this id.
                val block = second as Function0<*>
                try {
                    // interrupt this thread if the job gets cancelled while the block runs
                    val state = ThreadState()
                    // The handler fires on cancellation, not just on completion, so the running
                    // block can be interrupted.
                    state.cancelHandle = DelayKt.invokeOnCompletion(DelayKt.getJob(coroutineContext), true, state)
                    // Loops only to retry the compare-and-swap below; every other path returns or
                    // throws on the first pass.
                    while (true) {
                        val unsafe = ArtificialStackFramesUnsafe.unsafe
                        val offset = ThreadState.`_state$volatile$FU$offset`
                        // A volatile read sees the latest state word even when another thread has
                        // just written it.
                        val current = unsafe.getIntVolatile(state, offset)
                        // Only states 0, 2 and 3 reach the block. Other values go to invalidState.
                        if (current != 0) {
                            if (current != 2 && current != 3) {
                                ThreadState.invalidState(current)
                                throw NullPointerException()
                            }
                        } else if (!unsafe.compareAndSwapInt(state, offset, current, 0)) {
                            continue
                        }
                        try {
                            // The finally clause runs before this value leaves the method.
                            return block.invoke()
                        } finally {
                            // Runs whether the block returns or throws, so a pending interrupt
                            // does not leak past this call.
                            state.clearInterrupt()
                        }
                    }
                } catch (e: InterruptedException) {
                    // The interruption is reported as cancellation, with the original exception
                    // kept as its cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e)
                }
            }
        }
    }
}
