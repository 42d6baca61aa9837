/*
 * Shows one folder level of a device's report storage, fetched over HTTP, and passes taps to
 * Report01_ESP_customListAdapter. onCreate reads the host and a query string from the launching
 * intent and sends one Volley request that expects a JSON array. The "folder" value of each
 * element becomes a row in the list that the adapter shares with this activity. The progress
 * dialog opened first stays up until the response is parsed or the request fails, and no retry is
 * scheduled.
 */
package soltevik.factory.pwas;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Report_01_ESP extends AppCompatActivity {

    ProgressDialog progressDialog;
    List<UserInfo> userInfo;

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report01_esp);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait data is processing...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        recyclerView = findViewById(R.id.devicesList);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        userInfo = new ArrayList<>();
        mAdapter = new Report01_ESP_customListAdapter(this, userInfo);
        recyclerView.setAdapter(mAdapter);

        Bundle extras = getIntent().getExtras();

        String ipAddress = extras.getString("ip_address");
        // This is a query such as "read_folder=logs", built by the adapter, and it is appended to
        // the URL unchanged.
        String reportURL = extras.getString("report_URL");

        // load_data is called only from onCreate, so the list is loaded once per activity
        // instance.
        load_data(ipAddress, reportURL);

    }

    public void load_data(String ipAddress, String reportURL) {

        String urlJsonObj = "http://" + ipAddress + "/HTTP_GET?" + reportURL;

        // Each call to load_data creates a new request queue for its single request.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        JsonArrayRequest req = new JsonArrayRequest(urlJsonObj,
                new Response.Listener<JSONArray>() {
                    // Volley delivers this callback on the main thread, so userInfo and the
                    // adapter can be changed here directly.
                    @Override
                    public void onResponse(JSONArray response) {
                        try {

                            // Parsing json array response
                            // loop through each json object

                            for (int i = 0; i < response.length(); i++) {

                                // Each element must be an object with a "folder" string; otherwise
                                // JSONException skips the refresh, and the catch closes the dialog
                                // and says so.
                                JSONObject folderItem = (JSONObject) response.get(i);

                                String folderURL = folderItem.getString("folder");

                                // The folder string fills both the first and the third constructor
                                // argument, next to the host; the adapter reads it back when it
                                // opens a file or a subfolder.
                                userInfo.add(new UserInfo(folderURL, ipAddress, folderURL));

                            }

                            // A single refresh after the loop covers every row that the loop
                            // added.
                            mAdapter.notifyDataSetChanged();

                            progressDialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            // A failed request closes the non-cancelable dialog and says so.
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
            }
        });

        queue.add(req);

    }

    public void backFun(View view) {
        finish();
    }

}
