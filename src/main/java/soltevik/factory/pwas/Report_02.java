/*
 * Lists the report text files in one folder on a device, reached over SSH, and shows them in a
 * RecyclerView. The folder and device come from the launching intent's extras. Each onStart clears
 * the shared userInfo list and starts readReportListItems_AsyncTask, whose background step runs ls
 * and publishes the output. The UI-thread progress step then turns each output line into a row and
 * sets the readValueNull flag. Ten seconds after onStart a delayed check reloads once if that flag
 * still says no list has arrived.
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

public class Report_02 extends AppCompatActivity {
    String host;
    String deviceName,report_value1;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter mAdapter;
    RecyclerView recyclerView;
    String sshPass;
    String user="pi";
    String port="22";
    String time="60";
    List<UserInfo> userInfo;
    /**
     * Holds success_false until the first output is shown, then success. Nothing resets it, so
     * once any load has succeeded the delayed check skips its reload.
     */
    String readValueNull="success_false";
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_02);
        sshPass = getString(R.string.ssh_password);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait data is processing...");
        progressDialog.setCancelable(false);
        // The dialog is dismissed in onProgressUpdate when output arrives, or in onPostExecute
        // when the SSH step fails.
        progressDialog.show();

        recyclerView = findViewById(R.id.devicesList);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(Report_02.this);
        recyclerView.setLayoutManager(layoutManager);

        userInfo = new ArrayList<>();

        // The adapter gets the same list object that onProgressUpdate fills, so
        // notifyDataSetChanged is enough to show new rows.
        mAdapter = new Report02_customListAdapter(Report_02.this, (ArrayList<UserInfo>) userInfo);
        recyclerView.setAdapter(mAdapter);


        Bundle extras = getIntent().getExtras();
        host = extras.getString("ip_address");
        deviceName = extras.getString("deviceName");
        // report_value1 names the folder under Configuration/Tagsheets that the ls command lists.
        report_value1 = extras.getString("report_value1");

    }


    public void load_data() {
        // Clearing first keeps a reload, from a later onStart or the delayed check, from adding
        // the same names twice.
        userInfo.clear();
        readReportListItems_AsyncTask read_wifiConnectList = new readReportListItems_AsyncTask();
        // doInBackground reads only indexes 0, 1 and 3 (host, user, port). The password comes from
        // the sshPass field, and the command timeout is a literal 60.
        read_wifiConnectList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,host, user,sshPass, port, "", null, null, "",time);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading from onStart rather than onCreate means the list is fetched again each time the
        // activity comes back to the foreground.
        load_data();
        loadingProcessDialog();
    }

    // Retries loading after 10 seconds if no report list has arrived yet
    public void loadingProcessDialog(){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This check runs once per onStart. If the reload it starts also fails, nothing
                // schedules another one.
                if (readValueNull.equals("success_false")) {
                    load_data();
                }
            }
        }, 10000);
    }


    public class readReportListItems_AsyncTask extends AsyncTask<String,String,Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            try {

                // The report folder is wrapped in single quotes, and each quote inside it becomes
                // '\'' so the cd target stays one shell word. ls -at lists the newest files first.
                String ssh_command_read="cd 'Configuration/Tagsheets/"+report_value1.replace("'", "'\\''")+"' ; ls -at *.txt";

                IQueryService queryService = new RaspiQuery(strings[0], strings[1], Integer.parseInt(strings[3]));
                queryService.connect(sshPass);

                String returnValue_reports = queryService.run(ssh_command_read, 60);
                // publishProgress hands the ls output to onProgressUpdate on the UI thread, where
                // the list and adapter may be touched.
                publishProgress(returnValue_reports);

                queryService.disconnect();
                return true;
            } catch (RaspiQueryException e) {
                // A failed connection or command publishes nothing, so the list stays as it was;
                // onPostExecute says so. Only the 10-second retry in loadingProcessDialog tries again.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            System.out.println("onPostExecute Report : "+aBoolean);
            // The success path has already dismissed the dialog in onProgressUpdate, so only
            // failure is handled here.
            if (!aBoolean) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onProgressUpdate(String... values)  {

            // For example, output "b.txt\na.txt\n" trims to "b.txt\na.txt" and gives two rows,
            // b.txt then a.txt, newest first. Empty output still gives one row with an empty name,
            // because splitting "" yields one empty string.
            String[] arrayReportDate=values[0].trim().split("\n");
            for (int i=0;i<arrayReportDate.length;i++){
                userInfo.add(new UserInfo(arrayReportDate[i].trim(), host, deviceName));
                System.out.println("Report List Items : "+arrayReportDate[i]);
            }

            readValueNull="success";
            mAdapter.notifyDataSetChanged();
            progressDialog.dismiss();

        }
    }

    public void backFun(View view) {
        finish();
    }
}
