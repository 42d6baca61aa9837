/*
 * Holds two one-argument callbacks behind one type, with classId choosing the branch and the
 * meaning of flag. Branch 0 is a DisposableEffect body: it attaches a lifecycle observer to a
 * back-stack entry and returns the effect's result. Branch 1 fills in accessibility semantics for
 * a snackbar. Each constructor stores values of different types in first and third, so invoke
 * depends on the id matching the constructor used.
 */
package androidx.navigation.compose

import androidx.activity.compose.BackHandlerOnDispose1
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarLambda3
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.paneTitle
import androidx.navigation.NavBackStackEntry

// Two small callbacks sharing one class; classId selects which one runs.
class DialogHostLambda2 : (Any?) -> Any? {
    @JvmField
    val classId: Int

    @JvmField
    val first: Any?

    @JvmField
    val flag: Boolean

    @JvmField
    val third: Any?

    constructor(entry: NavBackStackEntry, list: List<*>, stateBefore: Boolean) {
        classId = 0
        first = entry
        flag = stateBefore
        third = list
    }

    constructor(dismissible: Boolean, message: String, snackbarData: SnackbarHostState.SnackbarDataImpl) {
        classId = 1
        flag = dismissible
        first = message
        third = snackbarData
    }

    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> {
                val entry = first as NavBackStackEntry
                val visibleEntries = third as List<*>
                val stateBefore = flag
                // Only checks that the receiver is a DisposableEffectScope; the value itself is
                // not used.
                p1 as DisposableEffectScope
                val observer = DialogHostLambda4(entry, visibleEntries, stateBefore)
                // The observer is built from the same entry, visible list and flag that were
                // captured at construction.
                entry.impl.lifecycle.addObserver(observer)
                // The effect's result is built from the same entry and observer that were just
                // added.
                BackHandlerOnDispose1(11, entry, observer)
            }

            else -> {
                val message = first as String
                val dismissible = flag
                val snackbarData = third as SnackbarHostState.SnackbarDataImpl
                val semantics = p1 as SemanticsPropertyReceiver
                // Only dismissible snackbars get a polite live region; others set no live region
                // at all.
                if (dismissible) {
                    semantics.liveRegion = LiveRegionMode.Polite
                }
                // The dismiss action has a null label and wraps snackbarData in the callback it
                // runs.
                semantics[SemanticsActions.Dismiss] = AccessibilityAction(null, SnackbarLambda3(snackbarData, 1))
                semantics.paneTitle = message
                Unit
            }
        }
    }
}
