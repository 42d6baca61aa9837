/*
 * Fills a lazy list with an optional description header, then adds one PreferenceSelectionRow for
 * each index below start, marks the row at selectedIndex, and makes each click select that index
 * and then dismiss.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

internal class SelectionItemsContent(
    private val description: AnnotatedString?,
    private val start: Int,
    private val selectedIndex: Int,
    private val labelFor: (Int) -> String,
    private val annotatedFor: (Int) -> AnnotatedString?,
    private val onSelected: (Int) -> Unit,
    private val onDismiss: () -> Unit,
) : LazyListScope.() -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A null description adds no header item.
        description?.let {
            scope.item(key = "description") {
                Text(
                    text = it,
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // start is the item count and each key is the index itself, so start 3 gives keys 0, 1 and
        // 2 after the description key.
        scope.items(start, key = { it }) { index ->
            val label = labelFor(index)
            val annotated = annotatedFor(index)
            // Keyed on index and both callbacks, so the click lambda is rebuilt only when one of
            // them changes.
            val onClick = remember(index, onSelected, onDismiss) {
                {
                    onSelected(index)
                    // onSelected runs before onDismiss, so the chosen index is delivered first.
                    onDismiss()
                }
            }
            // A selectedIndex outside 0 until start, such as -1, marks no row.
            PreferenceSelectionRow(
                index,
                start,
                index == selectedIndex,
                label,
                annotated,
                onClick
            )
        }
    }
}
