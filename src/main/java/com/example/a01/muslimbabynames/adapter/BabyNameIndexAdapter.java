/*
 * Shows an array of strings as tappable index cells in a RecyclerView, each cell drawn in one
 * color and the font from utilHelper. onCreateViewHolder inflates the cell layout,
 * onBindViewHolder fills it from the array element at that position, and a tap hands that same
 * string to the BabyNameIndexListener given to the constructor. The array length sets the number
 * of cells.
 */
package com.example.a01.muslimbabynames.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.a01.muslimbabynames.R;
import com.example.a01.muslimbabynames.other.utilHelper;

public class BabyNameIndexAdapter extends RecyclerView.Adapter<BabyNameIndexAdapter.BabyNameIndexHolder> {

    /**
     * Each element is both the text a cell shows and the value passed to the listener on tap.
     */
    String[] charArray;
    BabyNameIndexListener listener;
    Context context;
    int color;

    public BabyNameIndexAdapter(String[] charArray, int color, Context context, BabyNameIndexListener listener) {
        this.charArray = charArray;
        this.context = context;
        this.listener = listener;
        this.color = color;
    }

    @NonNull
    @Override
    public BabyNameIndexHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BabyNameIndexHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_item_index, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BabyNameIndexHolder holder, final int position) {

        // getTypeFace reads the font asset again on every bind.
        holder.txtchar.setTypeface(utilHelper.getTypeFace(context));
        holder.txtchar.setText(charArray[position]);
        holder.txtchar.setTextColor(color);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The string is read when the tap happens, using the position captured when the
                // cell was bound.
                listener.onIndexClick(charArray[position]);
            }
        });

    }

    @Override
    public int getItemCount() {
        return charArray.length;
    }

    public class BabyNameIndexHolder extends RecyclerView.ViewHolder {
        TextView txtchar;
        View view;

        public BabyNameIndexHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            txtchar = itemView.findViewById(R.id.txt_char);

        }
    }

    /**
     * Implemented by the host screen; onIndexClick receives the tapped cell's string.
     */
    public interface BabyNameIndexListener {
        void onIndexClick(String charToSearch);
    }

}
