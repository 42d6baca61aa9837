/*
 * Holds two callbacks, and classId picks which one runs. Case 0 saves the static IP preference and
 * then clears the held state. Any other value may replace the held dropdown anchor type with the
 * one named by text.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.runtime.MutableState
import be.prilalio.vpnhotspot.App

internal class TetheringScreenAction(
    private val text: String,
    private val state: MutableState<Any?>,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                // Persists the trimmed static IP setting
                val editor = App.app.pref.edit()
                editor.putString("service.staticIp", text.trim())
                editor.apply()
                // state is cleared only after apply has queued the preference write.
                state.value = null
            }

            else -> {
                val name = (state.value as ExposedDropdownMenuAnchorType).name
                // && binds tighter than ||, so the current name matters only when text is
                // SecondaryEditable. For example, PrimaryEditable passes whatever the state holds,
                // but SecondaryEditable passes only if the state already holds SecondaryEditable.
                if (text == "PrimaryNotEditable" || text == "PrimaryEditable" ||
                    text == "SecondaryEditable" && name == "SecondaryEditable"
                ) {
                    state.value = ExposedDropdownMenuAnchorType(text)
                }
            }
        }
    }
}
