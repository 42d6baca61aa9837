/*
 * Fetches one report file from the device over SSH, saves it on the phone and shows it. onStart
 * starts the background read and schedules one check ten seconds later, which reruns the read if
 * no output has arrived; readValueNull is the flag the two share. The output reaches the UI thread
 * through publishProgress. There, createReport writes it to PWAS Reports/<serial>/<report name>,
 * and readReport reads that copy back into the message view and shows the share button.
 * shareReportSubmit later shares the same saved file, found again through reportFile.
 */
package soltevik.factory.pwas;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import soltevik.factory.pwas.ssh.IQueryService;
import soltevik.factory.pwas.ssh.RaspiQuery;
import soltevik.factory.pwas.ssh.RaspiQueryException;

public class ReportDownload extends AppCompatActivity {

    TextView message, reportDownloadMsg, report_value1, report_value2;
    Button shareReportBtn;
    ProgressBar progressBar1;

    /**
     * Holds "success_false" until the first output has been handled on the UI thread and "success"
     * after that; the delayed check in loadingProcessDialog compares it with the exact string.
     */
    String readValueNull = "success_false";

    String host = "";
    String deviceSerialNumber = "";
    String sshPass;
    String user = "pi";
    String port = "22";
    String time = "60";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_download);
        sshPass = getString(R.string.ssh_password);
        progressBar1 = findViewById(R.id.progressBar1);
        report_value1 = findViewById(R.id.report_value1);
        report_value2 = findViewById(R.id.report_value2);
        reportDownloadMsg = findViewById(R.id.reportDownloadMsg);
        message = findViewById(R.id.message);
        message.setMovementMethod(new ScrollingMovementMethod());
        shareReportBtn = findViewById(R.id.shareReportBtn);

        Bundle extras = getIntent().getExtras();

        // The host is passed as params[0] on every load_data run.
        host = extras.getString("ip_address");

        // Reading report name value from Report2 file
        report_value1.setText(extras.getString("report_value1").trim());
        report_value2.setText(extras.getString("report_value2").trim());
        // Every extra read here must be present, because calling trim() on a missing one throws
        // NullPointerException before any loading starts.
        deviceSerialNumber = extras.getString("deviceSerialNumber").trim();

        File folder = new File(Environment.getExternalStorageDirectory() +
                "/PWAS Reports");

        // Only the top folder is made here. createReport later makes the serial subfolder with
        // mkdir, which cannot create missing parents, so this step has to run first.
        if (!folder.exists()) {
            folder.mkdir();
        }

    }

    // Wraps a value in single quotes so the remote shell treats it as one literal argument
    private static String shellQuote(CharSequence value) {
        // Each embedded quote is replaced by a closing quote, an escaped quote and a reopening
        // quote, so a'b becomes 'a'\''b', which a POSIX shell reads as the single word a'b.
        return "'" + value.toString().replace("'", "'\\''") + "'";
    }

    // Resolves the report file inside the given folder, rejecting names that lead outside it
    private File reportFile(File folder) throws IOException {
        File file = new File(folder, report_value2.getText().toString());
        // The trailing separator stops a sibling such as PWAS Reports/12345 from passing a prefix
        // test against a base of PWAS Reports/1234.
        String base = folder.getCanonicalPath() + File.separator;
        // Canonical paths resolve ".." and links, so a name such as "../x" resolves above the
        // folder and is rejected.
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid report name: " + report_value2.getText());
        }
        return file;
    }

    public class readReport_AsyncTask extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {

            try {
                // params[0] is the host and params[1] the user; params[3] is the port string,
                // parsed to an int. The password comes from the sshPass field set in onCreate.
                IQueryService raspiQuery = new RaspiQuery (params[0], params[1], Integer.parseInt(params[3]));
                raspiQuery.connect (sshPass);

                //Read the report file
                String query_report = "cat Configuration/Tagsheets/" + shellQuote(report_value1.getText()) + "/" + shellQuote(report_value2.getText());

                // The query quotes the two names separately, so spaces or shell characters in
                // either name stay inside their own path segment.
                String returnValue_reportData = raspiQuery.run (query_report, 60);

                // This runs onProgressUpdate on the UI thread, where the file is written and the
                // flag is set.
                publishProgress(returnValue_reportData);

                raspiQuery.disconnect();

            } catch (RaspiQueryException e) {
                // Nothing is published on failure, so readValueNull stays "success_false" and the
                // delayed check reruns load_data; onPostExecute says so.
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            System.out.println("onPostExecute Report : " + result);
            if (!result) {
                reportDownloadMsg.setText("");
                message.setText("Please check your wifi connection.");
                progressBar1.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // The output is trimmed before it is saved, so the saved copy has no leading or
            // trailing whitespace, including no final newline.
            createReport(values[0].trim());
            // The flag is set after createReport returns, including when createReport showed
            // not-found or a write error, so the delayed check does not retry those outcomes.
            readValueNull = "success";
        }
    }

    public void load_data() {
        new readReport_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, host, user, sshPass, port, "", null, null, "", time);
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
                // The runnable is posted once per onStart and does not post itself again, so each
                // start gets at most one retry.
                if(readValueNull.equals("success_false")) {
                    load_data();
                }            }
        }, 10000);
    }

    public void backFun(View view) {
        finish();
    }

    public void createReport(String reportData) {
        // Output that begins with "cat:" is taken as cat's own error message, and nothing is
        // saved.
        if (reportData.startsWith("cat:")){
            reportDownloadMsg.setText("");
            message.setText("Sorry PWAS report not found.");
            progressBar1.setVisibility(View.GONE);
        } else {
            File folder = new File(Environment.getExternalStorageDirectory() +
                    "/PWAS Reports/" + deviceSerialNumber);
            if (!folder.exists()) {
                folder.mkdir();
            }
            try {
                File file = reportFile(folder);
                // FileWriter is not opened in append mode here, so it replaces any earlier copy of
                // the same report.
                FileWriter writer = new FileWriter(file);
                writer.append(reportData);
                writer.flush();
                writer.close();
                // The screen shows the file as read back from storage rather than the downloaded
                // string, so a successful display confirms that the write worked.
                readReport();
            } catch (Exception e) {
                reportDownloadMsg.setText("");
                message.setText("Exception Create File : " + e);
                progressBar1.setVisibility(View.GONE);
            }
        }
    }

    public void shareReportSubmit(View view) {
        File f;
        try {
            f = reportFile(new File(Environment.getExternalStorageDirectory() + "/PWAS Reports/" + deviceSerialNumber));
        } catch (IOException e) {
            f = null;
        }
        // An IOException from reportFile becomes null, so a rejected name and a missing file get
        // the same message.
        if (f == null || !f.exists()) {
            reportDownloadMsg.setText("");
            message.setText("Sorry file doesn't exists");
        } else {
            Intent intentShare = new Intent(Intent.ACTION_SEND);
            intentShare.setType("text/plain");
            // A content URI from the app's FileProvider, which the receiving app may read
            intentShare.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", f));
            // This grants read access only to the URI carried by this intent.
            intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intentShare, "Share the PWAS file ..."));
        }
    }

    public void readReport() {

        StringBuilder text = new StringBuilder();
        String line;

        try {
            File f = reportFile(new File(Environment.getExternalStorageDirectory() + "/PWAS Reports/" + deviceSerialNumber));
            BufferedReader br = new BufferedReader(new FileReader(f));
            while ((line = br.readLine()) != null) {
                // readLine strips line endings and each line gets '\n' back, so the shown text
                // ends with a newline even though the saved copy does not.
                text.append(line);
                text.append('\n');
            }
            br.close();
            message.setText(text);
            reportDownloadMsg.setText("Report successfully download to your phone download folder.");
            progressBar1.setVisibility(View.GONE);
            shareReportBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            message.setText("Reading Report File Error : " + e);
            reportDownloadMsg.setText("");
            progressBar1.setVisibility(View.GONE);
        }

    }

}
