/*
 * Feeds the shared list of found devices into a RecyclerView, one row per entry, showing its
 * serial text and an icon picked from the device type and serial prefix. Each bound row is tagged
 * with its entry. The click listener is set once per holder and reads that tag, so a tap opens
 * either a browser at the host or the PIN login screen, with the host, type and serial as extras.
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

public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.ViewHolder> {


    private Context context;
    /**
     * Holds the caller's list by reference, so entries the caller adds appear once the caller
     * calls notifyDataSetChanged; getItemCount reports its size.
     */
    private List<UserInfo> userInfos;


    //Constructor of the class
    public CustomListAdapter(Context context, List userInfos) {
        this.context=context;
        this.userInfos = userInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The tag is set on every bind because holders are recycled, and the click listener reads
        // the entry from this tag rather than from a position captured when the holder was
        // created.
        holder.itemView.setTag(userInfos.get(position));

        UserInfo pu = userInfos.get(position);
        holder.ipAddress.setText(pu.getSerialNo());

        // Raspberry Pi entries get their icon from the serial prefix; for example "PV4..." shows
        // combo, and an unknown prefix shows no_device. Other entries go by device name, and any
        // unlisted name falls to no_device.
        if (pu.deviceName.equals("Raspberry_Pi")) {

                if (pu.serialNo.startsWith("PV2")) {
                    holder.device_image.setImageResource(R.drawable.tag);
                } else if (pu.serialNo.startsWith("PV3")) {
                    holder.device_image.setImageResource(R.drawable.pwas);
                } else if (pu.serialNo.startsWith("PV4")) {
                    holder.device_image.setImageResource(R.drawable.combo);
                } else {
                    holder.device_image.setImageResource(R.drawable.no_device);
                }
        } else if (pu.deviceName.equals("Tag")) {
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



    //===========================================Class View Holder ================================================
    public class ViewHolder extends RecyclerView.ViewHolder  {

        public TextView ipAddress;
        public ImageView device_image;

        /**
         * Being an inner class, the holder uses the adapter's context to start activities from its
         * click listener.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ipAddress = itemView.findViewById(R.id.ipAddress);
            device_image = itemView.findViewById(R.id.device_image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    UserInfo userInfo = (UserInfo)view.getTag();

                    // Hosts that answered neither probe open in the browser as a plain web page;
                    // any other entry goes to the PIN login screen.
                    if (userInfo.getDeviceName().equals("NoESP_NoRpi")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + userInfo.hostname));
                        context.startActivity(browserIntent);
                    } else {
                         Intent intent = new Intent(context,LoginPinActivity.class);
                         intent.putExtra("ip_address",userInfo.hostname);
                         intent.putExtra("deviceName",userInfo.deviceName);
                         intent.putExtra("serialNumber",userInfo.serialNo);
                        context.startActivity(intent);
                    }
                }
            });

        }

    }
    //===========================================Finish Class View Holder ================================================
}
