/*
 * Composable body that runs only when the composer says it must, and otherwise skips to the end of
 * its group. When it runs, it fills two remember slots in a fixed order: one for an activity-bound
 * back action and one for an entries-bound click action. It then calls TransactorKt.zza with the
 * stored view model, title and showBack flag. The first argument of invoke is never read, and the
 * five fields are only read after construction.
 */
package com.google.android.gms.oss.licenses.v2;

import android.app.Activity;

import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.room.TransactorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Content lambda. It remembers a back action and an item click action, then passes them with the
 * stored fields to TransactorKt.zza.
 */
public final class LicenseListContent implements Function3 {
    /**
     * All five are set once in the constructor; entries is the list that the remembered click
     * action appends to.
     */
    public final zzbk viewModel;
    public final String title;
    public final Activity activity;
    public final boolean showBack;
    public final SnapshotStateList entries;

    public LicenseListContent(zzbk viewModel, String title, Activity activity, boolean showBack, SnapshotStateList entries) {
        this.viewModel = viewModel;
        this.title = title;
        this.activity = activity;
        this.showBack = showBack;
        this.entries = entries;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object state, Object composerArg, Object changedArg) {
        // The changed flags arrive boxed, so a null here throws on unboxing.
        int intValue = (Integer) changedArg;
        GapComposer gapComposer = (GapComposer) composerArg;
        // Under mask 17, a value of 16 means nothing changed and no forced run, so the body is
        // skipped. Bit 0 always forces it.
        if (gapComposer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
            Activity activity = this.activity;
            boolean changedInstance = gapComposer.changedInstance(activity);
            // Remember slots are positional, so this read must stay before the click action's
            // read; reordering them would hand each cast the other slot's object.
            Object rememberedBack = gapComposer.rememberedValue();
            NeverEqualPolicy empty = Composer$Companion.Empty;
            // The back action is rebuilt whenever the activity instance changes, so it always
            // finishes the current activity.
            if (changedInstance || rememberedBack == empty) {
                rememberedBack = new ClassIdFunction0(0, activity);
                gapComposer.updateRememberedValue(rememberedBack);
            }
            // The cast holds because this slot only ever receives the ClassIdFunction0 stored
            // above.
            Function0 function0 = (Function0) rememberedBack;
            // This is the second slot of this group, read right after the back action's slot is
            // settled.
            Object rememberedClick = gapComposer.rememberedValue();
            // The click action is remembered only once, so it keeps the first entries list it was
            // given. A click adds a zze for its Int argument to that list.
            if (rememberedClick == empty) {
                rememberedClick = new ClassIdFunction1(0, this.entries);
                gapComposer.updateRememberedValue(rememberedClick);
            }
            Function1 function1 = (Function1) rememberedClick;
            // Both actions go to TransactorKt.zza as they were remembered, so the same instances
            // are passed on every run until the activity changes.
            TransactorKt.zza(this.viewModel, this.title, function0, function1, this.showBack, gapComposer, 3072);
        } else {
            // Skipping leaves both remembered actions and the slot table untouched.
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
