/*
 * Binds the activity_serial_number_scan layout, whose root must be a LinearLayout, to its single
 * CodeScannerView child. inflate creates the root detached and hands it to bind. bind either
 * returns the holder or throws a NullPointerException naming the missing ID.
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

public final class ActivitySerialNumberScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CodeScannerView scannerView;

  private ActivitySerialNumberScanBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySerialNumberScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySerialNumberScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below joins root to it when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_serial_number_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySerialNumberScanBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only mean scanner_view was not found under rootView.
    missingId: {
      id = R.id.scanner_view;
      CodeScannerView scannerView = rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivitySerialNumberScanBinding((LinearLayout) rootView, scannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
