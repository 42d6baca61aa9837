/*
 * Semantics block that describes a switch with a content description, an on or off toggle state
 * and the Switch role, and adds a click action when enabled.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

internal class ToggleSemanticsDescription(
    private val description: String,
    private val checked: Boolean,
    private val enabled: Boolean,
    private val onChange: (Boolean) -> Unit,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
        receiver.toggleableState = if (checked) ToggleableState.On else ToggleableState.Off
        receiver.role = Role.Switch
        // When enabled, the click action sends the inverted checked value and returns true as
        // handled; when disabled, the node is marked disabled and gets no click action.
        if (enabled) receiver.onClick { onChange(!checked); true } else receiver.disabled()
    }
}
