/*
 * Runs one of five parameterless callbacks chosen by id, each casting its captured values back out
 * of p0 to p4. Id 0 resets a client and reports the result in a snackbar, id 1 rebuilds and
 * resolves a style node's properties, id 2 pushes new parameters into a popup, id 3 closes a sheet
 * and starts a profile export, and any other id switches an SSID field between hex and text form.
 * Each case assumes the values were passed in its own order, so a mismatched id fails with
 * ClassCastException.
 */
package be.prilalio.vpnhotspot.ui

import android.content.Context
import android.os.Trace
import androidx.compose.foundation.style.EmptyStyleProperties
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.style.StyleProperties
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.client.ClientViewModel
import be.prilalio.vpnhotspot.net.wifi.WifiSsidCompat
import be.prilalio.vpnhotspot.ui.apconfiguration.ApConfigurationState
import be.prilalio.vpnhotspot.util.readableMessage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared body for several callbacks; id selects which one runs.
class ClientsScreenLambda3(
    private val p0: Any?,
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?,
    private val p4: Any?,
    private val id: Int,
) : () -> Unit {
    // The test tag is kept in p4 and the layout direction in p3.
    constructor(
        p0: PopupLayout,
        p1: (() -> Unit)?,
        p2: PopupProperties,
        p3: String,
        p4: LayoutDirection,
    ) : this(
        p0,
        p1,
        p2,
        p4,
        p3,
        id = 2,
    )

    override fun invoke() {
        when (id) {
0 -> {
        val scope = p0 as CoroutineScope
        val viewModel = p1 as ClientViewModel
        val state = p2 as ClientViewModel.ClientRowState
        val snackbarHostState = p3 as SnackbarHostState
        val confirmationFormat = p4 as String
        scope.launch {
            // await suspends until the reset finishes; a null result counts as success, and any
            // other value is the message to show.
            val message = viewModel.reset(state).await()
            if (message == null) {
                // On success the format string receives the client's display name, so a format
                // like "%s reset" with name "phone" gives "phone reset".
                snackbarHostState.showSnackbar(confirmationFormat.format(state.displayName))
            } else {
                snackbarHostState.showSnackbar(message, confirmationFormat, duration = SnackbarDuration.Long)
            }
        }
    }

1 -> {
        val node = p0 as StyleOuterNode
        val density = p1 as Density
        val resolved = p2 as StyleProperties
        val sourceProperties = p3 as StyleProperties
        val animatingFlags = p4 as Ref.IntRef
        node.builder.let { builder ->
            val style = node.style
            Trace.beginSection("Compose:Styles:build")
            try {
                builder.node = node
                builder._density = density.density
                // Properties and previous swap roles: with properties A and previous B, the build
                // writes into B after clearing it and previous becomes A; when previous is null, a
                // fresh object is used.
                val oldPrevious = builder.properties
                // Reuse the previous properties after resetting them to empty
                builder.properties = (builder.previous?.also { EmptyStyleProperties.copyInto(it) } ?: StyleProperties())
                builder.previous = oldPrevious
                builder.previousFromSpecs = null
                style.applyStyle(builder)
                builder.doneBuild()
            } finally {
                // Runs even when applyStyle or doneBuild throws, so beginSection and endSection
                // stay paired.
                Trace.endSection()
            }
            // Resolution runs outside the traced section and fills the caller's resolved object,
            // which the node then keeps.
            builder.resolveInto(0, resolved)
            node._resolved = resolved
            node._bufferOrNull = sourceProperties
            // The flags go back through the shared Ref so the caller can read them after this
            // callback returns.
            animatingFlags.element = builder.animatingFlags
        }
    }

2 -> {
        val popupLayout = p0 as PopupLayout
        val onDismissRequest = p1 as (() -> Unit)?
        val popupProperties = p2 as PopupProperties
        val testTag = p4 as String
        val layoutDirection = p3 as LayoutDirection
        popupLayout.updateParameters(
            onDismissRequest,
            popupProperties,
            testTag,
            layoutDirection,
        )
    }

3 -> {
        val scope = p0 as CoroutineScope
        val showSheet = p1 as MutableState<Boolean>
        val openExport = p2 as (Any?) -> Unit
        val snackbarHostState = p3 as SnackbarHostState
        val exportedProfileUri = p4 as MutableState<Any?>
        // The sheet is hidden at once, before the export coroutine starts, so it closes while the
        // export is still running.
        showSheet.value = false
        scope.launch {
            exportProfileAndShare(
                getOpenExport = openExport,
                snackbarHostState = snackbarHostState,
                exportedProfileUri = exportedProfileUri,
            )
        }
    }

else -> {
        val state = p0 as ApConfigurationState
        val context = p1 as Context
        val ssidText = p2 as MutableState<Any?>
        val ssidIsHex = p3 as MutableState<Any?>
        val error = p4 as MutableState<Any?>
        try {
            val ssidString = (ssidText.value as TextFieldValue).annotatedString.text
            // The flag gives the text's current form, so true means ssidString holds hex digits to
            // decode into text.
            val isHex = ssidIsHex.value as Boolean
            val compat = if (isHex) WifiSsidCompat.fromHex(ssidString) else WifiSsidCompat.fromUtf8Text(ssidString, false)
            val rawValue = if (isHex) {
                val decoded = compat?.decode()
                // If the hex cannot be parsed or decoded, the thrown message is caught below and
                // shown as the field error.
                decoded ?: throw IllegalArgumentException(
                    context.getString(R.string.wifi_ssid_invalid_utf8)
                )
            } else {
                // Text that cannot be converted leaves an empty field in hex mode.
                compat?.hex ?: ""
            }
            ssidText.value = TextFieldValue(rawValue, selection = TextRange(rawValue.length))
            // The mode flips only after a successful conversion, so on failure the text and mode
            // stay unchanged.
            ssidIsHex.value = !(ssidIsHex.value as Boolean)
            error.value = null
        } catch (e: RuntimeException) {
            // Any RuntimeException, including a failed cast, ends up here, and only the error
            // state changes.
            error.value = e.readableMessage
        }
    }

}
    }
}
