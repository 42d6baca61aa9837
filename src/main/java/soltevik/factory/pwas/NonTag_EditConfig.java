/*
 * Reads and writes the two range settings of a device reached over SSH, and can also reboot it or
 * move its reports into another folder. Each action runs in its own AsyncTask on the thread-pool
 * executor. The task opens a RaspiQuery session to the host from the "ip_address" extra as user
 * "pi" on port 22, with a password from string resources, runs shell commands, then disconnects.
 * load_data reads two text files into the spinners, and if that has not happened ten seconds after
 * onCreate it is tried once more. The update action writes the spinner values back; restart and
 * report deletion first ask for confirmation, then return to MainActivity after a delay.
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

public class NonTag_EditConfig extends AppCompatActivity {

    TextView messageResult;
    ProgressDialog progressDialog;
    MaterialBetterSpinner range_low_spinner;
    MaterialBetterSpinner range_high_spinner;
    /**
     * Only load_data_AsyncTask.onProgressUpdate changes this, to "success"; the delayed check in
     * loadingProcessDialog reloads only while it still holds "success_false".
     */
    String readValueNull = "success_false";
    String host = "";
    /**
     * Passed to each task as params[2], but every connect call reads this field directly.
     */
    String sshPass;
    String user = "pi";
    String port = "22";
    /**
     * Sent as the ninth task argument, yet no task reads it; each run call passes its own value of
     * 60.
     */
    String time = "60";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.non_tag_edit_config);
        sshPass = getString(R.string.ssh_password);

        progressDialog = new ProgressDialog(NonTag_EditConfig.this);
        progressDialog.setMessage("Please wait data is processing...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        messageResult = findViewById(R.id.messageResult);
        range_high_spinner = findViewById(R.id.range_high_spinner);
        range_low_spinner = findViewById(R.id.range_low_spinner);

        // These lists only set the dropdown choices. The text shown comes from the device through
        // load_data, so it can be a value that is not in the list.
        List<String> rangeHighList = new ArrayList<String>();
        rangeHighList.add("5 Meters");
        rangeHighList.add("6 Meters");
        rangeHighList.add("7 Meters");
        rangeHighList.add("8 Meters");
        rangeHighList.add("9 Meters");
        rangeHighList.add("10 Meters");

        ArrayAdapter<String> dataAdapter_rangeHigh = new ArrayAdapter<String>(this,
                R.layout.spinner_list,
                rangeHighList);
        dataAdapter_rangeHigh.setDropDownViewResource(R.layout.spinner_list);
        range_high_spinner.setAdapter(dataAdapter_rangeHigh);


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

        ArrayAdapter<String> dataAdapter_rangeLow = new ArrayAdapter<String>(this,
                R.layout.spinner_list,
                rangeLowList);
        dataAdapter_rangeLow.setDropDownViewResource(R.layout.spinner_list);

        range_low_spinner.setAdapter(dataAdapter_rangeLow);

        // The intent must carry extras with "ip_address", because getExtras returns null when
        // there are none.
        Bundle b = getIntent().getExtras();
        host = b.getString("ip_address");

        // The first load starts at once and the check is set right after it, so the retry decision
        // comes ten seconds after onCreate however long the first load takes.
        load_data();
        loadingProcessDialog();
    }

    /**
     * Posts a single check to the main looper for 10000 ms later. If no load has published values
     * by then, load_data runs a second time, and no further check is ever scheduled.
     */
    public void loadingProcessDialog() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (readValueNull.equals("success_false")){
                    load_data();
                }
            }
        }, 10000);  //the time is in miliseconds
    }

    /**
     * Every task gets the same nine arguments, but doInBackground reads only indexes 0, 1 and 3:
     * the host, the user, and the port "22" parsed to 22.
     */
    public void load_data() {
        new load_data_AsyncTask().executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, host,user,sshPass,port,"",null,
                null,"",time);
    }

    /**
     * Clears the last result and blocks the screen. The update task's onProgressUpdate closes the
     * dialog on success, and its onPostExecute closes it on failure.
     */
    public void updateSubmit(View view) {
        messageResult.setText("");
        progressDialog.show();

        new update_data_AsyncTask().executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, host,user,sshPass,port,"",null,
                null,"",time);
    }

    public class load_data_AsyncTask extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // connect and each run call may throw RaspiQueryException, and that ends the task
                // with false.
                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3] ));
                raspiQuery.connect(sshPass);

                //run command
                String query_rangeHigh = "cat Configuration/range_high.txt";
                // The high file is read before the low one, and publishProgress passes them in
                // that order as values[0] and values[1].
                String returnValue_rangeHigh = raspiQuery.run(query_rangeHigh, 60);

                String query_rangeLow = "cat Configuration/range_low.txt";
                String returnValue_rangeLow = raspiQuery.run(query_rangeLow, 60);

                publishProgress(returnValue_rangeHigh,returnValue_rangeLow);
                raspiQuery.disconnect();
            } catch (RaspiQueryException e) {
                // onPostExecute says so; the single delayed retry may still fill the spinners.
                return false;
            }

            return true;
        }


        @Override
        protected void onPostExecute(final Boolean success) {
            // Only failure is handled here; on success onProgressUpdate has already closed the
            // dialog.
            if (!success) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Trimming removes surrounding whitespace such as a trailing newline, so "7\n" shows
            // as "7  Meters". The update task splits on any run of whitespace, so the double space
            // still yields "7".
            String rangeHigh = values[0].trim();
            String rangeLow = values[1].trim();

            range_high_spinner.setText(rangeHigh+"  Meters");
            range_low_spinner.setText(rangeLow+"  Meters");
            // This marks the load as done, so the delayed check in loadingProcessDialog will not
            // start another load.
            readValueNull = "success";

            progressDialog.dismiss();
       }
    }

    public class update_data_AsyncTask extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3] ));
                raspiQuery.connect(sshPass);

                // Only the first word of each spinner text is written, so "6 Meters" is saved as
                // "6".
                String rangeHigh = range_high_spinner.getText().toString();
                String rangeLow = range_low_spinner.getText().toString();
                String[] arr_rangeHigh = rangeHigh.split("\\s+");
                String[] arr_rangeLow = rangeLow.split("\\s+");

                // single quotes in the value are escaped so it stays one shell word
                String ssh_command_delete_01 = "sudo rm Configuration/range_high.txt";
                String ssh_command_update_02 = "sudo echo '" + arr_rangeHigh[0].replace("'", "'\\''") + "' >> Configuration/range_high.txt";

                String ssh_command_delete_03 = "sudo rm Configuration/range_low.txt";
                String ssh_command_update_04 = "sudo echo '" + arr_rangeLow[0].replace("'", "'\\''") + "' >> Configuration/range_low.txt";

                // Each file is removed before the new value is appended with >>, so it ends up
                // holding just that value. The order is remove high, write high, remove low, write
                // low.
                String output1 = raspiQuery.run(ssh_command_delete_01, 60);
                String output2 = raspiQuery.run(ssh_command_update_02, 60);
                String output3 = raspiQuery.run(ssh_command_delete_03, 60);
                String output4 = raspiQuery.run(ssh_command_update_04, 60);

                // The command outputs are not checked. Reaching this line without an exception is
                // what onProgressUpdate reports as success.
                publishProgress(output1,output2,output3,output4);
                raspiQuery.disconnect();
            } catch (RaspiQueryException e) {
                return false;
            }

            return true;
        }


        @Override
        protected void onPostExecute(final Boolean success) {
            // On success the message was already set and the dialog closed in onProgressUpdate.
            if (!success) {
                messageResult.setText("Updated data failed.");
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Called once per successful run, because doInBackground publishes only once.
            messageResult.setText("Data Successfully Updated.");
            progressDialog.dismiss();
        }
    }

    public void backFun(View view) {
        finish();
    }

    /**
     * After the user taps Yes, the reboot task starts. Thirty seconds later, whatever its outcome,
     * MainActivity opens and this screen closes, and the dialog stays up until then.
     */
    public void restartSubmit(View view) {

        new AlertDialog.Builder(view.getContext())
                .setTitle("Non-Tag PWAS Device")
                .setMessage("Do you want to restart?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        progressDialog.show();
                        new SSHCommandTaskRestart().executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR, host,user,sshPass,port,"",null,
                                null,"",time);

                        // Handler() binds to the current thread's looper, which inside a click
                        // callback is the main one.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                Intent i = new Intent(NonTag_EditConfig.this.getApplicationContext(), MainActivity.class);
                                startActivity(i);
                                finish();
                            }
                        }, 30000);

                    }})
                .setNegativeButton("Cancel", null).show();


    }

    public void deleteReportSubmit(View view) {
        new AlertDialog.Builder(view.getContext())
                .setTitle("Non-Tag PWAS Report")
                .setMessage("Do you want to delete reports?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        progressDialog.show();
                        new SSHCommandDeletReports().executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR, host,user,sshPass,port,"",null,
                                null,"",time);

                    }})
                .setNegativeButton("Cancel", null).show();
    }

    /**
     * The callbacks are empty, so the outcome of the reboot is ignored and the caller's timer
     * handles navigation.
     */
    public class SSHCommandTaskRestart extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3] ));
                raspiQuery.connect(sshPass);

                String ssh_command = "sudo reboot";
                // A RaspiQueryException here returns false, and the empty onPostExecute does
                // nothing with it.
                String output1 = raspiQuery.run(ssh_command, 60);
                publishProgress(output1);
                raspiQuery.disconnect();
            } catch (RaspiQueryException e) {
                return false;
            }

            return true;
        }


        @Override
        protected void onPostExecute(final Boolean success) {
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }
    }

    /**
     * Moves the reports into a separate folder and then restarts the device: ten seconds after the
     * move succeeds it starts the reboot task, and thirty seconds later it opens MainActivity.
     */
    public class SSHCommandDeletReports extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                IQueryService raspiQuery = new RaspiQuery(params[0], params[1], Integer.parseInt(params[3] ));
                raspiQuery.connect(sshPass);

                // The output of mkdir is kept but not checked before the move.
                String ssh_command_1 = "mkdir Configuration/deleteFiles";
                String output1 = raspiQuery.run(ssh_command_1, 60);

                // The glob moves everything under Tagsheets into deleteFiles, running with sudo.
                String ssh_command_2 = "sudo mv Configuration/Tagsheets/* Configuration/deleteFiles";
                String output2 = raspiQuery.run(ssh_command_2, 60);

                // The text published here is not read; onProgressUpdate only schedules the
                // restart.
                publishProgress("Successfully Move Files");
                raspiQuery.disconnect();
            } catch (RaspiQueryException e) {
                return false;
            }

            return true;
        }


        @Override
        protected void onPostExecute(final Boolean success) {
            // On success the dialog stays shown until this screen closes on the way to
            // MainActivity.
            if (!success) {
                messageResult.setText("Delete reports failed.");
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {

            // From here it is 10000 ms until the reboot task starts and another 30000 ms until
            // MainActivity opens, about 40 s in all, with the dialog shown the whole time.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    new SSHCommandTaskRestart().executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR, host,user,sshPass,port,"",null,
                            null,"",time);

                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        public void run() {
                            Intent i = new Intent(NonTag_EditConfig.this.getApplicationContext(), MainActivity.class);
                            startActivity(i);
                            finish();

                        }
                    }, 30000);

                }
            }, 10000);
        }
    }
}
