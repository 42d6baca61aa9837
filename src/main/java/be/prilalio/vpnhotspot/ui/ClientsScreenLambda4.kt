/*
 * Draws one client's text as a composable with two bodies chosen by classId: id 0 puts a new id 1
 * instance inside RowSelectionContainer, and any other id draws the text itself, struck through
 * when $isProhibited is true.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration

// Class id 0 wraps the text in a selection container, any other id draws the text itself.
class ClientsScreenLambda4(
    @JvmField val `$text`: AnnotatedString,
    @JvmField val `$isProhibited`: Boolean,
    @JvmField val classId: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(`$composer`: Any?, `$changed`: Any?): Any? {
        val composer = `$composer` as GapComposer
        val `$dirty` = `$changed` as Int
        when (classId) {
            0 -> if (composer.shouldExecute(`$dirty` and 0x1, `$dirty` and 0x3 != 2)) {
                // The inner lambda is remembered under a fixed key and carries the same text and
                // flag.
                RowSelectionContainer(Expect_jvmKt.rememberComposableLambda(285349359,
                    ClientsScreenLambda4(`$text`, `$isProhibited`, 1), composer), composer, 6)
            } else {
                composer.skipToGroupEnd()
            }
            else -> if (composer.shouldExecute(`$dirty` and 0x1, `$dirty` and 0x3 != 2)) {
                // Without the prohibited flag no decoration is applied.
                val decoration = if (`$isProhibited`) TextDecoration.LineThrough else null
                TextKt.Text_Z58ophY(`$text`, null, 0L, 0L, 0L, decoration, 0L, 0, false, 0, 0, null, null, null,
                    composer, 0, 523774)
            } else {
                composer.skipToGroupEnd()
            }
        }
        return Unit
    }
}
