/*
 * Holds typed references to the num_pad_layout views under a RelativeLayout root: ten digit
 * Buttons btnNumpad0 to btnNumpad9, an ImageButton for back, a btnNumpadNone Button and the
 * TableLayout tblNumpad. Both inflate overloads build the tree and hand its root to bind. Bind
 * resolves all thirteen ids once in a fixed order and builds the binding only when every lookup
 * succeeds. The first missing id ends binding with a NullPointerException that names its resource,
 * so no partly filled binding is returned.
 */
package soltevik.factory.pwas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import soltevik.factory.pwas.R;

public final class NumPadLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNumpad0;

  @NonNull
  public final Button btnNumpad1;

  @NonNull
  public final Button btnNumpad2;

  @NonNull
  public final Button btnNumpad3;

  @NonNull
  public final Button btnNumpad4;

  @NonNull
  public final Button btnNumpad5;

  @NonNull
  public final Button btnNumpad6;

  @NonNull
  public final Button btnNumpad7;

  @NonNull
  public final Button btnNumpad8;

  @NonNull
  public final Button btnNumpad9;

  @NonNull
  public final ImageButton btnNumpadBack;

  @NonNull
  public final Button btnNumpadNone;

  @NonNull
  public final TableLayout tblNumpad;

  private NumPadLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNumpad0,
      @NonNull Button btnNumpad1, @NonNull Button btnNumpad2, @NonNull Button btnNumpad3,
      @NonNull Button btnNumpad4, @NonNull Button btnNumpad5, @NonNull Button btnNumpad6,
      @NonNull Button btnNumpad7, @NonNull Button btnNumpad8, @NonNull Button btnNumpad9,
      @NonNull ImageButton btnNumpadBack, @NonNull Button btnNumpadNone,
      @NonNull TableLayout tblNumpad) {
    this.rootView = rootView;
    this.btnNumpad0 = btnNumpad0;
    this.btnNumpad1 = btnNumpad1;
    this.btnNumpad2 = btnNumpad2;
    this.btnNumpad3 = btnNumpad3;
    this.btnNumpad4 = btnNumpad4;
    this.btnNumpad5 = btnNumpad5;
    this.btnNumpad6 = btnNumpad6;
    this.btnNumpad7 = btnNumpad7;
    this.btnNumpad8 = btnNumpad8;
    this.btnNumpad9 = btnNumpad9;
    this.btnNumpadBack = btnNumpadBack;
    this.btnNumpadNone = btnNumpadNone;
    this.tblNumpad = tblNumpad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumPadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, giving a detached root with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumPadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies the root's LayoutParams, and the
    // inflated root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.num_pad_layout, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumPadLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Thirteen lookups run in order, and the first null breaks out to the throw. For example, if
    // btnNumpad0 through btnNumpad6 exist but btnNumpad7 does not, id ends as R.id.btnNumpad7 and
    // the last five lookups never run.
    missingId: {
      id = R.id.btnNumpad0;
      Button btnNumpad0 = rootView.findViewById(id);
      if (btnNumpad0 == null) {
        break missingId;
      }

      id = R.id.btnNumpad1;
      Button btnNumpad1 = rootView.findViewById(id);
      if (btnNumpad1 == null) {
        break missingId;
      }

      id = R.id.btnNumpad2;
      Button btnNumpad2 = rootView.findViewById(id);
      if (btnNumpad2 == null) {
        break missingId;
      }

      id = R.id.btnNumpad3;
      Button btnNumpad3 = rootView.findViewById(id);
      if (btnNumpad3 == null) {
        break missingId;
      }

      id = R.id.btnNumpad4;
      Button btnNumpad4 = rootView.findViewById(id);
      if (btnNumpad4 == null) {
        break missingId;
      }

      id = R.id.btnNumpad5;
      Button btnNumpad5 = rootView.findViewById(id);
      if (btnNumpad5 == null) {
        break missingId;
      }

      id = R.id.btnNumpad6;
      Button btnNumpad6 = rootView.findViewById(id);
      if (btnNumpad6 == null) {
        break missingId;
      }

      id = R.id.btnNumpad7;
      Button btnNumpad7 = rootView.findViewById(id);
      if (btnNumpad7 == null) {
        break missingId;
      }

      id = R.id.btnNumpad8;
      Button btnNumpad8 = rootView.findViewById(id);
      if (btnNumpad8 == null) {
        break missingId;
      }

      id = R.id.btnNumpad9;
      Button btnNumpad9 = rootView.findViewById(id);
      if (btnNumpad9 == null) {
        break missingId;
      }

      id = R.id.btnNumpadBack;
      // The back key is bound as an ImageButton, so a plain Button with this id would throw
      // ClassCastException at this assignment.
      ImageButton btnNumpadBack = rootView.findViewById(id);
      if (btnNumpadBack == null) {
        break missingId;
      }

      id = R.id.btnNumpadNone;
      Button btnNumpadNone = rootView.findViewById(id);
      if (btnNumpadNone == null) {
        break missingId;
      }

      id = R.id.tblNumpad;
      TableLayout tblNumpad = rootView.findViewById(id);
      if (tblNumpad == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if bind receives a root of another
      // class.
      return new NumPadLayoutBinding((RelativeLayout) rootView, btnNumpad0, btnNumpad1, btnNumpad2,
          btnNumpad3, btnNumpad4, btnNumpad5, btnNumpad6, btnNumpad7, btnNumpad8, btnNumpad9,
          btnNumpadBack, btnNumpadNone, tblNumpad);
    }
    // getResourceName turns the stored id into its full resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
