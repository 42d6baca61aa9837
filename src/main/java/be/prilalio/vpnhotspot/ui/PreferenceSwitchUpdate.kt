/*
 * Restart callback that replays a PreferenceSwitch call with the captured checked state, handler,
 * modifier, enabled flag and interaction source.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class PreferenceSwitchUpdate(
    private val checked: Boolean,
    private val onCheckedChange: ((Boolean) -> Unit)?,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val interactionSource: MutableInteractionSource?,
    private val changed: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    /**
     * interactionSource and onCheckedChange may be null; the changed mask gets its lowest bit set
     * through updateChangedFlags, and default passes unchanged.
     */
    override fun invoke(composer: Composer, flags: Int) = PreferenceSwitch(
        checked,
        onCheckedChange,
        modifier,
        enabled,
        interactionSource,
        composer,
        updateChangedFlags(changed or 1),
        default
    )
}
