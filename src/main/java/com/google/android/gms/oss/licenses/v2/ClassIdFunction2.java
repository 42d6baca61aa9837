/*
 * Bundles four Compose callbacks into one Function2 chosen by classId. Three are composable bodies
 * that take a GapComposer and an Integer of changed flags, run only when shouldExecute allows and
 * otherwise skip to their group end: a text line for a zzv entry, a row of two weighted columns
 * for a zzab, and a title. The fourth takes a FocusDirection and a Boolean and plays a focus sound
 * on an AndroidComposeView. Every case returns Unit, and nothing is kept between calls apart from
 * the two final fields.
 */
package com.google.android.gms.oss.licenses.v2;

import android.os.Build;
import android.view.SoundEffectConstants;

import androidx.compose.foundation.layout.Arrangement$Top$1;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TextKt$$ExternalSyntheticLambda0;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.BiasAlignment$Horizontal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusInteropUtils_androidKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.Api31Impl;
import androidx.compose.ui.text.SaversKt$$ExternalSyntheticLambda0;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt$$ExternalSyntheticLambda0;
import androidx.room.TransactorKt;

import be.prilalio.vpnhotspot.R;

import com.google.android.gms.internal.oss_licenses.zzv;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The body is picked by classId, and captured holds the one captured value that each case casts
 * to its own type. Any id other than 0, 1 or 2 falls to the default case, which casts it to a
 * String title.
 */
public final class ClassIdFunction2 implements Function2 {
    /**
     * Read on every invoke, so an instance always runs the same case.
     */
    public final int classId;
    /**
     * Its expected type per case: zzv or null for 0, AndroidComposeView for 1, zzab for 2, String
     * or null otherwise.
     */
    public final Object captured;

