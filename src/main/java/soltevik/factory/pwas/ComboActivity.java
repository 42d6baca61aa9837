package soltevik.factory.pwas;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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
 * Shows one device's settings and live readings, read over SSH. load_data reads Tag-Reading.txt
 * first, and the "old_version" marker in it picks which files the periodic graph read uses.
 */
public class ComboActivity extends AppCompatActivity {
    /**
     * These string flags are always compared with equals, so only the exact literals set in this
     * class have meaning.
     */
    String oldVersion = "true";
    String readValueNull = "success_false";
    /**
     * This is both the timer period and an on/off switch. Timer.schedule rejects a period of 0 or
     * less, so it must be positive when runFunctionTimer runs. Setting it to 0 later only skips
     * the task body; onStop ends the timer.
     */
    int loopFunctionTimeValue = 0;
    Timer myTimer;
    String distance = "0";
    TextView current_distance;
    GaugeView gaugeView;
    TextView serial_number_tv,current_tag_detection_tv,range_low_tv,range_high_tv,rssi_low_tv;
    ProgressDialog progressDialog;
    String reportValue1 = "";
    String reportValue2 = "";
    String host = "";
    String serialNo = "";
    String sshPass;
    String user = "pi";
    String port = "22";
    String time = "60";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.combo);
        sshPass = getString(R.string.ssh_password);

        //Initializing progress dialog
        progressDialog = new ProgressDialog(ComboActivity.this);
        progressDialog.setMessage("Please wait data is processing...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        current_distance = findViewById(R.id.current_distance);
        gaugeView  = findViewById(R.id.gauge_view);
        gaugeView.setShowRangeValues(true);

        //Widgets display text value initialization
        current_tag_detection_tv  =   findViewById(R.id.current_tag_detection_tv);
        range_low_tv  =   findViewById(R.id.range_low_tv);
        range_high_tv  =   findViewById(R.id.range_high_tv);
        serial_number_tv  =   findViewById(R.id.serial_number_tv);
        rssi_low_tv  =   findViewById(R.id.rssi_low_tv);

        //Get ip address for ssh connection
        host = getIntent().getExtras().getString("ip_address");
    }

    @Override
    protected void onStart() {
        super.onStart();

        //First function call to read data from raspberry pi
        load_data();

        //Second function call to read graph data from raspberry pi
        loopFunctionTimeValue = 300;
        // The period is read once, here. Each onStart schedules a new Timer, and onStop ends it.
        runFunctionTimer();
        
        //If no data has arrived after 10 seconds, load the data again
        loadingProcessDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        myTimer.cancel();
    }
    
    // Call data from raspberry pi as a loop in some time period to process graph data function
    public void runFunctionTimer(){
        myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // reportValue2 stays "" until the old device's newest .txt name arrives or a new
                // device reports a matching tag, so no graph read starts before then.
                if(loopFunctionTimeValue > 0 && !reportValue2.equals("")){
                    readGraphValue();
                    // readGraphValue only starts an async read, so distance here still holds the
                    // value from an earlier read. Views may only be touched on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gaugeView.setTargetValue(Float.parseFloat(distance));
                            current_distance.setText(distance);
                        }
                    });
                }

            }
        }, 0, loopFunctionTimeValue);
    }
    
    //After 10 seconds, load the data again if nothing has been read yet
    public void loadingProcessDialog(){
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                // This retries once, only if neither load path has marked success within 10000 ms.
                // It does not repeat.
                if(readValueNull.equals("success_false"))
                    load_data();
            }
        };
        mainHandler.postDelayed(myRunnable, 10000);
        
    }

    //load all data function call once while activity start for the first time
    public void load_data() {
        // doInBackground uses only positions 0 (host), 1 (user) and 3 (port). The password is read
        // from the sshPass field directly.
        new load_data_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,host, user, sshPass, port, "", null, null, "", time);
    }

    //load reportValue2 data function call once while activity start for the first time
    public void readReportValue2(){

        new readReportValue2_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,host, user, sshPass, port, "", null, null, "", time);
    }

    //Start one read of the graph value
    public void readGraphValue(){
        new readGraph_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,host, user, sshPass, port, "", null, null, "", time);
    }

    //Device read data async task for some command execution and used only few second in 1 time call
    public class load_data_AsyncTask extends AsyncTask<String, String, Boolean> {

        //Some command execution in background [Heavy task]
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                IQueryService queryService = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3])); // Constructor

                queryService.connect(sshPass);
                String query_serialNo = "cat Configuration/Serial.txt";
                String returnValue_serialNo = queryService.run(query_serialNo, 60);

                String query_rangeLow = "cat Configuration/range_low.txt";
                String returnValue_rangeLow = queryService.run(query_rangeLow, 60);

                String query_rangeHigh = "cat Configuration/range_high.txt";
                String returnValue_rangeHigh = queryService.run(query_rangeHigh, 60);

                String query_rssiLow = "cat Configuration/min_rssi.txt";
                String returnValue_rssiLow = queryService.run(query_rssiLow, 60);

                String query_reportValue1 = "cd Configuration/Tagsheets ; ls -t | head -1";
                String return_reportValue1 = queryService.run(query_reportValue1, 60);

                // The marker line is appended on every load. A device that never wrote the file
                // reads back " old_version file_not_found", which splits to ["", "old_version",
                // "file_not_found"].
                String query_createFile = "cd Configuration;sudo echo ' old_version file_not_found' >> Tag-Reading.txt";
                queryService.run(query_createFile, 60);

                String query_reportValue2= "cat Configuration/Tag-Reading.txt";
                String return_reportValue2 = queryService.run(query_reportValue2, 60);

                // This is published before disconnect. If any command throws, nothing is
                // published, and onPostExecute closes the dialog and says so.
                publishProgress(returnValue_serialNo,returnValue_rangeLow,returnValue_rangeHigh,returnValue_rssiLow,return_reportValue1,return_reportValue2);
                queryService.disconnect();
            } catch (RaspiQueryException e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (!success) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
            }
        }

        
        protected void onProgressUpdate(String... progress) {
            //Report Value 1 is similar to last folder name that create for report download
            serialNo = progress[0].trim();
            String rangeLow = progress[1].trim();
            String rangeHigh = progress[2].trim();
            String rssiLow = progress[3].trim();
            // This is the newest entry in Tagsheets, from ls -t. Later queries use it as the
            // folder name and inside report file names.
            reportValue1 = progress[4].trim();

            //Load all data display in gui screen
            serial_number_tv.setText("Serial Number : "+serialNo);
            range_low_tv.setText("Range Low \n\n"+rangeLow);
            range_high_tv.setText("Range High \n\n"+rangeHigh);
            rssi_low_tv.setText("RSSI Value \n\n"+rssiLow);

            //Old devices only contain the "old_version" marker in Tag-Reading.txt
            String[] readTagValue = progress[5].split("\\s+");

            // This needs at least two whitespace tokens in the output. On a new device token 1 is
            // the rssi that follows the tag address.
            if(readTagValue[1].equals("old_version")){
                System.out.println("IF TRUE OLD VERSION : "+readTagValue[1]);
                oldVersion = "true";
                // On old devices the dialog stays open until readReportValue2 publishes.
                readReportValue2();
            }
            
          //If result value not match old_version then device read data execute like this
            else {
                oldVersion = "false";
                // The periodic read starts for new devices whether or not a tag is in the file yet
                reportValue2 = "true";

              //Tag data match
                if(readTagValue[0].contains("ac:23:3f:")){
                    //Show only tags with the ac:23:3f: address prefix together with their rssi
                    current_tag_detection_tv.setText("Tag Detection with RSSI\n\n"+readTagValue[0]+"\n\n"+readTagValue[1]);
                }
                    
              //Close loading dialog after some success data calling from raspery pi
                readValueNull = "success";
                progressDialog.dismiss();
            }
        }

    }



    //Only run old device. If report value 2 nor find then command execute like this
    public class readReportValue2_AsyncTask extends AsyncTask<String, String, Boolean> {

        //Some command execution in background [Heavy task]
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                IQueryService queryService = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3])); // Constructor
                queryService.connect(sshPass);

                // shellQuote keeps the folder name one shell word even with spaces or quotes.
                String query_reportValue = "cd Configuration/Tagsheets/"+shellQuote(reportValue1)+"; ls -t *.txt | head -1";
                String return_reportValue2 = queryService.run(query_reportValue, 60);

                publishProgress(return_reportValue2);
                queryService.disconnect();
            } catch (RaspiQueryException e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (!success) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
            }
        }

        
        protected void onProgressUpdate(String... progress) {
            //Once report value 2 is found, the graph value is read periodically
            reportValue2 = progress[0].trim();
          //Close loading dialog after some success data calling from raspery pi
            readValueNull = "success";
            progressDialog.dismiss();
        }

    }



    //Device read graph value execution function and once call every time period
    public class readGraph_AsyncTask extends AsyncTask<String, String, Boolean> {

        //Some command execution in background [Heavy task]
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                IQueryService queryService = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3])); // Constructor

                queryService.connect(sshPass);
                String query_readGraph = "cd Configuration/Tagsheets/"+shellQuote(reportValue1)+" ; tail -n 1 "+shellQuote("Non-Tag-"+reportValue1+".txt");
                String returnValue_graphValue = queryService.run(query_readGraph, 60);

                String query_serialNo = "cat Configuration/Serial.txt";
                String returnValue_serialNo = queryService.run(query_serialNo, 60);

                String query_rangeLow = "cat Configuration/range_low.txt";
                String returnValue_rangeLow = queryService.run(query_rangeLow, 60);

                String query_rangeHigh = "cat Configuration/range_high.txt";
                String returnValue_rangeHigh = queryService.run(query_rangeHigh, 60);

                String query_rssiLow = "cat Configuration/min_rssi.txt";
                String returnValue_rssiLow = queryService.run(query_rssiLow, 60);

                String query_readTagId;

                // The flag set in load_data picks the tag source: the shared Tag-Reading.txt, or
                // the last line of the per-folder Tag-Data file.
                if(oldVersion.equals("false")){
                    query_readTagId = "cat Configuration/Tag-Reading.txt";
                }else {
                    query_readTagId = "cd Configuration/Tagsheets/"+shellQuote(reportValue1)+" ; tail -n 1 "+shellQuote("Tag-Data-"+reportValue1+".txt");
                }


                String returnValue_tagIdValue = queryService.run(query_readTagId, 60);

                publishProgress(returnValue_graphValue,returnValue_serialNo,returnValue_rangeLow,returnValue_rangeHigh,returnValue_rssiLow,returnValue_tagIdValue);
                queryService.disconnect();
            } catch (RaspiQueryException e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
        }


        @Override
        protected void onProgressUpdate(String... progress) {
            //If blank value is not blank then we manage this value other wise not do any opereation
            if(progress[0].length() > 0){
                String[] graphValue = progress[0].split("\\s+");
                String regEx = ".*\\d.*"; //contains a digit
                            // The third token must contain a digit. For example "a b 12.5" gives
                            // "12.5", while "a b -3" sets distance to "0"; a shorter line changes nothing.
                            if(graphValue.length > 2 && graphValue[2].matches(regEx)){
                                float getGraphValue = Float.parseFloat(graphValue[2]);
                                //only positive values are shown
                                distance = "0";
                                if(getGraphValue > 0)
                                    distance = getGraphValue+"";

                            }
            }
            //If tag detect and rssi report show with it
            if(progress[5].length() > 0){
                String[] readTagValue = progress[5].split("\\s+");
                if(oldVersion.equals("false")){
                    if(readTagValue[0].contains("ac:23:3f:")){
                        //Show only tags with the ac:23:3f: address prefix together with their rssi
                        current_tag_detection_tv.setText("Tag Detection with RSSI\n\n"+readTagValue[0]+"\n\n"+readTagValue[1]);
                    }
                }else {
                    // In the old format the tag address is the third token.
                    if(readTagValue.length > 2 && readTagValue[2].contains("ac:23:3f:")){
                        //Show only tags with the ac:23:3f: address prefix
                        current_tag_detection_tv.setText("Current Tag Detection\n\n"+readTagValue[2]);

                    }

                }

            }

                // This local hides the field, so the serial passed by ReportDownload stays the one
                // from load_data.
                String serialNo = progress[1].trim();
                String rangeLow = progress[2].trim();
                String rangeHigh = progress[3].trim();
                String rssiLow = progress[4].trim();
                serial_number_tv.setText("Serial Number : "+serialNo);
                range_low_tv.setText("Range Low \n\n"+rangeLow);
                range_high_tv.setText("Range High \n\n"+rangeHigh);
                rssi_low_tv.setText("RSSI Value \n\n"+rssiLow);

        }

    }

    public void ReportDownload(View view){
        // On API 30+ all-files access is required. Without it the settings page for this package
        // opens, and the user must press download again.
        if(Build.VERSION.SDK_INT >= 30) {
            boolean returnData = permissionAccessDownloadFile();
            if(returnData){
                loopFunctionTimeValue = 0;
                Intent f = new Intent(this,Report_01.class);
                f.putExtra("ip_address",host); // devices ip address come and pass to 2nd activity
                f.putExtra("deviceName", "Combo"); // devices name
                f.putExtra("deviceSerialNumber", serialNo); // devices Serial Number

                startActivity(f);
            }else {
                final Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                final Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        } else if (!EasyPermissions.hasPermissions(ComboActivity.this, WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(ComboActivity.this, "Download need external permission", 1, WRITE_EXTERNAL_STORAGE);
        }else {
            loopFunctionTimeValue = 0;
            Intent f = new Intent(this,Report_01.class);
            f.putExtra("ip_address",host); // devices ip address come and pass to 2nd activity
            f.putExtra("deviceName", "Combo"); // devices name
            f.putExtra("deviceSerialNumber", serialNo); // devices Serial Number

            startActivity(f);
        }
    }

    //Permission tack able or not
    private boolean permissionAccessDownloadFile() {
        // getting permission for android 11
        if (Build.VERSION.SDK_INT >= 30){
            return Environment.isExternalStorageManager();
        } else {
            int result = ContextCompat.checkSelfPermission(this,   "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            return result == PackageManager.PERMISSION_GRANTED;
        }
    }

    //Quote a value as a single shell word
    private static String shellQuote(String value) {
        // Each ' closes the quote, adds a double-quoted ', and reopens it. ab'c becomes
        // 'ab'"'"'c'.
        return "'" + value.replace("'", "'\"'\"'") + "'";
    }

    //Backspace button
    public void backSubmit(View view){
        loopFunctionTimeValue = 0;
        finish();
    }

    //App Exit
    public void exitApp(View view){
        loopFunctionTimeValue = 0;
        finishAffinity();
        // finishAffinity closes this task's activities, then System.exit ends the whole process.
        System.exit(0);
    }

    //Edit Table Value config button press; stops the periodic graph read
    public void editConfigTable(View view){
        // Returning here runs onStart again, which restores 300 and reloads all values.
        loopFunctionTimeValue = 0;
        Intent config = new Intent(getApplicationContext(),Combo_EditConfig.class);
        //Pass ip address
        config.putExtra("ip_address",host);
        startActivity(config);
    }
}
