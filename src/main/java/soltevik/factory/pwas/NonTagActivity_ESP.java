/*
 * Shows a device's serial number and low and high range, read over HTTP from the address in the
 * "ip_address" extra, and links to the edit and report screens. onStart first requests the
 * device's root address. Whatever that request returns, it then requests /read_conf, and the first
 * JSON object of that reply fills the three text views and closes the progress dialog opened in
 * onCreate. The values read are kept in fields, so editConfigTable can pass them to the edit
 * screen along with the address. Each request builds its own Volley queue from the application
 * context.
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

public class NonTagActivity_ESP extends AppCompatActivity {

    /**
     * Opened in onCreate and closed only by the /read_conf listeners, on success, on a parse
     * failure or on a request error.
     */
    ProgressDialog progressDialog;
    TextView range_low_tv,range_high_tv,serial_number_tv;
    /**
     * range_low and range_high stay null until /read_conf has been parsed, and editConfigTable
     * sends whatever they hold when it is tapped.
     */
    String range_low,range_high,deviceSerialNumber,ipAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_tag_esp);

        progressDialog = new ProgressDialog(NonTagActivity_ESP.this);
        progressDialog.setMessage("Please wait data is processing...");
        // Not cancelable, so the screen stays blocked until /read_conf answers or fails.
        progressDialog.setCancelable(false);
        progressDialog.show();

        range_low_tv = findViewById(R.id.range_low_tv);
        range_high_tv = findViewById(R.id.range_high_tv);
        serial_number_tv = findViewById(R.id.serial_number_tv);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The extras must carry "ip_address", because getExtras returns null when there are none.
        // This runs on every start, including a return from the edit screen, so the values are
        // fetched again each time.
        Bundle b = getIntent().getExtras();
        ipAddress = b.getString("ip_address");
        esp32ApiJsonRequest_Home(ipAddress);
    }

    ///////////////////////////// http get request ESP32  ////////////////////
    void esp32ApiJsonRequest_Home(String wifiIpAddress) {
        // Only the bare address is requested, with no path, and the reply is not used; each way
        // the call can end leads on to /read_conf.
        String urlJsonObj = "http://" + wifiIpAddress;
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        JsonArrayRequest req = new JsonArrayRequest(urlJsonObj,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Whatever the root address returns, /read_conf follows, from this
                            // listener, its catch or the error one.
                            JSONObject object = (JSONObject) response.get(0);
                            esp32ApiJsonRequest(ipAddress);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            esp32ApiJsonRequest(ipAddress);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                esp32ApiJsonRequest(ipAddress);
            }
        });

        queue.add(req);
    }

    ///////////////////////////// http get request ESP32  ////////////////////
    void esp32ApiJsonRequest(String wifiIpAddress) {
        // The configuration comes from the /read_conf path on the same host, and the reply must be
        // a JSON array.
        String urlJsonObj = "http://" + wifiIpAddress + "/read_conf";
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        JsonArrayRequest req = new JsonArrayRequest(urlJsonObj,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Parsing json array response
                            JSONObject jsonObject = (JSONObject) response.get(0);
                            // All three keys must be in the first object; a missing one throws and,
                            // like a failed request, closes the dialog and says so.
                            deviceSerialNumber = jsonObject.getString("pwas_serial_number");
                            range_low = jsonObject.getString("pwas_rangeLow");
                            range_high = jsonObject.getString("pwas_rangeHigh");

                            // Each label puts two line breaks between its caption and its value,
                            // so a low range of 0.5 shows as "Range Low", a blank line, then
                            // "0.5".
                            serial_number_tv.setText("Serial Number \n\n" + deviceSerialNumber );
                            range_low_tv.setText("Range Low \n\n" + range_low);
                            range_high_tv.setText("Range High \n\n" + range_high);

                            progressDialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            // A reply that is not in the expected form gets the same toast as a
                            // failed request.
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

    /**
     * Hands the address and the last values read to the edit screen, which appends " Meters" to
     * each for its spinners. If this is tapped before /read_conf answers, both ranges are sent as
     * null.
     */
    public void editConfigTable(View view) {

        Intent intent = new Intent(getApplicationContext(), NonTag_EditConfig_ESP.class);
        intent.putExtra("ip_address",  ipAddress);
        intent.putExtra("range_high", range_high);
        intent.putExtra("range_low", range_low);
        startActivity(intent);

    }
    public void backSubmit(View view) {
        finish();
    }

    /**
     * finishAffinity closes this task's activities, and System.exit then ends the whole process.
     */
    public void exitApp(View view) {
        finishAffinity();
        System.exit(0);
    }

    /**
     * Opens the report screen with the address and the fixed report_URL value "read_folder=/".
     */
    public void ReportDownload(View view) {

        Intent i = new Intent(NonTagActivity_ESP.this, Report_01_ESP.class);
        i.putExtra("ip_address",  ipAddress);
        i.putExtra("report_URL", "read_folder=/");
        startActivity(i);

    }
}
