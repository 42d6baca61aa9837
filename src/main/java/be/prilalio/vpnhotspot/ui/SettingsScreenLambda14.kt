package be.prilalio.vpnhotspot.ui

import be.prilalio.vpnhotspot.client.ClientAddressInfo
import java.util.function.BiFunction

/**
 * Adapts a [Function2] to a [BiFunction]; the id only selects the expected result type.
 */
class SettingsScreenLambda14(
  @JvmField val `$classId`: Int,
  @JvmField val `$function`: Function2<Any?, Any?, Any?>
) : BiFunction<Any?, Any?, Any?> {
  override fun apply(arg0: Any?, arg1: Any?): Any? {
    // The casts only check the result type. A non-null result of another type throws
    // ClassCastException, and null passes.
    return when (`$classId`) {
      0 -> `$function`.invoke(arg0, arg1) as Boolean?
      1 -> `$function`.invoke(arg0, arg1) as ClientAddressInfo?
      else -> `$function`.invoke(arg0, arg1) as ClientAddressInfo?
    }
  }
}
