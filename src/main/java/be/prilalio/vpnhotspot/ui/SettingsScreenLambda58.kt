/*
 * Draws one of four preference rows chosen by classId, all sharing a Context and a boolean flag.
 * Values 0, 1 and 2 give the source, donate and license rows, whose click handlers are
 * SettingsScreenLambda4 built with ids 2, 1 and 0 respectively plus context and flag. Any other
 * value draws the tethering-manage row, where flag only decides whether a summary is shown.
 * Invoking the object runs body inside the given composer.
 */
package be.prilalio.vpnhotspot.ui

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import be.prilalio.vpnhotspot.R

/**
 * flag is handed to the click handler in the first three rows and switches the summary in the
 * last.
 */
class SettingsScreenLambda58(
    val classId: Int,
    val context: Context,
    val flag: Boolean,
) : Function2<Composer, Int, Unit> {
    private val body: @Composable () -> Unit = {
        when (classId) {
            // Each handler is remembered keyed on flag and context, so the same object is reused
            // until either changes.
            0 -> PreferenceRow(
                title = stringResource(R.string.settings_misc_source),
                summary = stringResource(R.string.settings_misc_source_summary),
                iconRes = R.drawable.ic_star,
                onAction = remember(flag, context) { SettingsScreenLambda4(2, context, flag) } as () -> Unit
            )
            1 -> PreferenceRow(
                title = stringResource(R.string.settings_misc_donate),
                summary = stringResource(R.string.settings_misc_donate_summary),
                iconRes = R.drawable.ic_volunteer_activism,
                onAction = remember(flag, context) { SettingsScreenLambda4(1, context, flag) } as () -> Unit
            )
            2 -> PreferenceRow(
                title = stringResource(R.string.oss_license_title),
                summary = stringResource(R.string.preferences_license_summary),
                iconRes = R.drawable.ic_license,
                onAction = remember(flag, context) { SettingsScreenLambda4(0, context, flag) } as () -> Unit
            )
            else -> PreferenceRow(
                title = stringResource(R.string.tethering_manage),
                summary = if (flag) {
                    stringResource(R.string.tethering_manage_offload_enabled)
                } else {
                    // A false flag passes no summary; the handler below is keyed on context alone
                    // because it does not capture flag.
                    null
                },
                iconRes = R.drawable.ic_add,
                actionIconTint = MaterialTheme.colorScheme.secondary,
                onAction = remember(context) { VpnHotspotAppLambda6(context, 2) } as () -> Unit
            )
        }
    }

    // A compiled composable lambda takes the composer and the change flags as its trailing parameters.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (body as (Composer, Int) -> Unit)(composer, changed)
    }
}
