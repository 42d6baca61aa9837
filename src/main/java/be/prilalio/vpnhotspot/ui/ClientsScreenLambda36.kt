package be.prilalio.vpnhotspot.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

// Passes the edited text to the callback and closes the dialog; id selects the text form.
class ClientsScreenLambda36(
    private val p0: Function1<*, *>,
    private val p1: MutableState<*>,
    private val p2: MutableState<Boolean>,
    private val id: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Unit = when (id) {
// Passes the AnnotatedString with its styling. The other ids pass plain text.
0 -> {
        (p0 as (AnnotatedString) -> Unit)((p1.value as TextFieldValue).annotatedString)
        // Closing after the callback leaves the dialog open if the callback throws.
        p2.value = false
    }

1 -> {
        (p0 as (String) -> Unit)((p1.value as TextFieldValue).annotatedString.text)
        p2.value = false
    }

else -> {
        (p0 as (String) -> Unit)((p1.value as TextFieldValue).annotatedString.text)
        p2.value = false
    }

}
}
