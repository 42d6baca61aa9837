/*
 * Holds typed references to the three children of the list_items layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass its root to bind. Bind looks
 * each child up once by id, so callers read fields instead of searching the tree. The first absent
 * child stops binding with a NullPointerException that names its resource.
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
import androidx.viewbinding.ViewBinding;

import soltevik.factory.pwas.R;

public final class ListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView ipAddress;

  @NonNull
  public final ImageView viewIcon;

  private ListItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView deviceImage,
      @NonNull TextView ipAddress, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.deviceImage = deviceImage;
    this.ipAddress = ipAddress;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no parent-derived layout params,
    // and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies LayoutParams; attaching is done
    // separately, so bind always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each lookup either breaks to the throw below or falls through, so the return is reached only
    // when all three views are found.
    missingId: {
      id = R.id.device_image;
      ImageView deviceImage = rootView.findViewById(id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.ipAddress;
      TextView ipAddress = rootView.findViewById(id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = rootView.findViewById(id);
      if (viewIcon == null) {
        break missingId;
      }

      return new ListItemsBinding((LinearLayout) rootView, deviceImage, ipAddress, viewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
