/*
 * Probes every host named in the launching intent and lists each device found. Each host first
 * gets an HTTP request for /ser_type, and a JSON reply adds an entry with its reported serial and
 * type. A failed request falls back to reading Configuration/Serial.txt over SSH, which adds a
 * Raspberry_Pi entry on success or a NoESP_NoRpi entry when the SSH session fails. All paths
 * append to the one list the adapter holds and then notify it, on the main thread. Five seconds
 * after start, an empty list brings up a retry dialog that returns to MainActivity.
 */
package soltevik.factory.pwas;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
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

import soltevik.factory.pwas.ssh.IQueryService;
import soltevik.factory.pwas.ssh.RaspiQuery;
import soltevik.factory.pwas.ssh.RaspiQueryException;

public class HomeActivity extends AppCompatActivity {

    //Global Variables
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter mAdapter;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;

    String user = "pi";
    String sshPass;
    String  port = "22";
    String time = "60";
    /**
     * Shared with the adapter; it is only appended to from main-thread callbacks, and each append
     * is followed by notifyDataSetChanged.
     */
    List<UserInfo> userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        sshPass = getString(R.string.ssh_password);


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait data is processing...");
        progressDialog.setCancelable(false);
        // The dialog is not cancelable, so the screen stays blocked until a probe result or the
        // five-second check dismisses it.
        progressDialog.show();



        // Assign id to RecyclerView.
        recyclerView = findViewById(R.id.devicesList);

        // Setting RecyclerView size true.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(HomeActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        userInfo =  new ArrayList<>();
        mAdapter = new CustomListAdapter(this,userInfo);
        recyclerView.setAdapter(mAdapter);



        userInfo.clear();

        String ipAddress = getIntent().getExtras().getString("ipAddressListHotspot");
        // The host list is slash-separated and the loop starts at index 1, so text before the
        // first slash is never probed: "/h1/h2" splits into "", "h1" and "h2", and only h1 and h2
        // are probed.
        String[] ipAddressArray = ipAddress.split("/");


        for(int i =1;i<ipAddressArray.length;i++) {
            System.out.println("Sam Scan IP : "+ipAddressArray[i]);
            // Requests are only queued here and their results arrive later through callbacks, so
            // the list is still empty when onCreate ends.
            esp32ApiJsonRequest(ipAddressArray[i]);
        }

        loadingProcessDialog();
    }

    //Function Process Dialog
    public void loadingProcessDialog(){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Checked once, five seconds after onCreate; devices that reply later are still
                // added to the list but no longer affect this dialog.
                if (mAdapter.getItemCount() < 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                    builder.setTitle("PWAS - Northwind Optics");
                    builder.setMessage("Sorry PWAS device not found, check hotspot connection.");
                    builder.setIcon(R.drawable.warning_icon);
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // Retry restarts the scan from MainActivity and finishes this screen
                            // instead of probing again here.
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            finish();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

                progressDialog.dismiss();
            }
        }, 5000);
    }


    public void refreshIp(View view) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }


    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("PWAS - Northwind Optics")
                .setMessage("Do you want to exit application?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Closes every activity in the task, then ends the process.
                        finishAffinity();
                        System.exit(0);
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }



    //Function to read file from Directory Configuration/Serial.txt
    //Argument is host IP address
    //Convert output value into string
    public void readSerialNo_device(String newHost) {
        //Call the Async task to get the value from the file
        new SSHCommandTaskRead_SerialNo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{newHost, user, sshPass, port, "", null, null, "", time});
    }

    //Async Task to run in background to get the value
    public class SSHCommandTaskRead_SerialNo extends AsyncTask<String, String,  Boolean> {

        // Each task keeps its own host, so onPostExecute names this host when its SSH probe fails.
        String currentScanIP = "";

        protected Boolean doInBackground(String... params){

            try {
                currentScanIP = params[0];
                //Query to run
                String ssh_command_read = "cat Configuration/Serial.txt";
                // Host, user and port come from slots 0, 1 and 3 of the argument array; the
                // password is taken from the activity field.
                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3]));
                raspiQuery.connect(sshPass);
                String output = raspiQuery.run(ssh_command_read, 60);
                // The output and host are handed to onProgressUpdate on the main thread, which
                // adds the Raspberry_Pi entry; a RaspiQueryException instead makes the task return
                // false.
                publishProgress(new String[]{output, params[0]});
                raspiQuery.disconnect();
            } catch (RaspiQueryException e) {
                return false;
            }
            return true;
        }

        protected void onPostExecute( Boolean result) {
            //Neither ESP32 nor Raspberry Pi answered, list the host as plain web device
            if (!result) {
                // The host is passed as both of the first two arguments, since no serial could be
                // read.
                userInfo.add(new UserInfo(currentScanIP, currentScanIP,"NoESP_NoRpi"));
                mAdapter.notifyDataSetChanged();
            }
            progressDialog.dismiss();
        }

        protected void onProgressUpdate(final String... values) {
            final String serialValueTemp = values[0].trim();
            final String wifiIpAddress = values[1];


            String serialNo;
            // Output is trimmed first, so a file holding "PV3123\n" gives "PV3123", while an empty
            // or whitespace-only file gives "No_Serial".
            if (serialValueTemp.length() < 1) {
                serialNo = "No_Serial";
            } else {
                serialNo =  serialValueTemp;
            }

            userInfo.add(new UserInfo(serialNo, wifiIpAddress,"Raspberry_Pi"));
            mAdapter.notifyDataSetChanged();
            progressDialog.dismiss();
        }
    }
    //============================ Finish Read File from Directory =========================






    //Ajax API JSON parser for ESP32, falls back to SSH on error
    void esp32ApiJsonRequest(final String wifiIpAddress) {

        // The ESP32 probe expects a JSON array whose first object carries pwas_serial_number and
        // pwas_device_type.
        String urlJsonObj = "http://" + wifiIpAddress + "/ser_type";

        // Creating volley request obj
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        JsonArrayRequest req = new JsonArrayRequest(urlJsonObj,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        try {

                            JSONObject jsonObject = (JSONObject) response.get(0);
                            String serialNumValue = jsonObject.getString("pwas_serial_number");
                            String deviceTypeValue = jsonObject.getString("pwas_device_type");

                            // An empty serial adds nothing. An empty array or a missing key throws
                            // JSONException, which is only logged, so that host is dropped without
                            // the SSH fallback.
                            if (serialNumValue.length() > 0) {
                                // The reported type becomes the entry's device name, which the
                                // adapter matches against Tag, Non-Tag and Combo to pick the icon.
                                userInfo.add(new UserInfo(serialNumValue, wifiIpAddress, deviceTypeValue));
                                mAdapter.notifyDataSetChanged();
                            }

                            progressDialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, such as a timeout or a reply that is not a JSON array,
                // re-shows the dialog and tries the same host over SSH.
                progressDialog.show();
                readSerialNo_device(wifiIpAddress);
                System.out.println("ESP32 Response VolleyError : "+wifiIpAddress);
            }
        });

        queue.add(req);
    }
}
