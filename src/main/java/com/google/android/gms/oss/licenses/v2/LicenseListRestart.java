/*
 * Stores the inputs of one TransactorKt.zza call so that Compose can replay it. invoke takes the
 * composer from its first argument and repeats the call with the same view model, title, back
 * action, click action and showBack flag.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.room.TransactorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes TransactorKt.zza with the five captured arguments.
 */
public final class LicenseListRestart implements Function2 {
    public final zzbk viewModel;
    public final String title;
    public final Function0 onBack;
    public final Function1 onItemClick;
    public final boolean showBack;

    /**
     * The two actions are stored as given, so a replayed call receives the very instances the
     * original call had.
     */
    public LicenseListRestart(zzbk viewModel, String title, Function0 onBack, Function1 onItemClick, boolean showBack, int flags) {
        this.viewModel = viewModel;
        this.title = title;
        this.onBack = onBack;
        this.onItemClick = onItemClick;
        this.showBack = showBack;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        // A first argument that is not a GapComposer fails this cast.
        GapComposer composer = (GapComposer) composerObj;
        // The caller's changed value is only unboxed, which throws if it is null. TransactorKt.zza
        // always receives flags recomputed from the fixed 3073.
        TransactorKt.zza(this.viewModel, this.title, this.onBack, this.onItemClick, this.showBack, composer,
                Updater.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
