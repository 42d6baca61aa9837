/*
 * Replays a TooltipIconButton call with the captured tooltip, click handler, modifier, enabled
 * flag and content, using the composer passed in as the first argument.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

class PreferenceComponentsLambda48(
    val tooltip: String,
    val onClick: Function0<Unit>,
    val modifier: Modifier,
    val enabled: Boolean,
    val content: ComposableLambdaImpl,
    changed: Int,
    val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as GapComposer
        p2 as Int
        // The constructor's changed argument is not stored, and only the captured defaults mask is
        // forwarded as given.
        TooltipIconButton(
            this.tooltip,
            this.onClick,
            this.modifier,
            this.enabled,
            this.content,
            composer,
            Updater.updateChangedFlags(24577),
            this.defaults,
        )
        return Unit
    }
}
