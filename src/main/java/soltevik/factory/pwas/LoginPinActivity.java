/*
 * Collects a PIN from an on-screen numpad. Once four digits are in, it compares them with the
 * login_pin string resource. The three intent extras read in onCreate drive the rest: deviceType
 * derives Tag, Non-Tag or Combo from them, deviceIcon and deviceScreen map that type to a drawable
 * and a target activity, and openDevice forwards the IP address. The pin buffer is shared by the
 * digit buttons and the back button, and showDots keeps the four indicator images matched to its
 * length.
 */
package soltevik.factory.pwas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import soltevik.factory.pwas.databinding.ActivityLoginPinBinding;

/**
 * Four-digit PIN before a device opens. The right PIN opens the device's screen, chosen by the
 * serial prefix for a Raspberry Pi and by the device type for an ESP32.
 */
public class LoginPinActivity extends AppCompatActivity {

    ActivityLoginPinBinding binding;
    /**
     * Its length of 4 is the PIN length that addDigit checks against.
     */
    ImageView[] dots;
    /**
     * Never longer than dots.length; it is cleared after a wrong PIN.
     */
    StringBuilder pin = new StringBuilder();
    String ipAddress, deviceName, serialNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginPinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // getExtras returns null when the intent has no extras. deviceName and serialNumber must
        // also be present, because deviceType calls methods on both.
        Bundle extras = getIntent().getExtras();
        ipAddress = extras.getString("ip_address");
        deviceName = extras.getString("deviceName");
        serialNumber = extras.getString("serialNumber");

        binding.nameTextview.setText(serialNumber);
        // deviceIcon reads deviceName and serialNumber, so this call must come after the extras
        // are read.
        binding.circularImageView.setImageResource(deviceIcon());

        dots = new ImageView[]{binding.dotsIndicatorContainer.dotOne, binding.dotsIndicatorContainer.dotTwo,
                binding.dotsIndicatorContainer.dotThree, binding.dotsIndicatorContainer.dotFour};

        Button[] digits = {binding.numPadContainer.btnNumpad0, binding.numPadContainer.btnNumpad1,
                binding.numPadContainer.btnNumpad2, binding.numPadContainer.btnNumpad3,
                binding.numPadContainer.btnNumpad4, binding.numPadContainer.btnNumpad5,
                binding.numPadContainer.btnNumpad6, binding.numPadContainer.btnNumpad7,
                binding.numPadContainer.btnNumpad8, binding.numPadContainer.btnNumpad9};
        // Button i types digit i, so the array order must match the button labels.
        for (int i = 0; i < digits.length; i++) {
            // A fresh final copy per iteration gives each anonymous listener its own digit.
            final String digit = String.valueOf(i);
            digits[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addDigit(digit);
                }
            });
        }
        binding.numPadContainer.btnNumpadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back on an empty PIN does nothing.
                if (pin.length() > 0) {
                    pin.deleteCharAt(pin.length() - 1);
                    showDots();
                }
            }
        });
    }

    //Tag, Non-Tag or Combo: a Raspberry Pi's type is read off its serial prefix, as CustomListAdapter does
    String deviceType() {
        if (!deviceName.equals("Raspberry_Pi")) {
            // Any other name, such as an ESP32's, is returned as it stands and only matches later
            // checks if it is exactly Tag, Non-Tag or Combo.
            return deviceName;
        }
        // A serial shorter than three characters is compared whole, so it never matches and yields
        // the empty type. For example, "PV3A12" gives the prefix "PV3" and the type "Non-Tag".
        String prefix = serialNumber.length() >= 3 ? serialNumber.substring(0, 3) : serialNumber;
        return prefix.equals("PV2") ? "Tag" : prefix.equals("PV3") ? "Non-Tag" : prefix.equals("PV4") ? "Combo" : "";
    }

    int deviceIcon() {
        String type = deviceType();
        if (type.equals("Tag")) {
            return R.drawable.tag;
        } else if (type.equals("Non-Tag")) {
            return R.drawable.pwas;
        } else if (type.equals("Combo")) {
            return R.drawable.combo;
        }
        // Any unmatched type, including the empty one, gets the no_device image.
        return R.drawable.no_device;
    }

    void addDigit(String digit) {
        // Presses beyond four digits are ignored.
        if (pin.length() >= dots.length) {
            return;
        }
        pin.append(digit);
        showDots();
        // The check runs only at full length, so a wrong PIN is reported after the fourth digit
        // and never earlier.
        if (pin.length() == dots.length) {
            if (pin.toString().equals(getString(R.string.login_pin))) {
                openDevice();
            } else {
                binding.messageTextview.setText("Wrong PIN, please try again.");
                // The error message is left in place; only a later wrong attempt rewrites it.
                pin.setLength(0);
                showDots();
            }
        }
    }

    void showDots() {
        for (int i = 0; i < dots.length; i++) {
            // For example, with two digits entered, dots 0 and 1 are filled and dots 2 and 3 are
            // empty.
            dots[i].setImageResource(i < pin.length() ? R.drawable.dot_filled : R.drawable.dot_empty);
        }
    }

    void openDevice() {
        Intent intent = new Intent(getApplicationContext(), deviceScreen());
        intent.putExtra("ip_address", ipAddress);
        // The serial number screens read this; empty means "not opened by the scanner"
        intent.putExtra("barcode_scan_txt", "");
        startActivity(intent);
        // finish() drops the PIN screen, so Back from the device screen does not return here.
        finish();
    }

    Class<?> deviceScreen() {
        // The target depends on both the board (Raspberry Pi or not) and the type from deviceType.
        boolean raspberryPi = deviceName.equals("Raspberry_Pi");
        String type = deviceType();
        if (type.equals("Tag")) {
            return raspberryPi ? TagActivity.class : TagActivity_ESP.class;
        } else if (type.equals("Non-Tag")) {
            return raspberryPi ? NonTagActivity.class : NonTagActivity_ESP.class;
        } else if (type.equals("Combo")) {
            return raspberryPi ? ComboActivity.class : ComboActivity_ESP.class;
        }
        // An unknown type falls back to the serial number screen for the matching board.
        return raspberryPi ? SerialNumberActivity.class : SerialNumberActivity_ESP.class;
    }
}
