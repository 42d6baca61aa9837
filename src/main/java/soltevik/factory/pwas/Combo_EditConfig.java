/*
 * Reads three configuration values from a device over SSH, shows them in dropdowns, writes edited
 * values back, and can clear tag readings, move report files and reboot the device. Each operation
 * runs in its own AsyncTask on the thread pool. Each task opens a new RaspiQuery connection from
 * the shared parameter array plus the sshPass field, then runs shell commands. On success a task
 * calls publishProgress, which runs on the UI thread to fill the spinners or messageResult and
 * dismiss the shared progressDialog; onPostExecute handles only the failure case. host must be set
 * from the "ip_address" extra before any task starts.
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
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.util.ArrayList;
import java.util.List;

import soltevik.factory.pwas.ssh.IQueryService;
import soltevik.factory.pwas.ssh.RaspiQuery;
import soltevik.factory.pwas.ssh.RaspiQueryException;

public class Combo_EditConfig extends AppCompatActivity {

    TextView messageResult;
    MaterialBetterSpinner range_high_spinner,range_low_spinner,rssi_low_spinner;

    /**
     * readValueNull stays "success_false" until the read task's onProgressUpdate sets it to
     * "success"; the retry timer checks it. port travels as text and each task parses it to int.
     */
    String readValueNull = "success_false", host = "", sshPass, user = "pi", port = "22",time = "60";

    /**
     * One dialog shared by every operation. It is not cancelable, so every finishing path has to
     * dismiss it or leave the screen.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.combo_edit_config);
        sshPass = getString(R.string.ssh_password);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait data is processing...");
        progressDialog.setCancelable(false);
        // Shown at once and hidden only when the first read reaches onProgressUpdate or fails in
        // onPostExecute.
        progressDialog.show();

        messageResult = findViewById(R.id.messageResult);
        range_high_spinner = findViewById(R.id.range_high_spinner);
        range_low_spinner = findViewById(R.id.range_low_spinner);
        rssi_low_spinner = findViewById(R.id.rssi_low_spinner);


        // RSSI choices are the whole numbers 160 to 200 inclusive (41 entries), with no unit
        // suffix, so the value read from the device is shown and saved as is.
        List<String> rssiLowList = new ArrayList<String>();
        rssiLowList.add("160");
        rssiLowList.add("161");
        rssiLowList.add("162");
        rssiLowList.add("163");
        rssiLowList.add("164");
        rssiLowList.add("165");
        rssiLowList.add("166");
        rssiLowList.add("167");
        rssiLowList.add("168");
        rssiLowList.add("169");
        rssiLowList.add("170");
        rssiLowList.add("171");
        rssiLowList.add("172");
        rssiLowList.add("173");
        rssiLowList.add("174");
        rssiLowList.add("175");
        rssiLowList.add("176");
        rssiLowList.add("177");
        rssiLowList.add("178");
        rssiLowList.add("179");
        rssiLowList.add("180");
        rssiLowList.add("181");
        rssiLowList.add("182");
        rssiLowList.add("183");
        rssiLowList.add("184");
        rssiLowList.add("185");
        rssiLowList.add("186");
        rssiLowList.add("187");
        rssiLowList.add("188");
        rssiLowList.add("189");
        rssiLowList.add("190");
        rssiLowList.add("191");
        rssiLowList.add("192");
        rssiLowList.add("193");
        rssiLowList.add("194");
        rssiLowList.add("195");
        rssiLowList.add("196");
        rssiLowList.add("197");
        rssiLowList.add("198");
        rssiLowList.add("199");
        rssiLowList.add("200");

        ArrayAdapter<String> dataAdapter_rssiLow = new ArrayAdapter<String>(this, R.layout.spinner_list, rssiLowList);
        dataAdapter_rssiLow.setDropDownViewResource(R.layout.spinner_list);
        rssi_low_spinner.setAdapter(dataAdapter_rssiLow);

        // High-range labels carry a " Meters" suffix. Loading adds it to the raw file value, and
        // saving strips it by splitting on whitespace.
        List<String> rangeHighList = new ArrayList<String>();
        rangeHighList.add("5 Meters");
        rangeHighList.add("6 Meters");
        rangeHighList.add("7 Meters");
        rangeHighList.add("8 Meters");
        rangeHighList.add("9 Meters");
        rangeHighList.add("10 Meters");

        ArrayAdapter<String> dataAdapter_rangeHigh = new ArrayAdapter<String>(this, R.layout.spinner_list, rangeHighList);
        dataAdapter_rangeHigh.setDropDownViewResource(R.layout.spinner_list);
        range_high_spinner.setAdapter(dataAdapter_rangeHigh);


        // Low-range choices run from 0.5 to 2.5 in steps of 0.1, in the same "<number> Meters"
        // form as the high range.
        List<String> rangeLowList = new ArrayList<String>();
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





        // The launching intent must carry extras. Without them getExtras() returns null and this
        // line throws before any task starts.
        host = getIntent().getExtras().getString("ip_address");

        // Start the first read, then arm a single retry that fires only if this read has not
        // delivered its values within 10 seconds.
        load_data();
        loadingProcessDialog();
    }



    /**
     * Posts to the main looper, so the check and any new task start run on the UI thread. It fires
     * once and does not reschedule itself, so at most one extra read is made from here.
     */
    public void loadingProcessDialog() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (readValueNull.equals("success_false")) {
                    load_data();
                }

            }
        }, 10000);
    }

    public void load_data() {
        // Parameter layout is [0] host, [1] user, [2] password, [3] port. The tasks read only
        // indexes 0, 1 and 3 and take the password from the sshPass field.
        new load_data_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new String[] {host, user, sshPass, port, "", null, null, "", time});
    }

    /**
     * Bound from the layout. It clears the old result text and starts the write task, which reads
     * the current spinner texts.
     */
    public void updateSubmit(View view) {

        messageResult.setText("");
        progressDialog.show();

        new update_data_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new String[] {host, user, sshPass, port, "", null, null, "", time});


    }


    public void backFun(View view) {
        finish();
    }

    /**
     * After confirmation, starts the reboot task and, independently, returns to MainActivity 30
     * seconds later whatever the task's outcome. The no-argument Handler uses the looper of the
     * click thread, which is the UI thread.
     */
    public void restartSubmit(View view) {

        new AlertDialog.Builder(view.getContext())
                .setTitle("Combo PWAS Device")
                .setMessage("Do you want to restart?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        progressDialog.show();
                        new SSHCommandTaskRestart().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                new String[] {host, user, sshPass, port, "", null, null, "", time});

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(i);
                                finish();
                            }
                        }, 30000);

                    }
                })
                .setNegativeButton("Cancel", null).show();

    }

    /**
     * After confirmation, moves the report files. On success that task itself schedules a reboot
     * and the return to MainActivity.
     */
    public void deleteReportSubmit(View view) {

        new AlertDialog.Builder(view.getContext())
                .setTitle("Combo PWAS Report")
                .setMessage("Do you want to delete reports?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        progressDialog.show();
                        new SSHCommandDeletReports().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                new String[] {host, user, sshPass, port, "", null, null, "", time});



                    }
                })
                .setNegativeButton("Cancel", null).show();

    }

    /**
     * One-shot read: connect, cat the three files in a fixed order, and hand the three outputs to
     * onProgressUpdate in that same order.
     */
    public class load_data_AsyncTask extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {

            try {

                // params[3] is the port text, "22" by default; a non-numeric value would throw
                // NumberFormatException, which this catch does not handle.
                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3]));

                raspiQuery.connect(sshPass);

                String query_rangeHigh = "cat Configuration/range_high.txt";
                String returnValue_rangeHigh = raspiQuery.run(query_rangeHigh, 60);

                String query_rangeLow = "cat Configuration/range_low.txt";
                String returnValue_rangeLow = raspiQuery.run(query_rangeLow, 60);

                String query_rssiLow = "cat Configuration/min_rssi.txt";
                String returnValue_rssiLow = raspiQuery.run(query_rssiLow, 60);


                // Reached only if the connection and all three commands returned. Any
                // RaspiQueryException skips the UI update and the disconnect and lands in the
                // catch.
                publishProgress( returnValue_rangeHigh, returnValue_rangeLow, returnValue_rssiLow );

                raspiQuery.disconnect();
            }
            catch (RaspiQueryException e) {

                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A true result needs nothing here because onProgressUpdate already filled the
            // spinners and dismissed the dialog.
            if (!result) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {

            // trim drops the newline that cat output carries. For example, "7\n" becomes "7", then
            // "7 Meters", which matches the list label format.
            String rangeHigh = values[0].trim();
            String rangeLow = values[1].trim();
            String rssiLow = values[2].trim();


            range_high_spinner.setText(rangeHigh+ " Meters");
            range_low_spinner.setText(rangeLow + " Meters");
            rssi_low_spinner.setText(rssiLow);

            // Marks the read as done so the delayed retry in loadingProcessDialog does nothing.
            readValueNull = "success";
            progressDialog.dismiss();

        }
    }

    public class update_data_AsyncTask extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {

            try {

                // Each write opens its own connection, independent of the read task's connection,
                // which has already been closed.
                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3]));

                raspiQuery.connect(sshPass);

                String rangeHigh = range_high_spinner.getText().toString();
                String rangeLow = range_low_spinner.getText().toString();
                String rssiLow = rssi_low_spinner.getText().toString();


                // The first whitespace-separated token is the bare value. For example, "1.5
                // Meters" gives "1.5" and "165" gives "165". Empty text splits to one empty token,
                // so an empty quoted value is written.
                String[] arr_rangeHigh = rangeHigh.split("\\s+");
                String[] arr_rangeLow = rangeLow.split("\\s+");
                String[] arr_rssiLow = rssiLow.split("\\s+");

                // Single quotes are escaped so the values stay inside the quoted shell argument
                String ssh_command_delete_01 = "sudo rm Configuration/range_high.txt";
                String ssh_command_update_02 = "sudo echo '"+arr_rangeHigh[0].replace("'", "'\\''")+"' >> Configuration/range_high.txt";

                String ssh_command_delete_03 = "sudo rm Configuration/range_low.txt";
                String ssh_command_update_04 = "sudo echo '"+arr_rangeLow[0].replace("'", "'\\''")+"' >> Configuration/range_low.txt";



                String ssh_command_rssi_01 = "sudo rm Configuration/min_rssi.txt";
                String ssh_command_rssi_02 = "sudo echo '"+arr_rssiLow[0].replace("'", "'\\''")+"' >> Configuration/min_rssi.txt";


                // Each file is removed before its echo runs. Because echo appends with >>, the
                // file then holds only the new line; swapping the order would delete the value
                // just written.
                raspiQuery.run(ssh_command_delete_01, 60);
                raspiQuery.run(ssh_command_update_02, 60);

                raspiQuery.run(ssh_command_delete_03, 60);
                raspiQuery.run(ssh_command_update_04, 60);

                raspiQuery.run(ssh_command_rssi_01, 60);
                raspiQuery.run(ssh_command_rssi_02, 60);


                // Only after all six commands return. A failure is shown by onPostExecute.
                publishProgress( "success" );

                raspiQuery.disconnect();
            }
            catch (RaspiQueryException e) {
                // The error goes only to standard output. The user sees the failure text from
                // onPostExecute.
                System.out.println("Exception Error SSH : " + e);
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // This is the only place a failed write is reported; the success text comes from
            // onProgressUpdate instead.
            if (!result) {
                messageResult.setText("Updated data failed.");
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {

            messageResult.setText("Data Successfully Updated.");
            progressDialog.dismiss();

        }
    }


    // Clears the tag readings and reboots the device
    public class SSHCommandTaskRestart extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {

            try {

                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3]));

                raspiQuery.connect(sshPass);

                // Deleting and then appending an empty echo leaves Tag-Reading.txt holding a
                // single empty line.
                String ssh_command_delete_05 = "sudo rm Configuration/Tag-Reading.txt";
                String ssh_command_update_06 = "sudo echo '' >> Configuration/Tag-Reading.txt";

                raspiQuery.run(ssh_command_delete_05, 60);
                raspiQuery.run(ssh_command_update_06, 60);

                // The reboot output is published, but this task's callbacks do nothing with it.
                // The callers' timers handle the dialog and navigation.
                String output = raspiQuery.run("sudo reboot", 60);

                publishProgress( output );

                raspiQuery.disconnect();
            }
            catch (RaspiQueryException e) {

                return false;
            }
            return true;
        }

        /**
         * A connection failure is not reported here; restartSubmit's 30-second timer still returns
         * to MainActivity.
         */
        @Override
        protected void onPostExecute(Boolean result) {

        }


        @Override
        protected void onProgressUpdate(String... values) {

        }
    }

    /**
     * Moves every file under Configuration/Tagsheets into Configuration/deleteFiles instead of
     * deleting them. A successful move then schedules the reboot task.
     */
    public class SSHCommandDeletReports extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {

            try {

                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3]));

                raspiQuery.connect(sshPass);

                raspiQuery.run("mkdir Configuration/deleteFiles", 60);
                raspiQuery.run("sudo mv Configuration/Tagsheets/* Configuration/deleteFiles", 60);

                // Publishing is the signal that starts the reboot chain in onProgressUpdate; a
                // failure before this point goes to onPostExecute instead.
                publishProgress("Successfully Move Files");

                raspiQuery.disconnect();
            }
            catch (RaspiQueryException e) {

                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On failure the dialog is dismissed and the user stays on this screen; on success the
            // dialog stays up through both delays until finish().
            if (!result) {
                messageResult.setText("Delete reports failed.");
                progressDialog.dismiss();
            }
        }


        @Override
        protected void onProgressUpdate(String... values) {

            // Restart the device after a delay, then return to the main screen
            Handler handler = new Handler();
            // Timeline after a successful move: the reboot task starts 10 seconds later, and
            // MainActivity opens 30 seconds after that, about 40 seconds in total. The second
            // delay is posted from inside the first runnable on the same handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {


                    new SSHCommandTaskRestart().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            new String[] {host, user, sshPass, port, "", null, null, "", time});


                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }, 30000);

                }
            }, 10000);


        }


    }
}
