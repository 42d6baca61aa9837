/*
 * Shows an ESP32 tag reader's serial number and RSSI value, fetched as JSON over HTTP with Volley
 * from the ip_address extra. Each onStart first requests the device root and then, whatever its
 * outcome, requests /read_conf. From the first object of that reply it fills the views and the
 * fields that the edit and report buttons pass on. Any failure of the second request closes the
 * progress dialog and shows a toast.
 */
package soltevik.factory.pwas;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagActivity_ESP extends AppCompatActivity {
    TextView range_low_tv, serial_number_tv;
    String ipAddress, deviceSerialNumber, rssi_low;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_esp);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait data is processing...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        range_low_tv = findViewById(R.id.range_low_tv);
        serial_number_tv = findViewById(R.id.serial_number_tv);
    }
    @Override
    protected void onStart() {
        super.onStart();
        //get ip address from main page
        Bundle extras = getIntent().getExtras();
        // Reading the extra in onStart means every return to this screen fetches the values again.
        ipAddress = extras.getString("ip_address");

        esp32ApiJsonRequest_Home(ipAddress);
    }

    void esp32ApiJsonRequest_Home(String ipValue) {
        String urlJsonObj = "http://" + ipValue;
        // Each request builds its own Volley queue.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        JsonArrayRequest req = new JsonArrayRequest(urlJsonObj, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    JSONObject object = (JSONObject) response.get(0);
                    // The root request leads to /read_conf on success, on a reply that does not
                    // parse and on error.
                    esp32ApiJsonRequest(ipAddress);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    esp32ApiJsonRequest(ipAddress);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error on the root request also goes on to /read_conf, so only that second
                // request decides success.
                esp32ApiJsonRequest(ipAddress);
            }
        });
        queue.add(req);
    }


    void esp32ApiJsonRequest(String ipValue) {
        // The configuration is read from the /read_conf path of the same host.
        String urlJsonObj = "http://" + ipValue+"/read_conf";
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        JsonArrayRequest req = new JsonArrayRequest(urlJsonObj, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // An empty array throws JSONException here as well, which leads to the same
                    // toast as a network error.
                    JSONObject jsonObject = (JSONObject) response.get(0);
                    // A missing key throws JSONException here; like a failed request it closes
                    // the dialog and says so.
                    deviceSerialNumber = jsonObject.getString("pwas_serial_number");
                    rssi_low = jsonObject.getString("pwas_Rssi");
                    serial_number_tv.setText("Serial Number "+"\n\n"+deviceSerialNumber);
                    range_low_tv.setText("RSSI Value "+"\n\n"+rssi_low);
                    // The dialog is dismissed only in this method, on success or on failure.
                    progressDialog.dismiss();
                }
                catch (JSONException e) {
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

    public void editConfigTable(View view) {
        Intent main_page = new Intent(getApplicationContext(), Tag_EditConfig_ESP.class);
        main_page.putExtra("ip_address", ipAddress);
        // rssi_low stays null until /read_conf succeeds, and it is passed on as it is.
        main_page.putExtra("rssi_low", rssi_low);
        startActivity(main_page);
    }
    //back button
    public void backSubmit(View view) {
        finish();
    }
    //exit button
    public void exitApp(View view) {
        finishAffinity();
        // finishAffinity closes this task's activities, and System.exit then ends the process.
        System.exit(0);
    }
    //report button
    public void ReportDownload(View view) {
        Intent main_page = new Intent(this, Report_01_ESP.class);
        main_page.putExtra("ip_address", ipAddress);
        // The report screen receives this fixed query text along with the device address.
        main_page.putExtra("report_URL", "read_folder=/");
        startActivity(main_page);
    }
}
