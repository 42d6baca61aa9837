/*
 * Submits the dialog's current text to a callback and then hides the dialog. Id 0 passes the full
 * AnnotatedString, and every other id passes only its plain text.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

// Passes the edited text to the callback and closes the dialog; id selects the text form.
class ClientsScreenLambda36(
    private val onSubmit: Function1<*, *>,
    private val textState: MutableState<*>,
    private val showDialog: MutableState<Boolean>,
    private val id: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Unit = when (id) {
0 -> {
        (onSubmit as (AnnotatedString) -> Unit)((textState.value as TextFieldValue).annotatedString)
        showDialog.value = false
    }

1 -> {
        (onSubmit as (String) -> Unit)((textState.value as TextFieldValue).annotatedString.text)
        showDialog.value = false
    }

else -> {
        (onSubmit as (String) -> Unit)((textState.value as TextFieldValue).annotatedString.text)
        showDialog.value = false
    }

}
}
