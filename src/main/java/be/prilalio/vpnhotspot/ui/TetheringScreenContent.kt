/*
 * Calls TetheringScreen with every captured argument plus the given composer. The change-flag
 * fields are passed through Updater.updateChangedFlags first, which lets the screen be re-run
 * later with the same inputs.
 */
package be.prilalio.vpnhotspot.ui

import android.net.wifi.p2p.WifiP2pGroup
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import be.prilalio.vpnhotspot.net.TetherStates
import be.prilalio.vpnhotspot.net.TetherType

internal class TetheringScreenContent(
    private val snackbarHostState: SnackbarHostState,
    private val enabled: Boolean?,
    private val group: WifiP2pGroup?,
    private val staticIp: String?,
    private val states: TetherStates,
    private val serviceState: TetheringServiceState,
    private val mode: Int,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
    private val onAction3: () -> Unit,
    private val onAction4: () -> Unit,
    private val onAction5: () -> Unit,
    private val onAction6: () -> Unit,
    private val onSelect: (TetherType) -> Unit,
    private val changed: Int,
    private val changedSecond: Int,
    private val defaultFlags: Int,
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(composer: GapComposer, flags: Int) {
        // changed is or'ed with 1 before conversion, so its lowest bit is always set.
        // changedSecond is converted as it is, and defaultFlags is passed unchanged.
        TetheringScreen(
            snackbarHostState,
            enabled,
            group,
            staticIp,
            states,
            serviceState,
            mode,
            onAction1,
            onAction2,
            onAction3,
            onAction4,
            onAction5,
            onAction6,
            onSelect,
            composer,
            Updater.updateChangedFlags(changed or 1),
            Updater.updateChangedFlags(changedSecond),
            defaultFlags,
        )
    }
}
