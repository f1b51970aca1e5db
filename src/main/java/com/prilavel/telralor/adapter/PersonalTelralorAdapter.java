/*
 * Lists personal entries in a RecyclerView and forwards taps to PersonalTelralorListener. The
 * constructor fixes the ids of the clickable views. Each ViewHolder tags those views with itself
 * and makes the adapter their listener, so onClick can turn any tap into the row's layout position
 * and a callback chosen by view id. onBindViewHolder maps the numeric date and type codes to
 * strings and asks PersonalTelralorFunction for each entry's remaining-session text by the entry's
 * id.
 */
package com.prilavel.telralor.adapter;

import khatmmodel.TelralorInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;

import java.util.ArrayList;

import personalkhatm.PersonalTelralorFunction;
import fonts.AppFonts;

/**
 * Adapter for the personal list. Its row callbacks carry the row's layout position.
 */
public class PersonalTelralorAdapter extends RecyclerView.Adapter<PersonalTelralorAdapter.ViewHolder> implements View.OnClickListener {

    private final Context mContext;
    /**
     * Held by reference, and this adapter has no method to replace it or announce changes.
     */
    private final ArrayList<TelralorInfo> listTelralor;
    /**
     * Ids of the views in each row that are wired to onClick. Every id must exist in item_telralor,
     * or findViewById returns null and setTag throws.
     */
    private final int[] mActionIconsId;
    /**
     * May be null, in which case onClick does nothing.
     */
    private final PersonalTelralorListener mListener;
    /**
     * Queried on every bind for the remaining sessions of the row's entry.
     */
    private final PersonalTelralorFunction personalTelralorFunction;

    public interface PersonalTelralorListener {

        void onAddTelralor();
        void onItemClick(int position);
        void onEditTelralor(int position);
        void onRemindClick(int position);
        void onRecordClick(int position);
        void onShareTelralor(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private final TextView remindTimeTv;
        private final TextView dateTypeTv;
        private final TextView finishDateTv;
        private final TextView nameTv;
        private final TextView telralorTypeTv;
        private final TextView remainSessionTv;

        public ViewHolder(View itemView) {
            super(itemView);

            // The loop runs once per wired id, so each created row gets five listeners.
            int size = mActionIconsId.length;
            View v;
            for (int i = 0; i < size; i++) {
            v = itemView.findViewById(mActionIconsId[i]);
            v.setTag(this);
            v.setOnClickListener(PersonalTelralorAdapter.this);}

            // The remaining views get the shared AppFonts typeface once at creation, so binds only
            // change their text.
            remindTimeTv = (TextView) itemView.findViewById(R.id.RemTime);
            remindTimeTv.setTypeface(AppFonts.getTypeface());

            dateTypeTv = (TextView) itemView.findViewById(R.id.TelralorType);
            dateTypeTv.setTypeface(AppFonts.getTypeface());

            finishDateTv = (TextView) itemView.findViewById(2131362832);
            finishDateTv.setTypeface(AppFonts.getTypeface());

            nameTv = (TextView) itemView.findViewById(R.id.NameTelralor);
            nameTv.setTypeface(AppFonts.getTypeface());

            telralorTypeTv = (TextView) itemView.findViewById(R.id.TypeTelralor);
            telralorTypeTv.setTypeface(AppFonts.getTypeface());

            remainSessionTv = (TextView) itemView.findViewById(R.id.RemainTelralor);
            remainSessionTv.setTypeface(AppFonts.getTypeface());
        }
    }

    public PersonalTelralorAdapter(Context context, ArrayList<TelralorInfo> list, PersonalTelralorFunction personalFunction, PersonalTelralorListener listener) {
        mContext = context;
        listTelralor = list;
        // add_telralor is handled in onClick but is not registered per row here.
        mActionIconsId = new int[]{
                R.id.edit_telralor,
                R.id.recording,
                R.id.share_telralor,
                R.id.remind_telralor,
                R.id.LinearTelralor,

        };
        personalTelralorFunction = personalFunction;
        mListener = listener;
    }

    /**
     * Codes 1, 7 and 2 map to strings, and any other code returns null, which setText shows as
     * empty text.
     */
    private String getDateType(int type) {

        if (type == 1) {
            return mContext.getString(R.string.read_telralor);

        } else if (type == 7){
            return mContext.getString(R.string.pride_telralor);

        } else if (type == 2){
            return mContext.getString(R.string.ask_telralor);

        } else return null;
    }

    /**
     * Codes 0 to 3 map to strings, and other codes return null. The caller concatenates that null,
     * so type 9 shows "(null)".
     */
    private String getTelralorType(int type) {
        if (type == 0) {
            return mContext.getString(R.string.full_quran);

        } else if (type == 1) {
            return mContext.getString(R.string.two_mafati_h);

        } else if (type == 2) {
            return mContext.getString(R.string.half_telralor);

        } else if (type == 3) {
            return mContext.getString(R.string.sure_telralor);

        } else return null;
    }

    @Override
    public void onClick(View v) {

        // Every id in mActionIconsId is tagged with its holder in the ViewHolder constructor,
        // which is what lets this cast recover the row.
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        int itemPosition = viewHolder.getLayoutPosition();

        // onAddTelralor is the only callback that takes no position.
        switch (v.getId()) {

            case R.id.LinearTelralor:
                if (mListener != null)
                    mListener.onItemClick(itemPosition);
                break;

            case R.id.share_telralor:
                if (mListener != null)
                    mListener.onShareTelralor(itemPosition);
                break;

            case R.id.add_telralor:
                if (mListener != null)
                    mListener.onAddTelralor();
                break;

            case R.id.edit_telralor:
                if (mListener != null)
                    mListener.onEditTelralor(itemPosition);
                break;

            case R.id.recording:
                if (mListener != null)
                    mListener.onRecordClick(itemPosition);
                break;

            case R.id.remind_telralor:
                if (mListener != null)
                    mListener.onRemindClick(itemPosition);
                break;

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // alertStatus 1 shows the remind time. Otherwise the text is cleared so a recycled row
        // keeps no old time.
        if (listTelralor.get(position).alertStatus == 1) {
            holder.remindTimeTv.setText(listTelralor.get(position).remindTime);

        } else {
            holder.remindTimeTv.setText("");
        }

        String typeWorkDay;
        // The date type code goes through getDateType, so an unmapped code leaves the view empty.
        typeWorkDay = getDateType(listTelralor.get(position).dateType);
        holder.dateTypeTv.setText(typeWorkDay);
        // Concatenating with "" turns telralorDate into text whatever its type. A null reference
        // shows "null".
        holder.finishDateTv.setText("" +  listTelralor.get(position).telralorDate);
        holder.nameTv.setText(listTelralor.get(position).name);

        // For example, telralorType 2 gives the half_telralor text wrapped in parentheses.
        String typeTelralor = "(" + getTelralorType(listTelralor.get(position).telralorType) + ")";
        holder.telralorTypeTv.setText(typeTelralor);

        // The returned array needs at least one element because only the first is shown. The call
        // repeats every time the row is bound.
        String[] remainSessionArry = personalTelralorFunction.getRemainSession(mContext, listTelralor.get(position).id);
        holder.remainSessionTv.setText(remainSessionArry[0]);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets RecyclerView layout
        // params and the RecyclerView adds it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_telralor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return listTelralor.size();
    }
}
