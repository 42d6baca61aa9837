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

/**
 * Shows an ESP32 device's configuration, fetched as JSON arrays over HTTP from the address passed
 * in "ip_address".
 */
public class ComboActivity_ESP extends AppCompatActivity {
TextView serial_number_tv,rssi_low_tv,range_low_tv,range_high_tv;
    String range_low,range_high,rssi_low,deviceSerialNumber,ipAddress;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo_esp);
        //Initializing progress dialog
        progressDialog = new ProgressDialog(ComboActivity_ESP.this);
        progressDialog.setMessage("Please wait data is processing...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        //Widgets display text value initialization
        serial_number_tv  =   findViewById(R.id.serial_number_tv);
        rssi_low_tv  =   findViewById(R.id.rssi_low_tv);
        range_low_tv  =   findViewById(R.id.range_low_tv);
        range_high_tv  =   findViewById(R.id.range_high_tv);
    }


    @Override
    protected void onStart() {
        super.onStart();
        //Get ip address of the device
        // onStart runs on every return to this screen, so the values are fetched again each time.
        ipAddress = getIntent().getExtras().getString("ip_address");
        esp32ApiJsonRequest_Home(ipAddress);

    }

    /**
     * The root response is only a probe: its content is unused. Success, error or a reply that
     * does not parse all go on to /read_conf.
     */
    void esp32ApiJsonRequest_Home(String wifiIpAddress) {
        String urlJsonObj = "http://" + wifiIpAddress;
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        JsonArrayRequest req = new JsonArrayRequest(urlJsonObj, new com.android.volley.Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    JSONObject object = (JSONObject) response.get(0);


                    esp32ApiJsonRequest(ipAddress);

                } catch (JSONException e) {
                    e.printStackTrace();
                    esp32ApiJsonRequest(ipAddress);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                esp32ApiJsonRequest(ipAddress);             }
        });


        queue.add(req);
    }

    void esp32ApiJsonRequest(String wifiIpAddress) {
        // This expects an array whose first object has all four keys. A missing key throws
        // JSONException, and like a failed request it closes the dialog and says so.
        String urlJsonObj = "http://" + wifiIpAddress + "/read_conf";
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        JsonArrayRequest req = new JsonArrayRequest(urlJsonObj, new com.android.volley.Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    JSONObject jsonObject = (JSONObject) response.get(0);
                    deviceSerialNumber = jsonObject.getString("pwas_serial_number");
                    range_low = jsonObject.getString("pwas_rangeLow");
                    range_high = jsonObject.getString("pwas_rangeHigh");
                    rssi_low = jsonObject.getString("pwas_Rssi");
                    serial_number_tv.setText("Serial Number : "+deviceSerialNumber);
                    range_low_tv.setText("Range Low \n\n"+range_low);
                    range_high_tv.setText("Range High \n\n"+range_high);
                    rssi_low_tv.setText("RSSI Value \n\n"+rssi_low);
                    progressDialog.dismiss();

                } catch (JSONException e) {

                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
            }
        });


        queue.add(req);
    }

    //Edit config button press; passes the current configuration values
    public void editConfigTable(View view){
        Intent config = new Intent(getApplicationContext(),Combo_EditConfig_ESP.class);
        //Pass ip address
        config.putExtra("ip_address",ipAddress);
        // These are null if /read_conf has not succeeded yet.
        config.putExtra("range_low",range_low);
        config.putExtra("range_high",range_high);
        config.putExtra("rssi_low",rssi_low);
        startActivity(config);
    }

    //Backspace button
    public void backSubmit(View view){
        finish();
    }

    //App Exit
    public void exitApp(View view){
        finishAffinity();
        System.exit(0);
    }

    //Download Button press call
    public void ReportDownload(View view){
        Intent f = new Intent(this,Report_01_ESP.class);
        f.putExtra("ip_address",ipAddress); // devices ip address come and pass to 2nd activity
        f.putExtra("report_URL", "read_folder=/"); // report folder request for ESP32

        startActivity(f);

    }
}
