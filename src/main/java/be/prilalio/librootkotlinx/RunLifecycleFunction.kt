/*
 * Acts as one reusable one-argument function object whose behavior is picked by classId: invoke
 * casts the stored receiver and the argument to the types that branch expects and forwards the
 * call, so a mismatched pairing fails with a ClassCastException at call time. Branches cover
 * closing a root server, focus and key handling for clickable nodes and text fields, opening a
 * context menu at a tap offset, root service binding, tile-launched activities, list lookups and
 * pushing Wi-Fi AP events. The reference metadata passed to FunctionReferenceImpl is not read by
 * invoke; only classId steers dispatch.
 */
package be.prilalio.librootkotlinx

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import android.service.quicksettings.TileService
import android.view.KeyEvent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.collection.MutableLongObjectMap
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.`AbstractClickableNode$onKeyEvent$1`
import androidx.compose.foundation.gestures.`ScrollableKt$semanticsScrollBy$2`
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuGestureNode
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.foundation.text.selection.TextPreparedSelectionState
import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda7`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key_androidKt
import androidx.compose.ui.node.HitTestResultKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.room.InvalidationTracker
import androidx.room.ObserverWrapper

import be.prilalio.librootkotlinx.impl.IRootCommandService
import be.prilalio.librootkotlinx.impl.RootProcessPipes
import be.prilalio.librootkotlinx.impl.RootServiceConnection
import be.prilalio.vpnhotspot.manage.TetheringTileService
import be.prilalio.vpnhotspot.net.wifi.WifiApManager
import be.prilalio.vpnhotspot.util.BinderCallbackScope

import java.util.concurrent.locks.ReentrantLock

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref.BooleanRef

import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.JobNode

class RunLifecycleFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val classId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * When classId matches no listed branch, the else case treats the receiver as a JobNode and
     * passes the argument on as a possibly null Throwable.
     */
    override fun invoke(p: Any?): Any? = when (classId) {
        0 -> (receiver as RootServer).requestClose(p as Throwable)
        1 -> {
            // The argument is the new focus state; gaining focus only sets up indication and the
            // interaction source, while losing focus cancels pending presses.
            val focused = p as Boolean
            val node = receiver as AbstractClickableNode
            val keyPresses: MutableLongObjectMap<*> = node.currentKeyPressInteractions
            if (focused) {
                node.initializeIndicationAndInteractionSourceIfNeeded()
            } else {
                // Cancellations are only emitted when an interaction source exists, but the
                // bookkeeping below is reset in either case, so no stale press outlives a focus
                // loss.
                if (node.interactionSource != null) {
                    // cancel every press that is still held
                    keyPresses.forEachValue { press ->
                        DelayKt.`launch$default`(node.coroutineScope, null, null,
                            `AbstractClickableNode$onKeyEvent$1`(node, press as PressInteraction.Press, null, 1), 3)
                    }
                    // A press started by an indirect pointer is cancelled on its own coroutine,
                    // separately from the key presses.
                    val indirectPress = node.indirectPointerPressInteraction
                    if (indirectPress != null) {
                        DelayKt.`launch$default`(node.coroutineScope, null, null,
                            `AbstractClickableNode$onKeyEvent$1`(node, indirectPress, null, 2), 3)
                    }
                }
                // Clearing happens after the launches are queued; each launched coroutine already
                // holds its own press reference.
                keyPresses.clear()
                node.indirectPointerPressInteraction = null
                node.onCancelKeyInput()
            }
            Unit
        }
        2 -> {
            val nativeKeyEvent: KeyEvent = (p as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
            val input = receiver as TextFieldKeyInput
            val preparedSelectionState: TextPreparedSelectionState = input.preparedSelectionState
            val editable = input.editable
            // a typed character is committed as text
            val codePoint = if (BasicTextKt.isTypedEvent_ZmokQxo(nativeKeyEvent)) {
                input.keyCombiner.consume_ZmokQxo(nativeKeyEvent)
            } else null
            val command = if (codePoint != null) {
                // The code point is turned into a string with appendCodePoint, so a code point
                // above the basic plane becomes two chars; new cursor position 1 places the cursor
                // after the inserted text.
                CommitTextCommand(StringBuilder().appendCodePoint(codePoint).toString(), 1)
            } else null
            if (command != null) {
                // On a read-only field the typed character is reported as not consumed so it can
                // propagate.
                if (editable) {
                    input.apply(listOf(command))
                    // Resetting cachedX drops the remembered horizontal caret position, since the
                    // text has just changed.
                    preparedSelectionState.cachedX = null
                    true
                } else false
            } else if (Key_androidKt.getType_ZmokQxo(nativeKeyEvent) == 2) {
                // Commands that edit text are skipped on a read-only field, while navigation and
                // selection commands still run.
                val keyCommand: KeyCommand? = BasicTextKt.platformDefaultKeyMapping.map_ZmokQxo(nativeKeyEvent)
                if (keyCommand != null && (!keyCommand.editsText || editable)) {
                    // consumed starts as true; the action may set it to false to report the key as
                    // unhandled.
                    val consumed = BooleanRef()
                    consumed.element = true
                    val action = `ListItemKt$$ExternalSyntheticLambda7`(keyCommand, input, consumed, 11)
                    val value: TextFieldValue = input.value
                    // The command runs against a prepared selection built from the current value,
                    // and onValueChange fires only if the selection or the text actually changed,
                    // avoiding redundant updates.
                    val selection = TextFieldPreparedSelection(value, input.offsetMapping,
                        input.state.layoutResult, preparedSelectionState)
                    action.invoke(selection)
                    if (selection.selection != value.selection || selection.annotatedString != value.annotatedString) {
                        input.onValueChange.invoke(value.copy(selection.annotatedString, selection.selection))
                    }
                    // Set after any mapped command, so the following edit starts a new undo
                    // snapshot.
                    input.undoManager.forceNextSnapshot = true
                    consumed.element
                } else false
            } else false
        }
        3 -> {
            val packedValue = (p as Offset).packedValue
            val node = receiver as TextContextMenuGestureNode
            // Without a dropdown provider in scope the tap does nothing and the branch returns
            // Unit.
            val provider = HitTestResultKt.currentValueOf(node,
                TextContextMenuProviderKt.LocalTextContextMenuDropdownProvider) as TextContextMenuProvider?
            if (provider != null) {
                val dataProvider = TextContextMenuGestureNode.ClickTextContextMenuDataProvider(node, packedValue)
                DelayKt.`launch$default`(node.coroutineScope, null, null,
                    `ScrollableKt$semanticsScrollBy$2`(node, packedValue, provider, dataProvider, null), 3)
            }
            Unit
        }
        // Registers the argument as a filter predicate on the menu builder scope.
        4 -> {
            @Suppress("UNCHECKED_CAST")
            (receiver as TextContextMenuBuilderScope).filters.add(p as (Any) -> Boolean)
            Unit
        }
        5 -> {
            p as Set<*>
            val tracker = receiver as InvalidationTracker
            // The observers are copied under the tracker's lock, so the iteration below runs
            // without holding it.
            val observerMapLock: ReentrantLock = tracker.observerMapLock
            observerMapLock.lock()
            val observers = try {
                tracker.observerMap.values.toList()
            } finally {
                observerMapLock.unlock()
            }
            val iterator = observers.iterator()
            if (iterator.hasNext()) {
                iterator.next() as ObserverWrapper
                throw NullPointerException()
            }
            Unit
        }
        // Returns whatever diagnosticsSuffix returns, which can be a suspension marker since it
        // takes a Continuation.
        6 -> {
            @Suppress("UNCHECKED_CAST")
            (receiver as RootProcessPipes).diagnosticsSuffix(p as Continuation<String?>)
        }
        7 -> {
            val binder = p as IBinder
            val connection = receiver as RootServiceConnection
            var accepted = false
            synchronized(connection) {
                // Holding the connection's lock means a second callback sees connected already set
                // and returns false without rebinding.
                if (connection.connected == null) {
                    // A binder in the same process yields the service interface directly;
                    // otherwise a proxy wraps the remote binder.
                    val localInterface: IInterface? =
                        binder.queryLocalInterface("be.prilalio.librootkotlinx.impl.IRootCommandService")
                    val service: IRootCommandService = if (localInterface is IRootCommandService) {
                        localInterface
                    } else {
                        IRootCommandService.Stub.Proxy().also { it.mRemote = binder }
                    }
                    try {
                        // If the remote side is already dead, linking throws, the close request is
                        // raised with that exception, and connected stays null.
                        binder.linkToDeath(connection.deathRecipient, 0)
                    } catch (e: RemoteException) {
                        connection.onCloseRequested.invoke(e)
                        return@synchronized
                    }
                    val connected = RootServiceConnection.Connected(connection, binder, service)
                    connection.connected = connected
                    // connected is assigned before the callback so the callback can see it; if
                    // onConnected returns false, the connection is closed from within the callback
                    // and the branch returns false.
                    accepted = if (connection.onConnected.invoke(connected) as Boolean) true else {
                        connected.closeFromCallback()
                        false
                    }
                }
            }
            accepted
        }
        8 -> {
            val intent = p as Intent
            val service: TileService = receiver as TetheringTileService.Bluetooth
            // Before API 34 the deprecated Intent overload is used; from API 34 on, a
            // PendingIntent is passed instead, built immutable with request code 0.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                @Suppress("DEPRECATION")
                service.startActivityAndCollapse(intent)
            } else {
                service.startActivityAndCollapse(PendingIntent.getActivity(service, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE))
            }
            Unit
        }
        9 -> (receiver as List<*>).contains(p as String)
        10 -> (receiver as List<*>).contains(p as String)
        // Branches 11 to 14 all forward the Wi-Fi AP event to push and return its result.
        11 -> (receiver as BinderCallbackScope).push(p as WifiApManager.Event)
        12 -> (receiver as BinderCallbackScope).push(p as WifiApManager.Event)
        13 -> (receiver as BinderCallbackScope).push(p as WifiApManager.Event)
        14 -> (receiver as BinderCallbackScope).push(p as WifiApManager.Event)
        // An out-of-range index throws here, for example index 5 on a three-item list, whereas
        // branch 16 returns null for the same index.
        15 -> (receiver as List<*>)[(p as Number).toInt()] as String
        16 -> (receiver as List<*>).getOrNull((p as Number).toInt()) as AnnotatedString?
        17 -> {
            (receiver as Context).startActivity(p as Intent?)
            Unit
        }
        18 -> {
            (receiver as Context).startActivity(p as Intent?)
            Unit
        }
        // Starts the result launcher with the string as its input and returns Unit.
        19 -> {
            @Suppress("UNCHECKED_CAST")
            (receiver as ManagedActivityResultLauncher<String, *>).launch(p as String)
            Unit
        }
        20 -> {
            @Suppress("UNCHECKED_CAST")
            (receiver as ManagedActivityResultLauncher<String, *>).launch(p as String)
            Unit
        }
        21 -> {
            (receiver as Context).startActivity(p as Intent?)
            Unit
        }
        22 -> {
            (receiver as Context).startActivity(p as Intent?)
            Unit
        }
        else -> {
            (receiver as JobNode).invoke(p as Throwable?)
            Unit
        }
    }

    /**
     * Fills the reference metadata with a one-argument push method on BinderCallbackScope
     * whichever classId is given; dispatch in invoke still follows classId alone.
     */
    constructor(classId: Int, receiver: Any?) :
        this(1, receiver, BinderCallbackScope::class.java, "push", "push(Ljava/lang/Object;)Z", 0, classId)
}
