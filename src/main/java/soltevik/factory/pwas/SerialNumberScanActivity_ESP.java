/*
 * Scans a barcode or QR code with the camera and hands its text to SerialNumberActivity_ESP,
 * together with the ip_address and current_serialNo extras this screen was started with. The
 * decode callback builds that intent, starts it and closes the scanner, while onResume and onPause
 * start and release the camera preview as the activity is shown and hidden.
 */
package soltevik.factory.pwas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;

public class SerialNumberScanActivity_ESP extends AppCompatActivity {
    private CodeScanner mCodeScanner;
    String ip_address, current_serialNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_number_scan_esp);
        //getIntent
        Bundle extras = getIntent().getExtras();
        // Both extras are only stored here and are passed on unchanged with the scanned text.
        current_serialNo=extras.getString("current_serialNo");
        ip_address=extras.getString("ip_address");
        CodeScannerView scannerView = findViewById(R.id.scanner_view);
        mCodeScanner = new CodeScanner(this, scannerView);
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(final Result result) {
                // The toast and startActivity are posted with runOnUiThread so they run on the
                // main thread, whatever thread delivers the decode result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Trimming drops surrounding whitespace, so a decoded value that ends in a
                        // newline is passed on without it.
                        String barcode_scan_txt=result.getText().trim();
                        Toast.makeText(getApplicationContext(), barcode_scan_txt, Toast.LENGTH_LONG).show();
                        Intent main_page = new Intent(getApplicationContext(), SerialNumberActivity_ESP.class);

                        main_page.putExtra("ip_address",ip_address);
                        main_page.putExtra("barcode_scan_txt",barcode_scan_txt);
                        main_page.putExtra("current_serialNo",current_serialNo);
                        startActivity(main_page);
                        // Finishing here means the scanner is not left beneath the page it opens.
                        finish();
                    }
                });
            }
        });
        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the scanner view starts the preview again, for example to scan once
                // more.
                mCodeScanner.startPreview();
            }
        });
    }
    //back button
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
        // The camera is released before super.onPause so it is not held while the activity is
        // hidden; onResume starts the preview again.
        mCodeScanner.releaseResources();
        super.onPause();
    }
}
