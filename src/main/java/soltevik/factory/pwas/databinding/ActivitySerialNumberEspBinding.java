/*
 * Holds typed references to the views of the activity_serial_number_esp layout: a current-serial
 * text, a device spinner, a result message, a serial-number input, a submit button, a nested
 * layout and a title. Both inflate overloads inflate that layout and pass its root to bind. bind
 * looks up each view by ID and either builds the holder or throws, naming the first view it could
 * not find. An instance never changes after construction, and getRoot returns the same
 * LinearLayout that bind received.
 */
package soltevik.factory.pwas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import soltevik.factory.pwas.R;

public final class ActivitySerialNumberEspBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentSerialNo;

  @NonNull
  public final MaterialBetterSpinner deviceValuesSpinner;

  @NonNull
  public final TextView messageResult;

  @NonNull
  public final EditText serialNo;

  @NonNull
  public final Button serialNoBtnSubmit;

  @NonNull
  public final LinearLayout serialNoLayout;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySerialNumberEspBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentSerialNo, @NonNull MaterialBetterSpinner deviceValuesSpinner,
      @NonNull TextView messageResult, @NonNull EditText serialNo, @NonNull Button serialNoBtnSubmit,
      @NonNull LinearLayout serialNoLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.currentSerialNo = currentSerialNo;
    this.deviceValuesSpinner = deviceValuesSpinner;
    this.messageResult = messageResult;
    this.serialNo = serialNo;
    this.serialNoBtnSubmit = serialNoBtnSubmit;
    this.serialNoLayout = serialNoLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivitySerialNumberEspBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySerialNumberEspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; a given parent still lets the inflater build the root's layout
    // parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_serial_number_esp, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Calls findViewById on rootView for each child in a fixed order and stops at the first one that
   * is absent.
   */
  @NonNull
  public static ActivitySerialNumberEspBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still identifies the view that
    // was missing.
    int id;
    // A break out of this block skips the constructor and falls through to the exception below;
    // only a complete set of views reaches the return.
    missingId: {
      id = R.id.current_serialNo;
      TextView currentSerialNo = rootView.findViewById(id);
      if (currentSerialNo == null) {
        break missingId;
      }

      id = R.id.device_values_spinner;
      MaterialBetterSpinner deviceValuesSpinner = rootView.findViewById(id);
      if (deviceValuesSpinner == null) {
        break missingId;
      }

      id = R.id.messageResult;
      TextView messageResult = rootView.findViewById(id);
      if (messageResult == null) {
        break missingId;
      }

      id = R.id.serial_no;
      EditText serialNo = rootView.findViewById(id);
      if (serialNo == null) {
        break missingId;
      }

      id = R.id.serialNo_btn_submit;
      Button serialNoBtnSubmit = rootView.findViewById(id);
      if (serialNoBtnSubmit == null) {
        break missingId;
      }

      id = R.id.serial_no_layout;
      LinearLayout serialNoLayout = rootView.findViewById(id);
      if (serialNoLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException even when
      // every child was found.
      return new ActivitySerialNumberEspBinding((LinearLayout) rootView, currentSerialNo,
          deviceValuesSpinner, messageResult, serialNo, serialNoBtnSubmit, serialNoLayout, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; e.g.
    // if serial_no is absent, id still holds that ID and the exception names serial_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
