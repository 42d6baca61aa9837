/*
 * When `do` is false, reads RoutingManager.active and then launches a coroutine in GlobalScope;
 * when it is true, nothing happens.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.foundation.`MutatorMutex$mutate$2`
import be.prilalio.vpnhotspot.RoutingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SettingsScreenLambda0(@JvmField val `do`: Boolean) : Function0<Unit> {
  override fun invoke() {
    if (!`do`) {
      // Makes sure RoutingManager is initialized before the job is launched
      RoutingManager.active
      // GlobalScope ties the job to no lifecycle, so nothing here ever cancels it.
      GlobalScope.launch(block = `MutatorMutex$mutate$2`(2, null) as suspend CoroutineScope.() -> Unit)
    }
  }
}
