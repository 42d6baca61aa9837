/*
 * Shows a tag reader's serial number, RSSI low limit and latest tag detection, read over SSH from
 * the device at the ip_address extra. load_data reads the configuration files once and decides
 * from Tag-Reading.txt whether the device uses the old report format; in that case
 * readReportValue2 first finds the newest report file. A Timer then starts readGraph_AsyncTask
 * every 300 ms, and each run reads the current tag line and refreshes the views. The timer thread
 * and the tasks share the oldVersion, reportValue1, reportValue2 and loopFunctionTimeValue fields,
 * and the progress dialog closes once a load sets readValueNull to "success".
 */
package soltevik.factory.pwas;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Timer;
import java.util.TimerTask;

import soltevik.factory.pwas.ssh.IQueryService;
import soltevik.factory.pwas.ssh.RaspiQuery;
import soltevik.factory.pwas.ssh.RaspiQueryException;

import pub.devrel.easypermissions.EasyPermissions;

public class TagActivity extends AppCompatActivity {
    TextView current_tag_detection_tv, range_low_tv, serial_number_tv;
    ProgressDialog progressDialog;
    /**
     * Stays "true" unless load_data finds the new format, and selects which query
     * readGraph_AsyncTask runs.
     */
    String oldVersion = "true";
    /**
     * Stays "success_false" until a load publishes its results; the delayed retry in
     * loadingProcessDialog checks it.
     */
    String readValueNull = "success_false";
    /**
     * Timer period in milliseconds; a value of 0 makes each timer tick skip its read.
     */
    int loopFunctionTimeValue = 0;
    Timer myTimer;
    /**
     * reportValue1 holds the newest Tagsheets entry; reportValue2 holds the newest .txt file in
     * old mode or "true" in new mode, and while it is empty the timer reads nothing.
     */
    String reportValue1 = "", reportValue2 = "";
    String host = "", serialNo = "";
    String sshPass, user = "pi", port = "22", time = "60";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tag);
        // The SSH password comes from a string resource and is read by every task through this
        // field.
        sshPass = getString(R.string.ssh_password);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait data is processing...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        current_tag_detection_tv = findViewById(R.id.current_tag_detection_tv);
        range_low_tv = findViewById(R.id.range_low_tv);
        serial_number_tv = findViewById(R.id.serial_number_tv);
        //get ip address from main page
        Bundle extras = getIntent().getExtras();
        host = extras.getString("ip_address");
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to this screen reloads all values.
        load_data();
        // The period must be set before runFunctionTimer(), because Timer.schedule rejects a
        // period of 0. Setting it back to 0 later only stops reads; onStop ends the timer and the
        // next onStart starts a new one.
        loopFunctionTimeValue = 300;
        runFunctionTimer();
        // Posts one retry of load_data after 10 s; if that retry also fails, no further retry is
        // posted during this onStart.
        loadingProcessDialog();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling ends all further ticks; onStart creates a new Timer, since a cancelled one
        // cannot be reused.
        myTimer.cancel();
    }
    //loop readGraphValue() function
    public void runFunctionTimer() {
        myTimer = new Timer();
        // The first tick fires at once, but it reads nothing until load_data or readReportValue2
        // has filled reportValue2.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (loopFunctionTimeValue > 0) {
                    if (!reportValue2.equals("")) {
                        readGraphValue();
                    }
                }
            }
        }, 0, loopFunctionTimeValue);
    }

    public void loadingProcessDialog() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(
                new Runnable() {
                    public void run() {
                        if (readValueNull.equals("success_false")) {
                            load_data();
                        }
                    }
                },
                10000);
    }

    public void load_data() {
        load_data_AsyncTask load_dataAsyncTask = new load_data_AsyncTask();
        // doInBackground reads only entries 0, 1 and 3 (host, user and port); the password is
        // taken from sshPass.
        load_dataAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, host, user, sshPass, port, "", null, null, "", time);
    }

    public class load_data_AsyncTask extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The port string "22" is parsed to 22 for the connection.
                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3]));
                raspiQuery.connect(sshPass);
                //cat Configuration/Serial.txt
                String query_serialNo = "cat Configuration/Serial.txt";
                //Store the result.
                String returnValue_serialNo = raspiQuery.run(query_serialNo, 60);
                //cat Configuration/min_rssi.txt
                String query_rangeLow = "cat Configuration/min_rssi.txt";
                //Store the result.
                String returnValue_rangeLow = raspiQuery.run(query_rangeLow, 60);
                //cd Configuration/Tagsheets; ls -t | head -1
                String query_reportValue1 = "cd Configuration/Tagsheets" + " ; " + "ls -t | head -1";
                //Store the result.
                String return_reportValue1 = raspiQuery.run(query_reportValue1, 60);
                //cd Configuration; sudo echo ' old_version file_not_found' >> Tag-Reading.txt
                String query_createFile = "cd Configuration;sudo echo ' old_version file_not_found' >> Tag-Reading.txt";
                // Appending the marker line before the cat means the file exists and holds at
                // least that line. If the file was empty, its content becomes " old_version
                // file_not_found", and the split in onProgressUpdate yields "", "old_version", ….
                String return_reportValue2 = raspiQuery.run(query_createFile, 60);
                //Path of reportValue2 in the Raspberry Pi file.
                String query_reportValue2 = "cat Configuration/Tag-Reading.txt";
                //Store the result.
                return_reportValue2 = raspiQuery.run(query_reportValue2, 60);
                //send data to the main thread.
                publishProgress(returnValue_serialNo, returnValue_rangeLow, return_reportValue1, return_reportValue2);
                //disconnect from the Raspberry Pi.
                raspiQuery.disconnect();
            } catch (RaspiQueryException e) {
                // A failed connection or command closes the dialog with a toast in onPostExecute,
                // and readValueNull stays "success_false" for the 10 s retry.
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (!result) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            //cat Configuration/Serial.txt
            serialNo = values[0].trim();
            //cat Configuration/min_rssi.txt
            String rangeLow = values[1].trim();
            //cd Configuration/Tagsheets; ls -t | head -1
            reportValue1 = values[2].trim();
            // The views show the trimmed file contents as they are, with no parsing.
            serial_number_tv.setText("Serial Number \n\n" + serialNo);
            range_low_tv.setText("RSSI Low \n\n" + rangeLow);
            //cat Configuration/Tag-Reading.txt
            String[] graphValues = values[3].split("\\s+");
            // For an existing line such as "ac:23:3f:x -60" followed by the marker, the split
            // gives "ac:23:3f:x", "-60", …, so index 1 is not "old_version" and the new format is
            // chosen.
            if (graphValues[1].equals("old_version")) {
                oldVersion = "true";
                // In old mode the dialog stays open until readReportValue2 has found the report
                // file name.
                readReportValue2();
            } else {
                oldVersion = "false";
                // The timer reads Tag-Reading.txt from now on, whether or not a tag is in it yet
                reportValue2 = "true";
                // The view changes only when the first field contains "ac:23:3f:"; otherwise it
                // keeps its earlier text.
                if (graphValues[0].contains("ac:23:3f:")) {
                    current_tag_detection_tv.setText("Tag Detection with RSSI" + "\n\n" + graphValues[0] + "\n\n" + graphValues[1]);
                }
                // Marks the load as done, so the delayed retry does nothing.
                readValueNull = "success";
                progressDialog.dismiss();
            }
        }
    }

    public void readReportValue2() {
        readReportValue2_AsyncTask readGraphAsyncTask = new readReportValue2_AsyncTask();
        readGraphAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, host, user, sshPass, port, "", null, null, "", time);
    }
    public class readReportValue2_AsyncTask extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3]));
                raspiQuery.connect(sshPass);
                //Newest report file in the latest Tagsheets folder.
                String query_reportValue2 = "cd Configuration/Tagsheets/" + shellQuote(reportValue1) + "; " + "ls -t *.txt | head -1";
                //Store the result.
                String return_reportValue2 = raspiQuery.run(query_reportValue2, 60);
                //send data to the main thread.
                publishProgress(return_reportValue2);
                //disconnect from the Raspberry Pi.
                raspiQuery.disconnect();
            } catch (RaspiQueryException e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (!result) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // A non-empty file name lets the timer start reading; if no .txt file exists, the
            // trimmed result is "", and the timer keeps skipping even though the dialog closes.
            reportValue2 = values[0].trim();
            readValueNull = "success";
            progressDialog.dismiss();
        }
    }

    public void ReportDownload(View view) {
        // From Android 11 the report needs all-files access; below that it needs the
        // WRITE_EXTERNAL_STORAGE runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final boolean returnData;
            returnData = permissionAccessDownloadFile();
            if (returnData == true) {
                // Setting the period to 0 stops timer reads while the report screen is shown; the
                // next onStart sets it back to 300.
                loopFunctionTimeValue = 0;
                Intent rssi = new Intent(this, Report_01.class);
                rssi.putExtra("ip_address", host);
                rssi.putExtra("deviceName", "Tag");
                rssi.putExtra("deviceSerialNumber", serialNo);
                this.startActivity(rssi);
            } else {
                Intent myIntent = new Intent();
                // Opens the system page for this package's all-files access; the report opens on a
                // later tap, once access is granted.
                myIntent.setAction(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri myUri = Uri.fromParts("package", getPackageName(), null);
                myIntent.setData(myUri);
                startActivity(myIntent);
                return;
            }
        } else {
            if (!EasyPermissions.hasPermissions(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Request code 1 identifies this request; while permission is missing, this tap
                // only asks for it and opens nothing.
                EasyPermissions.requestPermissions(this, "Download need external permission", 1, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                loopFunctionTimeValue = 0;
                Intent rssi = new Intent(this, Report_01.class);
                rssi.putExtra("ip_address", host);
                rssi.putExtra("deviceName", "Tag");
                rssi.putExtra("deviceSerialNumber", serialNo);
                this.startActivity(rssi);
            }
        }
    }
    private boolean permissionAccessDownloadFile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // True only when the app holds all-files access.
            return Environment.isExternalStorageManager();
        } else {
            int result = ContextCompat.checkSelfPermission(this, "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            return result == 0;
        }
    }
    //quote a value as a single shell word
    private static String shellQuote(String value) {
        // Closes the quote, adds an escaped quote and reopens it, so ab'c becomes 'ab'\''c'.
        return "'" + value.replace("'", "'\\''") + "'";
    }
    //back button
    public void backSubmit(View view) {
        // Stops timer reads at once; onStop then cancels the timer.
        loopFunctionTimeValue = 0;
        finish();
    }
    //exit button
    public void exitApp(View view) {
        loopFunctionTimeValue = 0;
        finishAffinity();
        // finishAffinity closes this task's activities, and System.exit then ends the process.
        System.exit(0);
    }
    //editConfigTable button
    public void editConfigTable(View view) {
        // Reads pause while the editor is open; coming back runs onStart, which restores the 300
        // ms period and starts a new timer.
        loopFunctionTimeValue = 0;
        Intent main_page = new Intent(getApplicationContext(), Tag_EditConfig.class);
        main_page.putExtra("ip_address", host);
        startActivity(main_page);
    }

    //graph
    public void readGraphValue() {
        // Each tick opens its own SSH connection, so several reads can be running at once when one
        // takes longer than 300 ms.
        readGraph_AsyncTask readGraphAsyncTask = new readGraph_AsyncTask();
        readGraphAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, host, user, sshPass, port, "", null, null, "", time);
    }
    public class readGraph_AsyncTask extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3]));
                raspiQuery.connect(sshPass);
                String query_readGraph = "";
                // New format reads the whole Tag-Reading.txt; old format reads only the last line
                // of the newest report file.
                if (oldVersion.equals("false")) {
                    //cat Configuration/Tag-Reading.txt
                    query_readGraph = "cat Configuration/Tag-Reading.txt";
                } else {
                    //last line of the newest report file
                    query_readGraph = "cd Configuration/Tagsheets/" + shellQuote(reportValue1) + " ; " + "tail -n 1" + " " + shellQuote(reportValue2);
                }
                //Store the result.
                String returnValue_graphValue = raspiQuery.run(query_readGraph, 60);
                //cat Configuration/Serial.txt
                String query_serialNo = "cat Configuration/Serial.txt";
                //Store the result.
                String returnValue_serialNo = raspiQuery.run(query_serialNo, 60);
                //cat Configuration/min_rssi.txt
                String query_rangeLow = "cat Configuration/min_rssi.txt";
                //Store the result.
                String returnValue_rangeLow = raspiQuery.run(query_rangeLow, 60);
                //send data to the main thread.
                publishProgress(returnValue_graphValue, returnValue_serialNo, returnValue_rangeLow);
                //disconnect from the Raspberry Pi.
                raspiQuery.disconnect();
            } catch (RaspiQueryException e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Empty output leaves the tag view as it was, but the serial and RSSI views below are
            // still refreshed.
            if (values[0].length() > 0) {
                String[] graphValues = values[0].split("\\s+");
                //cat new version
                if (oldVersion.equals("false")) {
                    // Only the first line's first two fields are shown, since the split runs over
                    // the whole file.
                    if (graphValues[0].contains("ac:23:3f:")) {
                        current_tag_detection_tv.setText("Tag Detection with RSSI" + "\n\n" + graphValues[0] + "\n\n" + graphValues[1]);
                    }
                } else {//cd old_version
                    // In the old format, the tag is the third whitespace-separated field of the
                    // line; a line of fewer fields shows nothing.
                    if (graphValues.length > 2 && graphValues[2].contains("ac:23:3f:")) {
                        current_tag_detection_tv.setText("Current Tag Detection" + "\n\n" + graphValues[2]);
                    }
                }
            }
            //cat Configuration/Serial.txt
            String serialNo = values[1].trim();
            //cat Configuration/min_rssi.txt
            String rangeLow = values[2].trim();
            serial_number_tv.setText("Serial Number "+"\n\n"+serialNo);
            range_low_tv.setText("RSSI Value "+"\n\n"+rangeLow);
        }
    }
}
