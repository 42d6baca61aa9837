package be.prilalio.vpnhotspot.ui

internal class ToggleClickAction(
    private val onChange: (Boolean) -> Unit,
    private val checked: Boolean,
    private val type: Int,
) : () -> Any {
    /**
     * Other types return the result of onChange, which is Unit.
     */
    override fun invoke(): Any = when (type) {
        // used as a semantics click action, which reports the click as handled
        0 -> {
            onChange(!checked)
            true
        }
        else -> onChange(!checked)
    }
}
