/*
 * Composes one list entry of type zze, and is called as a three-argument function with the item,
 * the composer and the change flags. It first settles whether the item changed and skips when
 * nothing forces a run. Otherwise it shows RetryableContent with the item's zza value, the shared
 * viewModel and a retry action that is remembered across recompositions. That action is built from
 * entries.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import be.prilalio.vpnhotspot.room.ClientRecord_Dao_Impl$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class LicenseEntryContent implements Function3 {
    public final zzbk viewModel;
    public final SnapshotStateList entries;

    public LicenseEntryContent(zzbk viewModel, SnapshotStateList entries) {
        this.viewModel = viewModel;
        this.entries = entries;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object itemArg, Object composerArg, Object changedArg) {
        // These are the caller's change bits for the arguments, and bit 0 is handed to
        // shouldExecute as its first argument.
        int intValue = (Integer) changedArg;
        GapComposer gapComposer = (GapComposer) composerArg;
        zze item = (zze) itemArg;
        // When the caller gave no change state for the item (bits 1–2 both zero), compare it here.
        // 4 means changed and 2 means the same.
        if ((intValue & 6) == 0) {
            intValue |= gapComposer.changed(item) ? 4 : 2;
        }
        // Mask 19 adds the item bits, so 18 means the item is unchanged and no run is forced.
        if (gapComposer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
            int titleRes = item.zza;
            Object remembered = gapComposer.rememberedValue();
            // The retry action is remembered only once and keeps the first list.
            if (remembered == Composer$Companion.Empty) {
                remembered = new zzat(this.entries, 0);
                gapComposer.updateRememberedValue(remembered);
            }
            ClientRecord_Dao_Impl$1.RetryableContent(titleRes, this.viewModel, (Function0) remembered, gapComposer, 384);
        } else {
            // Skipping leaves the previously composed RetryableContent in place.
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
