/*
 * Lets the user change a minimum RSSI setting on a device reached over HTTP at an IP address from
 * the launching intent, or restart it. Requests go through Volley, and each call builds its own
 * request queue. An update sends the chosen value as a query parameter and reads a status flag
 * from the first element of the JSON array reply. A restart request returns to MainActivity
 * whether it succeeds or fails. The one progress dialog is shown before each request and dismissed
 * in every callback.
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

public class Tag_EditConfig_ESP extends AppCompatActivity {

    /**
     * ipAddress is set once in onCreate and then forms the host part of every request URL.
     */
    String ipAddress;
    TextView messageResult;
    MaterialBetterSpinner rssi_low_spinner;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_edit_config_esp);

        // Unlike the SSH version, this dialog is not shown at start, because the current value
        // arrives in the intent rather than over the network.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait data is processing...");
        progressDialog.setCancelable(false);

        messageResult = findViewById(R.id.messageResult);

        //Min_RSSI edit(-100 to -60, or -1)
        rssi_low_spinner = findViewById(R.id.rssi_low_spinner);
        List<String> rssiLowList = new ArrayList<String>();
        // Entries keep the order they are added in, so -1 comes first, followed by values from
        // -100 up to -60.
        rssiLowList.add("-1");rssiLowList.add("-100");rssiLowList.add("-98");rssiLowList.add("-96");rssiLowList.add("-95");
        rssiLowList.add("-94");rssiLowList.add("-92");rssiLowList.add("-90");rssiLowList.add("-88");rssiLowList.add("-86");
        rssiLowList.add("-84");rssiLowList.add("-85");rssiLowList.add("-82");rssiLowList.add("-80");rssiLowList.add("-78");
        rssiLowList.add("-76");rssiLowList.add("-75");rssiLowList.add("-74");rssiLowList.add("-72");rssiLowList.add("-70");
        rssiLowList.add("-68");rssiLowList.add("-66");rssiLowList.add("-65");rssiLowList.add("-64");rssiLowList.add("-62");
        rssiLowList.add("-60");

        ArrayAdapter<String> dataAdapter_rssiLow = new ArrayAdapter<String>(this, R.layout.spinner_list, rssiLowList);
        dataAdapter_rssiLow.setDropDownViewResource(R.layout.spinner_list);
        rssi_low_spinner.setAdapter(dataAdapter_rssiLow);

        //IP Address and current Min_RSSI passed in the intent extras.
        Bundle extras = getIntent().getExtras();
            // The intent must carry extras with ip_address. rssi_low pre-fills the spinner text,
            // so an unchanged submit resends the current value.
            ipAddress = extras.getString("ip_address");
            rssi_low_spinner.setText(extras.getString("rssi_low"));
    }

    public void updateSubmit(View view) {
        messageResult.setText("");
        progressDialog.show();
        esp32ApiJsonRequest();
    }
    void esp32ApiJsonRequest() {
        // The spinner text is appended without encoding, so choosing -80 produces a query ending
        // in pwas_Rssi=-80.
        String urlJsonObj = "http://" + ipAddress + "/HTTP_GET?update_conf=null&pwas_Rssi="+rssi_low_spinner.getText();
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        final JsonArrayRequest req = new JsonArrayRequest(urlJsonObj, new Response.Listener<JSONArray>()
        {
            @Override
            public void onResponse(JSONArray response) {
                try
                {
                    // An empty array makes get(0) throw a JSONException, and a missing
                    // update_statue key does the same; both reach the catch below.
                    JSONObject obj = (JSONObject) response.get(0);
                    String statue = obj.getString("update_statue");
                    // Only the exact string "true" counts as success. Any other value shows the
                    // failure text and a wifi toast.
                    if(statue.equals("true")){
                        messageResult.setText("Data Successfully Updated.");
                    }else{
                        messageResult.setText("Updated data failed.");
                        Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
                    }
                    // A JSONException from the lines above skips this dismiss; the catch says the
                    // update failed and dismisses instead.
                    progressDialog.dismiss();
                }
                catch (JSONException e){
                    e.printStackTrace();
                    messageResult.setText("Updated data failed.");
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this on network or HTTP errors, and also when the reply cannot be
                // parsed as a JSON array.
                messageResult.setText("Updated data failed.");
                progressDialog.dismiss();
            }
        });
        queue.add(req);
    }
    public void backFun(View view) {
        finish();
    }

    //Reset reading
    public void restartSubmit(View view) {
        progressDialog.show();
        // Both callbacks below dismiss the dialog and open MainActivity, so the screen is left
        // whatever the device returns.
        String urlJsonObj = "http://" + ipAddress + "/restart";
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        final JsonArrayRequest req = new JsonArrayRequest(urlJsonObj, new Response.Listener<JSONArray>()
        {
            @Override
            public void onResponse(JSONArray response) {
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
