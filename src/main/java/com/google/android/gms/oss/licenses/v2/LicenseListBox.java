/*
 * Composes the license screen body as a Box that fills the space inside the given PaddingValues,
 * with one child picked from hasLicenses and uiState. Compose calls invoke with the padding, the
 * composer and change flags, and it may skip when the padding is unchanged. Otherwise it emits the
 * Box layout node itself, setting its measure policy, composition locals, key hash and modifier,
 * then opens a keyed replace group for the chosen child. Groups close in reverse order of opening
 * and the node closes last, which keeps the composer's slots in step. Clicks on list entries reach
 * onLicenseClick through the remembered LazyColumn content.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Latch$await$2$2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;
import androidx.room.TransactorKt;

import be.prilalio.vpnhotspot.R;

import com.google.firebase.sessions.FirebaseSessions$1$$ExternalSyntheticLambda0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * This is the content of a padded, full-size Box. Its child depends on hasLicenses and on the
 * current value of uiState.
 */
public final class LicenseListBox implements Function3 {
    public final boolean hasLicenses;
    public final Function1 onLicenseClick;
    public final State uiState;

    /**
     * uiState arrives as a MutableState but is stored as a State, because it is only read here.
     */
    public LicenseListBox(boolean hasLicenses, Function1 onLicenseClick, MutableState uiState) {
        this.hasLicenses = hasLicenses;
        this.onLicenseClick = onLicenseClick;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object paddingObj, Object composerObj, Object changedObj) {
        // The empty message, the spinner and the error text all use this same centered alignment.
        BiasAlignment center = Alignment$Companion.Center;
        int changedFlags = (Integer) changedObj;
        GapComposer composer = (GapComposer) composerObj;
        // The padding is the only argument whose change bits are tracked, while hasLicenses,
        // onLicenseClick and uiState are fields fixed at construction.
        PaddingValues paddingValues = (PaddingValues) paddingObj;
        // If the caller has not reported the padding's state (bits 1 and 2 clear), it is compared
        // here: 4 means changed and 2 means the same.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.changed(paddingValues) ? 4 : 2;
        }
        // Skipping is allowed only when the masked flags equal 18. For example, padding unchanged
        // (2) plus bit 4 (16), with force bit 0 clear.
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 0x13) != 18)) {
            Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
            Modifier padding = SpacerKt.padding(companion, paddingValues);
            FillElement fillElement = SizeKt.FillWholeMaxSize;
            // Padding comes before the fill, so the box fills the area left inside the padding.
            Modifier boxModifier = padding.then(fillElement);
            // Children start at the top-start corner by default, so each child below uses align
            // with center to sit in the middle of the box.
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.TopStart, false);
            // The node stores the composer's composite key hash, narrowed from long to int by
            // Long.hashCode.
            int hashCode = Long.hashCode(composer.compositeKeyHashCode);
            PersistentCompositionLocalHashMap currentCompositionLocalScope = composer.currentCompositionLocalScope();
            Modifier materializeModifier = AbsoluteAlignment.materializeModifier(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            // A new LayoutNode is created only while the composer is inserting new content. On
            // recomposition the existing node is reused instead.
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor);
            } else {
                composer.useNode();
            }
            Updater.set_impl(composer, boxMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Updater.set_impl(composer, hashCode, ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(composer);
            Updater.set_impl(composer, materializeModifier, ComposeUiNode$Companion.SetModifier);
            // When hasLicenses is false a fixed message is shown and uiState is never read, so
            // state changes do not recompose this branch.
            if (!this.hasLicenses) {
                // Each branch opens a replace group with its own key and closes it, which keeps
                // slots aligned when the shown branch switches.
                composer.startReplaceGroup(1047762394);
                // Only the text and the centered modifier carry real values here, and the color
                // and style arguments are passed as zero or null.
                TextKt.Text_Nvy7gAk(TransactorKt.stringResource(R.string.no_licenses_available, composer),
                        BoxScopeInstance.align(companion, center), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 262140);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1047960887);
                // The current value picks the child: zzbe shows a centered spinner, LoadError shows
                // its message in the theme's error color, and zzbd shows a LazyColumn.
                zzbf loadResult = (zzbf) this.uiState.getValue();
                if (loadResult instanceof zzbe) {
                    composer.startReplaceGroup(1047999699);
                    ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(BoxScopeInstance.align(companion, center),
                            0L, 0.0f, 0L, 0, 0.0f, composer, 0, 62);
                    composer.end(false);
                } else if (loadResult instanceof LoadError) {
                    composer.startReplaceGroup(1048152746);
                    String message = ((LoadError) loadResult).message;
                    // The error color is read from the MaterialTheme composition local, so a theme
                    // change recomposes this text with the new color.
                    long errorColor = ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.error;
                    TextKt.Text_Nvy7gAk(message, BoxScopeInstance.align(companion, center), errorColor, 0L, null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 0, 262136);
                    composer.end(false);
                } else if (loadResult instanceof zzbd) {
                    composer.startReplaceGroup(1048391105);
                    zzbd loaded = (zzbd) loadResult;
                    Function1 onLicenseClick = this.onLicenseClick;
                    // The non-short-circuit | runs both changed calls every time. Each call
                    // consumes a slot, so || would skip the second and shift later slots.
                    boolean changedInstance = composer.changedInstance(loaded) | composer.changed(onLicenseClick);
                    Object rememberedValue = composer.rememberedValue();
                    // The list content lambda is rebuilt when the zzbd instance changes by
                    // identity or the click callback changes by equality.
                    if (changedInstance || rememberedValue == Composer$Companion.Empty) {
                        // The remembered Function1 holds loaded and onLicenseClick and is passed
                        // to LazyColumn below as its content.
                        rememberedValue = new Latch$await$2$2(10, loaded, onLicenseClick);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The list reuses fillElement, so it fills the whole padded box.
                    TransactorKt.LazyColumn(6, 510, null, null, null, null, null, composer, null, fillElement,
                            (Function1) rememberedValue, false);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1280731179);
                    composer.end(false);
                    FirebaseSessions$1$$ExternalSyntheticLambda0.m();
                    return null;
                }
                // This closes the outer 1047960887 group after the inner branch group.
                composer.end(false);
            }
            // This ends the Box node opened by startReusableNode.
            composer.end(true);
        } else {
            // When skipped, the Box and its child stay as they were last composed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
