/*
 * Shows a device's current serial number and lets the user replace it, either over SSH or with a
 * barcode-scanned value. When started without scan text, SSHCommandTaskRead_SerialNo reads
 * Configuration/Serial.txt and fills the current-serial label. When started with scan text, that
 * text, the previous serial and the device type are taken from the extras. A type picked from the
 * spinner, or the submit button, runs one of three validators, each tied to one serial prefix. A
 * passing value is handed to SSHCommandTaskUpdate_SerialNo, which rewrites the file and reports
 * back on the UI thread.
 */
package soltevik.factory.pwas;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.util.ArrayList;
import java.util.List;

import soltevik.factory.pwas.ssh.IQueryService;
import soltevik.factory.pwas.ssh.RaspiQuery;
import soltevik.factory.pwas.ssh.RaspiQueryException;

public class SerialNumberActivity extends AppCompatActivity {
    String host;
    String user = "pi";
    String sshPass;
    String port = "22";
    String time = "60";

    EditText serial_no;
    TextView current_serialNo, messageResult;
    MaterialBetterSpinner device_values_spinner;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_number);
        sshPass = getString(R.string.ssh_password);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait data is processing...");
        progressDialog.setCancelable(false);
        // Shown at once. It is dismissed by the read task's callbacks, or directly in the barcode
        // branch below.
        progressDialog.show();

        messageResult = findViewById(R.id.messageResult);
        current_serialNo = findViewById(R.id.current_serialNo);
        device_values_spinner = findViewById(R.id.device_values_spinner);

        List<String> list = new ArrayList<String>();
        list.add("Tag");
        list.add("Non Tag");
        list.add("Combo");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(SerialNumberActivity.this, R.layout.spinner_list, list);
        dataAdapter.setDropDownViewResource(R.layout.spinner_list);
        device_values_spinner.setAdapter(dataAdapter);
        device_values_spinner.setText("Tag");

        serial_no = findViewById(R.id.serial_no);
        // The defaults Tag and PV2 belong together: validationSerialNo_fun1 handles Tag and
        // accepts only the PV2 prefix.
        serial_no.setText("PV2");

        // Picking an item validates at once. If the field already holds a long enough value with
        // that type's prefix, an update is sent; otherwise the field is reset to the prefix.
        // Positions 0, 1 and 2 follow the list order Tag, Non Tag, Combo.
        device_values_spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public  void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position==0){
                    validationSerialNo_fun1();
                }else if(position==1){
                    validationSerialNo_fun2();
                }else if(position==2){
                    validationSerialNo_fun3();
                }
            }
        });


        serial_no = findViewById(R.id.serial_no);

        Button serialNo_btn_submit = findViewById(R.id.serialNo_btn_submit);
        serialNo_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageResult.setText("");
                // Dispatch compares the shown text against the list entries exactly. Text matching
                // none of them does nothing except clear the message.
                if(device_values_spinner.getText().toString().equals("Tag")){
                    validationSerialNo_fun1();
                }else if(device_values_spinner.getText().toString().equals("Non Tag")){
                    validationSerialNo_fun2();
                }else if(device_values_spinner.getText().toString().equals("Combo")){
                    validationSerialNo_fun3();
                }
            }
        });

        Bundle extras = getIntent().getExtras();
        host = extras.getString("ip_address");

        String barcode_scan_txt = extras.getString("barcode_scan_txt");

        // Non-empty scan text means SerialNumberScanActivity started this screen. The SSH read is
        // skipped, and the fields come from extras that scanner fills in.
        if (barcode_scan_txt.length() > 0) {
            String serialNo = extras.getString("current_serialNo");
            String device_type = extras.getString("device_type");

            serial_no.setText(barcode_scan_txt);
            current_serialNo.setText(serialNo);
            device_values_spinner.setText(device_type);
            progressDialog.dismiss();
        } else {
            SSHCommandTaskRead_SerialNo sshCommandTaskRead_serialNo = new SSHCommandTaskRead_SerialNo();
            // The argument layout matches the other tasks; the read task uses indexes 0, 1 and 3.
            sshCommandTaskRead_serialNo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, host, user, sshPass, port, "", null, null, "", time);
        }
    }

    public void backSubmit(View view) {
        Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(myIntent);
        finish();
    }

    /**
     * This activity finishes here. The scan screen starts a fresh instance, passing the label's
     * serial back so it is not lost.
     */
    public void scanBarcode(View view) {
        Intent myIntent = new Intent(getApplicationContext(), SerialNumberScanActivity.class);
        myIntent.putExtra("ip_address", host);
        myIntent.putExtra("current_serialNo", current_serialNo.getText().toString());
        startActivity(myIntent);
        finish();
    }

    /**
     * Tag rule: longer than 7 characters and starting with PV2. For example, "PV2123456" (9
     * characters) is sent, while "PV21234" (7) or "PV3123456" is replaced by "PV2" with an error
     * shown.
     */
    public void validationSerialNo_fun1(){
        if (serial_no.getText().toString().length() > 7) {
            String prefix=serial_no.getText().subSequence(0,3).toString();
            if (prefix.equals("PV2") && serial_no.getText().toString().length() > 7) {
                progressDialog.show();
                SSHCommandTaskUpdate_SerialNo sshCommandTaskUpdate_serialNo = new SSHCommandTaskUpdate_SerialNo();
                sshCommandTaskUpdate_serialNo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, host, user, sshPass, port, "", null, null, "", time);
            }else {
                serial_no.setText("PV2");
                serial_no.setError("Please enter a valid serial number.");
                serial_no.requestFocus();
            }
        }else {
            serial_no.setText("PV2");
            serial_no.setError("Please enter a valid serial number.");
            serial_no.requestFocus();
        }
    }

    /**
     * Non Tag rule: the same length test with the PV3 prefix. Either failure resets the field to
     * "PV3" and shows the error.
     */
    public void validationSerialNo_fun2(){
        if (serial_no.getText().toString().length() > 7) {
            String prefix=serial_no.getText().subSequence(0,3).toString();
            if (prefix.equals("PV3") && serial_no.getText().toString().length() > 7) {
                progressDialog.show();
                SSHCommandTaskUpdate_SerialNo sshCommandTaskUpdate_serialNo = new SSHCommandTaskUpdate_SerialNo();
                sshCommandTaskUpdate_serialNo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, host, user, sshPass, port, "", null, null, "", time);
            } else{
                if (serial_no.getText().toString().length() > 7){
                    serial_no.setText("PV3");
                    serial_no.setError("Please enter a valid serial number.");
                    serial_no.requestFocus();
                }
            }
        }else {
            serial_no.setText("PV3");
            serial_no.setError("Please enter a valid serial number.");
            serial_no.requestFocus();
        }
    }

    /**
     * Combo rule: the PV4 prefix. A wrong prefix resets the field and shows the error, but input
     * of 7 characters or fewer is only reset to "PV4", with no error message.
     */
    public void validationSerialNo_fun3(){
        if (serial_no.getText().toString().length() > 7){
            String prefix=serial_no.getText().subSequence(0,3).toString();
            if (prefix.equals("PV4") && serial_no.getText().toString().length() > 7){
                progressDialog.show();
                SSHCommandTaskUpdate_SerialNo sshCommandTaskUpdate_serialNo = new SSHCommandTaskUpdate_SerialNo();
                sshCommandTaskUpdate_serialNo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, host, user, sshPass, port, "", null, null, "", time);
            }else {
                serial_no.setText("PV4");
                serial_no.setError("Please enter a valid serial number.");
                serial_no.requestFocus();
            }
        }else {
            serial_no.setText("PV4");
        }
    }


    /**
     * Replaces the device's Serial.txt with the text currently in serial_no.
     */
    public class SSHCommandTaskUpdate_SerialNo extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... ssh) {
            try {
                // Single quotes in the input are escaped so it stays one shell argument
                String ssh_command_update = "sudo echo '" + serial_no.getText().toString().replace("'", "'\\''") + "' >> Configuration/Serial.txt";
                IQueryService queryService = new RaspiQuery(ssh[0], ssh[1], Integer.parseInt(ssh[3]));
                queryService.connect(sshPass);

                // The file is removed before the append, so it ends up holding only the new value.
                // Doing the append first would add the line and then delete it.
                queryService.run("sudo rm Configuration/Serial.txt", 60);

                String returnValue = queryService.run(ssh_command_update, 60);
                // Publishing moves the success display onto the UI thread. The command's own text
                // is not inspected.
                publishProgress(returnValue);

                queryService.disconnect();
                return true;
            } catch (RaspiQueryException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (!aBoolean) {
                messageResult.setText("Updated data failed.");
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(final String... ssh_update) {
            // The label now shows what was just written, so it matches the file without a second
            // read.
            current_serialNo.setText(serial_no.getText());
            messageResult.setText("Successfully Update");
            progressDialog.dismiss();

        }
    }

    /**
     * Reads the device's current serial from Serial.txt once, at screen start.
     */
    public class SSHCommandTaskRead_SerialNo extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... ssh) {
            try {
                String ssh_command_read = "cat Configuration/Serial.txt";

                IQueryService queryService = new RaspiQuery(ssh[0], ssh[1], Integer.parseInt(ssh[3]));
                queryService.connect(sshPass);

                String returnValue = queryService.run(ssh_command_read, 60);
                // The host goes along as a second value, but onProgressUpdate reads only the
                // first.
                publishProgress(returnValue, ssh[0]);

                queryService.disconnect();
                return true;
            } catch (RaspiQueryException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (!aBoolean) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your wifi connection.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onProgressUpdate(final String... ssh_read) {
            String serialNo = ssh_read[0].trim();
            // Fewer than 7 characters after trimming counts as no serial. For example, an empty
            // file leaves the label unchanged and puts "PV2" in the editor, while "PV21234"
            // (exactly 7) is shown as current.
            if(serialNo.length()<7){
                serial_no.setText("PV2");
            } else {
                current_serialNo.setText(serialNo);
            }
            progressDialog.dismiss();
        }
    }



}
