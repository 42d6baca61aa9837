package be.prilalio.vpnhotspot.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposes a switch preference row with the captured arguments.
 *
 * @param changed not stored; the row is always recomposed with changed flags of 1.
 */
class SettingsScreenLambda20(
  @JvmField val `$label`: Int,
  @JvmField val `$summary`: Int,
  @JvmField val `$description`: String?,
  @JvmField val `$enabled`: Boolean,
  @JvmField val `$checked`: Boolean,
  @JvmField val `$onCheckedChange`: Function1<Boolean, Unit>,
  changed: Int,
  @JvmField val `$default`: Int
) : Function2<GapComposer, Int, Unit> {
  /**
   * Flags of 1 force the row to run again. `$default` is passed through as captured.
   */
  override operator fun invoke(composer: GapComposer, flags: Int) {
    SwitchPreferenceRow(
      `$label`,
      `$summary`,
      `$description`,
      `$enabled`,
      `$checked`,
      `$onCheckedChange`,
      composer,
      updateChangedFlags(flags = 1),
      `$default`
    )
  }
}
