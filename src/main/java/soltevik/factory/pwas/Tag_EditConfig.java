/*
 * Lets the user view and change a minimum RSSI setting on a networked device over SSH, and clear
 * its tag readings or move its report files before a reboot. The device host comes from the
 * launching intent, and the password comes from a string resource. Each action runs in its own
 * AsyncTask on the thread pool, which opens a RaspiQuery session, runs shell commands and
 * disconnects. The task reports back on the UI thread through publishProgress and onPostExecute.
 * All tasks share one progress dialog, and the load task and its retry timer share the
 * readValueNull flag.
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

// Raspberry device configuration over SSH: Min_RSSI, restart, delete reports.
public class Tag_EditConfig extends AppCompatActivity {

    MaterialBetterSpinner rssi_low_spinner;
    TextView messageResult;
    /**
     * readValueNull stays "success_false" until a load publishes a value, and the 10-second retry
     * check reads it. The tasks take host, user and port from their arguments and the password
     * from the sshPass field.
     */
    String readValueNull="success_false", host="", sshPass, user="pi", port="22", time="60";

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tag_edit_config);
        sshPass = getString(R.string.ssh_password);

        // The dialog cannot be cancelled and is dismissed when a read succeeds or fails, so the
        // screen stays blocked until Min_RSSI arrives or the device does not answer.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait data is processing...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        messageResult = findViewById(R.id.messageResult);

        //Min_RSSI edit(160-200)
        rssi_low_spinner = findViewById(R.id.rssi_low_spinner);
        // Choices run from 160 to 200 inclusive, giving 41 strings that the spinner shows as text.
        List<String> rssiLowList = new ArrayList<String>();
        rssiLowList.add("160");rssiLowList.add("161");rssiLowList.add("162");rssiLowList.add("163");rssiLowList.add("164");
        rssiLowList.add("165");rssiLowList.add("166");rssiLowList.add("167");rssiLowList.add("168");rssiLowList.add("169");
        rssiLowList.add("170");rssiLowList.add("171");rssiLowList.add("172");rssiLowList.add("173");rssiLowList.add("174");
        rssiLowList.add("175");rssiLowList.add("176");rssiLowList.add("177");rssiLowList.add("178");rssiLowList.add("179");
        rssiLowList.add("180");rssiLowList.add("181");rssiLowList.add("182");rssiLowList.add("183");rssiLowList.add("184");
        rssiLowList.add("185");rssiLowList.add("186");rssiLowList.add("187");rssiLowList.add("188");rssiLowList.add("189");
        rssiLowList.add("190");rssiLowList.add("191");rssiLowList.add("192");rssiLowList.add("193");rssiLowList.add("194");
        rssiLowList.add("195");rssiLowList.add("196");rssiLowList.add("197");rssiLowList.add("198");rssiLowList.add("199");
        rssiLowList.add("200");

        ArrayAdapter<String> dataAdapter_rssiLow = new ArrayAdapter<String>(this, R.layout.spinner_list, rssiLowList);
        dataAdapter_rssiLow.setDropDownViewResource(R.layout.spinner_list);
        rssi_low_spinner.setAdapter(dataAdapter_rssiLow);

        //IP Address passed in the intent extras.
        host = getIntent().getExtras().getString("ip_address"); // host is IP Address

        load_data();

        // This is scheduled right after the first load starts, so the retry fires at most once, 10
        // seconds later, and only if no value has been published by then.
        loadingProcessDialog();
    }

    // Retries loading once after 10 seconds if nothing was read yet.
    public void loadingProcessDialog(){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A first load that failed has already dismissed the dialog and shown the toast,
                // so any retry runs with no dialog showing.
                if (readValueNull.equals("success_false")) {
                    load_data();
                }
            }
        }, 10000);
    }

    public void load_data(){
        // Load Data
        new load_data_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,host, user, sshPass, port, "", null, null, "", time);
    }

    public void updateSubmit(View view) {
        messageResult.setText("");
        progressDialog.show();
        // The message is cleared and the dialog is shown before the task starts, so only this
        // update's result appears.
        new update_data_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,host, user, sshPass, port, "", null, null, "", time);
    }

    //Load data To Show.
    public class load_data_AsyncTask extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Each task builds and closes its own session, and no connection is kept between
                // tasks. For example, port "22" parses to 22.
                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3]));
                raspiQuery.connect(sshPass);

                String query_rssiLow = "cat Configuration/min_rssi.txt";
                // The raw command output is published as is, and onProgressUpdate trims it, so
                // "175\n" shows as "175".
                String returnValue_rssiLow = raspiQuery.run(query_rssiLow, 60);

                publishProgress(returnValue_rssiLow);
                raspiQuery.disconnect();
            } catch (RaspiQueryException e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean responsedata) {
            // On success there is nothing to do here, because onProgressUpdate has already filled
            // the spinner and dismissed the dialog. If disconnect throws a RaspiQueryException
            // after publishing, the value stays shown and the toast follows as well.
            if (!responsedata) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            String rssiLow=values[0].trim();
            rssi_low_spinner.setText(rssiLow);
            readValueNull = "success";
            progressDialog.dismiss();
        }
    }

    //Update new data in min_rssi.txt
    public class update_data_AsyncTask extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3]));
                raspiQuery.connect(sshPass);

                //Edit Min_Rssi Data
                    String[] arr_rssiLow = rssi_low_spinner.getText().toString().split("\\s+");
                    // The value written is the first whitespace-separated token of the spinner
                    // text read just above, so "175" stays "175". Text with a leading space would
                    // yield an empty first token.
                    String ssh_command_delete_03 = "sudo rm Configuration/min_rssi.txt";
                    // Single quotes are escaped so the value stays one shell argument
                    String ssh_command_update_04 = "sudo echo '"+arr_rssiLow[0].replace("'", "'\\''")+"' >> Configuration/min_rssi.txt";

                    // The file is deleted before the append, because the append adds to any
                    // existing content. Without the delete, the new value would follow the old
                    // one.
                    raspiQuery.run(ssh_command_delete_03, 60);
                    raspiQuery.run(ssh_command_update_04, 60);

                // The command outputs are not inspected; reaching this line only means that
                // neither run threw.
                publishProgress("success");
                raspiQuery.disconnect();
            } catch (RaspiQueryException e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean responsedata) {
            // The failure text is shown only when the session or a command threw. Success is
            // signalled earlier through onProgressUpdate.
            if (!responsedata) {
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


    public void backFun(View view) {
        finish();
    }

    //Reset reading
    public void restartSubmit(View view) {
        // After "Yes", the activity goes back to MainActivity after 30 seconds whatever the
        // restart task does. The task's callbacks are empty, so the dialog stays up until then.
        new AlertDialog.Builder(view.getContext())
                .setTitle("Tag PWAS Device")
                .setMessage("Do you want to restart?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        progressDialog.show();
                        new SSHCommandTaskRestart().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, host, user, sshPass, port, "", null, null, "", time);

                        // This Handler is created inside onClick on the UI thread, so it binds to
                        // the main looper.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(i);
                                finish();
                            }
                        }, 30000);
                    }
                }).setNegativeButton("Cancel",null).show();
    }

    /**
     * The task empties Tag-Reading.txt, then issues a reboot. Its output is published, but both
     * callbacks ignore it, so callers rely on their own timers.
     */
    public class SSHCommandTaskRestart extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3]));
                raspiQuery.connect(sshPass);

                //Delete Files
                String ssh_command_delete_05 = "sudo rm Configuration/Tag-Reading.txt";
                // echo '' appends one newline, so after the delete the file exists again holding a
                // single empty line.
                String ssh_command_update_06 = "sudo echo '' >> Configuration/Tag-Reading.txt";
                raspiQuery.run(ssh_command_delete_05, 60);
                raspiQuery.run(ssh_command_update_06, 60);

                //Reset Raspberry
                String ssh_command = "sudo reboot";
                // Nothing after the reboot command is needed on the device, because publishing and
                // disconnecting happen on this side only.
                String output = raspiQuery.run(ssh_command, 60);

                publishProgress(output);
                raspiQuery.disconnect();
            } catch (RaspiQueryException e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean responsedata) {
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }
    }


    //Delete Report
    public void deleteReportSubmit(View view) {
        new AlertDialog.Builder(view.getContext())
            .setTitle("Tag PWAS Report")
            .setMessage("Do you want to delete reports?")
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        progressDialog.show();
                        new SSHCommandDeletReports().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, host, user, sshPass, port, "", null, null, "", time);
                    }
            }).setNegativeButton("Cancel",null).show();
    }

    /**
     * The task moves everything under Configuration/Tagsheets into Configuration/deleteFiles,
     * creating that folder first. On success it chains the restart task.
     */
    public class SSHCommandDeletReports extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3]));
                raspiQuery.connect(sshPass);

                //Create new folder
                String ssh_command_create = "mkdir Configuration/deleteFiles";
                // The outcome of mkdir is not checked; only a thrown RaspiQueryException stops the
                // move.
                raspiQuery.run(ssh_command_create, 60);

                //Move
                String ssh_command = "sudo mv Configuration/Tagsheets/* Configuration/deleteFiles";
                raspiQuery.run(ssh_command, 60);

                publishProgress("Successfully Move Files");
                raspiQuery.disconnect();
            } catch (RaspiQueryException e) {
                // On failure nothing is published, so no restart is scheduled; onPostExecute says so.
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean responsedata) {
            if (!responsedata) {
                messageResult.setText("Delete reports failed.");
                progressDialog.dismiss();
            }
        }

        // After moving the reports, restart the device and return to the main screen.
        @Override
        protected void onProgressUpdate(String... values) {
            // The restart starts 10 seconds after the move succeeds, and MainActivity opens 30
            // seconds after that, about 40 seconds in all. The progress dialog stays shown
            // throughout.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new SSHCommandTaskRestart().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, host, user, sshPass, port, "", null, null, "", time);

                    // This Handler is built inside a Runnable that runs on the main looper, so it
                    // posts to the UI thread too.
                    final Handler handler = new Handler();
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
