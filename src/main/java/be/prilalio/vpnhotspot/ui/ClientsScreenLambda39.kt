/*
 * Implements nine composable or callback bodies behind one three-argument function type, picking
 * the body by classId and reading its two captured values from f$0 and f$1. Composable bodies get
 * the composer as the second argument and change flags as the third; skippable ones run only when
 * shouldExecute allows and otherwise call skipToGroupEnd. Bodies 2 and 3 build and return a
 * Modifier inside a replace group, body 5 applies a typeface span for a (style, start, end) call,
 * and any other id hands an undelivered element to its callback. Body 0 renders a client's
 * per-source traffic counters as styled text.
 */
package be.prilalio.vpnhotspot.ui

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.format.Formatter
import androidx.activity.compose.`BackHandlerKt$$ExternalSyntheticLambda2`
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.text.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda2`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.SnapshotStateKt__DerivedStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.AndroidParagraphIntrinsics
import androidx.compose.ui.text.`AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.MenuHostHelper
import androidx.datastore.core.`DataStoreImpl$data$1`
import androidx.navigation.compose.`NavHostKt$$ExternalSyntheticLambda8`
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.room.TransactorKt
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.room.ClientStats
import be.prilalio.vpnhotspot.room.TrafficStatsSource
import be.prilalio.vpnhotspot.util.formatTimestamp
import be.prilalio.vpnhotspot.util.toPluralInt
import java.text.NumberFormat
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.InlineList

