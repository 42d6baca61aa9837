/*
 * Restart callback that calls PreferenceGroup again with the captured name, width, content and
 * default mask when Compose recomposes that scope.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp

/** Recomposes [PreferenceGroup] with the arguments of the original call. */
internal class PreferenceGroupUpdate(
    private val name: String,
    private val width: Dp,
    private val content: LazyListScope.() -> Unit,
    private val changed: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    /**
     * The stored changed mask gets its lowest bit set and goes through updateChangedFlags before
     * the call.
     */
    override fun invoke(composer: Composer, flags: Int) = PreferenceGroup(
        name,
        width,
        content,
        composer,
        updateChangedFlags(changed or 1),
        default
    )
}
