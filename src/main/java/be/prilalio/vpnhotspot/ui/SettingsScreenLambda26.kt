/*
 * Supplies composable content for dialog buttons, dialog bodies and an icon button; each one reads
 * or writes one MutableState, and the id selects the branch. Most branches remember a callback
 * built from the state, rebuild it only when the state object changes, and pass it to
 * DialogDismissButton with a fixed text lambda. Two branches render the composable held in the
 * state, one inside a hand-built box node and one inside DialogLayout. Branch 4 shows a password
 * visibility toggle whose label follows the Boolean state.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.material3.`ChipKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda7`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.window.DialogLayout
import androidx.room.stringResource
import be.prilalio.vpnhotspot.AppLambda9
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.ui.apconfiguration.ListApRowKtLambda2
import be.prilalio.vpnhotspot.ui.apconfiguration.SsidApRowKtLambda19
import be.prilalio.vpnhotspot.ui.apconfiguration.`_lambda$_138370002`
import be.prilalio.vpnhotspot.ui.apconfiguration.`lambda$1808780194`
import be.prilalio.vpnhotspot.ui.apconfiguration.`lambda$2053237314`
import be.prilalio.vpnhotspot.ui.apconfiguration.`lambda$529411614`

/**
 * Composable content bound to a single state; the id selects which piece of UI is emitted.
 */
class SettingsScreenLambda26(
  @JvmField val `$state`: MutableState<Any>,
  @JvmField val `$classId`: Int
) : Function2<GapComposer, Int, Unit> {
  /**
   * In each branch, bit 0 of flags forces execution. A low two-bit value of 2 means the
   * inputs are unchanged, so the group is skipped.
   */
  override operator fun invoke(composer: GapComposer, flags: Int) {
    // Composer.Empty marks a remembered slot that has not been filled yet, so an identity check
    // against it tells a first composition from a later one.
    val empty = Composer.Empty
    when (`$classId`) {
      0 -> if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
        // Reports whether the state object differs from the one recorded at this slot last time,
        // so a new state gets a new callback.
        val changed = composer.changed(`$state`)
        var onDismiss = composer.rememberedValue()
        // Otherwise the remembered lambda is reused, keeping the same instance across
        // recompositions as the button's argument.
        if (changed || onDismiss === empty) {
          onDismiss = `TooltipKt$$ExternalSyntheticLambda7`(`$state`, 21)
          composer.updateRememberedValue(onDismiss)
        }
        DialogDismissButton(onDismiss as () -> Unit, `_lambda$_26348205`, composer, 48)
      } else composer.skipToGroupEnd()
      1 -> if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
        var properties = composer.rememberedValue()
        // The semantics properties capture nothing, so they are created once and never rebuilt,
        // unlike the callbacks in other branches.
        if (properties === empty) {
          properties = `ChipKt$$ExternalSyntheticLambda1`(27)
          composer.updateRememberedValue(properties)
        }
        val modifier = Modifier.semantics(false, properties as SemanticsPropertyReceiver.() -> Unit)
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        // The key hash, the composition locals and the materialized modifier are gathered before
        // the node is started and are applied to it through the Updater calls below.
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalScope()
        val materialized = composer.materializeModifier(modifier)
        // Emits a box layout node that hosts the content held by the state
        composer.startReusableNode()
        // inserting is true when this slot is composed for the first time, so a new LayoutNode is
        // created; otherwise the existing node is reused.
        if (composer.inserting) {
          composer.createNode(LayoutNode.Constructor)
        } else {
          composer.useNode()
        }
        Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater.reconcile_impl(composer)
        Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
        (`$state`.value as Function2<Composer, Int, Unit>).invoke(composer, 0)
        // Closes the node opened by startReusableNode; the state value invoked just before must be
        // a Function2 of Composer and Int, or the cast throws.
        composer.end(true)
      } else composer.skipToGroupEnd()
      2 -> if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
        var properties = composer.rememberedValue()
        if (properties === empty) {
          properties = AppLambda9(3)
          composer.updateRememberedValue(properties)
        }
        // The state value is passed as the dialog content; if it is not a composable function, the
        // cast throws.
        DialogLayout(
          Modifier.semantics(false, properties as SemanticsPropertyReceiver.() -> Unit),
          `$state`.value as Function2<Composer, Int, Unit>,
          composer,
          0
        )
      } else composer.skipToGroupEnd()
      3 -> if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
        val changed = composer.changed(`$state`)
        var onDismiss = composer.rememberedValue()
        if (changed || onDismiss === empty) {
          onDismiss = `TooltipKt$$ExternalSyntheticLambda7`(`$state`, 27)
          composer.updateRememberedValue(onDismiss)
        }
        DialogDismissButton(onDismiss as () -> Unit, `lambda$37894548`, composer, 48)
      } else composer.skipToGroupEnd()
      4 -> if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
        // The label flips with the state: true gives the hide text and false the show text, and
        // the value must be a Boolean.
        val description = stringResource(
          if (`$state`.value as Boolean) R.string.wifi_password_hide else R.string.wifi_password_show,
          composer
        )
        val changed = composer.changed(`$state`)
        var onClick = composer.rememberedValue()
        // changed compares the state holder, not its value, so flipping the Boolean does not
        // rebuild the click callback.
        if (changed || onClick === empty) {
          onClick = ListApRowKtLambda2(`$state`, 8)
          composer.updateRememberedValue(onClick)
        }
        TooltipIconButton(
          description,
          onClick as () -> Unit,
          null,
          false,
          rememberComposableLambda(1015224989, SsidApRowKtLambda19(description, `$state`, 1), composer),
          composer,
          24576,
          12
        )
      } else composer.skipToGroupEnd()
      // Branches 5 to 7 and the else branch differ from 0 and 3 only in the callback built from
      // the state and in the text lambda given to the button.
      5 -> if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
        val changed = composer.changed(`$state`)
        var onDismiss = composer.rememberedValue()
        if (changed || onDismiss === empty) {
          onDismiss = ListApRowKtLambda2(`$state`, 7)
          composer.updateRememberedValue(onDismiss)
        }
        DialogDismissButton(onDismiss as () -> Unit, `lambda$1808780194`, composer, 48)
      } else composer.skipToGroupEnd()
      6 -> if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
        val changed = composer.changed(`$state`)
        var onDismiss = composer.rememberedValue()
        if (changed || onDismiss === empty) {
          onDismiss = ListApRowKtLambda2(`$state`, 11)
          composer.updateRememberedValue(onDismiss)
        }
        DialogDismissButton(onDismiss as () -> Unit, `_lambda$_138370002`, composer, 48)
      } else composer.skipToGroupEnd()
      7 -> if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
        val changed = composer.changed(`$state`)
        var onDismiss = composer.rememberedValue()
        if (changed || onDismiss === empty) {
          onDismiss = ListApRowKtLambda2(`$state`, 16)
          composer.updateRememberedValue(onDismiss)
        }
        DialogDismissButton(onDismiss as () -> Unit, `lambda$529411614`, composer, 48)
      } else composer.skipToGroupEnd()
      else -> if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
        val changed = composer.changed(`$state`)
        var onDismiss = composer.rememberedValue()
        if (changed || onDismiss === empty) {
          onDismiss = ListApRowKtLambda2(`$state`, 17)
          composer.updateRememberedValue(onDismiss)
        }
        DialogDismissButton(onDismiss as () -> Unit, `lambda$2053237314`, composer, 48)
      } else composer.skipToGroupEnd()
    }
  }
}
