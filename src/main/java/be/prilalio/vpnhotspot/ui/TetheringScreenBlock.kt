/*
 * Holds four unrelated single-argument bodies behind one Function1: appending plural text to an
 * AnnotatedString builder, placing row children, placing a horizontally scrolled text child, and
 * recording derived-state dependencies. The three untyped fields and number are cast back to
 * different types in each case, so a caller must pass values that match the chosen classId or the
 * casts throw. Every case returns Unit.
 */
package be.prilalio.vpnhotspot.ui

import android.content.Context
import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.RowColumnParentData
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.text.HorizontalScrollLayoutModifier
import androidx.compose.foundation.text.getCursorRectInScroller
import androidx.compose.runtime.DerivedSnapshotState
import androidx.compose.runtime.internal.IntRef
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString.Builder
import androidx.compose.ui.unit.LayoutDirection
import be.prilalio.vpnhotspot.R
import java.text.NumberFormat
import kotlin.math.roundToInt

// classId selects which of the bundled bodies runs in invoke.
internal class TetheringScreenBlock(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val number: Int,
    private val classId: Int,
) : Function1<Any?, Any> {
    /**
     * Builds the row-placement body. number comes before positions in this signature but is stored
     * after it, and classId is fixed at 1.
     */
    constructor(
        placeables: Array<Placeable>,
        policy: RowMeasurePolicy,
        number: Int,
        positions: IntArray,
    ) : this(placeables, policy, positions, number, 1)

    override fun invoke(p1: Any?): Any {
        when (classId) {
            0 -> {
                p1 as Builder
                val context = first as Context
                val clients = second as Int?
                val limitFormat = third as NumberFormat
                // The plural form is chosen by clients, or by 0 when it is null. The first format
                // argument is the formatted client count, or "?" when it is unknown; the second is
                // number. For example, clients 3 and number 10 give the arguments "3" and "10".
                p1.append(
                    context.resources.getQuantityString(
                        R.plurals.tethering_manage_wifi_client_limit,
                        clients ?: 0,
                        clients?.let { limitFormat.format(it.toLong()) } ?: "?",
                        limitFormat.format(number.toLong()),
                    ),
                )
                return Unit
            }

            1 -> {
                p1 as Placeable.PlacementScope
                val placeables = first as Array<Placeable>
                val policy = second as RowMeasurePolicy
                val positions = third as IntArray
                // i and j advance together, so idx always equals j, and positions needs at least
                // as many entries as placeables.
                var i = 0
                for (j in placeables.indices) {
                    val placeable = placeables[j]
                    val idx = i++
                    val childVerticalAlignment =
                        (placeable.parentData as? RowColumnParentData)?.crossAxisAlignment
                    // x comes from the precomputed positions. y aligns the child within number as
                    // the cross-axis size, using the child's own RowColumnParentData alignment if
                    // present and the policy's vertical alignment otherwise. For example,
                    // centering a child of height 20 in 50 gives 15.
                    p1.place(
                        placeable,
                        positions[idx],
                        if (childVerticalAlignment != null) {
                            childVerticalAlignment.vertical.align(placeable.height, number)
                        } else {
                            policy.verticalAlignment.align(placeable.height, number)
                        },
                    )
                }
                return Unit
            }

            2 -> {
                p1 as Placeable.PlacementScope
                val modifier = first as HorizontalScrollLayoutModifier
                val density = second as MeasureScope
                val measuredCursor = third as Placeable
                // The scroller is updated from the cursor rectangle, with number as the viewport
                // width, before the offset is read below. Placing first would use the previous
                // offset.
                modifier.scrollerPosition.update(
                    Orientation.Horizontal,
                    getCursorRectInScroller(
                        p1,
                        modifier.cursorOffset,
                        modifier.transformedText,
                        modifier.textLayoutResultProvider()?.value,
                        density.layoutDirection == LayoutDirection.Rtl,
                        measuredCursor.width,
                    ),
                    number,
                    measuredCursor.width,
                )
                // The child is shifted left by the scroll offset, rounded to whole pixels.
                p1.placeRelative(measuredCursor, (-modifier.scrollerPosition.offset).roundToInt(), 0)
                return Unit
            }

            else -> {
                val state = first as DerivedSnapshotState<Any?>
                val calculationLevel = second as IntRef
                val dependencies = third as MutableObjectIntMap<Any>
                // A derived state that reads itself during its own calculation fails at once
                // rather than recording itself as a dependency.
                if (p1 === state) {
                    throw IllegalStateException("A derived state calculation cannot read itself")
                } else if (p1 is StateObject) {
                    // Only StateObject reads are recorded. Each one keeps the smallest value seen,
                    // calculationLevel minus number, with Int.MAX_VALUE standing in when it is
                    // absent. For example, level 3, number 1 and a stored 4 give 2.
                    val index = dependencies.findKeyIndex(p1)
                    dependencies[p1] = minOf(
                        calculationLevel.element - number,
                        if (index >= 0) dependencies.values[index] else Int.MAX_VALUE,
                    )
                }
                return Unit
            }
        }
    }
}
