/*
 * Renders an AnnotatedString through a Material 3 text composable, using one class for six
 * composable bodies chosen by id. Ids 0, 1, 2 and 4, and any id above 4, draw the text the same
 * way. Id 3 wraps the text in RowSelectionContainer by remembering a new instance of this class
 * with id 4 as the container's content. Each body runs only when the composer says it should;
 * otherwise it skips its group.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.material3.Text_Z58ophY
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.text.AnnotatedString

// Composable body showing the text; id selects the variant.
class ClientsScreenLambda35(
    private val value: AnnotatedString,
    private val id: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(
        p0: Any?,
        p1: Any?,
    ): Unit = when (id) {
0 -> {
        val composer = p0 as GapComposer
        val changed = p1 as Int
        // flag is false only when the low two bits of changed are exactly 0b10; flag and bit 0 go
        // to shouldExecute, which decides between running and skipping.
        val flag = (changed and 0b11) != 0b10
        if (composer.shouldExecute(
                changed and 0b1,
                flag,
            )
        ) {
            // Only the text and the composer carry values here; every other argument is null, zero
            // or false.
            Text_Z58ophY(
                value,
                null,
                0L,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                null,
                composer,
                0,
                524286,
            )
        } else composer.skipToGroupEnd()
    }

1 -> {
        val composer = p0 as GapComposer
        val changed = p1 as Int
        val flag = (changed and 0b11) != 0b10
        if (composer.shouldExecute(
                changed and 0b1,
                flag,
            )
        ) {
            Text_Z58ophY(
                value,
                null,
                0L,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                null,
                composer,
                0,
                524286,
            )
        } else composer.skipToGroupEnd()
    }

2 -> {
        val composer = p0 as GapComposer
        val changed = p1 as Int
        val flag = (changed and 0b11) != 0b10
        if (composer.shouldExecute(
                changed and 0b1,
                flag,
            )
        ) {
            Text_Z58ophY(
                value,
                null,
                0L,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                null,
                composer,
                0,
                524286,
            )
        } else composer.skipToGroupEnd()
    }

3 -> {
        val composer = p0 as GapComposer
        val changed = p1 as Int
        val flag = (changed and 0b11) != 0b10
        if (composer.shouldExecute(
                changed and 0b1,
                flag,
            )
        ) {
            // The content is a remembered id 4 body, so the same text is drawn, now inside the row
            // selection container.
            RowSelectionContainer(
                rememberComposableLambda(
                    805575753,
                    ClientsScreenLambda35(
                        value = value,
                        id = 4,
                    ),
                    composer,
                ),
                composer,
                0b110,
            )
        } else composer.skipToGroupEnd()
    }

// Serves as the container content created by id 3 and draws the text the same way as the plain
// variants.
4 -> {
        val composer = p0 as GapComposer
        val changed = p1 as Int
        val flag = (changed and 0b11) != 0b10
        if (composer.shouldExecute(
                changed and 0b1,
                flag,
            )
        ) {
            Text_Z58ophY(
                value,
                null,
                0L,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                null,
                composer,
                0,
                524286,
            )
        } else composer.skipToGroupEnd()
    }

else -> {
        val composer = p0 as GapComposer
        val changed = p1 as Int
        val flag = (changed and 0b11) != 0b10
        if (composer.shouldExecute(
                changed and 0b1,
                flag,
            )
        ) {
            Text_Z58ophY(
                value,
                null,
                0L,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                null,
                composer,
                0,
                524286,
            )
        } else composer.skipToGroupEnd()
    }

}
}
