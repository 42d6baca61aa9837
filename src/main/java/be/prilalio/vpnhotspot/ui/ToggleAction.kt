/*
 * Click handler that reports the flipped checked value to onChange only when enabled.
 */
package be.prilalio.vpnhotspot.ui

internal class ToggleAction(
    private val onChange: (Boolean) -> Unit,
    private val enabled: Boolean,
    private val checked: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (enabled) onChange(!checked)
    }
}
