/*
 * Replays a PreferenceSelectionSheet call with the captured arguments, in the order they were
 * stored, using the composer from the first argument.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.text.AnnotatedString

class PreferenceComponentsLambda7(
    val title: String,
    val firstInt: Int,
    val secondInt: Int,
    val firstCallback: Function1<*, *>,
    val secondCallback: Function1<*, *>,
    val summary: AnnotatedString,
    val action: Function0<Unit>,
    val thirdCallback: Function1<*, *>,
    val changed: Int,
    val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as GapComposer
        p2 as Int
        // Bit 0 is set on the stored changed mask and the defaults mask goes through unchanged.
        // The second argument is only type-checked.
        PreferenceSelectionSheet(
            this.title,
            this.firstInt,
            this.secondInt,
            this.firstCallback,
            this.secondCallback,
            this.summary,
            this.action,
            this.thirdCallback,
            composer,
            Updater.updateChangedFlags(this.changed or 1),
            this.defaults,
        )
        return Unit
    }
}