    /**
     * Neither argument is checked here; each case casts captured only when it runs.
     */
    public ClassIdFunction2(int classId, Object captured) {
        this.classId = classId;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        Object captured = this.captured;
        switch (this.classId) {
            // Case 0 shows the text of the captured zzv entry. A null entry and a null zza field
            // both give an empty string, so Text never receives null.
            case 0: {
                // A null second fails unboxing with NullPointerException before any composer work.
                int intValue = (Integer) second;
                // For example, flags 3 give changedBit 1 and notSkippable true, while flags 2 give
                // 0 and false.
                int changedBit = intValue & 1;
                // When the low two bits equal 2 the caller reports no change, so the composer may
                // skip this body when it is allowed to.
                boolean notSkippable = (intValue & 3) != 2;
                GapComposer composer = (GapComposer) first;
                if (composer.shouldExecute(changedBit, notSkippable)) {
                    // The cast comes after the skip check, so it is reached only when the body
                    // runs; null passes the cast.
                    zzv entry = (zzv) captured;
                    String text;
                    if (entry == null || (text = entry.zza) == null) {
                        text = "";
                    }
                    // The default mask 262142 has bits 1 through 17 set, so every parameter after
                    // the text falls back to Text's own default rather than the null and zero
                    // values passed here.
                    TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 262142);
                } else {
                    // Skipping must jump to the group end so the slot table stays aligned with the
                    // previous composition.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Case 1 plays the focus-move sound on the captured AndroidComposeView. A direction
            // that toAndroidFocusDirection maps to null plays nothing.
            case 1: {
                // Here second is a Boolean, not the Integer of changed flags the other cases read,
                // and first is a FocusDirection rather than a composer.
                int direction = ((FocusDirection) first).value;
                boolean booleanValue = (Boolean) second;
                Integer androidFocusDirection = FocusInteropUtils_androidKt.toAndroidFocusDirection_3ESFkO8(direction);
                if (androidFocusDirection != null) {
                    int intValue = androidFocusDirection;
                    // From API 31 the sound constant also depends on the boolean argument. Older
                    // releases use the one-argument platform call, so the boolean has no effect
                    // there.
                    int soundEffect = Build.VERSION.SDK_INT >= 31
                            ? Api31Impl.INSTANCE.getConstantForFocusDirection(intValue, booleanValue)
                            : SoundEffectConstants.getContantForFocusDirection(intValue);
                    ((AndroidComposeView) captured).playSoundEffect(soundEffect);
                }
                return unit;
            }
            // In case 2, content.zzc is composed into the first column and content.zzd into the
            // second, each with changed flags 0.
            case 2: {
                int intValue = (Integer) second;
                // The cast runs before the skip check, so a wrong captured type fails even when
                // the body would be skipped.
                zzab content = (zzab) captured;
                GapComposer composer = (GapComposer) first;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // A full-size row holding two weighted columns (0.4 and 0.6).
                    FillElement fillElement = SizeKt.FillWholeMaxSize;
                    // The row arranges its children with SpacerKt.Start_2 horizontally and aligns
                    // them to the top.
                    RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(SpacerKt.Start_2, Alignment$Companion.Top, composer, 0);
                    // Long.hashCode folds the 64-bit key to an int by XOR of its halves, so
                    // 0x100000002 becomes 3.
                    int hashCode = Long.hashCode(composer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap currentCompositionLocalScope = composer.currentCompositionLocalScope();
                    // The modifier is materialized against the current composition locals before
                    // the node group starts.
                    Modifier materializeModifier = AbsoluteAlignment.materializeModifier(composer, fillElement);
                    // The getClass result is unused; the call only dereferences
                    // ComposeUiNode.Companion before its setters are read.
                    ComposeUiNode.Companion.getClass();
                    // A node is created only while inserting. On recomposition the existing node
                    // is reused and the setters below update it in place.
                    composer.startReusableNode();
                    boolean inserting = composer.inserting;
                    // One constructor serves the row and both columns, so all three nodes are
                    // LayoutNodes.
                    TextKt$$ExternalSyntheticLambda0 constructor = LayoutNode.Constructor;
                    if (inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // These setter lambdas are fetched once and reused for both column nodes
                    // below.
                    SaversKt$$ExternalSyntheticLambda0 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
                    // Measure policy, locals and key hash are set, then reconcile_impl runs, then
                    // the modifier is set. Children are emitted only after all of these.
                    Updater.set_impl(composer, rowMeasurePolicy, setMeasurePolicy);
                    SaversKt$$ExternalSyntheticLambda0 setLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
                    Updater.set_impl(composer, currentCompositionLocalScope, setLocals);
                    SaversKt$$ExternalSyntheticLambda0 setKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
                    Updater.set_impl(composer, hashCode, setKeyHash);
                    // Only the row runs reconcile_impl between the key hash and the modifier; the
                    // columns set their key hash through
                    // CoroutineAdapterKt$$ExternalSyntheticLambda0.m instead.
                    Updater.reconcile_impl(composer);
                    SaversKt$$ExternalSyntheticLambda0 setModifier = ComposeUiNode$Companion.SetModifier;
                    Updater.set_impl(composer, materializeModifier, setModifier);
                    // Weights split the row width in proportion, so 0.4 and 0.6 give a 1000 px row
                    // columns of 400 px and 600 px. The true flag makes each column fill its
                    // share.
                    // A weight must be greater than zero, and it is capped at Float.MAX_VALUE.
                    if (!(0.4F > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                    }
                    LayoutWeightElement layoutWeightElement = new LayoutWeightElement(0.4F > Float.MAX_VALUE ? Float.MAX_VALUE : 0.4F, true);
                    // Both columns share this arrangement and the Start alignment, so their
                    // children stack from the top and align to the start edge.
                    Arrangement$Top$1 arrangement = SpacerKt.Top;
                    BiasAlignment$Horizontal start = Alignment$Companion.Start;
                    ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement, start, composer, 0);
                    int hashCode2 = Long.hashCode(composer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap currentCompositionLocalScope2 = composer.currentCompositionLocalScope();
                    // Materializing the weight here applies the 0.4 share to the first column's
                    // node when SetModifier runs below.
                    Modifier materializeModifier2 = AbsoluteAlignment.materializeModifier(composer, layoutWeightElement);
                    // The row has not been ended yet, so this node is created or reused as the
                    // row's first child.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set_impl(composer, columnMeasurePolicy, setMeasurePolicy);
                    Updater.set_impl(composer, currentCompositionLocalScope2, setLocals);
                    CoroutineAdapterKt$$ExternalSyntheticLambda0.m(hashCode2, composer, setKeyHash, composer);
                    Updater.set_impl(composer, materializeModifier2, setModifier);
                    // Changed flags 0 give the slot no knowledge about its inputs, so the slot
                    // itself decides whether it can skip.
                    content.zzc.Content(0, composer);
                    // This closes the first column's node. The second end(true) after the right
                    // column closes the row.
                    composer.end(true);
                    if (!(0.6F > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                    }
                    // The same check and clamp as for 0.4 give the second column the larger share.
                    LayoutWeightElement layoutWeightElement2 = new LayoutWeightElement(0.6F > Float.MAX_VALUE ? Float.MAX_VALUE : 0.6F, true);
                    ColumnMeasurePolicy columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(arrangement, start, composer, 0);
                    int hashCode3 = Long.hashCode(composer.compositeKeyHashCode);
                    // Key hash and locals are read again for the second column rather than reused
                    // from the first.
                    PersistentCompositionLocalHashMap currentCompositionLocalScope3 = composer.currentCompositionLocalScope();
                    Modifier materializeModifier3 = AbsoluteAlignment.materializeModifier(composer, layoutWeightElement2);
                    // Started after the first column has ended, so this node becomes the row's
                    // second child.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set_impl(composer, columnMeasurePolicy2, setMeasurePolicy);
                    Updater.set_impl(composer, currentCompositionLocalScope3, setLocals);
                    CoroutineAdapterKt$$ExternalSyntheticLambda0.m(hashCode3, composer, setKeyHash, composer);
                    Updater.set_impl(composer, materializeModifier3, setModifier);
                    content.zzd.Content(0, composer);
                    // Three starts must be matched by three ends; a missing one would attach later
                    // siblings to the wrong parent node.
                    composer.end(true);
                    composer.end(true);
                } else {
                    // A skipped row leaves the row, both columns and their content as they were in
                    // the previous composition.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // Cast before the skip check, so second must be an Integer even when nothing is
                // drawn.
                int intValue = (Integer) second;
                int changedBit = intValue & 1;
                // This is the same skip rule as case 0.
                boolean notSkippable = (intValue & 3) != 2;
                GapComposer composer = (GapComposer) first;
                if (composer.shouldExecute(changedBit, notSkippable)) {
                    // A non-String captured value throws ClassCastException here, and only when
                    // the body runs.
                    String title = (String) captured;
                    if (title == null) {
                        // The two branches use distinct group keys, so switching between a null
                        // and a non-null title replaces the group instead of reading stale slots.
                        composer.startReplaceGroup(-1410886352);
                        // A null title falls back to the oss_license_title string resource.
                        title = TransactorKt.stringResource(R.string.oss_license_title, composer);
                    } else {
                        // The non-null branch opens an empty group under its own key, so both
                        // branches have the same group structure.
                        composer.startReplaceGroup(-1410886631);
                    }
                    // The group closes before Text, so only the resource lookup belongs to it.
                    composer.end(false);
                    // title is non-null at this point: the captured String or the looked-up
                    // resource string.
                    TextKt.Text_Nvy7gAk(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
