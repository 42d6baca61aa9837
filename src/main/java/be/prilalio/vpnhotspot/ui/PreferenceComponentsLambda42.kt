/*
 * Packages a deferred call to one of two composables so the runtime can rerun it later with a
 * fresh composer. The kind field is fixed by whichever constructor ran, and it decides which
 * captured fields invoke reads back and which target receives them. The same slots hold different
 * values for each kind, so invoke must cast them the way that constructor stored them.
 */
package be.prilalio.vpnhotspot.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

class PreferenceComponentsLambda42 : Function2<Any?, Any?, Any?> {
    // 0 restarts SettingsList, 1 restarts LazyLayoutPinnableItem
    val kind: Int
    val subject: Any?
    val partner: Any?
    val content: Function<*>
    /**
     * In kind 0 this holds the changed mask and secondInt holds the defaults mask. In kind 1 it
     * holds the item index and secondInt holds the changed mask.
     */
    val firstInt: Int
    val secondInt: Int

    constructor(modifier: Modifier, values: PaddingValues, function: Function1<*, *>, changed: Int, defaults: Int) : super() {
        this.kind = 0
        this.subject = modifier
        this.partner = values
        this.content = function
        this.firstInt = changed
        this.secondInt = defaults
    }

    constructor(key: Any?, index: Int, list: LazyLayoutPinnedItemList, composable: ComposableLambdaImpl, changed: Int) : super() {
        this.kind = 1
        this.subject = key
        this.firstInt = index
        this.partner = list
        this.content = composable
        this.secondInt = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (this.kind) {
            0 -> {
                val modifier = this.subject as Modifier
                val values = this.partner as PaddingValues
                val function = this.content as Function1<*, *>
                val composer = p1 as GapComposer
                p2 as Int
                // Bit 0 is set on the stored changed mask before it is passed on, and the second
                // argument is only type-checked. Kind 1 below does the same with secondInt,
                // because there that slot holds the changed mask.
                SettingsList(modifier, values, function, composer, Updater.updateChangedFlags(this.firstInt or 1), this.secondInt)
                return Unit
            }

            else -> {
                val list = this.partner as LazyLayoutPinnedItemList
                val composable = this.content as ComposableLambdaImpl
                val composer = p1 as GapComposer
                p2 as Int
                LazyLayoutPinnableItem(this.subject, this.firstInt, list, composable, composer, Updater.updateChangedFlags(this.secondInt or 1))
                return Unit
            }
        }
    }
}
