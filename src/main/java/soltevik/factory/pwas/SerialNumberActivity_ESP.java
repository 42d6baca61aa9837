/*
 * Shows and updates the serial number and device type of a device reached over HTTP, sending JSON
 * requests with Volley. Without scan text, esp32ApiJsonRequest fetches the stored serial and type
 * and fills the label, editor and spinner. With scan text from the barcode screen, the fields come
 * from the extras instead. The submit button sends the editor and spinner values in one GET
 * request, and the reply's status field decides which message is shown. The progress dialog is
 * shown before each request, and each response and error path in both requests dismisses it.
 */
package soltevik.factory.pwas;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SerialNumberActivity_ESP extends AppCompatActivity {
    String ip_address;
    EditText serial_no;
    TextView current_serialNo, messageResult;
    ProgressDialog progressDialog;
    MaterialBetterSpinner device_values_spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_number_esp);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait data is processing...");
        // Unlike the SSH screen, the dialog is not shown here. esp32ApiJsonRequest shows it, and
        // the barcode branch only dismisses it.
        progressDialog.setCancelable(false);

        messageResult = findViewById(R.id.messageResult);
        current_serialNo = findViewById(R.id.current_serialNo);
        device_values_spinner = findViewById(R.id.device_values_spinner);

        List<String> list = new ArrayList<String>();
        list.add("Tag");
        // This entry is spelled with a hyphen, and the spinner text is sent unchanged as
        // device_type in the update URL.
        list.add("Non-Tag");
        list.add("Combo");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(SerialNumberActivity_ESP.this, R.layout.spinner_list, list);
        dataAdapter.setDropDownViewResource(R.layout.spinner_list);
        device_values_spinner.setAdapter(dataAdapter);
        device_values_spinner.setText("Tag");

        serial_no = findViewById(R.id.serial_no);

        serial_no = findViewById(R.id.serial_no);

        Button serialNo_btn_submit = findViewById(R.id.serialNo_btn_submit);
        serialNo_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageResult.setText("");
                // Every branch of the update's response and error listeners dismisses this dialog.
                progressDialog.show();
                serialNoUpdate_pwasESP32();
            }
        });

        Bundle extras = getIntent().getExtras();
        ip_address = extras.getString("ip_address");

        String barcode_scan_txt = extras.getString("barcode_scan_txt");

        // Non-empty scan text means the scan screen sent the user back, so the stored values are
        // not fetched again. The device type is not taken from the extras, so the spinner stays on
        // Tag.
        if (barcode_scan_txt.length() > 0) {
            String serialNo = extras.getString("current_serialNo");

            serial_no.setText(barcode_scan_txt);
            current_serialNo.setText(serialNo);
            progressDialog.dismiss();
        } else {
            esp32ApiJsonRequest();
        }
    }

    public void backSubmit(View view) {
        Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(myIntent);
        finish();
    }

    public void scanBarcode(View view) {
        // On API 23 and above, the scan screen opens only if camera permission is already granted;
        // otherwise the request (code 100) is made and the user must tap again.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        100);
            } else {
                Intent myIntent = new Intent(getApplicationContext(), SerialNumberScanActivity_ESP.class);
                myIntent.putExtra("ip_address", ip_address);
                myIntent.putExtra("current_serialNo", current_serialNo.getText().toString());
                startActivity(myIntent);
                finish();
            }
        }
    }

    /**
     * Fetches the stored serial and type from the device's /ser_type endpoint. The reply is
     * expected to be a JSON array of objects.
     */
    void esp32ApiJsonRequest() {
        progressDialog.show();

        String urlJsonObj = "http://" + ip_address + "/ser_type";
        // A new request queue is created on every call.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        JsonArrayRequest req = new JsonArrayRequest(urlJsonObj,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        try {
                            // Each element overwrites the same fields, so with several entries the
                            // last one is what stays shown; an empty array changes none.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                String serialNo = jsonObject.getString("pwas_serial_number");
                                String deviceType = jsonObject.getString("pwas_device_type");
                                current_serialNo.setText(serialNo);
                                serial_no.setText(serialNo);
                                device_values_spinner.setText(deviceType);
                            }
                            // Dismissed after the loop, so it also closes when the array is empty.
                            progressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(req);
    }

    void serialNoUpdate_pwasESP32() {
        String urlJsonObj = "http://" + ip_address + "/HTTP_GET?update_conf=null&SerialNumber="+serial_no.getText()+"&device_type="+device_values_spinner.getText();

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        JsonArrayRequest req = new JsonArrayRequest(urlJsonObj,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Only the first element is read. An empty array makes get(0) throw
                            // JSONException, which is reported as a failed update below.
                            JSONObject jsonObject = (JSONObject) response.get(0);
                            String status=jsonObject.getString("update_statue");
                            // The status is compared as the string "true", so any other value,
                            // including "True", counts as failure.
                            if(status.equals("true")){
                                messageResult.setText("Data Successfully Updated.");
                            }else {
                                messageResult.setText("Updated data failed.");
                                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
                            }
                            progressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            messageResult.setText("Updated data failed.");
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                messageResult.setText("Updated data failed.");
                progressDialog.dismiss();
            }
        });
        queue.add(req);
    }

}
