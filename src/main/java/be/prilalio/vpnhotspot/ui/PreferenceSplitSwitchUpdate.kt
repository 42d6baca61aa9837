/*
 * Restart callback that replays a PreferenceSplitSwitch call with the captured title, checked
 * state, modifier, enabled flag and change handler.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class PreferenceSplitSwitchUpdate(
    private val title: String,
    private val checked: Boolean,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    changed: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    /**
     * The mask passed is updateChangedFlags(1), built from the lowest bit alone, followed by the
     * stored default mask.
     */
    override fun invoke(composer: Composer, flags: Int) = PreferenceSplitSwitch(
        title,
        checked,
        modifier,
        enabled,
        onCheckedChange,
        composer,
        updateChangedFlags(1),
        default
    )
}
