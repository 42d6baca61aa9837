/*
 * Exposes, through its companion object, a one-element array of Kotlin property references
 * describing a mutable backgroundColor property whose getter takes a SemanticsPropertyReceiver and
 * returns a long.
 */
package com.google.android.gms.internal.oss_licenses

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.KProperty

abstract class BackgroundColorSemantics {
  /**
   * Both the array and the zzp read run once, on first use of the companion.
   */
  companion object {
    // Reference to the delegated backgroundColor property of SemanticsPropertyReceiver
    @JvmField
    val delegatedProperties: Array<KProperty<*>> = arrayOf(
      MutablePropertyReference1Impl(
        BackgroundColorSemantics::class.java,
        "backgroundColor",
        "getBackgroundColor(Landroidx/compose/ui/semantics/SemanticsPropertyReceiver;)J",
        0,
      ),
    )

    /**
     * Reading zzp.zzb forces zzp to initialize whenever this companion object is first
     * initialized.
     */
    init {
      zzp.zzb
    }
  }
}
