/*
 * Wraps the activity_serial_number_scan_esp layout and exposes its one CodeScannerView through
 * scannerView, with getRoot giving back the LinearLayout root. Construction runs inflate then
 * bind, and bind fails with a NullPointerException if the scanner view is absent.
 */
package soltevik.factory.pwas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.budiyev.android.codescanner.CodeScannerView;

import soltevik.factory.pwas.R;

public final class ActivitySerialNumberScanEspBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CodeScannerView scannerView;

  private ActivitySerialNumberScanEspBinding(@NonNull LinearLayout rootView,
      @NonNull CodeScannerView scannerView) {
    this.rootView = rootView;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySerialNumberScanEspBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySerialNumberScanEspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind expects to receive.
    View root = inflater.inflate(R.layout.activity_serial_number_scan_esp, parent, false);
    if (attachToParent) {
      // Reached only when the caller asked to attach; parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySerialNumberScanEspBinding bind(@NonNull View rootView) {
    int id;
    // Falls through to the exception only when scanner_view is missing, since it is the sole
    // lookup.
    missingId: {
      id = R.id.scanner_view;
      CodeScannerView scannerView = rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      return new ActivitySerialNumberScanEspBinding((LinearLayout) rootView, scannerView);
    }
    // id still holds scanner_view's ID, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
