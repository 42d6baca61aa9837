/*
 * Binds the list layout to its RecyclerView of devices and its title text, with a LinearLayout
 * root. inflate creates the layout detached and passes it to bind. bind either returns the holder
 * or throws a NullPointerException naming the missing view.
 */
package soltevik.factory.pwas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import soltevik.factory.pwas.R;

public final class ListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView devicesList;

  @NonNull
  public final TextView title;

  private ListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView devicesList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.devicesList = devicesList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is created unattached; parent, if given, only shapes its layout parameters until
    // addView below.
    View root = inflater.inflate(R.layout.list, parent, false);
    if (attachToParent) {
      // Called directly on parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // devicesList is checked before title, so if only title is missing, id holds title's ID when
      // the break happens.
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ListBinding((LinearLayout) rootView, devicesList, title);
    }
    // Resolves whichever ID was being looked up to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
