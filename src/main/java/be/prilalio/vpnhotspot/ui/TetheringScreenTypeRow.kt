/*
 * Draws one tethering type row, and classId chooses which: 0 renders USB and any other value
 * renders Ethernet. Each row passes its icon, label, configured flag and the error text from
 * tetherError into TetheringTypeRow.
 */
package be.prilalio.vpnhotspot.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.GapComposer
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.net.TetherStates
import be.prilalio.vpnhotspot.net.TetherType

internal class TetheringScreenTypeRow(
    private val set: Set<TetherType>,
    private val context: Context,
    private val states: TetherStates,
    private val snackbarHostState: SnackbarHostState,
    private val classId: Int,
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(composer: GapComposer, flags: Int) {
        when (classId) {
            0 -> {
                // shouldExecute receives the lowest flag bit and whether the two low bits differ
                // from 2. When it returns false, the row is skipped with skipToGroupEnd instead of
                // being drawn.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // USB counts as configured when set holds either USB or NCM, but the error
                    // text is still looked up for USB alone.
                    val isTypeConfigured = set.contains(TetherType.USB) || set.contains(TetherType.NCM)
                    // The fifth argument is 1 here and 5 in the Ethernet row, and the trailing int
                    // constants are the same in both rows.
                    TetheringTypeRow(
                        R.drawable.ic_usb,
                        R.string.tethering_manage_usb,
                        isTypeConfigured,
                        tetherError(context, states, TetherType.USB),
                        1,
                        snackbarHostState,
                        null,
                        composer,
                        0b110000000000000,
                        64,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Ethernet counts as configured only when set holds ETHERNET itself, and its
                    // error comes from the ETHERNET lookup.
                    TetheringTypeRow(
                        R.drawable.ic_lan,
                        R.string.tethering_manage_ethernet,
                        set.contains(TetherType.ETHERNET),
                        tetherError(context, states, TetherType.ETHERNET),
                        5,
                        snackbarHostState,
                        null,
                        composer,
                        0b110000000000000,
                        64,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
