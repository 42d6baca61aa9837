/*
 * Holds four untyped captured values plus an integer selector and, when invoked with a composer
 * and a changed-flags integer, casts the captures to whatever its selected branch needs and emits
 * that branch's UI. Most branches first ask the composer whether to run and otherwise skip to the
 * end of their group. Several branches cache callbacks in the composition with rememberedValue and
 * updateRememberedValue, rebuilding them only when a watched input changed or nothing is stored
 * yet. Branches 1, 3 and 4 build a layout node by hand: open a reusable node, create or reuse it,
 * set measure policy, composition locals, key hash and modifier, then emit children. The secondary
 * constructors reorder their arguments into the four slots, so the slot a value lands in depends
 * on which constructor built the instance.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.BadgeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda7`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Shapes
import androidx.compose.material3.ShapesKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldLabelPosition
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda7`
import androidx.compose.material3.Typography
import androidx.compose.material3.internal.`TextFieldImplKt$CommonDecorationBox$borderContainerWithId$1$1`
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.`GapComposer$$ExternalSyntheticLambda0`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusTraversalKt
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.`NavController$$ExternalSyntheticLambda0`
import androidx.navigation.NavHostController
import androidx.privacysandbox.ads.adservices.java.internal.`CoroutineAdapterKt$$ExternalSyntheticLambda0`
import androidx.room.TransactorKt

import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.net.TetherType
import be.prilalio.vpnhotspot.ui.apconfiguration.ApConfigurationState
import be.prilalio.vpnhotspot.ui.apconfiguration.ListApRowKt

import kotlin.text.`StringsKt__StringsKt$$ExternalSyntheticLambda1`

import kotlinx.coroutines.CoroutineScope

/**
 * Shared composable lambda; [classId] selects which body runs with the four captured values.
 */
