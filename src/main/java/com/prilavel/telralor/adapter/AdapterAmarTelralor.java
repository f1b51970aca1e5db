/*
 * RecyclerView adapter over a fixed AmarTelralorInfo array. onCreateViewHolder inflates one row
 * per holder from the adapter's context, and the ViewHolder caches eight text views from that row;
 * getItemCount reports the array length.
 */
package com.prilavel.telralor.adapter;

import khatmmodel.AmarTelralorInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;

public class AdapterAmarTelralor extends RecyclerView.Adapter<AdapterAmarTelralor.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference and never replaced. It must be non-null because getItemCount reads its
     * length.
     */
    private AmarTelralorInfo[] list;

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView city;
        private TextView numInfo;
        private TextView num;
        private TextView countRequest;
        private TextView countPage;
        private TextView phone;
        private TextView req_info;

        /**
         * The lookups run once per inflated row, so later binds can reuse these views instead of
         * searching again. Each cast assumes its id names a TextView in the row layout.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            phone = (TextView) itemView.findViewById(R.id.phone_num);
            name = (TextView) itemView.findViewById(R.id.name);
            city = (TextView) itemView.findViewById(R.id.city);
            countRequest = (TextView) itemView.findViewById(R.id.count);
            countPage = (TextView) itemView.findViewById(R.id.count_doreh);
            num = (TextView) itemView.findViewById(R.id.num);
            numInfo = (TextView) itemView.findViewById(R.id.doreh_num);
            req_info = (TextView) itemView.findViewById(R.id.info_req);

        }
    }

    public AdapterAmarTelralor(Context context, AmarTelralorInfo[] list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AmarTelralorInfo info = list[position];
        throw null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(2131558461, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is the array length, so an empty array shows no rows.
        return list.length;
    }
}
