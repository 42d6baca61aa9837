/*
 * Holds several zero-argument callbacks behind one type, each branch casting the two captured
 * values to the types it expects. Most branches are teardown steps: popping a dialog entry,
 * trimming a navigator back stack, or unregistering window, network or preference listeners.
 * Another stops a shared soft-AP job once it has no subscribers. The remaining branches run a
 * block only while its owner is resumed, fire an action and clear a boolean state, or build a JSON
 * alternative-name index. Pairing a classId with the wrong captured types fails with
 * ClassCastException inside invoke.
 */
package androidx.navigation.compose

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivityLambda1
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.window.layout.FoldingFeature
import androidx.window.layout.adapter.WindowBackend

import be.prilalio.vpnhotspot.net.monitor.UpstreamsPreferenceFlow1Lambda0
import be.prilalio.vpnhotspot.net.monitor.UpstreamsSource1Callback1
import be.prilalio.vpnhotspot.root.WifiApCommands
import be.prilalio.vpnhotspot.ui.SettingsScreenRememberPreferenceBoolean1Lambda0
import be.prilalio.vpnhotspot.util.Services

import kotlin.collections.LinkedHashMap
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.namingStrategy

// Several small callbacks sharing one class; classId selects which one runs.
class DialogHostLambda0 : () -> Any? {
    /**
     * Values 0 through 8 have their own branches, and any other value falls to the JSON
     * alternative-name branch.
     */
    @JvmField
    val classId: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(owner: LifecycleOwner, function: Function0<*>) {
        classId = 1
        first = owner
        second = function
    }

    /**
     * The caller must pair the id with matching types, for example 0 with a DialogNavigator first
     * and a NavBackStackEntry second.
     */
    constructor(classId: Int, first: Any?, second: Any?) {
        this.classId = classId
        this.first = first
        this.second = second
    }

    constructor(state: NavController.NavControllerNavigatorState, entry: NavBackStackEntry, force: Boolean) {
        classId = 2
        first = state
        second = entry
    }

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val navigator = first as DialogNavigator
                val backStackEntry = second as NavBackStackEntry
                // The false argument asks the navigator not to save the popped entry's state.
                navigator.popBackStack(backStackEntry, false)
                Unit
            }

            1 -> {
                val owner = first as LifecycleOwner
                val minState = Lifecycle.State.RESUMED
                val block = second as Function0<*>
                // Lifecycle states compare by enum order and RESUMED is the highest, so the block
                // runs only when the owner is resumed; STARTED or lower skips it.
                if (owner.lifecycle.state >= minState) {
                    block()
                }
                Unit
            }

            2 -> {
                val state = first as NavController.NavControllerNavigatorState
                val entry = second as NavBackStackEntry

                synchronized(state.backStackLock) {
                    // For a stack [A, B, C] and entry B the new value is [A]; if the entry is not
                    // in the stack, takeWhile keeps every element.
                    val backStack = state._backStack
                    // Keeps only the entries below the given one
                    backStack.updateState(null, (backStack.value as Iterable<*>).takeWhile { it != entry })
                }
                Unit
            }

            3 -> {
                val state = first as FoldingFeature.State
                val callback = second as FragmentActivityLambda1
                (state.description as WindowBackend).unregisterLayoutChangeCallback(callback)
                Unit
            }

            4 -> {
                val fallback = first as Ref.BooleanRef
                val callback = second as UpstreamsSource1Callback1
                // The shared BooleanRef decides whether there is a network callback to unregister;
                // when it is false, nothing happens.
                if (fallback.element) {
                    Services.connectivity.unregisterNetworkCallback(callback)
                }
                Unit
            }

            5 -> {
                val commands = first as WifiApCommands.SoftApCallbackRelay
                val channel = second as ProducerCoroutine<*>
                // Holding commands.lock makes the removal, the emptiness check and the job reset
                // one step for other code that takes the same lock.
                synchronized(commands.lock) {
                    commands.subscribers.remove(channel)
                    if (commands.subscribers.isEmpty()) {
                        // When the last subscriber leaves, the shared job is cancelled and
                        // cleared, so a later subscriber finds no job.
                        commands.job?.cancel()
                        commands.job = null
                    }
                }
                Unit
            }

            6 -> {
                val preferences = first as SharedPreferences
                val listener = second as SettingsScreenRememberPreferenceBoolean1Lambda0
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
                Unit
            }

            // Works like branch 6, except that the listener has a different concrete type.
            7 -> {
                val preferences = first as SharedPreferences
                val listener = second as UpstreamsPreferenceFlow1Lambda0
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
                Unit
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                val action = first as (Any?) -> Any?
                @Suppress("UNCHECKED_CAST")
                val ripple = second as MutableState<Boolean>
                // The action is called with null before the boolean state is set to false.
                action(null)
                ripple.value = false
                Unit
            }

            else -> {
                // Maps each alternative name from a JsonNames annotation to the index of its
                // element.
                val serialDescriptor = first as SerialDescriptor
                val json = second as Json.Default
                val alternativeNamesMap = LinkedHashMap<String, Int>()
                namingStrategy(serialDescriptor, json)
                val size = serialDescriptor.elementsCount

                for (index in 0 until size) {
                    val annotations = serialDescriptor.getElementAnnotations(index)
                    // singleOrNull gives null when an element has no JsonNames annotation or more
                    // than one, so that element is skipped.
                    val jsonName = annotations.filterIsInstance<JsonNames>().singleOrNull() ?: continue

                    for (name in jsonName.names) {
                        // The wording only feeds the error message below.
                        val tokenText = if (serialDescriptor.kind == SerialKind.ENUM) {
                            "enum value"
                        }

                        else {
                            "property"
                        }

                        // A repeated name throws, whether it repeats across elements or within one
                        // element. For example, "a" on element 0 and again on element 2 reports
                        // both element names.
                        if (name in alternativeNamesMap) {
                            throw UnknownFieldException(
                                "The suggested name '$name' for $tokenText ${serialDescriptor.getElementName(index)} " +
                                        "is already one of the names for $tokenText " +
                                        "${serialDescriptor.getElementName(alternativeNamesMap.getValue(name))} in $serialDescriptor"
                            )
                        }

                        alternativeNamesMap[name] = index
                    }
                }

                // When no names were found, an emptyMap is returned instead of the empty
                // LinkedHashMap.
                alternativeNamesMap.ifEmpty { emptyMap() }
            }
        }
    }
}
