/*
 * Packs several unrelated suspend bodies into one class: a private constructor fixes a classId,
 * and invoke dispatches on it. The bodies run a root server lifecycle, relay channel values into
 * launched animations, run a block under a MutatorMutex, apply SharedPreferences migrations,
 * register a local-only hotspot soft AP callback, or collect the Wi-Fi summary flow. Each public
 * constructor sets only the fields its body reads, and the bodies dereference those fields with
 * !!. Invoking with a mismatched id or argument type therefore fails with a NullPointerException
 * or ClassCastException.
 */
package be.prilalio.librootkotlinx

import android.content.Context
import android.content.SharedPreferences
import android.os.IBinder
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.MutatePriority
import androidx.compose.animation.core.MutatorMutex
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScopeImpl
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.core.`DataStoreImpl$doWithWriteFileLock$3`
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView
import androidx.lifecycle.LifecycleDestroyedException
import androidx.room.coroutines.`Pool$acquireWithTimeout$2`
import be.prilalio.vpnhotspot.net.`Routing$start$2$7`
import be.prilalio.vpnhotspot.net.wifi.WifiApManager
import be.prilalio.vpnhotspot.net.wifi.WifiApManager.SoftApCallbackUnavailableException
import be.prilalio.vpnhotspot.root.`Dump$execute$2`
import be.prilalio.vpnhotspot.root.RootManager
import be.prilalio.vpnhotspot.root.WifiApCommands
import be.prilalio.vpnhotspot.root.WifiApCommands.SoftApCallbackCapability
import be.prilalio.vpnhotspot.root.`WifiApCommands$localOnlyHotspotSoftApCallbackBinderFlow$1$3`
import be.prilalio.vpnhotspot.ui.`TetheringScreenKt$rememberWifiSummary$1$1$1$1`
import be.prilalio.vpnhotspot.ui.`TetheringScreenKt$rememberWifiSummary$1$1$1$2`
import be.prilalio.vpnhotspot.util.BinderCallbackScope
import be.prilalio.vpnhotspot.util.UnblockCentral
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Several suspend bodies sharing one class; [classId] picks the one that [invoke] runs.
 */
@Suppress("UNCHECKED_CAST")
class RootServerInit3 private constructor(private val classId: Int) {
    /**
     * Set only by the id 0 constructor and passed unchanged to runLifecycle, together with the
     * four fields below it.
     */
    private var server: RootServer? = null
    private var context: Context? = null
    private var niceName: String? = null
    private var rootLifecycleCoroutineContext: CoroutineContext? = null
    private var handleRootLifecycle: (suspend RootServer.Context.() -> Unit)? = null
    /**
     * Set only by the id 1 constructor, along with the animatable and both states.
     */
    private var channel: Channel<Any?>? = null
    private var animatable: Animatable<*, *>? = null
    private var firstState: MutableState<*>? = null
    private var secondState: MutableState<*>? = null
    /**
     * Untyped captures shared by ids 2 and 3; what they hold depends on classId, as described on
     * their constructor.
     */
    private var firstCapture: Any? = null
    private var secondCapture: Any? = null
    /**
     * The refs, produce scope, locale and text belong to id 5, which also reuses the context
     * field.
     */
    private var firstRef: Ref.ObjectRef<*>? = null
    private var secondRef: Ref.ObjectRef<*>? = null
    private var produceScope: ProduceStateScopeImpl<*>? = null
    private var locale: Locale? = null
    private var text: AnnotatedString? = null

    constructor(
        server: RootServer,
        context: Context,
        niceName: String,
        rootLifecycleCoroutineContext: CoroutineContext,
        handleRootLifecycle: suspend RootServer.Context.() -> Unit,
    ) : this(0) {
        this.server = server
        this.context = context
        this.niceName = niceName
        this.rootLifecycleCoroutineContext = rootLifecycleCoroutineContext
        this.handleRootLifecycle = handleRootLifecycle
    }

