/*
 * Maps each long SOFTAP_FEATURE_ constant on SoftApCapability to its field name, collected once by
 * reflection on construction.
 */
package be.prilalio.vpnhotspot.util

import android.net.wifi.SoftApCapability
import androidx.collection.LongSparseArray
import timber.log.Timber

class LongConstantLookup {
    val lookup = LongSparseArray<String>()
    init {
        SoftApCapability::class.java.declaredFields.forEach { field ->
            try {
                if (field.type != java.lang.Long.TYPE || !field.name.startsWith("SOFTAP_FEATURE_")) return@forEach
                // The null receiver reads static fields only; if two constants share a value, the
                // later name wins.
                lookup.put(field.getLong(null), field.name)
            } catch (t: Exception) {
                Timber.w(t)
            }
        }
    }
}
