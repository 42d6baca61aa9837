/*
 * Gathers four unrelated no-argument actions behind Function0, choosing one by classId and casting
 * captured to the type that action needs. The results differ per branch: Unit after finishing an
 * activity, a Color for a top app bar, a MultiValueMap indexing a GapPending's key infos, or a
 * fresh ClientRecord array.
 */
package com.google.android.gms.oss.licenses.v2;

import android.app.Activity;

import androidx.collection.MutableScatterMap;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.GapPending;
import androidx.compose.runtime.JoinedKey;
import androidx.compose.runtime.collection.MultiValueMap;
import androidx.compose.runtime.composer.gapbuffer.KeyInfo;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import be.prilalio.vpnhotspot.room.ClientRecord;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;

/**
 * A no-argument function whose behaviour, and the expected type of captured, depend on classId.
 */
public final class ClassIdFunction0 implements Function0 {
    /**
     * 0 to 2 pick their own branch; every other value, negatives included, falls to the default
     * branch and casts captured to Flow[].
     */
    public final int classId;
    /**
     * Set once in the constructor; its type is checked only by the cast inside invoke, so a
     * mismatch surfaces as ClassCastException at call time.
     */
    public final Object captured;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                Activity activity = (Activity) this.captured;
                // With a null activity the action does nothing.
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            case 1:
                TopAppBarColors colors = (TopAppBarColors) this.captured;
                // The fraction is the easing value at 0, which is 0, so the result is always the
                // plain container color.
                return new Color(ColorKt.lerp_jxsXWHM(colors.containerColor, colors.scrolledContainerColor, EasingKt.FastOutLinearInEasing.transform(0.0f)));
            case 2:
                // The list is read at call time, so later additions to keyInfos do not reach the
                // map; an empty list yields an empty MultiValueMap.
                ArrayList arrayList = ((GapPending) this.captured).keyInfos;
                // The map is presized to the key count so adding entries does not grow it.
                MutableScatterMap map = new MutableScatterMap(arrayList.size());
                int size = arrayList.size();
                for (int index = 0; index < size; index++) {
                    KeyInfo keyInfo = (KeyInfo) arrayList.get(index);
                    Object objectKey = keyInfo.objectKey;
                    // Entries with an object key are grouped by the pair of int key and object
                    // key; the rest by the int key alone. Duplicate keys keep their list order.
                    MultiValueMap.add_impl(map, objectKey != null ? new JoinedKey(Integer.valueOf(keyInfo.key), keyInfo.objectKey) : Integer.valueOf(keyInfo.key), keyInfo);
                }
                return new MultiValueMap(map);
            default:
                // Returns an array of nulls with one slot per flow. It is empty when there are no
                // flows.
                return new ClientRecord[((Flow[]) this.captured).length];
        }
    }

    /**
     * target is stored as captured without any check and may be null; of the four branches, only
     * case 0 tolerates null.
     */
    public ClassIdFunction0(int classId, Object target) {
        this.classId = classId;
        this.captured = target;
    }
}
