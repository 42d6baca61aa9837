package soltevik.factory.pwas;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ntt.customgaugeview.library.GaugeView;

import java.util.Timer;
import java.util.TimerTask;

import soltevik.factory.pwas.ssh.IQueryService;
import soltevik.factory.pwas.ssh.RaspiQuery;
import soltevik.factory.pwas.ssh.RaspiQueryException;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Live view of a Non-Tag device over SSH. It shows the serial and range files and polls the newest
 * distance reading into a gauge.
 */
public class NonTagActivity extends AppCompatActivity {

    //Global variables
    GaugeView gaugeView;
    TextView current_distance,range_low_tv,range_high_tv,serial_number_tv;
    ProgressDialog progressDialog;

    /**
     * Stays "success_false" until readReportValue2 delivers a result. The 10-second check uses it
     * to decide whether to load once more.
     */
    String readValueNull = "success_false";
    /**
     * Gates the timer's work: above 0 the gauge updates, and 0 stops the updates. Every path that
     * leaves this screen sets it to 0.
     */
    int loopFunctionTimeValue = 0;
    Timer myTimer;
    String distance = "0";
    String reportValue1 = "";
    String reportValue2 = "";
    String host = "",serialNo ="";

    String user = "pi";
    String sshPass;
    String  port = "22";
    String time = "60";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.non_tag);
        sshPass = getString(R.string.ssh_password);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait data is processing...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        current_distance = findViewById(R.id.current_distance);
        gaugeView = findViewById(R.id.gauge_view);
        gaugeView.setShowRangeValues(true);


        range_low_tv = findViewById(R.id.range_low_tv);
        range_high_tv = findViewById(R.id.range_high_tv);
        serial_number_tv = findViewById(R.id.serial_number_tv);

        //Get values from previous activity
        host = getIntent().getExtras().getString("ip_address");
    }

    @Override
    protected void onStart() {
        super.onStart();

        //Load program
        load_data();
        // Must be positive before runFunctionTimer runs, because Timer.schedule rejects a period
        // of 0 or less. It is read once there as a 300 ms period. onStart runs each time the
        // screen returns to the front, so each return starts another load and another Timer;
        // onStop ends the Timer.
        loopFunctionTimeValue = 300;
        runFunctionTimer();

        loadingProcessDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        myTimer.cancel();
    }


    //Function loop timer
    public void runFunctionTimer(){
        myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //Views may only be touched on the main thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // No reading is requested until both the folder and file names are known,
                        // that is, until reportValue2 is non-empty.
                        if (loopFunctionTimeValue>0) {
                            if (!reportValue2.equals("")){
                                // readGraphValue is asynchronous, so the gauge below shows the
                                // distance from an earlier read, not this one.
                                readGraphValue();
                                gaugeView.setTargetValue(Float.parseFloat(distance));
                                current_distance.setText(distance);
                            }
                        }
                    }
                });
            }
        }, 0, loopFunctionTimeValue);
    }



    //Function Process Dialog
    public void loadingProcessDialog(){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked once per onStart, so this is at most one extra load.
                if (readValueNull.equals("success_false")) {
                    load_data();
                }
            }
        }, 10000);
    }


    //Function to read serial number, range low and high - Directory Configuration
    public void load_data() {
        //Call the Async task to get the value from the file
        new load_data_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{host, user, sshPass, port, "", null, null, "", time});
    }

    //Async Task to run in background to get the value
    public class load_data_AsyncTask extends AsyncTask<String, String,  Boolean> {

        protected Boolean doInBackground(String... params){

            try {
                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3]));
                raspiQuery.connect(sshPass);
                //Query to read serial number
                String query_serialNo = "cat Configuration/Serial.txt";
                String returnValue_serialNo = raspiQuery.run(query_serialNo, 60);

                String query_rangeLow = "cat Configuration/range_low.txt";
                String returnValue_rangeLow = raspiQuery.run(query_rangeLow, 60);

                String query_rangeHigh = "cat Configuration/range_high.txt";
                String returnValue_rangeHigh = raspiQuery.run(query_rangeHigh, 60);

                // Newest entry in Tagsheets by modification time. Later reads use it as the folder
                // name.
                String query_reportValue1 = "cd Configuration/Tagsheets ; ls -t | head -1";
                String return_reportValue1 = raspiQuery.run(query_reportValue1, 60);
                publishProgress(new String[]{returnValue_serialNo,returnValue_rangeLow,returnValue_rangeHigh,return_reportValue1});
                raspiQuery.disconnect();
            } catch (RaspiQueryException e) {
                return false;
            }
            return true;
        }

        protected void onPostExecute( Boolean result) {
            if (!result) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
            }
        }

        protected void onProgressUpdate(String... values) {

            // Kept in a field because ReportDownload passes it on as deviceSerialNumber.
            serialNo = values[0].trim();
            String rangeLowTemp = values[1].trim();
            String rangeHighTemp = values[2].trim();
            // Must be set before readReportValue2 starts below, since that task builds its folder
            // path from it.
            reportValue1 = values[3].trim();

            serial_number_tv.setText("Serial Number \n\n" + serialNo);
            range_low_tv.setText("Range Low \n\n" + rangeLowTemp);
            range_high_tv.setText("Range High \n\n" + rangeHighTemp);

            //Call function to read latest record from last folder
            readReportValue2();
        }
    }

    //Function to read the latest report file name in the last folder
    public void readReportValue2() {
        //Call the Async task to get the value from the file
        new readReportValue2_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{host, user, sshPass, port, "", null, null, "", time});

    }

    //Async Task to run in background to get the value
    public class readReportValue2_AsyncTask extends AsyncTask<String, String,  Boolean > {

        protected Boolean doInBackground(String... params){

            try {
                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3]));
                raspiQuery.connect(sshPass);
                // Picks the newest .txt file in that folder. Only whether the result is non-empty
                // matters, because that unblocks the timer.
                String query_reportValue = "cd Configuration/Tagsheets/"+shellQuote(reportValue1)+"; ls -t *.txt | head -1";
                String return_reportValue2 = raspiQuery.run(query_reportValue, 60);
                publishProgress(new String[]{return_reportValue2});
                raspiQuery.disconnect();
            } catch (RaspiQueryException e) {
                return false;
            }
            return true;
        }
        protected void onPostExecute( Boolean result) {
            if (!result) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
            }
        }

        protected void onProgressUpdate(String... values) {

            reportValue2 = values[0].trim();
            // Marks the load as complete so the 10-second check skips its reload.
            readValueNull = "success";
            progressDialog.dismiss();
        }
    }

    //Function to read float data latest - Directory Configuration/Tag sheet
    //Convert output value into float
    public void readGraphValue() {
        //Call the Async task to get the value from the file
        new readGraph_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{host, user, sshPass, port, "", null, null, "", time});
    }

    //Async Task to run in background to get the value
    public class readGraph_AsyncTask extends AsyncTask<String, String,  Boolean> {

        protected Boolean doInBackground(String... params){

            try {
                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3]));
                raspiQuery.connect(sshPass);
                //Read last record from last folder
                String query_graphValue = "cd Configuration/Tagsheets/"+shellQuote(reportValue1)+" ; tail -n 1 "+shellQuote("Non-Tag-"+reportValue1+".txt");
                String returnValue_graphValue = raspiQuery.run(query_graphValue, 60);

               String query_serialNo = "cat Configuration/Serial.txt";
                String returnValue_serialNo = raspiQuery.run(query_serialNo, 60);

                String query_rangeLow = "cat Configuration/range_low.txt";
                String returnValue_rangeLow = raspiQuery.run(query_rangeLow, 60);

                String query_rangeHigh = "cat Configuration/range_high.txt";
                String returnValue_rangeHigh = raspiQuery.run(query_rangeHigh, 60);

                publishProgress(new String[]{returnValue_graphValue,returnValue_serialNo,returnValue_rangeLow,returnValue_rangeHigh});
                raspiQuery.disconnect();
            } catch (RaspiQueryException e) {
                return false;
            }
            return true;
        }

        protected void onPostExecute( Boolean result) {

        }

        protected void onProgressUpdate(String... values) {



            if (values[0].length() > 0) {
                // The line is split on whitespace and the third field is taken as the distance, so
                // "a b 12.5" gives 12.5; a line of fewer fields changes nothing.
                String valuesGraph[] = values[0].split("\\s+");

                //Check string if contain digit
                if (valuesGraph.length > 2 && valuesGraph[2].matches(".*\\d.*")) {
                    //Convert string to float
                    float valueDistanceGraph = Float.parseFloat(valuesGraph[2]);
                    distance = "0";
                    // Zero and negative readings are shown as "0".
                    if (valueDistanceGraph > 0) {
                        distance = "" + valueDistanceGraph;
                    }
                } //Finish grep string for graph
            }

                // Serial and ranges are re-read on every poll, so changes to those files on the
                // device show up while this screen is open.
                String serialNumberTemp = values[1].trim();
                String rangeLowTemp = values[2].trim();
                String rangeHighTemp = values[3].trim();


                serial_number_tv.setText("Serial Number \n\n" + serialNumberTemp);
                range_low_tv.setText("Range Low \n\n" + rangeLowTemp);
                range_high_tv.setText("Range High \n\n" + rangeHighTemp);

        }
    }




    //Download Report page 1
    public void ReportDownload(View view) {


       //Check API Level 30 and above then check if external files permission to create/update files
        if (Build.VERSION.SDK_INT >= 30) {

            // On API 30 and above the report needs all-files access. Without it the user is sent
            // to the settings page and must tap again after granting.
            boolean returnData = permissionAccessDownloadFile();
            if (returnData == true) {

            // Stops polling while the report screen is open.
            loopFunctionTimeValue = 0;
            Intent intent = new Intent(NonTagActivity.this, Report_01.class);
            intent.putExtra("ip_address", host);
            intent.putExtra("deviceName", "Non-Tag");
            intent.putExtra("deviceSerialNumber", serialNo);
            startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        } else {      //Check API Level 29 and below then check if external storage permission
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The method returns here, so the user taps again after granting.
                EasyPermissions.requestPermissions(this, "Download need external permission", 1, Manifest.permission.WRITE_EXTERNAL_STORAGE);//1 can be another integer
                return;
            }
            loopFunctionTimeValue = 0;
            Intent intent = new Intent(NonTagActivity.this, Report_01.class);
            intent.putExtra("ip_address", host);
            intent.putExtra("deviceName", "Non-Tag");
            intent.putExtra("deviceSerialNumber", serialNo);
            startActivity(intent);
        }
    }

    //Quote a value as a single shell word
    private static String shellQuote(String value) {
        // Wraps the value in single quotes and turns each ' into '\'' so the shell sees one word.
        // For example, a'b becomes 'a'\''b'.
        return "'" + value.replace("'", "'\\''") + "'";
    }

    //Permission download
    private boolean permissionAccessDownloadFile() {


        //Check Android version 11 or later
        if (Build.VERSION.SDK_INT >= 30){
            // Reflects the all-files access toggle in system settings.
            return Environment.isExternalStorageManager();
        } else {
            int result = ContextCompat.checkSelfPermission(NonTagActivity.this, "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            return result == PackageManager.PERMISSION_GRANTED;
        }
    }

    //Click button to go previous activity
    public void backSubmit(View view) {
        loopFunctionTimeValue = 0;
        finish();
    }

    //Click button to close APP
    public void exitApp(View view) {
        loopFunctionTimeValue = 0;
        finishAffinity();
        System.exit(0);
    }

    //Click button to activity config table
    public void editConfigTable(View view) {
        loopFunctionTimeValue = 0;
        Intent intent = new Intent(getApplicationContext(), NonTag_EditConfig.class);
        intent.putExtra("ip_address", host);
        startActivity(intent);
    }
}
