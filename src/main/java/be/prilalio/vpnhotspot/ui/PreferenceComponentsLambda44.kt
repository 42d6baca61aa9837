/*
 * Builds an initial value from one captured string, with kind choosing the result: a mutable
 * TextFieldValue state, a NavDeepLink, or a TextFieldState.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavDeepLink

class PreferenceComponentsLambda44(val kind: Int, val rawText: String) : Function0<Any?> {
    override fun invoke(): Any {
        when (this.kind) {
            0 -> {
                // cursor placed at the end of the text
                val length = rawText.length
                return mutableStateOf(TextFieldValue(rawText, TextRange(length, length)))
            }

            1 -> return NavDeepLink(rawText)
            // Kind 2 and every other kind value produce the same TextFieldState.
            2 -> return TextFieldState(rawText)
            else -> return TextFieldState(rawText)
        }
    }
}
