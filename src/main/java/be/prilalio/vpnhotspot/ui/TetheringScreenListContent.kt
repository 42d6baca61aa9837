/*
 * Fills a lazy list with the tethering screen's sections in a fixed order: an "active_tethering"
 * preference group, then one item per interface name, then a "manage_tethering" preference group.
 * The constructor gathers every value the three sections need. Each section gets only its own
 * subset, while context, tetherErrors and linkStyles are shared by the active group and the
 * interface items.
 */
package be.prilalio.vpnhotspot.ui

import android.content.Context
import android.net.wifi.p2p.WifiP2pGroup
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.text.TextLinkStyles
import be.prilalio.vpnhotspot.manage.BluetoothTethering
import be.prilalio.vpnhotspot.net.TetherStates
import be.prilalio.vpnhotspot.net.TetherType

internal class TetheringScreenListContent(
    private val interfaces: List<String>,
    private val wifiEnabled: Boolean,
    private val p2pEnabled: Boolean?,
    private val hotspotActive: Boolean,
    private val onToggle: () -> Unit,
    private val onSelect: (String) -> Unit,
    private val context: Context,
    private val p2pGroup: WifiP2pGroup?,
    private val tetherErrors: Map<out TetherType, String?>,
    private val linkStyles: TextLinkStyles,
    private val onOpenSettings: () -> Unit,
    private val dropdownState: MutableState<ExposedDropdownMenuAnchorType?>,
    private val staticIp: String?,
    private val onStaticIpChange: (String?) -> Unit,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
    private val tetheringState: State<TetheringServiceState>,
    private val selected: MutableState<TetherType?>,
    private val clients: State<Int>,
    private val limit: State<Int?>,
    private val hotspotLimit: State<Int?>,
    private val enabledTypes: Set<TetherType>,
    private val configuredTypes: Set<TetherType>,
    private val unavailableTypes: Set<TetherType>,
    private val showManage: Boolean,
    private val isRunning: Boolean,
    private val manageTypes: Set<TetherType>,
    private val snackbarHostState: SnackbarHostState,
    private val onManage: () -> Unit,
    private val connected: State<Boolean>,
    private val states: TetherStates,
    private val hasBluetooth: Boolean?,
    private val bluetooth: BluetoothTethering,
    private val limitState: ParcelableSnapshotMutableIntState,
) : Function1<LazyListIntervalContent, Unit> {
    // Sections appear in the order they are added here, so reordering these calls reorders the
    // screen.
    override fun invoke(p1: LazyListIntervalContent) {
        // The active group gets the Wi-Fi, P2P and hotspot flags, the static IP value with its
        // change callback, the dropdown state, and the client and limit states.
        p1.preferenceGroup(
            key = "active_tethering",
            content = TetheringScreenActiveGroup(
                wifiEnabled,
                p2pEnabled,
                hotspotActive,
                onToggle,
                onSelect,
                context,
                p2pGroup,
                tetherErrors,
                linkStyles,
                onOpenSettings,
                dropdownState,
                staticIp,
                onStaticIpChange,
                onAction1,
                onAction2,
                tetheringState,
                selected,
                clients,
                limit,
                hotspotLimit,
            ),
        )
        // Each item key embeds its interface name, so an item keeps its identity when the list
        // changes. An empty interfaces list puts the two groups next to each other.
        interfaces.forEach { iface ->
            p1.item(
                key = "interface_$iface",
                content = ComposableLambdaImpl(
                    -279711024,
                    TetheringScreenInterfaceItem(
                        enabledTypes,
                        iface,
                        configuredTypes,
                        unavailableTypes,
                        tetherErrors,
                        linkStyles,
                        context,
                    ),
                    true,
                ),
            )
        }
        // The manage group is added last, using the running flag, the manage types, the connection
        // state, Bluetooth availability and limitState.
        p1.preferenceGroup(
            key = "manage_tethering",
            content = TetheringScreenManageGroup(
                showManage,
                isRunning,
                context,
                manageTypes,
                snackbarHostState,
                onManage,
                connected,
                states,
                hasBluetooth,
                bluetooth,
                limitState,
            ),
        )
    }
}
