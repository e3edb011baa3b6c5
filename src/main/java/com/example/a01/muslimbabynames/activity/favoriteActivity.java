/*
 * Shows the favourite names of one gender and opens the detail pager for a tapped row. onCreate
 * reads the saved colour and the gender title, styles the action bar and gives the RecyclerView
 * its layout manager. onResume then runs a database task filtered by that gender. When the task
 * delivers, it replaces the shared static list and sets a fresh adapter, so onCreate must have set
 * up rv_fav and color first.
 */
package com.example.a01.muslimbabynames.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.a01.muslimbabynames.R;
import com.example.a01.muslimbabynames.adapter.BabyNameListAdapter;
import com.example.a01.muslimbabynames.other.BabyNameModel;
import com.example.a01.muslimbabynames.other.utilHelper;
import com.example.a01.muslimbabynames.sqlite.sqliteHelper;

import java.util.ArrayList;

/**
 * Favourite names of one gender, reloaded each time the screen comes to the front. Name_List is
 * static so DetailActivity can page through the same list.
 */
public class favoriteActivity extends AppCompatActivity implements BabyNameListAdapter.BabyNameListener {

    /**
     * Each load replaces this list outright instead of adding to it, so it always holds the result
     * of the latest query.
     */
    public static ArrayList<BabyNameModel> Name_List = new ArrayList<>();
    RecyclerView rv_fav;
    int color;
    String title;
    private String gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        color = getSharedPreferences(utilHelper.FILE_NAME, Context.MODE_PRIVATE).getInt(utilHelper.COLOR, utilHelper.DEFAULT_COLOR);
        title = getIntent().getStringExtra("Tag");
        // The Tag extra is a precondition here. Any value other than exactly "Baby Girl",
        // including "Baby Boy", selects boys.
        if (title.equals("Baby Girl")){
            gender=utilHelper.GIRL;
        }else {
            gender=utilHelper.BOY;
        }
        new utilHelper().setActionBar(color, favoriteActivity.this, null, title, 0);
        rv_fav = findViewById(R.id.rv_fav);
        rv_fav.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The model only carries the filter: gender is the one field set before the query.
        BabyNameModel modelData = new BabyNameModel();
        modelData.setGender(gender);
        new sqliteHelper.sqliteAsyncTask(favoriteActivity.this, utilHelper.FUNCTION_GET_FAV, modelData, new sqliteHelper.sqliteAsyncTask.getData() {
            @Override
            public void getBabyName(ArrayList<BabyNameModel> names) {
                // The static list is assigned before the adapter is built, so a detail screen
                // opened from this list pages through the same rows the user sees.
                Name_List = names;
                rv_fav.setAdapter(new BabyNameListAdapter(Name_List, favoriteActivity.this, rv_fav, favoriteActivity.this, color, getResources().getDisplayMetrics()));
            }
        }).execute();
    }

    @Override
    public void onItemClick(BabyNameModel bn, int pos) {
        Intent in = new Intent(favoriteActivity.this, DetailActivity.class);
        // position indexes into Name_List. Gender is the title text such as "Baby Girl", not the
        // GIRL/BOY constant.
        in.putExtra("Tag", utilHelper.FAV_ACTIVITY);
        in.putExtra("Gender", title);
        in.putExtra("position", pos);
        in.putExtra("charToSearch", bn.getCharToSearch());
        startActivity(in);
    }

    @Override
    public void onLoadMore() {
        // Favourites are not paged.
    }
}