@Suppress("UNCHECKED_CAST")
class VpnHotspotAppKtExternalSyntheticLambda44 public constructor(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {

  /**
   * Feeds branch 8: state goes to the first slot and text to the second, which branch 8 reads as
   * the error string that disables the confirm button when it is non-null.
   */
  public constructor(
      text: String?,
      state: ApConfigurationState?,
      value: String?,
      mutableState: MutableState<*>?,
  ) : this(state, text, value, mutableState, 8)

  /**
   * The extra Int is dropped; only classId reaches the primary constructor, and fourth is stored
   * as a plain Any?.
   */
  public constructor(
      first: Any?,
      second: Any?,
      third: Any?,
      fourth: Function<*>?,
      ignored: Int,
      classId: Int,
  ) : this(first, second, third, fourth, classId)

  /**
   * Feeds branch 6. The snackbar host state goes to the third slot and the scope to the fourth,
   * matching the casts that branch 6 performs.
   */
  public constructor(
      state: ApConfigurationState?,
      mutableState: MutableState<*>?,
      scope: CoroutineScope?,
      snackbarHostState: SnackbarHostState?,
  ) : this(state, mutableState, snackbarHostState, scope, 6)

  /**
   * Feeds branch 5. The click callback goes to the second slot and the snackbar host state to the
   * third, so the call order differs from the stored order.
   */
  public constructor(
      types: Set<*>?,
      snackbarHostState: SnackbarHostState?,
      onClick: Function0<*>?,
      label: State<*>?,
  ) : this(types, onClick, snackbarHostState, label, 5)

  /**
   * p1 is always the composer and p2 the changed-flags integer. Each branch casts the captures
   * itself, so a capture of the wrong type for the chosen classId fails with a ClassCastException
   * at call time.
   */
  public override fun invoke(p1: Any?, p2: Any?): Any? {
    val setModifier = ComposeUiNode.SetModifier
    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
    val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    val nodeFactory = LayoutNode.Constructor
    // The sentinel that rememberedValue returns when nothing has been stored at the current slot,
    // which is how each branch detects first composition.
    val empty = Composer.Empty
    // Any classId outside 0 to 8 falls through to the else branch, not only the value 9.
    when (classId) {
      0 -> {
        val state = first as ApConfigurationState
        val function = second as Function2<Any?, Any?, Unit>
        val snackbarHostState = third as SnackbarHostState
        val controller = fourth as NavHostController
        val composer = p1 as GapComposer
        val changedFlags = p2 as Int
        // Passes bit 0 of the flags and whether the low two bits differ from 2. For p2 = 2 the
        // second argument is false, so the composer may skip the body and take the else path.
        if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
          val changedInstance = composer.changedInstance(controller)
          var remembered = composer.rememberedValue()
          // The callback is rebuilt when a different controller instance arrives or on first
          // composition. Otherwise the cached object is reused, so the save button receives the
          // same lambda across recompositions.
          if (changedInstance || remembered === empty) {
            remembered = `NavController$$ExternalSyntheticLambda0`(controller, 2)
            composer.updateRememberedValue(remembered)
          }
          ListApRowKt.ApConfigurationSaveFab(
              state, function, snackbarHostState, remembered as Function0<Unit>, composer, 8)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      // A top-start box around content whose global position is reported through a callback on the
      // shared state, with a context menu emitted after the content.
      1 -> {
        val modifier = first as Modifier
        val state = second as MutableState<*>
        val content = third as ComposableLambdaImpl
        val provider = fourth as BasicTextContextMenuProvider
        val composer = p1 as GapComposer
        val changedFlags = p2 as Int
        if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
          var onPositioned = composer.rememberedValue()
          // Remembered with no key, so it is built once for this slot and keeps the state captured
          // at first composition even if a later call passes another.
          if (onPositioned === empty) {
            onPositioned = `TooltipKt$$ExternalSyntheticLambda0`(state, 7)
            composer.updateRememberedValue(onPositioned)
          }
          val positionedModifier =
              RulerKt.onGloballyPositioned(modifier, onPositioned as Function1<Any?, Unit>)
          val measurePolicy: MeasurePolicy =
              BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
          val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
          val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
          val materialized = AbsoluteAlignment.materializeModifier(composer, positionedModifier)
          // Opens the node group; the matching end(true) at the bottom closes it, and the two must
          // stay paired or the slot table goes out of sync.
          composer.startReusableNode()
          // During first composition a fresh LayoutNode is created; on recomposition the existing
          // node is reused instead.
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          // Measure policy, composition locals and key hash are written before the modifier, which
          // is applied last after reconcile.
          Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
          Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
          Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
          Updater.reconcile_impl(composer)
          Updater.set_impl(composer, materialized, setModifier)
          // Content is emitted first and the context menu after it, both as children of the same
          // box.
          content.invoke(composer, 0)
          var onDismiss = composer.rememberedValue()
          if (onDismiss === empty) {
            onDismiss = `TooltipKt$$ExternalSyntheticLambda7`(state, 10)
            composer.updateRememberedValue(onDismiss)
          }
          provider.ContextMenu(onDismiss as Function0<Unit>, composer, 6)
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      2 -> {
        val scheme = first as ColorScheme
        val shapes = second as Shapes
        val typography = third as Typography
        val content = fourth as ComposableLambdaImpl
        val composer = p1 as GapComposer
        // Runs without a skip check and ignores p2; the flags passed on have bit 0 set.
        MaterialThemeKt.MaterialTheme(
            scheme, shapes, typography, content, composer, Updater.updateChangedFlags(1))
        return Unit
      }
      3 -> {
        val state = first as MutableState<*>
        val labelPosition = second as TextFieldLabelPosition.Cutout
        val values = third as PaddingValues
        val content = fourth as ComposableLambdaImpl
        val composer = p1 as GapComposer
        val changedFlags = p2 as Int
        if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
          // Tags the container with the id Container so the enclosing layout can locate it by that
          // id.
          val modifier = RulerKt.layoutId(Modifier, "Container")
          // Wraps the value getter of state as a property reference, so the draw block reads the
          // current value when it draws, not when this branch composes.
          val valueGetter = `TextFieldImplKt$CommonDecorationBox$borderContainerWithId$1$1`(
              state, MutableState::class.java, "value", "getValue()Ljava/lang/Object;", 0)
          // The cutout label position supplies the horizontal alignment that the draw block uses
          // together with the padding values.
          val minimizedAlignment: BiasAlignment.Horizontal = labelPosition.minimizedAlignment
          val drawModifier = ClipKt.drawWithContent(
              modifier,
              `ListItemKt$$ExternalSyntheticLambda7`(valueGetter, values, minimizedAlignment, 18))
          val measurePolicy: MeasurePolicy =
              BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
          val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
          val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
          val materialized = AbsoluteAlignment.materializeModifier(composer, drawModifier)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
          Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
          Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
          Updater.reconcile_impl(composer)
          Updater.set_impl(composer, materialized, setModifier)
          // Emits content as the child of the container node just configured.
          `CoroutineAdapterKt$$ExternalSyntheticLambda0`.m(0, composer, content, true)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      4 -> {
        val requester = first as FocusRequester
        val description = second as String?
        val errorText = third as String?
        val state = fourth as TextFieldState
        val composer = p1 as GapComposer
        val changedFlags = p2 as Int
        if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
          // One scroll state is shared by the text field and the scrollbar modifier, so the
          // indicator follows the field's scrolling.
          val scrollState: ScrollState = ImageKt.rememberScrollState(composer)
          // Column children are spaced 16 dp apart and aligned to the start edge.
          val columnPolicy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(
              Arrangement.SpacedAligned(16.0f, `Arrangement$$ExternalSyntheticLambda0`(0)),
              Alignment.Start, composer, 6)
          val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
          val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
          val materialized = AbsoluteAlignment.materializeModifier(composer, Modifier)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
          Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
          Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
          Updater.reconcile_impl(composer)
          Updater.set_impl(composer, materialized, setModifier)
          // Help text in the theme's bodyMedium style, shown above the field.
          TextKt.Text_Nvy7gAk(
              TransactorKt.stringResource(R.string.tethering_static_ip_help, composer),
              null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
              (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values)
                  .typography.bodyMedium,
              composer, 0, 131070)
          // The field fills the width, takes focus from requester and draws a scrollbar that
          // cannot be dragged, fed by the shared scroll state.
          val fieldModifier = PreferenceComponentsKt.nonInteractiveVerticalScrollbar(
              FocusTraversalKt.focusRequester(SizeKt.FillWholeMaxWidth, requester),
              scrollState._scrollIndicatorState, composer, 0)
          // The semantics block is rebuilt only when description changes, so the accessibility
          // description follows the current text.
          val changed = composer.changed(description)
          var semanticsBlock = composer.rememberedValue()
          if (changed || semanticsBlock === empty) {
            semanticsBlock = `StringsKt__StringsKt$$ExternalSyntheticLambda1`(18, description)
            composer.updateRememberedValue(semanticsBlock)
          }
          val semanticsModifier = SemanticsModifierKt.semantics(
              fieldModifier, false, semanticsBlock as Function1<Any?, Unit>)
          val options = KeyboardOptions(5, 123)
          // Minimum and maximum height are both two lines, so the field stays two lines tall and
          // longer input scrolls inside it.
          val lineLimits = TextFieldLineLimits.MultiLine(2, 2)
          // Error styling is on exactly when an error text is present.
          val isError = errorText != null
          val shape: Shape = ShapesKt.getValue(ShapeKeyTokens.CornerMedium, composer)
          val colors: TextFieldColors = OutlinedTextFieldDefaults.tonalColors(composer)
          val errorContent: ComposableLambdaImpl?
          if (errorText == null) {
            composer.startReplaceGroup(825976109)
            composer.end(false)
            errorContent = null
          } else {
            composer.startReplaceGroup(825976110)
            // The error slot content is remembered under a fixed key and captures the current
            // errorText.
            errorContent = Expect_jvmKt.rememberComposableLambda(
                894817769, VpnHotspotAppKtExternalSyntheticLambda0(errorText, 13, 0.toByte()), composer)
            composer.end(false)
          }
          // The shared scroll state, two-line limits, keyboard options, medium corner shape and
          // tonal colours are all passed to the field together with the optional error content.
          BadgeKt.OutlinedTextField(
              state, semanticsModifier, false, null, null, null, null, null, errorContent, isError,
              null, options, lineLimits, scrollState, shape, colors, null, composer, 0, 102236160,
              25874428)
          // Closes the column node opened above.
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      5 -> {
        val types = first as Set<*>
        val snackbarHostState = third as SnackbarHostState
        val onClick = second as Function0<Unit>
        val label = fourth as State<*>
        val composer = p1 as GapComposer
        val changedFlags = p2 as Int
        if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
          // Wi-Fi tethering row, marked active only when the set contains TetherType.WIFI. Reading
          // label.value here makes the row recompose when the label state changes.
          TetheringScreenKt.TetheringTypeRow(
              R.drawable.ic_network_wifi, R.string.tethering_manage_wifi,
              types.contains(TetherType.WIFI), label.value as AnnotatedString, 0, snackbarHostState,
              onClick, composer, 24576, 0)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      6 -> {
        val state = first as ApConfigurationState
        val mutableState = second as MutableState<*>
        val scope = fourth as CoroutineScope
        val snackbarHostState = third as SnackbarHostState
        val composer = p1 as GapComposer
        val changedFlags = p2 as Int
        if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
          // The non-short-circuit or makes every changed check run on every pass, so each one
          // keeps its slot in the composer even when an earlier check already returned true.
          val changed = composer.changed(mutableState) or composer.changedInstance(state) or
              composer.changedInstance(scope) or composer.changed(snackbarHostState)
          var onClick = composer.rememberedValue()
          // A new click callback is built only when one of the four inputs changed or on first
          // composition; otherwise the stored one is passed to the row again.
          if (changed || onClick === empty) {
            val created = `GapComposer$$ExternalSyntheticLambda0`(
                state, scope, mutableState, snackbarHostState, 10)
            composer.updateRememberedValue(created)
            onClick = created
          }
          ListApRowKt.SsidApRow(state, onClick as Function0<Unit>, composer, 8)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      7 -> {
        val state = first as ApConfigurationState
        val function = second as Function2<Any?, Any?, Unit>
        val snackbarHostState = third as SnackbarHostState
        val onClick = fourth as Function0<Unit>
        val composer = p1 as GapComposer
        // Like branch 2 this runs unconditionally and ignores p2, forwarding flags derived from 9
        // to the save button.
        ListApRowKt.ApConfigurationSaveFab(
            state, function, snackbarHostState, onClick, composer, Updater.updateChangedFlags(9))
        return Unit
      }
      8 -> {
        val error = second as String?
        val state = first as ApConfigurationState
        val value = third as String?
        val mutableState = fourth as MutableState<*>
        val composer = p1 as GapComposer
        val changedFlags = p2 as Int
        if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
          // The confirm button is enabled only while no error string is present; an empty string
          // still counts as present and leaves the button enabled.
          val enabled = error == null
          val changed = composer.changedInstance(state) or composer.changed(value) or
              composer.changed(mutableState)
          var onConfirm = composer.rememberedValue()
          // The confirm callback is rebuilt when state, value or the mutable state changes, so
          // confirming always acts on the latest value.
          if (changed || onConfirm === empty) {
            onConfirm = VpnHotspotAppKtExternalSyntheticLambda37(state, value, mutableState, 19)
            composer.updateRememberedValue(onConfirm)
          }
          // The button label comes from a composable stored on ListApRowKt; 384 and 0 are the
          // changed-flags passed on to the button.
          ClientsScreenKt.DialogConfirmButton(
              onConfirm as Function0<Unit>, enabled, ListApRowKt.`_lambda$_177816075`, composer,
              384, 0)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      else -> {
        val error = first as String?
        val function = second as Function1<Any?, Any?>
        val value = third as String?
        val mutableState = fourth as MutableState<*>
        val composer = p1 as GapComposer
        val changedFlags = p2 as Int
        if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
          // Same rule as branch 8: confirmation is enabled only when the first slot holds null.
          val enabled = error == null
          val changed = composer.changed(function) or composer.changed(value) or
              composer.changed(mutableState)
          var onConfirm = composer.rememberedValue()
          // Identical to branch 8 except that a function replaces the state, so the rebuilt
          // callback passes the value to that function.
          if (changed || onConfirm === empty) {
            onConfirm = VpnHotspotAppKtExternalSyntheticLambda37(function, value, mutableState, 20)
            composer.updateRememberedValue(onConfirm)
          }
          ClientsScreenKt.DialogConfirmButton(
              onConfirm as Function0<Unit>, enabled, ListApRowKt.`_lambda$_1447891989`, composer,
              384, 0)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
