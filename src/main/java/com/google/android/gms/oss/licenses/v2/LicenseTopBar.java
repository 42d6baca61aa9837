/*
 * One Function2 type serves two kinds of composable, and the constructor used decides which one an
 * instance is. The String and Modifier constructor always yields case 0, which replays
 * ClientRecord_Dao_Impl$1.LicenseLabel. The other constructor takes a title and a back action for
 * the top bar cases. Both fields are typed loosely, as Comparable and Object, so that both uses
 * fit, and each case casts them to the types it needs. The top bar cases build their title and
 * navigation icon as child lambdas from those fields.
 */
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
    /**
     * Holds a String in case 0 and in the default case, and a zzv in case 1.
     */
    public final Comparable title;
    /**
     * Holds a Modifier in case 0 and a Function0 back action otherwise.
     */
    public final Object modifierOrOnBack;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                // The flags are derived from 1, so the restarted call always runs.
                ClientRecord_Dao_Impl$1.LicenseLabel((String) this.title, (Modifier) this.modifierOrOnBack, (GapComposer) composerArg, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Here title must be a zzv and modifierOrOnBack a Function0. Any other type fails its
            // cast the first time the body runs.
            case 1: {
                // The changed flags are unboxed, so null throws here.
                int intValue = (Integer) changedArg;
                GapComposer gapComposer = (GapComposer) composerArg;
                if (gapComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    zzv licenseEntry = (zzv) this.title;
                    Function0 onBack = (Function0) this.modifierOrOnBack;
                    // The title slot wraps the zzv in ClassIdFunction2 case 0. The navigation slot
                    // is NavigationIconButton case 0, the variant tagged
                    // LicenseDetailNavigationIcon.
                    AppBarKt.TopAppBar_gNPyAyM(Expect_jvmKt.rememberComposableLambda(2104559859, new ClassIdFunction2(0, licenseEntry), gapComposer), null, Expect_jvmKt.rememberComposableLambda(23976181, new NavigationIconButton(0, onBack), gapComposer), null, 0.0f, null, null, null, gapComposer, 390, 506);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same bar layout as case 1, but the title is built from a String.
            default: {
                // The skip test matches case 1: bit 0 forces a run, and low bits equal to 2 allow
                // skipping.
                int intValue = (Integer) changedArg;
                GapComposer gapComposer2 = (GapComposer) composerArg;
                if (gapComposer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    String title = (String) this.title;
                    Function0 onBack = (Function0) this.modifierOrOnBack;
                    // ClassIdFunction2 case 3 wraps the String title. NavigationIconButton case 1
                    // supplies the icon tagged LicenseListNavigationIcon, each under its own key.
                    AppBarKt.TopAppBar_gNPyAyM(Expect_jvmKt.rememberComposableLambda(1620876422, new ClassIdFunction2(3, title), gapComposer2), null, Expect_jvmKt.rememberComposableLambda(-453144380, new NavigationIconButton(1, onBack), gapComposer2), null, 0.0f, null, null, null, gapComposer2, 390, 506);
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
        this.title = text;
        this.modifierOrOnBack = modifier;
    }

    /**
     * Any classId other than 0 or 1 reaches the default branch, which casts title to String.
     */
    public LicenseTopBar(Comparable title, Function0 onBack, int classId) {
        // The title and back action are stored without checks, so their runtime types must match
        // what the chosen case casts them to.
        this.classId = classId;
        this.title = title;
        this.modifierOrOnBack = onBack;
    }
}
