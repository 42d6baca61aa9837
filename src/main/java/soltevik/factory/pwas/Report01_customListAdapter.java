/*
 * Shows the first-level report list for Report_01: each row has a report entry name and an icon
 * chosen by device type. Each row carries its UserInfo in the view tag. Tapping a row opens
 * Report_02 with four extras: the host, the device type, the tapped entry as report_value1, and
 * the deviceSerialNumber copied from the intent that launched the hosting activity. Because that
 * serial is forwarded, the context given to the adapter must be an Activity that was started with
 * a "deviceSerialNumber" extra.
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

public class Report01_customListAdapter extends RecyclerView.Adapter<Report01_customListAdapter.ViewHolder> {

    private List<UserInfo> userInfos;
    private Context context;

    public Report01_customListAdapter(Context context, List userInfos) {
        this.context = context;
        this.userInfos = userInfos;
    }

    @Override
    public Report01_customListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate the custom layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_items, parent, false);
        //return a new holder instance
        Report01_customListAdapter.ViewHolder viewHolder = new Report01_customListAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Report01_customListAdapter.ViewHolder holder, int position) {
        // The click listener reads the item from this tag, so the tag must be set on every bind to
        // stay correct when rows are recycled.
        holder.itemView.setTag(userInfos.get(position));
        UserInfo pu = userInfos.get(position);
        holder.ipAddress.setText(pu.getSerialNo());
        holder.view_icon.setImageResource(R.drawable.report_view);
        // The icon depends on an exact device name match; any other name shows no_device.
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
         * This field is set while each ViewHolder is built, by casting the adapter's context, so
         * any context that is not an Activity throws ClassCastException at that point.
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
                                // The displayed entry name is passed on as report_value1. In
                                // ReportDownload, a report_value1 extra names the folder under
                                // Configuration/Tagsheets that is read.
                                String report_value1 = userInfo.getSerialNo();
                                String ipAddress = userInfo.getHostname();
                                String deviceName = userInfo.getDeviceName();

                                Intent intent = new Intent(context, Report_02.class);
                                intent.putExtra("ip_address", ipAddress);
                                intent.putExtra("deviceName", deviceName);
                                intent.putExtra("report_value1", report_value1);
                                // Bundle.getString returns null for an absent key, and the value
                                // is forwarded as it is so that later screens keep the device
                                // serial.
                                intent.putExtra("deviceSerialNumber", extras.getString("deviceSerialNumber"));
                                context.startActivity(intent);

                                }
                            });

                        }

                    }

}
