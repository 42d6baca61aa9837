/*
 * Holds the arguments of one of two composable calls and replays them when invoked with a composer
 * and flags. The secondary constructors fix the id. The first stores list-row arguments. The
 * second stores flow-row layout arguments in the same untyped fields, and invoke casts them back
 * according to the id.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier

/**
 * Recomposes either a list preference row (id 0) or a flow row (id 1) with the captured arguments.
 */
class SettingsScreenLambda19 private constructor(
  @JvmField val `$classId`: Int,
  @JvmField val `$empty`: Int,
  @JvmField val `$group`: Int,
  @JvmField val `$entries`: Any,
  @JvmField val `$entryValues`: Any,
  @JvmField val `$label`: Any,
  @JvmField val `$description`: Any?,
  @JvmField val `$value`: Function<*>,
  @JvmField val `$changed`: Int
) : Function2<GapComposer, Int, Unit> {
  /**
   * Id 0: entries, entryValues and label go into the three Any fields that invoke reads back as
   * lists.
   */
  constructor(
    empty: Int,
    group: Int,
    entries: List<*>,
    entryValues: List<*>,
    label: List<*>,
    description: Any?,
    value: Function1<*, *>,
    changed: Int
  ) : this(0, empty, group, entries, entryValues, label, description, value, changed)

  /**
   * Id 1: the modifier, arrangements and alignment reuse the fields named for entries,
   * entryValues, label and description, so those names do not match their contents here.
   */
  constructor(
    modifier: Modifier,
    horizontalArrangement: Arrangement.Horizontal,
    verticalArrangement: Arrangement.Vertical,
    verticalAlignment: BiasAlignment.Vertical,
    empty: Int,
    group: Int,
    content: ComposableLambdaImpl,
    changed: Int
  ) : this(1, empty, group, modifier, horizontalArrangement, verticalArrangement, verticalAlignment, content,
    changed)

  /**
   * Bit 0 is always set in the stored changed flags passed on, through `$changed` or 1, before
   * updateChangedFlags.
   */
  override operator fun invoke(composer: GapComposer, flags: Int) {
    when (`$classId`) {
      0 -> ListPreferenceRow(
        `$empty`,
        `$group`,
        `$entries` as List<Any?>,
        `$entryValues` as List<Any?>,
        `$label` as List<Any?>,
        `$description`,
        `$value` as Function1<Any?, Unit>,
        composer,
        updateChangedFlags(flags = `$changed` or 1)
      )
      else -> FlowRow(
        `$entries` as Modifier,
        `$entryValues` as Arrangement.Horizontal,
        `$label` as Arrangement.Vertical,
        `$description` as BiasAlignment.Vertical,
        `$empty`,
        `$group`,
        `$value` as ComposableLambdaImpl,
        composer,
        updateChangedFlags(flags = `$changed` or 1)
      )
    }
  }
}
