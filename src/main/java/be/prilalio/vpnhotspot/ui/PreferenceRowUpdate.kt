/*
 * Restart callback that replays a PreferenceRow call with its captured slots, title, enabled flag
 * and optional click handler.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Any of the composable slots and onClick may be null; they are handed on as they are.
 */
internal class PreferenceRowUpdate(
    private val leading: @Composable (() -> Unit)?,
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: @Composable (() -> Unit)?,
    private val enabled: Boolean,
    private val trailing: @Composable (() -> Unit)?,
    private val content: @Composable (() -> Unit)?,
    private val onClick: (() -> Unit)?,
    private val changed: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed mask, with its lowest bit set, goes through updateChangedFlags, and the default
     * mask passes untouched.
     */
    override fun invoke(composer: Composer, flags: Int) = PreferenceRow(
        leading,
        modifier,
        title,
        subtitle,
        enabled,
        trailing,
        content,
        onClick,
        composer,
        updateChangedFlags(changed or 1),
        default
    )
}
