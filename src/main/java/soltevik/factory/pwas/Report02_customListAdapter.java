/*
 * Shows the second-level report list: rows have entries with device-type icons, and a tap starts
 * ReportDownload. The click handler combines two sources. From the tapped UserInfo it takes the
 * host, the device type and the entry name, which becomes report_value2. From the hosting
 * activity's intent it takes report_value1 and deviceSerialNumber. This way the chain of screens
 * collects the folder name and the file name that ReportDownload needs, and the context must be an
 * Activity whose intent holds those extras.
 */
package soltevik.factory.pwas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Report02_customListAdapter extends RecyclerView.Adapter<Report02_customListAdapter.ViewHolder> {

    private List<UserInfo> userInfos;
    private Context context;

    public Report02_customListAdapter(Context context, List userInfos) {
        this.context = context;
        this.userInfos = userInfos;
    }

    @Override
    public Report02_customListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate the custom layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_items, parent, false);
        //return a new holder instance
        Report02_customListAdapter.ViewHolder viewHolder = new Report02_customListAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Report02_customListAdapter.ViewHolder holder, int position) {
        // The tag lets the per-holder click listener find the current item after its row has been
        // recycled.
        holder.itemView.setTag(userInfos.get(position));
        UserInfo pu = userInfos.get(position);
        holder.ipAddress.setText(pu.getSerialNo());
        holder.view_icon.setImageResource(R.drawable.report_view);
        // Same icon rules as the first-level list; unmatched names show no_device.
        if (pu.deviceName.equals("Tag")) {
            holder.device_image.setImageResource(R.drawable.tag);
        } else if (pu.deviceName.equals("Non-Tag")) {
            holder.device_image.setImageResource(R.drawable.pwas);
        } else if (pu.deviceName.equals("Combo")) {
            holder.device_image.setImageResource(R.drawable.combo);
        } else {
            holder.device_image.setImageResource(R.drawable.no_device);
        }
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

        /**
         * This is read once per ViewHolder when it is built. Every holder sees the same launching
         * intent, so every tap forwards the same report_value1 and serial.
         */
        Bundle extras = ((Activity) context).getIntent().getExtras();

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
                                // In ReportDownload this becomes the file name: the second quoted
                                // path segment of the cat command and the name of the copy saved
                                // under PWAS Reports/<serial>.
                                String report_value2 = userInfo.getSerialNo();
                                String ipAddress = userInfo.getHostname();
                                String deviceName = userInfo.getDeviceName();

                                Intent intent = new Intent(context, ReportDownload.class);
                                intent.putExtra("ip_address", ipAddress);
                                intent.putExtra("deviceName", deviceName);
                                // ReportDownload calls trim() on report_value1, report_value2 and
                                // deviceSerialNumber, so all three must be present, or that screen
                                // throws NullPointerException in onCreate.
                                intent.putExtra("report_value1", extras.getString("report_value1"));
                                intent.putExtra("deviceSerialNumber", extras.getString("deviceSerialNumber"));
                                intent.putExtra("report_value2", report_value2);
                                context.startActivity(intent);

                                }
                            });

                        }

                    }

    }
