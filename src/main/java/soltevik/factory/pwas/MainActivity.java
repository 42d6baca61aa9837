/*
 * Builds the client list once in onCreate, starts HomeActivity with it under ipAddressListHotspot
 * and finishes at once, so this screen never stays in the back stack.
 */
package soltevik.factory.pwas;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The start. Reads the hotspot's clients from the phone's neighbour table and hands them to
 * HomeActivity as "/ip1/ip2/...", the form HomeActivity splits.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.putExtra("ipAddressListHotspot", readHotspotClients());
        startActivity(intent);
        finish();
    }

    //Each complete entry (flags 0x2) of /proc/net/arp, as "/" + address
    String readHotspotClients() {
        StringBuilder ipAddressList = new StringBuilder();
        // try-with-resources closes the reader even if reading fails.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            // First line is the header: IP address, HW type, Flags, HW address, Mask, Device
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                // trim removes leading spaces, which would otherwise produce an empty first
                // column, and the split treats any run of whitespace as one separator.
                String[] columns = line.trim().split("\\s+");
                // Lines with fewer than three columns are skipped instead of being indexed out of
                // range; for example, a row with address A and flags 0x2 appends "/A".
                if (columns.length > 2 && columns[2].equals("0x2")) {
                    ipAddressList.append("/").append(columns[0]);
                }
            }
        } catch (IOException e) {
            // After a failure, the entries collected so far are still returned; with none, the
            // result is the empty string.
            e.printStackTrace();
        }
        return ipAddressList.toString();
    }
}
