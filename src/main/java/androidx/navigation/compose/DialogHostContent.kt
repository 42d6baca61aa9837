/*
 * Runs the composable body for one dialog back-stack entry, taking the composer and the
 * changed-flags bitmask as untyped arguments. On a run that cannot be skipped, it remembers an
 * effect block keyed on the entry and the dialog navigator. It registers that block as a
 * DisposableEffect keyed on the entry. It then wraps the destination content in a remembered
 * composable lambda and passes it, with the entry and the saveable state holder, to
 * LocalOwnersProvider.
 */
package androidx.navigation.compose

import androidx.compose.material3.ListItemLambda5
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry

import com.google.android.gms.oss.licenses.v2.LicenseTopBar

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.text.LocalOwnersProvider

class DialogHostContent(
    @JvmField val backStackEntry: NavBackStackEntry,
    @JvmField val dialogNavigator: DialogNavigator,
    saveableStateHolder: SaveableStateHolderImpl,
    @JvmField val dialogsToDispose: SnapshotStateList<*>,
    @JvmField val destination: DialogNavigator.Destination,
) : Function2<Any?, Any?, Unit> {
    /**
     * Stored under the SaveableStateHolder interface type, although the constructor requires the
     * Impl class.
     */
    @JvmField
    val saveableStateHolder: SaveableStateHolder = saveableStateHolder

    override fun invoke(p1: Any?, p2: Any?): Unit {
        val composer = p1 as GapComposer
        val flags = (p2 as Number).toInt()

        // The body runs unless the low two flag bits equal 0b10 and the composer is skipping, so
        // flags 0b110 with skipping true jump to the group end.
        if ((flags and 0b11) != 0b10 || !composer.skipping) {
            val changedInstance = composer.changedInstance(backStackEntry)
            val invalid = changedInstance or composer.changedInstance(dialogNavigator)
            var state = composer.rememberedValue()
            // The block is rebuilt on the first composition or when either captured instance
            // changed, so a stale entry or navigator is never reused.
            if (invalid || state === Composer.Empty) {
                state = ListItemLambda5(dialogsToDispose, backStackEntry, dialogNavigator, 27)
                composer.updateRememberedValue(state)
            }

            // Keyed on backStackEntry, so a different entry disposes the old effect and starts a
            // new one.
            @Suppress("UNCHECKED_CAST")
            Updater.DisposableEffect(
                backStackEntry,
                state as DisposableEffectScope.() -> DisposableEffectResult,
                composer
            )

            // Remembering keeps one lambda instance across recompositions instead of creating new
            // content each time.
            val content: ComposableLambdaImpl =
                rememberComposableLambda(-497631156, LicenseTopBar(1, destination, backStackEntry), composer)

            LocalOwnersProvider(backStackEntry, saveableStateHolder, content, composer, 0b110000000)
        }

        else {
            composer.skipToGroupEnd()
        }

        return Unit
    }
}
