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
    public final zzbk zza;
    public final String zzb;
    public final Function0 zzc;
    public final Function1 zzd;
    public final boolean zze;

    public LicenseListRestart(zzbk state, String title, Function0 onBack, Function1 onItemClick, boolean showBack, int flags) {
        this.zza = state;
        this.zzb = title;
        this.zzc = onBack;
        this.zzd = onItemClick;
        this.zze = showBack;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        GapComposer composer = (GapComposer) composerObj;
        // The caller's changed value is only unboxed, which throws if it is null. TransactorKt.zza
        // always receives flags recomputed from the fixed 3073.
        int updateChangedFlags = Updater.updateChangedFlags(3073);
        TransactorKt.zza(this.zza, this.zzb, this.zzc, this.zzd, this.zze, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
