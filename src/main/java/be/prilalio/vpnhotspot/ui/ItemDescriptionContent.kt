/*
 * Lazy list item content that shows a fixed AnnotatedString as body-medium Text with 8 dp of
 * bottom padding.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/**
 * Holds the text and a type so one instance can be passed where a composable item lambda is
 * expected.
 */
internal class ItemDescriptionContent(
    private val annotated: AnnotatedString,
    private val type: Int,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) = when (type) {
        // Both branches build the same Text, so any type value, 0 or otherwise, renders
        // identically.
        0 -> Text(
            text = annotated,
            modifier = Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.bodyMedium
        )
        else -> Text(
            text = annotated,
            modifier = Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