// Several lambda bodies share this class; the class id picks the one that runs.
class ClientsScreenLambda39(
    @JvmField val classId: Int,
    @JvmField val `f$0`: Any?,
    @JvmField val `f$1`: Any?,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Sentinel that rememberedValue returns for a slot not filled yet; every remember step
        // below compares against it by identity.
        val empty = Composer.Empty
        return when (classId) {
            0 -> {
                val context = `f$0` as Context
                val stats = `f$1` as ClientStats
                val `$composer` = second as GapComposer
                val `$dirty` = third as Int
                // The body runs only when shouldExecute allows, given the low flag bit and whether
                // the 0x11 bits differ from 16; otherwise the group is skipped.
                if (`$composer`.shouldExecute(`$dirty` and 0x1, `$dirty` and 0x11 != 16)) {
                    val resources = context.resources
                    // Counts use the first configured locale, so 12345 packets is written with
                    // that locale's grouping separator.
                    val formatter = NumberFormat.getIntegerInstance(resources.configuration.locales.get(0))
                    // Bold-only style used to mark the label of each source section; every other
                    // argument keeps its default.
                    val bold = SpanStyle(0L, 0L, FontWeight.Bold, null, null, null, null, 0L, null, null, null, 0L
                        , null, null, 65531)
                    val text = buildAnnotatedString {
                        // A timestamp of 0 or below adds no since line, so the text may start
                        // directly with a source section.
                        if (stats.timestamp > 0L) {
                            this@buildAnnotatedString.append(
                                context.getString(R.string.clients_stats_since,
                                    formatTimestamp(context, stats.timestamp),
                                ))
                        }
                        for (entry in stats.entries) {
                            val sentPackets = entry.sentPackets
                            val source = entry.source
                            val receivedBytes = entry.receivedBytes
                            val sentBytes = entry.sentBytes
                            val receivedPackets = entry.receivedPackets

                            // Entries with all four counters at zero are left out entirely; one
                            // nonzero counter, for example only 512 received bytes, is enough to
                            // show the whole section with zeros for the rest.
                            if (sentPackets != 0L || sentBytes != 0L || receivedPackets != 0L || receivedBytes != 0L) {
                                // A blank line separates this section from whatever came before,
                                // the since line included; a section that starts an empty text
                                // gets no leading newlines.
                                if (length > 0) this@buildAnnotatedString.append("\n\n")
                                // Records where the label starts so that the bold span covers only
                                // the label appended next.
                                val startIndex = this@buildAnnotatedString.length
                                this@buildAnnotatedString.append(
                                    context.getString(when (source) {
                                        TrafficStatsSource.IPv4 -> R.string.clients_stats_ipv4
                                        TrafficStatsSource.Dns -> R.string.clients_stats_dns
                                        TrafficStatsSource.Nat66Tcp -> R.string.clients_stats_nat66_tcp
                                        TrafficStatsSource.Nat66Udp -> R.string.clients_stats_nat66_udp
                                        TrafficStatsSource.Nat66Icmpv6 -> R.string.clients_stats_nat66_icmpv6
                                    }))
                                // length is read after the label was appended, so the span runs
                                // from startIndex to the end of the label.
                                this@buildAnnotatedString.addStyle(bold, startIndex, length)
                                // DNS reports queries and responses, NAT66 TCP reports sentPackets
                                // as a connection count, and the remaining sources report packets
                                // with byte sizes in both directions.
                                when (source) {
                                    TrafficStatsSource.Dns -> {
                                        // sentPackets picks the plural form and is also shown
                                        // formatted; byte counts go through
                                        // Formatter.formatFileSize, giving a size such as 1.5 kB.
                                        this@buildAnnotatedString.append(resources.getQuantityString(R.plurals.clients_stats_dns_queries,
                                            sentPackets.toPluralInt(), formatter.format(sentPackets),
                                            Formatter.formatFileSize(context, sentBytes)))
                                        this@buildAnnotatedString.append(resources.getQuantityString(R.plurals.clients_stats_dns_responses,
                                            receivedPackets.toPluralInt(), formatter.format(receivedPackets),
                                            Formatter.formatFileSize(context, receivedBytes)))
                                    }
                                    TrafficStatsSource.Nat66Tcp -> {
                                        // For TCP the sent packet counter is shown as connections
                                        // and receivedPackets is not shown at all.
                                        this@buildAnnotatedString.append(resources.getQuantityString(R.plurals.clients_stats_connections,
                                            sentPackets.toPluralInt(), formatter.format(sentPackets)))
                                        this@buildAnnotatedString.append(context.getString(R.string.clients_stats_sent_bytes,
                                            Formatter.formatFileSize(context, sentBytes)))
                                        this@buildAnnotatedString.append(context.getString(R.string.clients_stats_received_bytes,
                                            Formatter.formatFileSize(context, receivedBytes)))
                                    }
                                    else -> {
                                        // IPv4, NAT66 UDP and NAT66 ICMPv6 share these sent and
                                        // received messages.
                                        this@buildAnnotatedString.append(resources.getQuantityString(R.plurals.clients_stats_message_2,
                                            sentPackets.toPluralInt(), formatter.format(sentPackets),
                                            Formatter.formatFileSize(context, sentBytes)))
                                        this@buildAnnotatedString.append(resources.getQuantityString(R.plurals.clients_stats_message_3,
                                            receivedPackets.toPluralInt(), formatter.format(receivedPackets),
                                            Formatter.formatFileSize(context, receivedBytes)))
                                    }
                                }
                            }
                        }
                        // When neither the since line nor any section was added, the empty-stats
                        // message is shown instead.
                        if (this@buildAnnotatedString.length == 0) this@buildAnnotatedString.append(
                            context.getString(R.string.clients_stats_empty))
                    }
                    // Renders the built text with default values for every other parameter.
                    TextKt.Text_Z58ophY(text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, null,
                        `$composer`, 0, 524286)
                } else {
                    `$composer`.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val content = `f$0` as (Any?) -> Any?
                val colors = `f$1` as ContextMenuColors
                val `$composer` = second as GapComposer
                val `$dirty` = third as Int
                if (`$composer`.shouldExecute(`$dirty` and 0x1, `$dirty` and 0x11 != 16)) {
                    // The scope is remembered once and reused on every recomposition.
                    var remembered = `$composer`.rememberedValue()
                    if (remembered === empty) {
                        remembered = ContextMenuScope()
                        `$composer`.updateRememberedValue(remembered)
                    }
                    val scope = remembered as ContextMenuScope
                    // Items from the previous pass are cleared before content adds them again, so
                    // recomposition does not duplicate menu entries.
                    scope.composables.clear()
                    content(scope)
                    // Draws the collected items with the given colors.
                    scope.`Content$foundation`(colors, `$composer`, 0)
                } else {
                    `$composer`.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val callback = `f$0` as `MenuKt$$ExternalSyntheticLambda2`
                val interactionSource = `f$1` as MutableInteractionSourceImpl
                val `$composer` = second as GapComposer
                // The replace group with a fixed key, closed by end(false) before returning, keeps
                // the remembered slots below in a stable order; each remember step must run in the
                // same sequence on every pass.
                `$composer`.startReplaceGroup(-102778667)
                var rememberedScope = `$composer`.rememberedValue()
                if (rememberedScope === empty) {
                    // Coroutine scope tied to this composition, created once and shared with the
                    // pointer handler.
                    rememberedScope = Updater.createCompositionCoroutineScope(`$composer`)
                    `$composer`.updateRememberedValue(rememberedScope)
                }
                val scope = rememberedScope as CoroutineScope
                var rememberedState = `$composer`.rememberedValue()
                if (rememberedState === empty) {
                    // State starting at null, shared by the disposable effect and the pointer
                    // handler.
                    rememberedState = Updater.`mutableStateOf$default`(null)
                    `$composer`.updateRememberedValue(rememberedState)
                }
                val state = rememberedState as androidx.compose.runtime.MutableState<Any?>
                // Wraps the callback in a state object so the handler can read the newest callback
                // without being rebuilt for each new one.
                val updatedCallback = Updater.rememberUpdatedState(callback, `$composer`)
                val sourceChanged = `$composer`.changed(interactionSource)
                var disposableEffect = `$composer`.rememberedValue()
                // Rebuilt when interactionSource changes, so the effect always captures the
                // current source.
                if (sourceChanged || disposableEffect === empty) {
                    disposableEffect = `BackHandlerKt$$ExternalSyntheticLambda2`(25, state, interactionSource)
                    `$composer`.updateRememberedValue(disposableEffect)
                }
                // Keyed on interactionSource: a new source disposes the old effect and runs the
                // new one.
                Updater.DisposableEffect(interactionSource, disposableEffect as (Any?) -> Any?, `$composer`)
                // Uses the non-short-circuit or so every changed call runs and consumes its slot,
                // even when an earlier check is already true.
                val keysChanged = `$composer`.changedInstance(scope) or `$composer`.changed(interactionSource) or
                    `$composer`.changed(updatedCallback)
                var handler = `$composer`.rememberedValue()
                if (keysChanged || handler === empty) {
                    handler = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`(scope, state,
                        interactionSource, updatedCallback)
                    `$composer`.updateRememberedValue(handler)
                }
                // pointerInput is keyed on interactionSource, so a new source restarts the
                // handler.
                val modifier = SuspendingPointerInputFilterKt.pointerInput(Modifier, interactionSource,
                    handler as PointerInputEventHandler)
                `$composer`.end(false)
                modifier
            }
            3 -> {
                val targetCalculation = `f$0` as () -> Any?
                val modifierFactory = `f$1` as (Any?) -> Any?
                val `$composer` = second as GapComposer
                `$composer`.startReplaceGroup(759876635)
                var rememberedTarget = `$composer`.rememberedValue()
                if (rememberedTarget === empty) {
                    // Target recomputed from targetCalculation whenever the states it reads
                    // change, and remembered once.
                    rememberedTarget = SnapshotStateKt__DerivedStateKt.derivedStateOf(targetCalculation)
                    `$composer`.updateRememberedValue(rememberedTarget)
                }
                val targetState = rememberedTarget as State<*>
                var rememberedAnimatable = `$composer`.rememberedValue()
                if (rememberedAnimatable === empty) {
                    // The animatable starts at the target's first value, which must be an Offset;
                    // later targets do not reset it here.
                    val value = targetState.value as Offset
                    rememberedAnimatable = Animatable(value, SelectionMagnifierKt.UnspecifiedSafeOffsetVectorConverter,
                        Offset(SelectionMagnifierKt.OffsetDisplacementThreshold), 8)
                    `$composer`.updateRememberedValue(rememberedAnimatable)
                }
                val animatable = rememberedAnimatable as Animatable<*, *>
                val animatableChanged = `$composer`.changedInstance(animatable)
                var effect = `$composer`.rememberedValue()
                if (animatableChanged || effect === empty) {
                    // Effect built from the target state and the animatable, rebuilt only if the
                    // animatable instance changes.
                    effect = `DataStoreImpl$data$1`(targetState, animatable, null, 17)
                    `$composer`.updateRememberedValue(effect)
                }
                // Keyed on Unit, so the effect starts when this group enters composition and is
                // not restarted on recomposition.
                Updater.LaunchedEffect(`$composer`, Unit, effect as (Any?, Any?) -> Any?)
                val internalState = animatable.internalState
                val stateChanged = `$composer`.changed(internalState)
                var position = `$composer`.rememberedValue()
                if (stateChanged || position === empty) {
                    // Position supplier over the animatable's internal state, recreated when that
                    // state object changes.
                    position = `NavHostKt$$ExternalSyntheticLambda8`(internalState, 1)
                    `$composer`.updateRememberedValue(position)
                }
                // The factory receives the supplier rather than a value, so the position is read
                // wherever the supplier is invoked.
                val modifier = modifierFactory(position as () -> Any?) as Modifier
                `$composer`.end(false)
                modifier
            }
            4 -> {
                val layoutDirection = `f$0` as LayoutDirection
                val content = `f$1` as ComposableLambdaImpl
                val `$composer` = second as GapComposer
                val `$dirty` = third as Int
                if (`$composer`.shouldExecute(`$dirty` and 0x1, `$dirty` and 0x11 != 16)) {
                    // Provides layoutDirection to content through LocalLayoutDirection.
                    Updater.CompositionLocalProvider(
                        CompositionLocalsKt.LocalLayoutDirection.`defaultProvidedValue$runtime`(layoutDirection),
                        content, `$composer`, 8)
                } else {
                    `$composer`.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val spannable = `f$0` as Spannable
                val resolver = `f$1` as `AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`
                // This body is called per span with (style, start, end) rather than with a
                // composer.
                val style = first as SpanStyle
                val start = second as Int
                val end = third as Int
                val fontFamily = style.fontFamily
                // A missing weight falls back to Normal; a missing style and synthesis fall back
                // to 0 and 65535.
                val weight = style.fontWeight ?: FontWeight.Normal
                val fontStyle = style.fontStyle?.value ?: 0
                val fontSynthesis = style.fontSynthesis?.value ?: 65535
                // The resolver's f$0 is the paragraph intrinsics, which owns both the font family
                // resolver and resolvedTypefaces.
                val intrinsics = resolver.`f$0` as AndroidParagraphIntrinsics
                val result = (intrinsics.fontFamilyResolver as FontFamilyResolverImpl)
                    .resolve_DPcqOEQ(fontFamily, weight, fontStyle, fontSynthesis)
                // An Immutable result already holds the Typeface; any other result is wrapped
                // together with the previous resolvedTypefaces and stored back, so such results
                // are chained onto the earlier ones.
                val typeface = if (result !is TypefaceResult.Immutable) {
                    val previous = intrinsics.resolvedTypefaces
                    val tracker = MenuHostHelper(result, previous)
                    intrinsics.resolvedTypefaces = tracker
                    tracker.mProviderToLifecycleContainers as Typeface
                } else {
                    result.value as Typeface
                }
                // Exclusive at both ends, so text inserted at start or end does not take this
                // typeface.
                spannable.setSpan(TypefaceSpan(0, typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                Unit
            }
            6 -> {
                val decorator = `f$0` as NavEntryDecorator<*>
                val entry = `f$1` as NavEntry<*>
                val `$composer` = second as GapComposer
                val `$dirty` = third as Int
                if (`$composer`.shouldExecute(`$dirty` and 0x1, `$dirty` and 0x11 != 16)) {
                    (decorator.decorate as (Any?, Any?, Any?) -> Any?).invoke(entry, `$composer`, 0)
                } else {
                    `$composer`.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val titleRes = `f$0` as Int?
                val content = `f$1` as (Any?) -> Any?
                val `$composer` = second as GapComposer
                val `$dirty` = third as Int
                if (`$composer`.shouldExecute(`$dirty` and 0x1, `$dirty` and 0x11 != 16)) {
                    var title: String? = null
                    // Two replace groups with distinct keys let the composer tell the titled and
                    // untitled cases apart, so switching between them does not mix their slots.
                    if (titleRes == null) {
                        `$composer`.startReplaceGroup(-1332901277)
                    } else {
                        `$composer`.startReplaceGroup(-1332901276)
                        title = TransactorKt.stringResource(titleRes, `$composer`)
                    }
                    `$composer`.end(false)
                    // PreferenceGroup receives a null title when titleRes is null.
                    PreferenceGroup(title, 0.0f, content, `$composer`, 0, 2)
                } else {
                    `$composer`.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val destination = `f$0` as RootDestination
                val label = `f$1` as String
                val `$composer` = second as GapComposer
                val `$dirty` = third as Int
                if (`$composer`.shouldExecute(`$dirty` and 0x1, `$dirty` and 0x11 != 16)) {
                    // Draws the destination's icon with the given label.
                    NavIcon(destination.icon, label, `$composer`, 0)
                } else {
                    `$composer`.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Any id outside 0 to 8 lands here: the first two call arguments are ignored, f$1
                // is passed as the element and third as the coroutine context.
                val onUndeliveredElement = `f$0` as (Any?) -> Any?
                InlineList.callUndeliveredElement(onUndeliveredElement, `f$1`, third as CoroutineContext)
                Unit
            }
        }
    }
}
