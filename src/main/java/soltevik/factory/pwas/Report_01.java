/*
 * Lists the report entries in Configuration/Tagsheets on a device over SSH and shows them through
 * Report01_customListAdapter. onCreate shows a progress dialog that cannot be cancelled and
 * connects the adapter to the userInfo list, which the adapter shares with this activity. onStart
 * starts the background listing and schedules one check ten seconds later, which reruns the
 * listing if nothing has been shown yet. The listing reaches the UI thread through
 * publishProgress. There, each output line becomes a row and the dialog is dismissed.
 */
package soltevik.factory.pwas;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import soltevik.factory.pwas.ssh.IQueryService;
import soltevik.factory.pwas.ssh.RaspiQuery;
import soltevik.factory.pwas.ssh.RaspiQueryException;

public class Report_01 extends AppCompatActivity {

    String host, deviceName;
    String user = "pi";
    String sshPass;
    String port = "22";
    String time = "60";

    ProgressDialog progressDialog;

    /**
     * This flag is shared with the delayed check, and it stays "success_false" until
     * onProgressUpdate has filled the list.
     */
    String readValueNull = "success_false";

    List<UserInfo> userInfo;

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_01);
        sshPass = getString(R.string.ssh_password);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait data is processing...");
        // Not cancelable; it is dismissed once a listing arrives or a load fails.
        progressDialog.setCancelable(false);
        progressDialog.show();

        recyclerView = findViewById(R.id.devicesList);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        userInfo = new ArrayList<>();
        // The adapter keeps this same list object, so rows change by mutating userInfo and calling
        // notifyDataSetChanged; the field is not reassigned after this point.
        mAdapter = new Report01_customListAdapter(this, userInfo);
        recyclerView.setAdapter(mAdapter);

        Bundle extras = getIntent().getExtras();

        host = extras.getString("ip_address");
        // deviceName goes unchanged into every row, and the adapter uses it to choose the row's
        // icon.
        deviceName = extras.getString("deviceName");

    }

    public void load_data() {

        // The list is cleared before each run, so a retry or a later onStart does not append a
        // second copy of it.
        userInfo.clear();

        new readReportListItems_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, host, user, sshPass, port, "", null, null, "", time);

    }

    public class readReportListItems_AsyncTask extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {

            try {
                IQueryService raspiQuery = new RaspiQuery (params[0], params[1], Integer.parseInt(params[3]));
                raspiQuery.connect (sshPass);

                //Get reports file list
                String returnValue_reports = raspiQuery.run ("cd Configuration/Tagsheets ; ls", 60);

                // The output is split on newlines on the UI thread, so each line is taken as one
                // entry name.
                publishProgress(returnValue_reports);

                raspiQuery.disconnect();

            } catch (RaspiQueryException e) {
                // Nothing is published on failure, leaving readValueNull at "success_false" for
                // the delayed retry; onPostExecute says so.
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            System.out.println("onPostExecute Report : " + result);
            if (!result) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // For example, the output "r1\nr2\n" trims to "r1\nr2" and gives two rows. Empty
            // output splits to [""] and gives one row with an empty name.
            String arrayReportDate[] = values[0].trim().split("\n");
            for (int i =0; i < arrayReportDate.length; i++) {
                // Each row gets the entry name, this host and the device type from the launching
                // intent.
                userInfo.add(new UserInfo(arrayReportDate[i].trim(), host, deviceName));
                System.out.println("Report List Items : " + arrayReportDate[i]);
            }
            readValueNull = "success";
            // The refresh comes before the dismiss, so the rows are already in place when the
            // dialog closes.
            mAdapter.notifyDataSetChanged();
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        load_data();
        loadingProcessDialog();
    }

    public void loadingProcessDialog() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(readValueNull.equals("success_false")) {
                    load_data();
                }            }
        }, 10000);
    }

    public void backFun(View view) {
        finish();
    }

}
