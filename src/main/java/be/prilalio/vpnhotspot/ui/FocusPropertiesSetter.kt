/*
 * Focus-properties callback that points one horizontal focus direction at a fixed FocusRequester,
 * chosen by classId.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

// Sends left or right focus movement to the given requester.
internal class FocusPropertiesSetter(private val requester: FocusRequester, private val classId: Int)
    : (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        // classId 1 or 2 sets right; 0 and every other value, such as 7, set left.
        when (classId) {
            0 -> properties.left = requester
            1 -> properties.right = requester
            2 -> properties.right = requester
            else -> properties.left = requester
        }
    }
}
