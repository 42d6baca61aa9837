/*
 * Stores the title resource id, view model and retry action of one
 * ClientRecord_Dao_Impl$1.RetryableContent call, so that Compose can replay the call with the
 * composer given to invoke.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import be.prilalio.vpnhotspot.room.ClientRecord_Dao_Impl$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls RetryableContent again with the stored title resource, view model and
 * retry action. The changed argument is dropped; the flags come from the constant 385.
 */
public final class RetryableContentRestart implements Function2 {
    /**
     * This is an int resource id, passed through unresolved.
     */
    public final int titleRes;
    public final zzbk viewModel;
    public final Function0 onRetry;

    public RetryableContentRestart(int titleRes, zzbk viewModel, Function0 onRetry, int changed) {
        this.titleRes = titleRes;
        this.viewModel = viewModel;
        this.onRetry = onRetry;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // A first argument that is not a GapComposer fails this cast.
        ClientRecord_Dao_Impl$1.RetryableContent(this.titleRes, this.viewModel, this.onRetry, (GapComposer) composerArg, Updater.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
