/*
 * Holds typed references to the report_01 layout's back ImageView, devicesList RecyclerView and
 * title TextView under a LinearLayout root. Inflate builds the tree and passes its root to bind.
 * Bind resolves the three ids once, in order, and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package soltevik.factory.pwas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import soltevik.factory.pwas.R;

public final class Report01Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView devicesList;

  @NonNull
  public final TextView title;

  private Report01Binding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull RecyclerView devicesList, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.devicesList = devicesList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Report01Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach yields a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Report01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated root as the return value; the optional
    // attach is done separately below.
    View root = inflater.inflate(R.layout.report_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Report01Binding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break leaves id at the failed lookup. For example, a missing devicesList gives
    // R.id.devicesList, and the title lookup is skipped.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.devicesList;
      RecyclerView devicesList = rootView.findViewById(id);
      if (devicesList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new Report01Binding((LinearLayout) rootView, backBtn, devicesList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
