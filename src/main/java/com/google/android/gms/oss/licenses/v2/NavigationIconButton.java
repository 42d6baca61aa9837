/*
 * Draws an icon button for a top bar's navigation slot. classId picks the variant, and each
 * variant has its own test tag and its own content object, zzb.zzb or zzd.zzb. Both variants
 * remember a ForwardingFunction0 around onClick and pass it through dropUnlessResumed before it
 * becomes the button's click action. LicenseTopBar creates case 0 for its zzv title and case 1 for
 * its String title.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.material3.BadgeKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * This is a navigation icon button. classId 0 builds the detail icon and any other value
 * builds the list icon; both invoke onClick through a ForwardingFunction0 wrapper.
 */
public final class NavigationIconButton implements Function2 {
    /**
     * 0 selects the detail variant; every other value, not only 1, selects the list variant.
     */
    public final int classId;
    /**
     * This is compared with changed() on each run to decide whether its wrapper must be rebuilt.
     */
    public final Function0 onClick;

    public NavigationIconButton(int classId, Function0 function0) {
        this.classId = classId;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
        // This sentinel comes back from rememberedValue while a slot holds nothing yet.
        NeverEqualPolicy empty = Composer$Companion.Empty;
        Function0 function0 = this.onClick;
        switch (this.classId) {
            case 0: {
                int intValue = (Integer) changedObj;
                // When this bit is set, the body runs whatever the skip test says.
                int changedBit = intValue & 1;
                // For example, flags 2 (binary 10) give false, so with bit 0 clear the composer
                // may skip; flags 0, 1 and 3 give true.
                boolean notSkippable = (intValue & 3) != 2;
                GapComposer composer = (GapComposer) composerObj;
                if (composer.shouldExecute(changedBit, notSkippable)) {
                    // The ForwardingFunction0 wrapper is rebuilt only when function0 changes or
                    // nothing is remembered yet. Otherwise the same instance is reused across
                    // recompositions, which keeps the click handler stable.
                    boolean changed = composer.changed(function0);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new ForwardingFunction0(0, function0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The click goes through dropUnlessResumed. The test tag string is matched
                    // literally, so renaming it breaks any lookup by that tag.
                    BadgeKt.IconButton(ByteStreamsKt.dropUnlessResumed((Function0) rememberedValue, composer),
                            TestTagKt.testTag(companion, "LicenseDetailNavigationIcon"), false, null, null, zzb.zzb,
                            composer, 1572912, 60);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                int intValue = (Integer) changedObj;
                int changedBit = intValue & 1;
                // This is the same skip rule as case 0: low two bits equal to 2 allow skipping.
                boolean notSkippable = (intValue & 3) != 2;
                GapComposer composer = (GapComposer) composerObj;
                if (composer.shouldExecute(changedBit, notSkippable)) {
                    // This is the same remember rule as case 0: rebuild when onClick changes or
                    // the slot is empty.
                    boolean changed = composer.changed(function0);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == empty) {
                        // This branch uses id 1, against id 0 for the detail icon.
                        rememberedValue = new ForwardingFunction0(1, function0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The only differences from case 0 are the tag string and zzd.zzb in place of
                    // zzb.zzb.
                    BadgeKt.IconButton(ByteStreamsKt.dropUnlessResumed((Function0) rememberedValue, composer),
                            TestTagKt.testTag(companion, "LicenseListNavigationIcon"), false, null, null, zzd.zzb,
                            composer, 1572912, 60);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
