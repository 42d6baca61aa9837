/*
 * Each instance is one layer, and every outer layer builds the next inner instance with the same
 * text and flag. Each layer registers that inner instance through rememberComposableLambda under a
 * fixed key, so the composer keeps one composable lambda per key at that call site. All three
 * branches use the same skip test on the low two changed bits and return Unit. The innermost layer
 * differs from the rest by passing a null view model to MathKt.zza.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

/**
 * There are three composable layers chosen by classId. The default branch passes case 1 to
 * zzbb.zzb, case 1 puts case 0 in a full-size Surface, and case 0 calls MathKt.zza. Text and flag
 * pass down unchanged.
 */
public final class LicenseThemeContent implements Function2 {
    /**
     * This value is fixed for the instance's life; 0 and 1 are the inner layers, and any other
     * value is the outermost.
     */
    public final int classId;
    public final String text;
    public final boolean flag;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        String text = this.text;
        boolean flag = this.flag;
        // Control flows from the default branch inward to case 1, then case 0, with each branch
        // composing the next one as a child.
        switch (this.classId) {
            case 0: {
                // Unboxing throws if the changed flags are null.
                int intValue = (Integer) changedArg;
                GapComposer gapComposer = (GapComposer) composerArg;
                // Makes sure the activity class is initialized
                int activityInit = OssLicensesMenuActivity.$r8$clinit;
                // Bit 0 forces a run. When bits 0–1 equal 2 the inputs are unchanged, so the body
                // is skipped.
                if (gapComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The view model argument is a literal null at this layer; only the text and
                    // flag come from the fields.
                    MathKt.zza(null, text, flag, gapComposer, 0);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                int intValue = (Integer) changedArg;
                GapComposer gapComposer2 = (GapComposer) composerArg;
                // Makes sure the activity class is initialized
                int activityInit = OssLicensesMenuActivity.$r8$clinit;
                // This is the same skip rule as case 0: bit 0 forces a run, and low bits equal to
                // 2 allow a skip.
                if (gapComposer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // This one background color sets the Surface color and is also captured by the
                    // semantics lambda, so the two always agree.
                    long background = ((ColorScheme) gapComposer2.consume(zzbb.zzb)).background;
                    // The test tag lets UI tests find the themed root.
                    Modifier testTag = TestTagKt.testTag(SizeKt.FillWholeMaxSize, "LicenseTheme");
                    // The semantics lambda is rebuilt only when the background changes or nothing
                    // is remembered yet. Otherwise the modifier gets a new lambda on every
                    // recomposition.
                    boolean changed = gapComposer2.changed(background);
                    Object remembered = gapComposer2.rememberedValue();
                    if (changed || remembered == Composer$Companion.Empty) {
                        remembered = new zzae(background);
                        gapComposer2.updateRememberedValue(remembered);
                    }
                    // The remembered object is always a zzae, because that is all this slot is
                    // given.
                    Modifier semantics = SemanticsModifierKt.semantics(testTag, false, (Function1) remembered);
                    // The Surface gets the semantics modifier and the same background, and its
                    // content is the case 0 layer under a key distinct from the outer layer's.
                    SurfaceKt.Surface_T9BRK9s(semantics, null, background, 0L, 0.0f, 0.0f, Expect_jvmKt.rememberComposableLambda(-382829429, new LicenseThemeContent(0, text, flag), gapComposer2), gapComposer2, 12582912, 122);
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                int intValue = (Integer) changedArg;
                GapComposer gapComposer3 = (GapComposer) composerArg;
                // Makes sure the activity class is initialized
                int activityInit = OssLicensesMenuActivity.$r8$clinit;
                if (gapComposer3.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The two booleans are literal false, and the content is the case 1 layer, so
                    // zzbb.zzb wraps the Surface.
                    zzbb.zzb(false, false, Expect_jvmKt.rememberComposableLambda(-1968053328, new LicenseThemeContent(1, text, flag), gapComposer3), gapComposer3, 384);
                } else {
                    gapComposer3.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Passing 2 or any value other than 0 and 1 builds the outermost layer.
     */
    public LicenseThemeContent(int classId, String text, boolean flag) {
        this.classId = classId;
        this.text = text;
        this.flag = flag;
    }
}
