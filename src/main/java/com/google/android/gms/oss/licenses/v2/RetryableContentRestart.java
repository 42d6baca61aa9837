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
    public final int zza;
    public final zzbk zzb;
    public final Function0 zzc;

    public RetryableContentRestart(int titleRes, zzbk viewModel, Function0 onRetry, int changed) {
        this.zza = titleRes;
        this.zzb = viewModel;
        this.zzc = onRetry;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ClientRecord_Dao_Impl$1.RetryableContent(this.zza, this.zzb, this.zzc, (GapComposer) composerArg, Updater.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
