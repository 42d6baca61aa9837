/*
 * Implements a composable body as a Function2 of a GapComposer and an Integer of changed flags;
 * invoke either draws the back arrow or skips its group, and always returns Unit.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.room.TransactorKt;

import be.prilalio.vpnhotspot.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.HexFormatKt;

/**
 * Composable body that draws a back-arrow icon labelled with the back-button content description.
 * The two shared instances differ only in which holder's field they read first: DETAIL reads the
 * one whose icon the detail screen's navigation button shows, LIST the list screen's.
 */
public final class BackArrowIcon implements Function2 {
    /**
     * BackArrowIcon holds no state beyond classId, so one shared object serves every composition.
     */
    public static final BackArrowIcon DETAIL = new BackArrowIcon(0);
    public static final BackArrowIcon LIST = new BackArrowIcon(1);
    /**
     * 0 selects the DETAIL branch; every other value, including LIST's 1, takes the default
     * branch.
     */
    public final int classId;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0: {
                // A non-Integer changedArg or a non-GapComposer composerArg fails with
                // ClassCastException before anything is drawn.
                int intValue = (Integer) changedArg;
                GapComposer gapComposer = (GapComposer) composerArg;
                // Reading the holder's field makes sure its class is initialized
                ComposableLambdaImpl lambda = zzb.zzb;
                // Bit 0 of the changed flags forces execution. When bits 0–1 equal 2, nothing
                // changed and the composer may skip, so the icon is drawn only otherwise.
                if (gapComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The last argument 12 sets bits 2 and 3 (4 + 8) of the default mask, so Icon
                    // uses its own defaults for modifier and tint, its third and fourth
                    // parameters, instead of the null and 0L passed here.
                    IconKt.Icon_ww6aTOc_2(HexFormatKt.getArrowBack(), TransactorKt.stringResource(R.string.back_button_content_description, gapComposer), null, 0L, gapComposer, 0, 12);
                } else {
                    // A skip must still move past the whole group, or the composer's slots fall
                    // out of step.
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                int intValue = (Integer) changedArg;
                GapComposer gapComposer2 = (GapComposer) composerArg;
                // Reading the holder's field makes sure its class is initialized
                ComposableLambdaImpl lambda = zzd.zzb;
                // Mirrors the DETAIL branch line for line; the only difference is the zzd.zzb read
                // above.
                if (gapComposer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(HexFormatKt.getArrowBack(), TransactorKt.stringResource(R.string.back_button_content_description, gapComposer2), null, 0L, gapComposer2, 0, 12);
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    public BackArrowIcon(int classId) {
        this.classId = classId;
    }
}
