/*
 * Launcher screen whose four buttons share one click handler. The handler reads the clicked view's
 * id and uses it to choose both the screen to open and the gender tag to send.
 */
package com.example.a01.muslimbabynames.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.a01.muslimbabynames.R;

/**
 * Launcher: opens the list or the favourites of one gender.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_boy).setOnClickListener(this);
        findViewById(R.id.btn_girl).setOnClickListener(this);
        findViewById(R.id.btn_fav_boy).setOnClickListener(this);
        findViewById(R.id.btn_fav_girl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the two plain gender buttons open BabyNameActivity. Any other id, which means
        // either favourites button, opens favoriteActivity.
        Intent in = new Intent(this, id == R.id.btn_boy || id == R.id.btn_girl ? BabyNameActivity.class : favoriteActivity.class);
        // The Tag extra carries the title the next screen shows and checks against. Both boy
        // buttons send "Baby Boy"; every other id sends "Baby Girl".
        in.putExtra("Tag", id == R.id.btn_boy || id == R.id.btn_fav_boy ? "Baby Boy" : "Baby Girl");
        startActivity(in);
    }
}
