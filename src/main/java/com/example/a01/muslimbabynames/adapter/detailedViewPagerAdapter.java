/*
 * Pages through a list of BabyNameModel entries, one page per name, showing the name in the given
 * color above its meaning, both in the shared font. instantiateItem inflates a page and adds it to
 * the container. That view is also the key object that isViewFromObject matches and destroyItem
 * removes. removeItem deletes from the backing list. Because getItemPosition returns
 * POSITION_NONE, the following notifyDataSetChanged makes the ViewPager rebuild its pages instead
 * of keeping their old views.
 */
package com.example.a01.muslimbabynames.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.a01.muslimbabynames.R;
import com.example.a01.muslimbabynames.other.BabyNameModel;
import com.example.a01.muslimbabynames.other.utilHelper;

import java.util.List;

public class detailedViewPagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater inflater = null;
    List<BabyNameModel> item_data;
    private int color;

    Activity activity;

    public detailedViewPagerAdapter(Context context, List<BabyNameModel> bModelList, int color, Activity activity) {
        this.context = context;
        this.item_data = bModelList;
        this.color = color;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return item_data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }


    /**
     * This removes from the same list object the caller passed in, so the caller sees the removal.
     * An empty list is left alone, but an index outside a non-empty list still throws from
     * List.remove.
     */
    public void removeItem(int position) {
        if (canDelete()) {
            item_data.remove(position);
            Log.e("ad size", String.valueOf(item_data.size()));
            notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @SuppressLint("WrongConstant")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched from the stored context for each page; the field only holds the
        // most recent one.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.viewpager_cell, container, false);
        TextView txtName = view.findViewById(R.id.txtName);
        TextView txtMeaning = view.findViewById(R.id.txtMeaning);
        Typeface typeface = utilHelper.getTypeFace(context);
        txtName.setTypeface(typeface);
        txtMeaning.setTypeface(typeface);
        txtName.setText(item_data.get(position).getName());
        txtName.setTextColor(color);
        txtMeaning.setText(item_data.get(position).getMean());
        // The page has to be attached to the container before it is returned as the key object.
        container.addView(view);
        return view;
    }

    boolean canDelete() {
        if (item_data.size() > 0) {
            return true;
        } else
            return false;
    }

    /**
     * Reporting every page as gone forces a full rebuild on each notifyDataSetChanged. With the
     * default result, a removed name would stay on screen.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
