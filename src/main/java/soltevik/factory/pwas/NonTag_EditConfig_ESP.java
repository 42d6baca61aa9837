/*
 * Lets the user pick new low and high ranges for a device and sends them, or a restart, as HTTP
 * GET requests through Volley to the address in the "ip_address" extra. The spinners start out
 * showing the values from the "range_low" and "range_high" extras with " Meters" appended.
 * updateSubmit shows the dialog, and esp32ApiJsonRequest then sends the first word of each spinner
 * text as query parameters and reports the device's "update_statue" field in messageResult.
 * restartSubmit calls /restart and goes back to MainActivity whether the call succeeds or fails.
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

public class NonTag_EditConfig_ESP extends AppCompatActivity {

    TextView messageResult;
    ProgressDialog progressDialog;
    MaterialBetterSpinner range_high_spinner,range_low_spinner;
    String ipAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_tag_edit_config_esp);

        progressDialog = new ProgressDialog(NonTag_EditConfig_ESP.this);
        progressDialog.setMessage("Please wait data is processing...");
        // The dialog is not shown at creation. Only updateSubmit and restartSubmit show it, and
        // the listeners of each request close it.
        progressDialog.setCancelable(false);

        messageResult = findViewById(R.id.messageResult);
        range_high_spinner = findViewById(R.id.range_high_spinner);
        range_low_spinner = findViewById(R.id.range_low_spinner);

        List<String> rangeHighList = new ArrayList<String>();
        // The high choices are 0, then 5 through 8.5 in steps of 0.5.
        rangeHighList.add("0 Meters");
        rangeHighList.add("5 Meters");
        rangeHighList.add("5.5 Meters");
        rangeHighList.add("6 Meters");
        rangeHighList.add("6.5 Meters");
        rangeHighList.add("7 Meters");
        rangeHighList.add("7.5 Meters");
        rangeHighList.add("8 Meters");
        rangeHighList.add("8.5 Meters");

        ArrayAdapter<String> dataAdapter_rangeHigh = new ArrayAdapter<String>(this,
                R.layout.spinner_list,
                rangeHighList);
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

        ArrayAdapter<String> dataAdapter_rangeLow = new ArrayAdapter<String>(this,
                R.layout.spinner_list,
                rangeLowList);
        dataAdapter_rangeLow.setDropDownViewResource(R.layout.spinner_list);

        range_low_spinner.setAdapter(dataAdapter_rangeLow);

        Bundle b = getIntent().getExtras();
        ipAddress = b.getString("ip_address");

        // If an extra is missing, the spinner shows "null Meters", and an update would then send
        // "null".
        range_high_spinner.setText(b.getString("range_high") + " Meters");
        range_low_spinner.setText(b.getString("range_low") + " Meters");

    }



    public void updateSubmit(View view) {
        messageResult.setText("");
        progressDialog.show();

        esp32ApiJsonRequest();
    }

    ///////////////////////////// http get request ESP32  ////////////////////
    void esp32ApiJsonRequest() {

        // The spinner text holds either the chosen item or the preset text, for example "5.5
        // Meters"; splitting on whitespace and taking index 0 gives "5.5".
        String rangeHigh = range_high_spinner.getText().toString();
        String rangeLow = range_low_spinner.getText().toString();
        String[] arr_rangeHigh = rangeHigh.split("\\s+");
        String[] arr_rangeLow = rangeLow.split("\\s+");

        // With low "0.8 Meters" and high "6 Meters", the path becomes
        // /HTTP_GET?update_conf=null&pwas_rangeLow=0.8&pwas_rangeHigh=6.
        String urlJsonObj = "http://" + ipAddress + "/HTTP_GET?update_conf=null&pwas_rangeLow=" + arr_rangeLow[0] + "&pwas_rangeHigh=" + arr_rangeHigh[0];
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        JsonArrayRequest req = new JsonArrayRequest(urlJsonObj,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {

                            // The reply must be an array whose first object holds "update_statue";
                            // any string other than "true" counts as a failure and also shows the
                            // wifi toast.
                            JSONObject data = (JSONObject) response.get(0);
                            String update_statue = data.getString("update_statue");
                            if (update_statue.equals("true")) {
                                messageResult.setText("Data Successfully Updated.");
                            }
                            else {

                                messageResult.setText("Updated data failed.");
                                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();

                            }

                            // Reached only when the reply parses; otherwise the catch says the update
                            // failed.
                            progressDialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure sets the failure message but shows no toast, unlike
                            // a "false" status.
                            messageResult.setText("Updated data failed.");
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A request error is reported the same way as a parse failure, with no toast.
                messageResult.setText("Updated data failed.");
                progressDialog.dismiss();
            }
        });

        queue.add(req);
    }

    public void backFun(View view) {
        finish();
    }

    /**
     * Asks for no confirmation. Once the /restart request ends either way, it closes the dialog,
     * opens MainActivity and finishes this screen.
     */
    public void restartSubmit(View view) {

        progressDialog.show();
        String urlJsonObj = "http://" + ipAddress + "/restart";
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        JsonArrayRequest req = new JsonArrayRequest(urlJsonObj,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // The reply is not parsed; any success response counts as the restart
                        // having been accepted.
                        progressDialog.dismiss();
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        queue.add(req);
    }
}
