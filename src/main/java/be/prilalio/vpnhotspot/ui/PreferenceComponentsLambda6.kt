/*
 * Draws a titled, scrollable selection list inside a column scope. The title sits above a
 * LazyColumn that takes the remaining height and shows a scrollbar tied to its remembered list
 * state. The list builds its items through a PreferenceComponentsLambda23, which is rebuilt only
 * when one of the seven captured inputs changes.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.FillWholeMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.room.LazyColumn

class PreferenceComponentsLambda6(
    val title: String,
    val summary: AnnotatedString,
    val firstInt: Int,
    val secondInt: Int,
    val firstCallback: Function1<*, *>,
    val secondCallback: Function1<*, *>,
    val thirdCallback: Function1<*, *>,
    val action: Function0<Unit>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as ColumnScopeInstance
        val composer = p2 as GapComposer
        var flags = p3 as Int
        // When the caller gave no change information for the scope, it is probed now: 4 marks it
        // changed and 2 marks it unchanged.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(scope)) 4 else 2
        }
        // The second input is false only when the masked bits equal 0x12 exactly, as with flags
        // 0x12. Flags 0x16 from a changed scope, or any value with bit 0 set, makes it true.
        if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
            val state = rememberLazyListState(composer)
            // The title gets 24 of horizontal and 8 of vertical padding.
            val titleModifier = Modifier.padding(24.0f, 8.0f)
            val titleLarge = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.titleLarge
            Text(
                this.title,
                titleModifier,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                titleLarge,
                composer,
                48,
                131068,
            )
            // The weight gives the list all the height left under the title, and the scrollbar
            // reads the same list state that the LazyColumn scrolls.
            val listModifier = ColumnScopeInstance.weight(FillWholeMaxWidth).nonInteractiveVerticalScrollbar(
                state._scrollIndicatorState,
                composer,
                0,
            )
            val contentPadding = modalBottomSheetListContentPadding(composer)
            val gap = ListItemDefaults.SegmentedGap
            // Items are spaced by the segmented list gap.
            val arrangement = Arrangement.SpacedAligned(gap, `Arrangement$$ExternalSyntheticLambda0`(0))
            val summary = this.summary
            // Every changed() call runs, because Boolean or evaluates both sides. This keeps the
            // number and order of recorded slots the same on each pass.
            var changed = composer.changed(summary)
            val firstInt = this.firstInt
            changed = changed or composer.changed(firstInt)
            val secondInt = this.secondInt
            changed = changed or composer.changed(secondInt)
            val firstCallback = this.firstCallback
            changed = changed or composer.changed(firstCallback)
            val secondCallback = this.secondCallback
            changed = changed or composer.changed(secondCallback)
            val thirdCallback = this.thirdCallback
            changed = changed or composer.changed(thirdCallback)
            val action = this.action
            changed = changed or composer.changed(action)
            var content = composer.rememberedValue()
            // A new content lambda is made on the first composition or when any input differs.
            // Otherwise the remembered instance is reused, so LazyColumn keeps getting the same
            // content object.
            if (changed || (content === Composer.Empty)) {
                val lambda = PreferenceComponentsLambda23(
                    summary,
                    firstInt,
                    secondInt,
                    firstCallback,
                    secondCallback,
                    thirdCallback,
                    action,
                )
                composer.updateRememberedValue(lambda)
                content = lambda
            }
            // The list receives the remembered content, the content padding, the spacing, the list
            // state and the weighted modifier.
            LazyColumn(
                0,
                488,
                null,
                null,
                arrangement,
                contentPadding,
                state,
                composer,
                null,
                listModifier,
                content as Function1<*, *>,
                false,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
