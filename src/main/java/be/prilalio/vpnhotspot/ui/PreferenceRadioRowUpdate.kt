/*
 * Restart callback that replays a PreferenceRadioRow call with its captured selection state,
 * label, summary, modifier, enabled flag and onSelect handler.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class PreferenceRadioRowUpdate(
    private val selected: Boolean,
    private val label: @Composable (() -> Unit)?,
    private val modifier: Modifier,
    private val summary: @Composable (() -> Unit)?,
    private val enabled: Boolean,
    private val onSelect: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * No default mask is stored here; only the changed mask, with its lowest bit set, is passed
     * through updateChangedFlags.
     */
    override fun invoke(composer: Composer, flags: Int) = PreferenceRadioRow(
        selected,
        label,
        modifier,
        summary,
        enabled,
        onSelect,
        composer,
        updateChangedFlags(changed or 1)
    )
}
