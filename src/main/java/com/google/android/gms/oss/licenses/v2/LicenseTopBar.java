package com.google.android.gms.oss.licenses.v2;

import androidx.compose.material3.AppBarKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.Modifier;

import be.prilalio.vpnhotspot.room.ClientRecord_Dao_Impl$1;

import com.google.android.gms.internal.oss_licenses.zzv;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Case 0 calls LicenseLabel again. The other cases draw a top app bar whose title and navigation
 * slots wrap the stored values.
 */
public final class LicenseTopBar implements Function2 {
    public final int classId;
    public final Comparable zza;
    public final Object zzb;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                // The flags are derived from 1, so the restarted call always runs.
                ClientRecord_Dao_Impl$1.LicenseLabel((String) this.zza, (Modifier) this.zzb, (GapComposer) composerArg, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Here zza must be a zzv and zzb a Function0. Any other type fails its cast the first
            // time the body runs.
            case 1: {
                int intValue = (Integer) changedArg;
                GapComposer gapComposer = (GapComposer) composerArg;
                if (gapComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    zzv licenseEntry = (zzv) this.zza;
                    Function0 function0 = (Function0) this.zzb;
                    AppBarKt.TopAppBar_gNPyAyM(Expect_jvmKt.rememberComposableLambda(2104559859, new ClassIdFunction2(0, licenseEntry), gapComposer), null, Expect_jvmKt.rememberComposableLambda(23976181, new NavigationIconButton(0, function0), gapComposer), null, 0.0f, null, null, null, gapComposer, 390, 506);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same bar layout as case 1, but the title is built from a String.
            default: {
                int intValue = (Integer) changedArg;
                GapComposer gapComposer2 = (GapComposer) composerArg;
                if (gapComposer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    String str = (String) this.zza;
                    Function0 function02 = (Function0) this.zzb;
                    AppBarKt.TopAppBar_gNPyAyM(Expect_jvmKt.rememberComposableLambda(1620876422, new ClassIdFunction2(3, str), gapComposer2), null, Expect_jvmKt.rememberComposableLambda(-453144380, new NavigationIconButton(1, function02), gapComposer2), null, 0.0f, null, null, null, gapComposer2, 390, 506);
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor always selects case 0 and does not keep the changed value.
     */
    public LicenseTopBar(String text, Modifier modifier, int changed) {
        this.classId = 0;
        this.zza = text;
        this.zzb = modifier;
    }

    /**
     * Any classId other than 0 or 1 reaches the default branch, which casts zza to String.
     */
    public LicenseTopBar(Comparable comparable, Function0 function0, int classId) {
        this.classId = classId;
        this.zza = comparable;
        this.zzb = function0;
    }
}
