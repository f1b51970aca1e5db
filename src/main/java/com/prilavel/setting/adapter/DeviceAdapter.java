/*
 * Shows the account's devices in a RecyclerView, marks the current one, and forwards a tapped
 * device to an OnDeviceClickListener. Each ViewHolder registers the adapter itself as its row's
 * click listener. onBindViewHolder stores the holder as the row tag, and onClick reads that tag
 * back to find the adapter position and the DeviceModel at it. The list is held by reference, so
 * its owner refills it and calls notifyDataSetChanged to change the rows.
 */
package com.prilavel.setting.adapter;

import com.prilavel.hablolmatin.R;

import a2.AppLogger;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bb.DeviceModel;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> implements View.OnClickListener {
    /**
     * Separator inside a device's phone model string; the part before it and the part after it go
     * on separate lines.
     */
    private static final String SeparatorPhoneModel = "##";
    private final Context mContext;
    private final List<DeviceModel> modelList;
    private OnDeviceClickListener mListener;

    public DeviceAdapter(Context context, List<DeviceModel> devicesList, OnDeviceClickListener mListener) {
        this.mContext = context;
        this.modelList = devicesList;
        this.mListener = mListener;
    }

    private void sendLog(String logMessage) {
        AppLogger.log("Device_remove", logMessage);
    }

    @Override
    @NonNull
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_device, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        DeviceModel deviceData = modelList.get(position);

        String[] array = deviceData.getPhoneModel().split(SeparatorPhoneModel);
        // Only the first two parts are used: "A##B##C" shows "A" and "B" on two lines.
        String deviceType = array[0] + "\n" + array[1];
        holder.tvDevice.setText(deviceType);
        // onClick relies on this tag to get from the clicked view back to its holder.
        holder.itemView.setTag(holder);

        // Both branches set every styled property, so a recycled row never keeps the
        // current-device look from an earlier bind.
        if (deviceData.isCurrent()) {
            holder.tvDevice.setTextColor(mContext.getResources().getColor(R.color.black87));
            holder.tvSelected.setVisibility(View.VISIBLE);
            holder.background.setBackground(mContext.getResources().getDrawable(R.drawable.my_device_bg_current));
            holder.ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_my_device_green));
        } else {
            // Restores the colors the layout gave the TextView, captured when the holder was
            // built, rather than a fixed color.
            holder.tvDevice.setTextColor(holder.defaultTextColors);
            holder.tvSelected.setVisibility(View.INVISIBLE);
            holder.background.setBackground(mContext.getResources().getDrawable(R.drawable.my_device_bg));
            holder.ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_my_device));
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public void onClick(View v) {
        DeviceViewHolder holder = (DeviceViewHolder) v.getTag();
        // The adapter position indexes modelList, which the owning fragment refills in place.
        int adapterPosition = holder.getAdapterPosition();
        // A row being removed or not yet laid out has no position, and ignoring its click avoids
        // indexing modelList with -1.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        DeviceModel deviceData = modelList.get(adapterPosition);
        if (mListener != null) {
            mListener.onClicked(deviceData);
        }
    }

    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvDevice;
        public final TextView tvSelected;
        public final ImageView ivStatus;
        public final View background;
        /**
         * Text colors read from the inflated layout before any bind changes them; they undo the
         * current-device color.
         */
        private final ColorStateList defaultTextColors;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            tvDevice = itemView.findViewById(R.id.dmtvDeviceName);
            defaultTextColors = tvDevice.getTextColors();
            tvSelected = itemView.findViewById(R.id.dmtvCurrentDevice);
            ImageView ivAppName = itemView.findViewById(R.id.dmivAppName);
            ivStatus = itemView.findViewById(R.id.dmivStatus);
            background = itemView.findViewById(R.id.dmParent);
            // Registered once per holder rather than on each bind, because the adapter works out
            // which device was tapped at click time.
            itemView.setOnClickListener(DeviceAdapter.this);
        }
    }

    public interface OnDeviceClickListener {
        void onClicked(DeviceModel deviceData);
    }
}
