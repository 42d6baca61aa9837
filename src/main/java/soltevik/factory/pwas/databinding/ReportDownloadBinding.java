/*
 * Holds typed references to eight views of the report_download layout under a LinearLayout root: a
 * back image, text views for messages and two report values, a ProgressBar and a share Button.
 * Inflate builds the view tree and passes its root to bind. Bind resolves each id once in a fixed
 * order and creates the binding only when all eight are present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package soltevik.factory.pwas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import soltevik.factory.pwas.R;

public final class ReportDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView reportDownloadMsg;

  @NonNull
  public final TextView reportValue1;

  @NonNull
  public final TextView reportValue2;

  @NonNull
  public final Button shareReportBtn;

  @NonNull
  public final TextView title;

  private ReportDownloadBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView message, @NonNull ProgressBar progressBar1,
      @NonNull TextView reportDownloadMsg, @NonNull TextView reportValue1,
      @NonNull TextView reportValue2, @NonNull Button shareReportBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.message = message;
    this.progressBar1 = progressBar1;
    this.reportDownloadMsg = reportDownloadMsg;
    this.reportValue1 = reportValue1;
    this.reportValue2 = reportValue2;
    this.shareReportBtn = shareReportBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is detached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides LayoutParams, and bind always receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.report_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDownloadBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups stop at the first null. If message is missing, id stays R.id.message and the six
    // lookups after it are skipped.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.reportDownloadMsg;
      TextView reportDownloadMsg = rootView.findViewById(id);
      if (reportDownloadMsg == null) {
        break missingId;
      }

      id = R.id.report_value1;
      TextView reportValue1 = rootView.findViewById(id);
      if (reportValue1 == null) {
        break missingId;
      }

      id = R.id.report_value2;
      TextView reportValue2 = rootView.findViewById(id);
      if (reportValue2 == null) {
        break missingId;
      }

      id = R.id.shareReportBtn;
      // A view with this id that is not a Button fails with ClassCastException here, because
      // findViewById's generic result is cast on assignment.
      Button shareReportBtn = rootView.findViewById(id);
      if (shareReportBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // LinearLayout.
      return new ReportDownloadBinding((LinearLayout) rootView, backBtn, message, progressBar1,
          reportDownloadMsg, reportValue1, reportValue2, shareReportBtn, title);
    }
    // getResourceName converts the saved id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
