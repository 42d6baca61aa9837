/*
 * Checks that LongConstantLookup maps each SoftApCapability feature constant's long value to its
 * field name. It runs under Robolectric so that the platform class and its constants can be
 * loaded. The expected table lists twelve features. The size check fails on any extra entry, and
 * the per-key lookups fail on a wrong or missing name.
 */
package be.prilalio.vpnhotspot.util;

import static org.junit.Assert.assertEquals;

import android.net.wifi.SoftApCapability;
import androidx.collection.LongSparseArray;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LongConstantLookupTest {
    @Test
    public void mapsEachSoftApFeatureValueToItsName() {
        // Insertion order keeps failures in the listed order. Long keys are unboxed when passed to
        // LongSparseArray.get.
        Map<Long, String> expected = new LinkedHashMap<>();
        expected.put(SoftApCapability.SOFTAP_FEATURE_ACS_OFFLOAD, "SOFTAP_FEATURE_ACS_OFFLOAD");
        expected.put(SoftApCapability.SOFTAP_FEATURE_CLIENT_FORCE_DISCONNECT, "SOFTAP_FEATURE_CLIENT_FORCE_DISCONNECT");
        expected.put(SoftApCapability.SOFTAP_FEATURE_WPA3_SAE, "SOFTAP_FEATURE_WPA3_SAE");
        expected.put(SoftApCapability.SOFTAP_FEATURE_MAC_ADDRESS_CUSTOMIZATION, "SOFTAP_FEATURE_MAC_ADDRESS_CUSTOMIZATION");
        expected.put(SoftApCapability.SOFTAP_FEATURE_IEEE80211_AX, "SOFTAP_FEATURE_IEEE80211_AX");
        expected.put(SoftApCapability.SOFTAP_FEATURE_BAND_24G_SUPPORTED, "SOFTAP_FEATURE_BAND_24G_SUPPORTED");
        expected.put(SoftApCapability.SOFTAP_FEATURE_BAND_5G_SUPPORTED, "SOFTAP_FEATURE_BAND_5G_SUPPORTED");
        expected.put(SoftApCapability.SOFTAP_FEATURE_BAND_6G_SUPPORTED, "SOFTAP_FEATURE_BAND_6G_SUPPORTED");
        expected.put(SoftApCapability.SOFTAP_FEATURE_BAND_60G_SUPPORTED, "SOFTAP_FEATURE_BAND_60G_SUPPORTED");
        expected.put(SoftApCapability.SOFTAP_FEATURE_IEEE80211_BE, "SOFTAP_FEATURE_IEEE80211_BE");
        expected.put(SoftApCapability.SOFTAP_FEATURE_WPA3_OWE_TRANSITION, "SOFTAP_FEATURE_WPA3_OWE_TRANSITION");
        expected.put(SoftApCapability.SOFTAP_FEATURE_WPA3_OWE, "SOFTAP_FEATURE_WPA3_OWE");

        // get returns null for an absent key, so a missing feature shows up as its name compared
        // against null rather than as an exception.
        LongSparseArray<String> lookup = new LongConstantLookup().getLookup();

        // The loop only visits expected keys, so the size comparison is what catches constants the
        // lookup holds beyond these twelve.
        assertEquals(expected.size(), lookup.size());
        for (Map.Entry<Long, String> e : expected.entrySet()) {
            assertEquals(e.getValue(), lookup.get(e.getKey()));
        }
    }
}
