/*
 * Renders BabyNameModel entries as themed rows and asks the host for more data when the user
 * scrolls to the end. The constructor registers a scroll listener on the given RecyclerView that
 * compares the layout manager's item count with the last visible position. When they match and
 * isLoading is false, it calls onLoadMore, so the host should call setIsLoading(true) while
 * fetching and setIsLoading(false) afterwards. onBindViewHolder picks a boy or girl icon, tints
 * the views with one color and alternates row backgrounds by position. Taps go to onItemClick with
 * the model and its position.
 */
package com.example.a01.muslimbabynames.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.a01.muslimbabynames.R;
import com.example.a01.muslimbabynames.other.BabyNameModel;
import com.example.a01.muslimbabynames.other.utilHelper;

import java.util.ArrayList;

public class BabyNameListAdapter extends RecyclerView.Adapter<BabyNameListAdapter.BabyNameAdapterHolder> {

    ArrayList<BabyNameModel> bModelList;
    BabyNameListener listener;
    Context context;
    int color;
    Boolean isLoading = false;
    /**
     * Item count read from the layout manager at the most recent scroll-state change.
     */
    int count;
    private int mode = 1;
    private DisplayMetrics metrics;


    public BabyNameListAdapter(ArrayList<BabyNameModel> bModelList, BabyNameListener listener, RecyclerView recyclerView, Context context, int color, DisplayMetrics metrics) {
        this.bModelList = bModelList;
        this.listener = listener;
        this.context = context;
        this.color = color;
        this.metrics = metrics;
        // The RecyclerView must already have a LinearLayoutManager when this adapter is built,
        // because any other manager type fails this cast.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // request more items once the last item has been scrolled into view
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                count = linearLayoutManager.getItemCount();
                int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                Log.e("lastItem", String.valueOf(lastItem));
                // findLastVisibleItemPosition is zero-based, so adding one makes it comparable to
                // the count: with 20 items and index 19 visible, 19 + 1 equals 20 and a load is
                // requested.
                lastItem++;
                // This runs on every scroll-state change (dragging, settling, idle). Without the
                // flag, one fling at the bottom could request the same data several times.
                if (!isLoading) {
                    if (count == lastItem) {
                        listener.onLoadMore();
                    }
                }

            }

        });
    }

    @NonNull
    @Override
    public BabyNameAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BabyNameAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_item_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BabyNameAdapterHolder holder, final int position) {

        holder.txt_name.setTypeface(utilHelper.getTypeFace(context));
        holder.txt_name.setText(bModelList.get(position).getName());

        // Any gender other than exactly utilHelper.BOY gets the girl icon, and a null gender
        // throws here.
        if (bModelList.get(position).getGender().equals(utilHelper.BOY))
            holder.img_icon.setBackgroundResource(R.drawable.boy);
        else
            holder.img_icon.setBackgroundResource(R.drawable.girl);

        utilHelper helper = new utilHelper();

        holder.img_icon.setColorFilter(color);
        holder.txt_name.setTextColor(color);
        holder.img_arrow.setColorFilter(color);
        holder.rel_main.setBackground(helper.setRelativeLayoutTheme(color));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(bModelList.get(position), position);
            }
        });

        // Even rows get a white fill and odd rows a black fill, each with the theme color as the
        // outline; both replace the background set above.
        if (position % 2 == 0)
            holder.rel_main.setBackground(helper.setItemsOfAdapterTheme(Color.WHITE, color));
        else {
            holder.rel_main.setBackground(helper.setItemsOfAdapterTheme(Color.BLACK, color));
            // An alpha of 25 out of 255 makes the black fill about 10% opaque, so odd rows are
            // only lightly shaded. Each bind builds a fresh drawable, so this alpha change affects
            // no other row.
            holder.rel_main.getBackground().setAlpha(25);
        }
    }

    @Override
    public int getItemCount() {
        return bModelList.size();
    }

    /**
     * While this flag is true, reaching the end of the list does not call onLoadMore.
     */
    public Boolean getLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean b) {
        isLoading = b;
    }

    public class BabyNameAdapterHolder extends RecyclerView.ViewHolder {
        View view;
        TextView txt_name;
        ImageView img_icon, img_arrow;
        RelativeLayout rel_main;

        public BabyNameAdapterHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            txt_name = itemView.findViewById(R.id.txt_name);
            img_icon = itemView.findViewById(R.id.img_icon);
            img_arrow = itemView.findViewById(R.id.img_Arrow);
            rel_main = itemView.findViewById(R.id.rel_cell);
        }
    }

    /**
     * Both callbacks run from UI events: onItemClick from a row tap and onLoadMore from the scroll
     * listener.
     */
    public interface BabyNameListener {
        void onItemClick(BabyNameModel bModel, int pos);

        void onLoadMore();
    }
}
