/*
 * Shows one name at a time in a swipeable pager with share and favourite buttons, starting at the
 * position sent by the opening screen. The "Tag" extra picks the list: the static Name_List of
 * BabyNameActivity or of favoriteActivity, or the database when that list is null or empty. The
 * static position and isFav, along with id and the share fields, describe the page on screen; they
 * are set when the pager is built and again in onPageSelected. A favourite tap flips isFav and the
 * button at once and writes the flag in the background, copying the stored value into the list
 * when the write succeeds. Banner and delayed interstitial ads follow the same pattern as the list
 * screen.
 */
package com.example.a01.muslimbabynames.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.a01.muslimbabynames.R;
import com.example.a01.muslimbabynames.adapter.detailedViewPagerAdapter;
import com.example.a01.muslimbabynames.other.BabyNameModel;
import com.example.a01.muslimbabynames.other.utilHelper;
import com.example.a01.muslimbabynames.sqlite.sqliteHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdActivity;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener {

    ViewPager viewpager;
    detailedViewPagerAdapter pageradapter = null;
    ImageButton btn_share, btn_fav;

    private int color;
    private utilHelper helper;

    ImageView img_icon;

    String Tag;
    private String title;
    /**
     * Static, and it holds the same list object as the source screen when one is handed over, so
     * favourite flags set here land in that object.
     */
    static ArrayList<BabyNameModel> Name_List;
    /**
     * Static so the page listener and FavUpdateCallback read the current page; isFav is 0 or 1,
     * and any other value leaves the button icon unchanged.
     */
    static int position, isFav;
    long id;
    private String shareName, shareMean,charToSearch,gender;
    /**
     * Chosen in getListFromDatabase: either the favourites query or the query by search key.
     */
    String funcion_name;

    RelativeLayout rel_ad;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private final Handler handler = new Handler();
    private final String TAG = InterstitialAdActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_page);
        // getIntents must run first: intializeView reads Tag and charToSearch, and SetTheme reads
        // color and title.
        getIntents();
        intializeView();
        SetTheme();

        adView = new AdView(this, "DETAIL_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Created 3000 ms after onCreate, shown when loaded, and cancelled in onDestroy if it is
        // still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd = new InterstitialAd(DetailActivity.this, "DETAIL_INTERSTITIAL_PLACEMENT_ID");
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e(TAG, "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Log.e(TAG, "Interstitial ad dismissed.");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d(TAG, "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d(TAG, "Interstitial ad impression logged!");
                    }
                });
                interstitialAd.loadAd();
            }
        },3000);
    }

    private void getIntents() {
        color = getSharedPreferences(utilHelper.FILE_NAME, Context.MODE_PRIVATE).getInt(utilHelper.COLOR, utilHelper.DEFAULT_COLOR);
        Intent intent = getIntent();
        Tag = intent.getStringExtra("Tag");
        // The "Gender" extra carries the list screen's title, such as "Baby Girl", which is shown
        // in the action bar and mapped to the gender used by queries; it must be present.
        title = intent.getStringExtra("Gender");
        if (title.equals("Baby Girl")){
            gender=utilHelper.GIRL;
        }else {
            gender=utilHelper.BOY;
        }
        // Defaults to 0 when no position is sent.
        position = intent.getIntExtra("position", 0);
        charToSearch = intent.getStringExtra("charToSearch");
    }

    private void intializeView() {
        helper = new utilHelper();
        btn_share = findViewById(R.id.img_btn_share);
        btn_fav = findViewById(R.id.img_btn_fav);
        rel_ad = findViewById(R.id.rel_ad);
        // Replaced below by the caller's static list for known Tag values. An empty or null list
        // (as after a process restore) is loaded from the database instead.
        Name_List = new ArrayList<>();

        btn_fav.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        // Any other Tag keeps the empty list, which then loads from the database.
        if (Tag.equals(utilHelper.BABY_NAME_ACTIVITY)){
            Name_List=BabyNameActivity.Name_List;
        }else if (Tag.equals(utilHelper.FAV_ACTIVITY)){
            Name_List=favoriteActivity.Name_List;
        }
        if (Name_List == null)
            Name_List = new ArrayList<>();
        if (Name_List.size()==0)
            getListFromDatabase(charToSearch);
        else
            setNameListRecyclerView();
    }

    private void SetTheme() {
        helper.setActionBar(color, DetailActivity.this, null, title, 0);
        helper.setButtonTheme(color);
        // Sets the icon from whatever static isFav holds now; setNameListRecyclerView sets it
        // again once the list entry is known.
        setFavBtn();
    }

    private void getListFromDatabase(String charToSearch) {
        BabyNameModel modelData=new BabyNameModel();
        modelData.setGender(gender);
        modelData.setCharToSearch(charToSearch);
        // FAV_DETAIL_PAGE_CHAR as the key selects the favourites query; any other key selects a
        // query by that key for the gender.
        if (charToSearch.equals(utilHelper.FAV_DETAIL_PAGE_CHAR)){
            funcion_name=utilHelper.FUNCTION_GET_FAV;
        }else {
            funcion_name=utilHelper.FUNCTION_GET_NAME;
        }
        // Queries only when no list is present, so a list handed over by the opening screen is not
        // reloaded.
        if (Name_List.size()==0) {
            sqliteHelper.sqliteAsyncTask asyncTask = new sqliteHelper.sqliteAsyncTask(DetailActivity.this, funcion_name, modelData, new NameLoadCallback());
            asyncTask.execute();
        }
    }

    class NameLoadCallback implements sqliteHelper.sqliteAsyncTask.getData{

        @Override
        public void getBabyName(ArrayList<BabyNameModel> names) {
            // An empty or unsuccessful result leaves the pager without an adapter, so no name is
            // shown.
            if (names.size() != 0 && names.get(0).getRes().equals("success")) {
                Name_List = names;
                setNameListRecyclerView();
            }
        }
    }
    private void setNameListRecyclerView() {
        pageradapter = new detailedViewPagerAdapter(this, Name_List,color,DetailActivity.this);
        // position must be a valid index in Name_List; that entry's id, flag and share text seed
        // the buttons before any swipe.
        id = Name_List.get(position).getId();
        isFav = Name_List.get(position).getIsFav();
        shareName = Name_List.get(position).getName();
        shareMean = Name_List.get(position).getMean();
        setFavBtn();
        viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(pageradapter);
        // Moving to position after the adapter is set opens the tapped entry instead of the first.
        viewpager.setCurrentItem(position);
        viewpager.addOnPageChangeListener(new PageChangeListener());
    }


    class PageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The field is static, so it is written through the class name because the parameter
            // shadows it.
            DetailActivity.position = position;
            id = Name_List.get(position).getId();
            isFav = Name_List.get(position).getIsFav();
            shareName = Name_List.get(position).getName();
            shareMean = Name_List.get(position).getMean();
            setFavBtn();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void setFavBtn() {
        // Values other than 0 and 1 fail both tests and keep the current icon.
        if (DetailActivity.isFav == 0) {
            btn_fav.setImageResource(R.drawable.unfav);
        } else if (DetailActivity.isFav == 1) {
            btn_fav.setImageResource(R.drawable.fav);
        }
        helper.setButtonTheme(color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_btn_share:
                shareNameAndMean();
                break;

            case R.id.img_btn_fav:
                updateIsFav();
                // The icon is refreshed right after the toggle, before the database write
                // finishes.
                setFavBtn();
                break;
        }
    }


    private void shareNameAndMean() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Baby Name");
        // The text is the title, then a "Name : " line and a "Meaning : " line for the current
        // page, then a store link built from this app's package name.
        String shareBody = title
                + "\n\n" + "Name : " + DetailActivity.this.shareName + "\n\n" + "Meaning : " + DetailActivity.this.shareMean + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    private void updateIsFav() {
        BabyNameModel bn=new BabyNameModel();
        // The flag flips before the write, so 0 becomes 1 and 1 becomes 0; the callback later
        // stores the value returned from the database in the list.
        if (isFav==0){
            isFav=1;
        }else if (isFav==1){
            isFav=0;
        }
        // id belongs to the current page's entry, set in setNameListRecyclerView or
        // onPageSelected.
        bn.setId(id);
        bn.setIsFav(isFav);
        sqliteHelper.sqliteAsyncTask asyncTask=new sqliteHelper.sqliteAsyncTask(DetailActivity.this, utilHelper.FUNCTION_UPDATE_IS_FAV, bn,new FavUpdateCallback());
        asyncTask.execute();
    }

    class FavUpdateCallback implements sqliteHelper.sqliteAsyncTask.getData{
        /**
         * Captured when updateIsFav creates the callback.
         */
        private final int position = DetailActivity.position;

        @Override
        public void getBabyName(ArrayList<BabyNameModel> names) {
            if (names.size()!=0 && names.get(0).getRes().equals("success")){
                // Uses the position taken when the update was requested, so a swipe before it
                // completes does not move the flag to the newly selected entry.
                DetailActivity.Name_List.get(position).setIsFav(names.get(0).getIsFav());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removing queued callbacks keeps the delayed runnable from creating an interstitial after
        // destroy; interstitialAd is still null if destroy comes within three seconds.
        handler.removeCallbacksAndMessages(null);
        adView.destroy();
        if (interstitialAd != null)
            interstitialAd.destroy();
        super.onDestroy();
    }
}
