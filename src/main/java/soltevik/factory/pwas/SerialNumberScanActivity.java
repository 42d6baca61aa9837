/*
 * Scans a barcode with the camera and returns its text to SerialNumberActivity, choosing the
 * device type from the text's first three characters. The host and previous serial received in the
 * extras are passed back unchanged, along with the scanned text and chosen type. The scanner
 * preview starts in onResume and its resources are released in onPause. Tapping the view restarts
 * the preview.
 */
package soltevik.factory.pwas;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;

public class SerialNumberScanActivity extends AppCompatActivity {
    private CodeScanner mCodeScanner;
    String host,current_serialNo;
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_number_scan);

        Bundle extras = getIntent().getExtras();
        current_serialNo=extras.getString("current_serialNo");
        host = extras.getString("ip_address");

        // Permission is only requested here. The scanner is built whether or not it has been
        // granted yet.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        MY_CAMERA_REQUEST_CODE);
            }
        }

        CodeScannerView scannerView = findViewById(R.id.scanner_view);
        mCodeScanner = new CodeScanner(this, scannerView);

        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {
                // The Toast and the activity switch run on the main thread through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String resultString=result.getText().trim();
                        Toast.makeText(getApplicationContext(), resultString, Toast.LENGTH_LONG).show();
                        // The serial number prefix selects the device type
                        String prefix=resultString.length() >= 3 ? resultString.substring(0,3) : resultString;
                        // PV3 maps to Non Tag and PV4 to Combo; anything else, including PV2, maps
                        // to Tag. For example, "AB" is shorter than 3, so its prefix is "AB" and
                        // it is sent as Tag.
                        if (prefix.equals("PV3")) {
                            Intent myIntent = new Intent(getApplicationContext(), SerialNumberActivity.class);
                            myIntent.putExtra("ip_address", host);
                            // A non-empty barcode_scan_txt is what makes SerialNumberActivity skip
                            // its SSH read and use these extras.
                            myIntent.putExtra("barcode_scan_txt", resultString);
                            myIntent.putExtra("current_serialNo", current_serialNo);
                            // These type strings must equal the SSH screen's spinner entries
                            // exactly, or its submit button matches none of them.
                            myIntent.putExtra("device_type", "Non Tag");
                            startActivity(myIntent);
                            // Finishing means the back button does not return to the scanner from
                            // the reopened form.
                            finish();

                        }else if (prefix.equals("PV4")){
                            Intent myIntent = new Intent(getApplicationContext(), SerialNumberActivity.class);
                            myIntent.putExtra("ip_address", host);
                            myIntent.putExtra("barcode_scan_txt", resultString);
                            myIntent.putExtra("current_serialNo", current_serialNo);
                            myIntent.putExtra("device_type", "Combo");
                            startActivity(myIntent);
                            finish();
                        }else {
                            Intent myIntent = new Intent(getApplicationContext(), SerialNumberActivity.class);
                            myIntent.putExtra("ip_address", host);
                            myIntent.putExtra("barcode_scan_txt", resultString);
                            myIntent.putExtra("current_serialNo", current_serialNo);
                            myIntent.putExtra("device_type", "Tag");
                            startActivity(myIntent);
                            finish();
                        }
                    }
                });
            }
        });
        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts scanning after a decode or an error has stopped the preview.
                mCodeScanner.startPreview();
            }
        });
    }

    public void backSubmit(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCodeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        // Releasing before super.onPause frees the camera while this activity is leaving the
        // foreground.
        mCodeScanner.releaseResources();
        super.onPause();
    }
}
