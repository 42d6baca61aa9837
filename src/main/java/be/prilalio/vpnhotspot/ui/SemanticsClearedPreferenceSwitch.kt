/*
 * Renders a PreferenceSwitch whose semantics, including its children's, are replaced with an empty
 * set, hiding it from accessibility services.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics

/**
 * Both states are fixed at construction, so showing a different state needs a new instance.
 */
internal class SemanticsClearedPreferenceSwitch(private val checked: Boolean, private val enabled: Boolean) {
    @Composable
    operator fun invoke() {
        // The switch's own semantics are cleared
        PreferenceSwitch(checked, null, Modifier.clearAndSetSemantics {}, enabled)
    }
}
