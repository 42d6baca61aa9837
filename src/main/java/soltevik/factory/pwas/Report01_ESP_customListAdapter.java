/*
 * Lists the entries of a device's HTTP report listing in a RecyclerView and routes taps on them.
 * onBindViewHolder puts each UserInfo into its row's tag. The click listener, set once per
 * ViewHolder, reads that tag back from the tapped view, so a recycled row acts on the item last
 * bound to it. Names containing ".txt" open in a browser as a download. Any other name is treated
 * as a folder and opens Report_01_ESP on it, so nested folders are browsed one level per screen.
 */
package soltevik.factory.pwas;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Report01_ESP_customListAdapter extends RecyclerView.Adapter<Report01_ESP_customListAdapter.ViewHolder> {

    private List<UserInfo> userInfos;
    private Context context;

    public Report01_ESP_customListAdapter(Context context, List userInfos) {
        this.context = context;
        this.userInfos = userInfos;
    }

    @Override
    public Report01_ESP_customListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate the custom layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_items, parent, false);
        //return a new holder instance
        Report01_ESP_customListAdapter.ViewHolder viewHolder = new Report01_ESP_customListAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Report01_ESP_customListAdapter.ViewHolder holder, int position) {
        // The tag is the only link between a row and its data, because the click handler gets no
        // position, so it must be set again on every bind.
        holder.itemView.setTag(userInfos.get(position));
        UserInfo pu = userInfos.get(position);
        holder.ipAddress.setText(pu.getSerialNo());
        holder.view_icon.setImageResource(R.drawable.report_view);
    }

    @Override
    public int getItemCount() {
        return userInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        //declare views here
        public TextView ipAddress;
        public ImageView view_icon;
        public ImageView device_image;

        public ViewHolder(View itemView) {
            super(itemView);

            //initialise views here
            ipAddress = itemView.findViewById(R.id.ipAddress);
            device_image = itemView.findViewById(R.id.device_image);
            view_icon = itemView.findViewById(R.id.view_icon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    UserInfo userInfo = (UserInfo) view.getTag();
                    String ipAddress = userInfo.getHostname();
                    String deviceName = userInfo.getDeviceName();

                    // This is a substring test, so a name such as "a.txt.bak" also counts as a
                    // file.
                    if (deviceName.contains(".txt")){

                        // Uri.encode with "/" allowed keeps path separators literal and escapes
                        // the rest, so "logs/day 1.txt" becomes report_download=logs/day%201.txt.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + ipAddress + "/HTTP_GET?report_download=" + Uri.encode(deviceName, "/")));
                        context.startActivity(browserIntent);

                    } else {

                        Intent intent = new Intent(context, Report_01_ESP.class);
                        intent.putExtra("ip_address", ipAddress);
                        intent.putExtra("report_URL", "read_folder=" + Uri.encode(deviceName, "/"));
                        context.startActivity(intent);

                    }

                }
            });
        }
    }

}
