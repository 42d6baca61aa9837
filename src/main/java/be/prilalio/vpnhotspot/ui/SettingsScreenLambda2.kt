/*
 * Handles a pick from one of three mode settings. It casts the value to the type its id expects,
 * writes it into the shared state and, only when `$enabled` is false, applies it.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.runtime.MutableState
import androidx.sqlite.SQLite
import be.prilalio.vpnhotspot.RoutingManager
import be.prilalio.vpnhotspot.net.Routing
import be.prilalio.vpnhotspot.net.wifi.WifiDoubleLock
import be.prilalio.vpnhotspot.root.daemon.MasqueradeMode

/**
 * Stores the picked mode in the state and, unless [`$enabled`] is set, applies it.
 */
class SettingsScreenLambda2(
  @JvmField val `$enabled`: Boolean,
  @JvmField val `$state`: MutableState<Any>,
  @JvmField val `$classId`: Int
) : Function1<Any, Unit> {
  override operator fun invoke(newValue: Any) {
    when (`$classId`) {
      0 -> {
        // The cast throws ClassCastException if a value of another type arrives for this id.
        newValue as Routing.Ipv6Mode
        `$state`.value = newValue
        // The state is updated before this return, so the shown choice changes even when the mode
        // is not applied.
        if (`$enabled`) return
        RoutingManager.active
        SQLite.setIpv6Mode(newValue)
      }
      1 -> {
        newValue as MasqueradeMode
        `$state`.value = newValue
        if (`$enabled`) return
        RoutingManager.active
        SQLite.setMasqueradeMode(newValue)
      }
      else -> {
        newValue as WifiDoubleLock.Mode
        `$state`.value = newValue
        if (`$enabled`) return
        WifiDoubleLock.Companion.setMode(newValue)
      }
    }
  }
}