    constructor(
        channel: Channel<Any?>,
        animatable: Animatable<*, *>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(1) {
        this.channel = channel
        this.animatable = animatable
        this.firstState = firstState
        this.secondState = secondState
    }

    /** [classId] 2 takes a [MutatorMutex] and its block, 3 takes the migrations and the clean-up list. */
    constructor(first: Any?, second: Any?, classId: Int) : this(classId) {
        firstCapture = first
        secondCapture = second
    }

    /**
     * Id 4 captures nothing; its body works from the BinderCallbackScope passed to invoke and the
     * static capability in WifiApCommands.
     */
    constructor() : this(4)

    constructor(
        firstRef: Ref.ObjectRef<*>,
        secondRef: Ref.ObjectRef<*>,
        produceScope: ProduceStateScopeImpl<*>,
        context: Context,
        locale: Locale,
        text: AnnotatedString,
    ) : this(5) {
        this.firstRef = firstRef
        this.secondRef = secondRef
        this.produceScope = produceScope
        this.context = context
        this.locale = locale
        this.text = text
    }

    /**
     * The param type depends on the id: a CoroutineScope for 0 to 2, the current data for 3, a
     * BinderCallbackScope for 4. Any other id ignores param and collects the summary.
     */
    suspend operator fun invoke(param: Any?): Any? = when (classId) {
        0 -> run(param as CoroutineScope)
        1 -> launchLatest(param as CoroutineScope)
        2 -> mutate(param as CoroutineScope)
        3 -> runMigrations(param)
        4 -> registerLocalOnlyHotspotCallback(param as BinderCallbackScope)
        else -> collectWifiSummary()
    }

    /**
     * Forwards all five id 0 fields to runLifecycle; on an instance built for another id the first
     * null field throws.
     */
    suspend fun run(scope: CoroutineScope) {
        server!!.runLifecycle(scope, context!!, niceName!!, rootLifecycleCoroutineContext!!, handleRootLifecycle!!)
    }

    private suspend fun launchLatest(scope: CoroutineScope) {
        val channel = channel!!
        // Iterating the channel suspends until a value arrives and ends only when the channel is
        // closed.
        for (value in channel) {
            // skip to the newest value if more arrived meanwhile
            val latest = channel.tryReceive().getOrNull() ?: value
            // Each value starts a new child coroutine in the scope without waiting for earlier
            // ones; the launched block gets the chosen value with the animatable and both states.
            scope.launch(block = `Routing$start$2$7`(latest, animatable!!, firstState!!, secondState!!, null, 1)
                    as suspend CoroutineScope.() -> Unit)
        }
    }

    private suspend fun mutate(scope: CoroutineScope): Any? {
        val mutatorMutex = firstCapture as MutatorMutex
        val block = secondCapture as suspend () -> Any?
        val mutator = MutatorMutex.Mutator(scope.coroutineContext[Job]!!)
        // currentMutator names the mutator that owns the mutex; swapping ours in first lets this
        // call cancel the previous owner before it queues on the lock.
        val currentMutator = mutatorMutex.currentMutator
        tryMutate@ while (true) {
            val oldMutator = currentMutator.get()
            if (oldMutator != null && MutatePriority.Default < MutatePriority.Default) {
                throw CancellationException("Current mutation had a higher priority")
            }
            do {
                // The compare-and-set retries while the slot still holds oldMutator; if another
                // caller replaced it meanwhile, the outer loop re-reads the slot and tries again.
                if (currentMutator.compareAndSet(oldMutator, mutator)) {
                    // Cancelling the previous owner's job makes it give up the mutex, so the lock
                    // below waits only until the old block finishes unwinding.
                    oldMutator?.job?.cancel(LifecycleDestroyedException(1, "Mutation interrupted"))
                    break@tryMutate
                }
            } while (currentMutator.get() === oldMutator)
        }
        val mutex = mutatorMutex.mutex
        mutex.lock()
        try {
            return try {
                block()
            } finally {
                // Clears the slot only while it still holds our mutator; if a newer caller already
                // took it, the loop ends without touching that entry.
                while (!currentMutator.compareAndSet(mutator, null) && currentMutator.get() === mutator) { }
            }
        } finally {
            // Unlock sits in the outer finally, after the slot is cleared, so the mutex is
            // released even when the block throws.
            mutex.unlock()
        }
    }

    /**
     * Applies migrations in list order, feeding each output into the next. A migration whose
     * shouldMigrate returns false is skipped and the data passes unchanged; with an empty list the
     * initial data comes back as is.
     */
    private suspend fun runMigrations(initialData: Any?): Any? {
        val migrations = firstCapture as List<SharedPreferencesMigration<Any?>>
        val cleanUps = secondCapture as ArrayList<Any?>
        var data = initialData
        for (migration in migrations) {
            if (migration.shouldMigrate(data)) {
                // A clean-up action is recorded before migrating, so the list holder can run one
                // for every migration that was applied.
                cleanUps.add(`DataStoreImpl$doWithWriteFileLock$3`(5, migration, null))
                // The view exposes the migration's SharedPreferences limited to its keySet.
                val view = SharedPreferencesView(migration.`sharedPrefs$delegate`.value as SharedPreferences,
                    migration.keySet)
                data = (migration.migrate as suspend (SharedPreferencesView, Any?) -> Any?)(view, data)
            }
        }
        return data
    }

    private suspend fun registerLocalOnlyHotspotCallback(scope: BinderCallbackScope): Any {
        // A capability already marked unavailable fails fast without building the proxy again.
        if (WifiApCommands.binderLocalOnlyHotspotSoftApCallbackCapability == SoftApCallbackCapability.Unavailable) {
            throw SoftApCallbackUnavailableException(null)
        }
        // Building the proxy uses reflection; each of the four failures below marks the capability
        // unavailable for later calls, then wraps the cause.
        val binder = try {
            UnblockCentral.WifiManager_SoftApCallbackProxy(
                WifiApManager.softApCallback(RunLifecycleFunction(13, scope)), 2) as IBinder
        } catch (e: ReflectiveOperationException) {
            WifiApCommands.binderLocalOnlyHotspotSoftApCallbackCapability = SoftApCallbackCapability.Unavailable
            throw SoftApCallbackUnavailableException(e)
        } catch (e: SecurityException) {
            WifiApCommands.binderLocalOnlyHotspotSoftApCallbackCapability = SoftApCallbackCapability.Unavailable
            throw SoftApCallbackUnavailableException(e)
        } catch (e: ClassCastException) {
            WifiApCommands.binderLocalOnlyHotspotSoftApCallbackCapability = SoftApCallbackCapability.Unavailable
            throw SoftApCallbackUnavailableException(e)
        } catch (e: LinkageError) {
            WifiApCommands.binderLocalOnlyHotspotSoftApCallbackCapability = SoftApCallbackCapability.Unavailable
            throw SoftApCallbackUnavailableException(e)
        }
        // The same boolean holder goes to the registration block, the cancellation clean-up and
        // the returned result, so all three share one value.
        val flag = Ref.BooleanRef()
        try {
            // A root server is held only for the registration call and released in the finally,
            // whether it succeeds or throws.
            val server = RootManager.acquire()
            try {
                // NonCancellable lets the registration run to completion even if the caller is
                // cancelled during it.
                withContext(NonCancellable, `Pool$acquireWithTimeout$2`(server, binder, flag, null, 12)
                        as suspend CoroutineScope.() -> Any?)
            } finally {
                RootManager.release(server)
            }
            // Reached only after the registration returns normally, so the capability is marked
            // available only on success.
            WifiApCommands.binderLocalOnlyHotspotSoftApCallbackCapability = SoftApCallbackCapability.Available
        } catch (e: CancellationException) {
            // On cancellation a clean-up block gets the same flag and binder, again under
            // NonCancellable, before the cancellation is rethrown.
            withContext(NonCancellable, `Dump$execute$2`(flag, binder, null, 15)
                    as suspend CoroutineScope.() -> Any?)
            throw e
        } catch (e: NoShellException) {
            throw e
        } catch (e: Exception) {
            throw SoftApCallbackUnavailableException(e)
        }
        // Returns a new object built from the flag and binder for the caller to use after
        // registration.
        return `WifiApCommands$localOnlyHotspotSoftApCallbackBinderFlow$1$3`(flag, binder, null)
    }

    /**
     * Collects the relay flow with its argument set to true. Upstream errors go to the catch
     * block, and each value goes to a collector holding both refs, the produce scope, context,
     * locale and text; the call returns only when the flow ends.
     */
    private suspend fun collectWifiSummary() {
        (WifiApCommands.softApCallbackRelay.flow(true) as Flow<Any?>)
            .catch(`TetheringScreenKt$rememberWifiSummary$1$1$1$1`(3, null, 0)
                    as suspend FlowCollector<Any?>.(Throwable) -> Unit)
            .collect(`TetheringScreenKt$rememberWifiSummary$1$1$1$2`(firstRef!!, secondRef!!, produceScope!!,
                context!!, locale!!, text!!))
    }
}
