/*
 * Edits the same three settings on a device reached over HTTP with Volley instead of SSH. The
 * current values arrive as intent extras and are shown in dropdowns. Saving sends the values as
 * query parameters of a GET and reads a JSON array reply. Restart calls /restart and returns to
 * MainActivity whether the call succeeds or fails. Each request builds its own RequestQueue, and
 * its callbacks run on the main thread, where they update messageResult and dismiss the shared
 * progress dialog.
 */
package soltevik.factory.pwas;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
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

public class Combo_EditConfig_ESP extends AppCompatActivity {

    MaterialBetterSpinner range_high_spinner,range_low_spinner,rssi_low_spinner;
    TextView messageResult;

    ProgressDialog progressDialog;
    String ipAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo_edit_config_esp);

        // Created but not shown here, because no request runs on load; it is shown only when a
        // request starts.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait data is processing...");
        progressDialog.setCancelable(false);

        messageResult = findViewById(R.id.messageResult);
        range_high_spinner = findViewById(R.id.range_high_spinner);
        range_low_spinner = findViewById(R.id.range_low_spinner);
        rssi_low_spinner = findViewById(R.id.rssi_low_spinner);


        // RSSI choices are negative numbers sent unchanged as pwas_Rssi. They have no unit suffix,
        // so nothing is stripped before sending.
        List<String> rssiLowList = new ArrayList<String>();
        rssiLowList.add("-100");
        rssiLowList.add("-98");
        rssiLowList.add("-96");
        rssiLowList.add("-95");
        rssiLowList.add("-94");
        rssiLowList.add("-92");
        rssiLowList.add("-90");
        rssiLowList.add("-88");
        rssiLowList.add("-86");
        rssiLowList.add("-84");
        rssiLowList.add("-85");
        rssiLowList.add("-82");
        rssiLowList.add("-80");
        rssiLowList.add("-78");
        rssiLowList.add("-76");
        rssiLowList.add("-75");
        rssiLowList.add("-74");
        rssiLowList.add("-72");
        rssiLowList.add("-70");
        rssiLowList.add("-68");
        rssiLowList.add("-66");
        rssiLowList.add("-65");
        rssiLowList.add("-64");
        rssiLowList.add("-62");
        rssiLowList.add("-60");
        rssiLowList.add("-1");

        ArrayAdapter<String> dataAdapter_rssiLow = new ArrayAdapter<String>(this, R.layout.spinner_list, rssiLowList);
        dataAdapter_rssiLow.setDropDownViewResource(R.layout.spinner_list);
        rssi_low_spinner.setAdapter(dataAdapter_rssiLow);

        List<String> rangeHighList = new ArrayList<String>();

        // The high-range list starts at "0 Meters" and then runs from 5 to 8.5 in half-meter
        // steps.
        rangeHighList.add("0 Meters");

        rangeHighList.add("5 Meters");
        rangeHighList.add("5.5 Meters");
        rangeHighList.add("6 Meters");
        rangeHighList.add("6.5 Meters");
        rangeHighList.add("7 Meters");
        rangeHighList.add("7.5 Meters");
        rangeHighList.add("8 Meters");
        rangeHighList.add("8.5 Meters");

        ArrayAdapter<String> dataAdapter_rangeHigh = new ArrayAdapter<String>(this, R.layout.spinner_list, rangeHighList);
        dataAdapter_rangeHigh.setDropDownViewResource(R.layout.spinner_list);
        range_high_spinner.setAdapter(dataAdapter_rangeHigh);


        List<String> rangeLowList = new ArrayList<String>();
        rangeLowList.add("0.0 Meters");
        rangeLowList.add("0.5 Meters");
        rangeLowList.add("0.6 Meters");
        rangeLowList.add("0.7 Meters");
        rangeLowList.add("0.8 Meters");
        rangeLowList.add("0.9 Meters");
        rangeLowList.add("1 Meters");
        rangeLowList.add("1.1 Meters");
        rangeLowList.add("1.2 Meters");
        rangeLowList.add("1.3 Meters");
        rangeLowList.add("1.4 Meters");
        rangeLowList.add("1.5 Meters");
        rangeLowList.add("1.6 Meters");
        rangeLowList.add("1.7 Meters");
        rangeLowList.add("1.8 Meters");
        rangeLowList.add("1.9 Meters");
        rangeLowList.add("2 Meters");
        rangeLowList.add("2.1 Meters");
        rangeLowList.add("2.2 Meters");
        rangeLowList.add("2.3 Meters");
        rangeLowList.add("2.4 Meters");
        rangeLowList.add("2.5 Meters");

        ArrayAdapter<String> dataAdapter_rangeLow = new ArrayAdapter<String>(this, R.layout.spinner_list, rangeLowList);
        dataAdapter_rangeLow.setDropDownViewResource(R.layout.spinner_list);
        range_low_spinner.setAdapter(dataAdapter_rangeLow);

        // Extras must be present. A missing range key makes getString return null, and the spinner
        // then shows "null Meters"; a missing RSSI key gives a null text.
        Bundle extras = getIntent().getExtras();
        ipAddress = extras.getString("ip_address");
        String rangeHigh = extras.getString("range_high");
        String rangeLow = extras.getString("range_low");
        String rssiLow = extras.getString("rssi_low");

        range_high_spinner.setText(rangeHigh+" Meters");
        range_low_spinner.setText(rangeLow+" Meters");
        rssi_low_spinner.setText(rssiLow);

    }

    public void updateSubmit(View view) {

        messageResult.setText("");
        progressDialog.show();

        esp32ApiJsonRequest();

    }

    /**
     * Builds the update URL from the three spinner texts and sends it as one GET request. The
     * listener and error listener together always dismiss the dialog.
     */
    void esp32ApiJsonRequest(){

        // Only the token before " Meters" is sent.
        String rangeHigh = range_high_spinner.getText().toString();
        String rangeLow = range_low_spinner.getText().toString();
        String[] arr_rangeHigh = rangeHigh.split("\\s+");
        String[] arr_rangeLow = rangeLow.split("\\s+");

        // Example: RSSI "-80", low "1.5 Meters" and high "7 Meters" give
        // .../HTTP_GET?update_conf=null&pwas_Rssi=-80&pwas_rangeLow=1.5&pwas_rangeHigh=7. The RSSI
        // text is used whole.
        String urlJsonObj = "http://" + ipAddress + "/HTTP_GET?update_conf=null&pwas_Rssi="+ rssi_low_spinner.getText() +"&pwas_rangeLow="+ arr_rangeLow[0] +"&pwas_rangeHigh="+ arr_rangeHigh[0];

        // A new queue is created on every save, so nothing here holds a queue across requests.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        // With only a URL and two listeners, JsonArrayRequest sends a GET with no body and expects
        // the reply to parse as a JSON array.
        JsonArrayRequest req = new JsonArrayRequest(urlJsonObj,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Expects an array whose first element is an object with
                            // "update_statue". Any value other than "true" counts as failure. An
                            // empty array or a missing key throws JSONException, which the catch
                            // shows as a failed update.
                            JSONObject obj = (JSONObject) response.get(0);

                            String updateStatue = obj.getString("update_statue");

                            // The status must be exactly the string "true"; any other value goes
                            // to the failure branch.
                            if (updateStatue.equals("true")) {
                                messageResult.setText("Data Successfully Updated.");
                            }

                            else{

                                messageResult.setText("Updated data failed.");
                                // The toast appears only when the device replied with a non-"true"
                                // status, not on network or parse errors.
                                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();

                            }


                            // Dismissed after either branch, so the dialog closes once a parsable
                            // reply arrives.
                            progressDialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            messageResult.setText("Updated data failed.");
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {

                messageResult.setText("Updated data failed.");
                progressDialog.dismiss();

            }
        });
        queue.add(req);


    }

    /**
     * Both callbacks do the same thing: dismiss the dialog, open MainActivity and finish. A failed
     * or unreadable reply therefore still leaves this screen.
     */
    public void restartSubmit(View view) {

        progressDialog.show();

        String urlJsonObj = "http://" + ipAddress + "/restart";

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        JsonArrayRequest req = new JsonArrayRequest(urlJsonObj,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        progressDialog.dismiss();

                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {

                progressDialog.dismiss();

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();


            }
        });
        queue.add(req);

    }


    /**
     * Closes the screen without sending anything, so unsaved spinner changes are dropped.
     */
    public void backFun(View view) {
        finish();
    }
}
