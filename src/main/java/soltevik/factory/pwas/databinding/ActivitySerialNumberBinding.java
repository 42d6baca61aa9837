/*
 * Wraps the activity_serial_number layout in typed fields: two text views for the current value
 * and messages, a MaterialBetterSpinner, an EditText with its submit Button, an inner LinearLayout
 * and a title. The inflate overloads build the view tree and pass its root to bind. bind looks up
 * every required id in order and throws a NullPointerException naming the first one it cannot
 * find. Otherwise bind hands all the views to the private constructor, and callers use getRoot for
 * display and the public fields for input and output.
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

public final class ActivitySerialNumberBinding implements ViewBinding {
  /**
   * Private root reached through getRoot; bind casts it to LinearLayout before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentSerialNo;

  @NonNull
  public final MaterialBetterSpinner deviceValuesSpinner;

  @NonNull
  public final TextView messageResult;

  /**
   * Typed EditText, unlike the other text fields, so its input can be read or edited through this
   * reference.
   */
  @NonNull
  public final EditText serialNo;

  @NonNull
  public final Button serialNoBtnSubmit;

  @NonNull
  public final LinearLayout serialNoLayout;

  @NonNull
  public final TextView title;

  private ActivitySerialNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentSerialNo, @NonNull MaterialBetterSpinner deviceValuesSpinner,
      @NonNull TextView messageResult, @NonNull EditText serialNo,
      @NonNull Button serialNoBtnSubmit, @NonNull LinearLayout serialNoLayout,
      @NonNull TextView title) {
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

  @NonNull
  public static ActivitySerialNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySerialNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; attaching is done separately
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_serial_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySerialNumberBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    // Lookups go from current_serialNo to title; if several views are missing, only the first in
    // this order is reported.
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

      // The id keeps its mixed-case resource name, while the field becomes serialNoBtnSubmit.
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

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivitySerialNumberBinding((LinearLayout) rootView, currentSerialNo,
          deviceValuesSpinner, messageResult, serialNo, serialNoBtnSubmit, serialNoLayout, title);
    }
    // Builds the message from the resource name of the failing id, for example one ending in
    // id/serial_no if only the EditText is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
