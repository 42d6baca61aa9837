// Stand-in for the code-scanner library (not served here): the callback the scanner calls with
// each decoded barcode.
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(@NonNull Result result);
}
