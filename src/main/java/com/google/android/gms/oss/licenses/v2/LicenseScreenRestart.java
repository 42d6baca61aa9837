/*
 * Keeps the view model, text and flag of one MathKt.zza call so that it can be replayed with
 * whatever composer invoke receives.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

/**
 * Restart lambda that calls MathKt.zza again with the stored arguments. The constructor's changed
 * value is not kept; the flags are always derived from 1, which forces a run.
 */
public final class LicenseScreenRestart implements Function2 {
    /**
     * Stored as given and read only by invoke.
     */
    public final zzbk viewModel;
    public final String text;
    public final boolean flag;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed argument of invoke is not consulted.
        MathKt.zza(this.viewModel, this.text, this.flag, (GapComposer) composerArg, Updater.updateChangedFlags(1));
        return Unit.INSTANCE;
    }

    /**
     * The parameters follow the order of the MathKt.zza call: view model, text, flag.
     */
    public LicenseScreenRestart(zzbk viewModel, String text, boolean flag, int changed) {
        this.viewModel = viewModel;
        this.text = text;
        this.flag = flag;
    }
}
