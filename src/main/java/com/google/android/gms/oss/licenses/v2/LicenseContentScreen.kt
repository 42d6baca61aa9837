/*
 * Shows the license detail pane inside the scaffold padding. With no license it shows a centered
 * spinner while loadResult holds a zzbe, and a centered error string otherwise. With a license it
 * shows a spinner until licenseText is filled, then the text in a scrolling, padded LicenseText.
 * Both inputs are MutableState reads, so a write to either one recomposes this screen.
 */
package com.google.android.gms.oss.licenses.v2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import be.prilalio.vpnhotspot.R
import com.google.android.gms.internal.oss_licenses.zzv

@Composable
fun LicenseContentScreen(
    contentPadding: PaddingValues,
    license: zzv?,
    loadResult: MutableState<zzbf>,
    licenseText: MutableState<String?>,
) {
    Box(
        modifier = Modifier
            .padding(contentPadding)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        if (license == null) {
            if (loadResult.value is zzbe) CircularProgressIndicator(Modifier.align(Alignment.Center))
            else Text(stringResource(R.string.license_content_error), modifier = Modifier.align(Alignment.Center))
        } else {
            // Read once into a local so the null check and the LicenseText call see the same
            // value, and it smart-casts to String.
            val text = licenseText.value
            if (text == null) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else {
                LicenseText(
                    text = text,
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                )
            }
        }
    }
}
