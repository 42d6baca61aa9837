/*
 * Binds a function to a list so that calling it with an index applies the function to that entry;
 * the id picks null handling and the result's cast.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.ui.text.AnnotatedString

/**
 * Applies the function to the entry at the given index; the id selects the variant.
 */
class SettingsScreenLambda18(
  @JvmField
  val
  `$function`: Function1<Any?, Any?>,
  @JvmField
  val
  `$entries`: List<Any?>,
  @JvmField
  val
  `$classId`: Int
) : Function1<Int, Any?> {
  constructor(entries: List<Any?>, function: Function1<Any?, Any?>) : this(function, entries, 0)

  override operator fun invoke(index: Int): Any? {
    when (`$classId`) {
      0 -> {
        // Variant 0 tolerates an out-of-range index or a null entry by skipping the call and
        // returning Unit.
        val entry = `$entries`.getOrNull(index = index)
        if (entry != null) `$function`.invoke(entry)
      }
      // Other variants use get, which throws for an index out of range.
      1 -> return `$function`.invoke(`$entries`.get(index = index)) as String?
      2 -> return `$function`.invoke(`$entries`.get(index = index)) as AnnotatedString?
      else -> `$function`.invoke(`$entries`.get(index = index))
    }
    return Unit
  }
}
