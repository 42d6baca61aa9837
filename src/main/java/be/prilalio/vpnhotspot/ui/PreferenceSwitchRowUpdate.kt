/*
 * Restart callback that replays a PreferenceSwitchRow call with the captured checked state,
 * drawable icon id, texts, leading slot, enabled flag and handler.
 */
package be.prilalio.vpnhotspot.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * icon is a drawable resource id or null, summary and leading are optional, and onCheckedChange
 * may be null; all are passed on as they are.
 */
internal class PreferenceSwitchRowUpdate(
    private val checked: Boolean,
    @get:DrawableRes private val icon: Int?,
    private val title: String,
    private val modifier: Modifier,
    private val summary: String?,
    private val leading: @Composable (() -> Unit)?,
    private val enabled: Boolean,
    private val onCheckedChange: ((Boolean) -> Unit)?,
    private val changed: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = PreferenceSwitchRow(
        checked,
        icon,
        title,
        modifier,
        summary,
        leading,
        enabled,
        onCheckedChange,
        composer,
        updateChangedFlags(changed or 1),
        default
    )
}
