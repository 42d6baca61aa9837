/*
 * Draws one of three small settings pieces chosen by classId: a clean-up preference row, a 16 dp
 * check-or-close icon, or a radio button. flag is the only data and goes into the clean-up
 * handler, picks the icon, or sets the radio selection.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.prilalio.vpnhotspot.R

/**
 * classId 0 and 1 have their own cases; any other value draws the radio button.
 */
class SettingsScreenLambda62(val flag: Boolean, val classId: Int) : Function2<Composer, Int, Unit> {
    /**
     * The radio button gets a null onClick, so it only shows flag and does not react to taps
     * itself.
     */
    private val body: @Composable () -> Unit = {
        when (classId) {
            // The handler is remembered keyed on flag, so it is recreated only when flag changes.
            0 -> PreferenceRow(
                title = stringResource(R.string.settings_service_clean),
                summary = stringResource(R.string.settings_service_clean_summary),
                iconRes = R.drawable.ic_cleaning_services,
                onAction = remember(flag) { SettingsScreenLambda0(flag) }
            )
            // A true flag shows the check drawable and a false one the close drawable;
            // contentDescription is null, so the icon has no spoken label.
            1 -> androidx.compose.material3.Icon(
                painterResource(if (flag) R.drawable.ic_check else R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            else -> androidx.compose.material3.RadioButton(
                selected = flag,
                onClick = null
            )
        }
    }

    // A compiled composable lambda takes the composer and the change flags as its trailing parameters.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (body as (Composer, Int) -> Unit)(composer, changed)
    }
}
