/*
 * Binds a fixed array of program entries into RecyclerView rows, each showing the entry's text,
 * its date and a 1-based row number in the default app font. Each row is coloured by its progress.
 * Rows up to the completed index get the completed colour, the running row gets the active colour,
 * and the rest alternate by parity. Both indices are set once in the constructor, and -1 turns
 * either highlight off.
 */
package com.prilavel.telralor.adapter;

import a7.ProgramStruct;

import z6.AppFonts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;

public class ProgramTelralorAdapter extends RecyclerView.Adapter<ProgramTelralorAdapter.ViewHolder> {

    private final Context mContext;
    private final ProgramStruct[] programStructarray;

    /**
     * Positions into programStructarray; -1 disables the matching highlight, and a completed match
     * wins over a running one at the same position.
     */
    private final int indexRowCompleted, indexRowRunning;


    public ProgramTelralorAdapter(Context mContext, ProgramStruct[] programStructarray, int indexRowRunning, int indexRowCompleted) {
        this.mContext = mContext;
        this.programStructarray = programStructarray;
        this.indexRowCompleted = indexRowCompleted;
        this.indexRowRunning = indexRowRunning;
    }

    /**
     * Colour checks run in priority order. For example, with indexRowCompleted=2 and
     * indexRowRunning=3, positions 0–2 are completed, 3 is active, 5 (odd) is alternating and 4 is
     * the single colour.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        //set color
        if (position <= indexRowCompleted && indexRowCompleted > -1)
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.green_progressz_comp));
        else if (position == indexRowRunning && indexRowRunning > -1)
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.row_active_yad));
        else if (position % 2 == 1)
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_alternating));
        else
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_alternating_single));

        //set text
        holder.program_text.setText(String.valueOf(programStructarray[position].programText));
        holder.program_text.setTypeface(AppFonts.getDefaultTypeface());

        holder.date_tv.setText(String.valueOf(programStructarray[position].date));
        holder.date_tv.setTypeface(AppFonts.getDefaultTypeface());

        // Shown number is position plus one, so the first row reads 1.
        holder.row_id.setText(String.valueOf((position + 1)));
        holder.row_id.setTypeface(AppFonts.getDefaultTypeface());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(mContext).inflate(R.layout.row_program_telralor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return programStructarray.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView program_text;
        private final TextView date_tv;
        private final TextView row_id;

        public ViewHolder(View view) {
            super(view);

            program_text = view.findViewById(R.id.program_text);
            date_tv = view.findViewById(R.id.date_tv);
            row_id = view.findViewById(R.id.row_id);
        }
    }
}
