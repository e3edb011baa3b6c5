/*
 * Lists baby names of one gender, chosen by the "Tag" extra, in a paged list with a letter index
 * beside it and a search box above it. At startup getListFromDatabaseWithLimit loads the first
 * page for "#", and onLoadMore appends more pages while isLoadDataWithLimit is true. A letter tap
 * or typed text replaces the list through getListFromDatabase and turns paging off. Both paths end
 * in callbacks that replace or grow the static Name_List, which DetailActivity reads when an item
 * is opened, so the position sent with an item indexes that list. A banner ad loads at once, and
 * an interstitial is requested after a three-second delay.
 */
package com.example.a01.muslimbabynames.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.a01.muslimbabynames.R;
import com.example.a01.muslimbabynames.adapter.BabyNameIndexAdapter;
import com.example.a01.muslimbabynames.adapter.BabyNameListAdapter;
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

public class BabyNameActivity extends AppCompatActivity implements BabyNameIndexAdapter.BabyNameIndexListener,BabyNameListAdapter.BabyNameListener,TextWatcher {

    /**
     * The "#" entry is handled separately in onIndexClick: it restarts the paged full list instead
     * of filtering by a letter.
     */
    String[] charArray = {"#","a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
    RecyclerView rv_index,rv_list_name;
    /**
     * The colour read from shared preferences is applied to the action bar, the search bar and
     * both adapters.
     */
    int color=utilHelper.DEFAULT_COLOR;
    utilHelper helper;
    ProgressBar pb;
    EditText et_search;
    RelativeLayout rel_search,rel_ad;
    private DisplayMetrics metrics;
    String title;
    /**
     * is_load guards afterTextChanged: it is 1 only while onIndexClick clears the search box, so
     * that clearing does not start a second query, and callbacks set it to 2 once data arrives.
     * offset and limit describe the next page to load.
     */
    int is_load=0,limit=utilHelper.LIMIT,offset= utilHelper.OFF_SET;
    /**
     * Static so DetailActivity can read the exact list shown here; each first page or search
     * replaces it, and later pages grow it.
     */
    public static ArrayList<BabyNameModel> Name_List;
    BabyNameListAdapter adapter;
    /**
     * True while the list shows paged "#" results; onLoadMore does nothing when it is false, so
     * filtered results are never extended.
     */
    Boolean isLoadDataWithLimit;
    private String gender;

    private AdView adView;
    private InterstitialAd interstitialAd;
    private final Handler handler = new Handler();
    private final String TAG = InterstitialAdActivity.class.getSimpleName();

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_name);
        // Keeps the keyboard closed on entry even though the layout holds an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // getIntents must run first to set color, title and gender; SetTheme then needs the helper
        // and views that intializeView creates.
        getIntents();
        intializeView();
        SetTheme();
        adView = new AdView(this, "BABY_NAME_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // The interstitial is created and loaded 3000 ms later and shown as soon as it loads;
        // onDestroy removes this pending runnable so it cannot run after the activity is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd = new InterstitialAd(BabyNameActivity.this, "BABY_NAME_INTERSTITIAL_PLACEMENT_ID");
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
        setIndexRecyclerView();
        pb.setVisibility(View.VISIBLE);
        // Offset and limit start from the utilHelper defaults; only a successful result hides the
        // progress bar.
        getListFromDatabaseWithLimit(offset,limit);
        isLoadDataWithLimit=true;
    }

    private void getIntents() {
        // Falls back to DEFAULT_COLOR when no colour has been saved.
        color = getSharedPreferences(utilHelper.FILE_NAME, Context.MODE_PRIVATE).getInt(utilHelper.COLOR, utilHelper.DEFAULT_COLOR);
        title=getIntent().getStringExtra("Tag");

        // The "Tag" extra must be present because equals is called on it; any title other than
        // "Baby Girl" selects boys.
        if (title.equals("Baby Girl")){
            gender=utilHelper.GIRL;
        }else {
            gender=utilHelper.BOY;
        }

    }

    @SuppressLint("WrongConstant")
    private void intializeView() {
        helper=new utilHelper();
        pb=findViewById(R.id.progrss_bar);
        rv_list_name=findViewById(R.id.rv_list_of_name);
        rv_index=findViewById(R.id.rv_index);
        rel_search=findViewById(R.id.rel_search);
        rel_ad=findViewById(R.id.rel_ad);
        rel_ad.setVisibility(View.VISIBLE);
        et_search=findViewById(R.id.et_search);
        et_search.addTextChangedListener(this);
        et_search.setOnFocusChangeListener(new SearchFocusListener());

        rv_index.setLayoutManager(new LinearLayoutManager(this));
        rv_list_name.setLayoutManager(new LinearLayoutManager(this));
        Name_List=new ArrayList<>();
    }

    private void SetTheme() {
        helper.setActionBar(color, BabyNameActivity.this,null, title,0);
        rel_search.setBackgroundColor(color);
        metrics =new DisplayMetrics();
        // These screen metrics are passed to the list adapter in setNameListRecyclerView.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    private void setIndexRecyclerView() {
        BabyNameIndexAdapter adapter=new BabyNameIndexAdapter(charArray,color,this,BabyNameActivity.this);
        rv_index.setAdapter(adapter);
    }

    private void setNameListRecyclerView() {
        // A new adapter is built whenever a first page or a search result replaces Name_List;
        // later pages reuse it through notifyDataSetChanged.
        adapter=new BabyNameListAdapter(Name_List,this,rv_list_name,BabyNameActivity.this,color,metrics);
        rv_list_name.setAdapter(adapter);
    }

    private void getListFromDatabaseWithLimit(final int offset, int limit) {
        // Paged loading always queries the "#" key, the full list for the gender, whatever index
        // letter was used last.
        String charToSearch="#";
        BabyNameModel modelData=new BabyNameModel();
        modelData.setGender(gender);
        modelData.setCharToSearch(charToSearch);
        sqliteHelper.sqliteAsyncTask asyncTask=new sqliteHelper.sqliteAsyncTask(BabyNameActivity.this, utilHelper.FUNCTION_GET_NAME_WITH_LIMIT,modelData,offset,limit,new sqliteHelper.sqliteAsyncTask.getData() {
            @Override
            @SuppressLint("WrongConstant")
            public void getBabyName(ArrayList<BabyNameModel> names) {
                // The first row's result field carries the query status; an empty or unsuccessful
                // result leaves the list, the adapter and the progress bar as they were.
                if (names.size()!=0 && names.get(0).getRes().equals("success")){
                    pb.setVisibility(View.GONE);
                    // Offset 0 means a fresh first page, so the list is replaced. Any other offset
                    // appends: for example, offset 20 with limit 20 adds rows after the first
                    // twenty and clears the loading flag that onLoadMore set.
                    if (offset==0) {
                        Name_List = names;
                        setNameListRecyclerView();
                    }else {
                        Name_List.addAll(names);
                        adapter.notifyDataSetChanged();
                        adapter.setIsLoading(false);
                    }
                    is_load=2;
                }
            }
        });
        asyncTask.execute();
    }

    private void getListFromDatabase(String charToSearch) {
        BabyNameModel modelData=new BabyNameModel();
        modelData.setGender(gender);
        modelData.setCharToSearch(charToSearch);
        // Unpaged query for every matching name, used both for index letters and for typed search
        // text.
        sqliteHelper.sqliteAsyncTask asyncTask=new sqliteHelper.sqliteAsyncTask(BabyNameActivity.this, utilHelper.FUNCTION_GET_NAME,modelData,new NameSearchCallback());
        asyncTask.execute();
    }

    class NameSearchCallback implements sqliteHelper.sqliteAsyncTask.getData{

        @Override
        public void getBabyName(ArrayList<BabyNameModel> names) {
            // Replaces the whole list and the adapter; is_load 2 marks that data has arrived and
            // still lets typing start new searches.
            if (names.size()!=0 && names.get(0).getRes().equals("success")){
                Name_List=names;
                setNameListRecyclerView();
                is_load=2;
            }
        }
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onIndexClick(String charToSearch) {
        // For "#" the paging state is reset to its start values before reloading, so scrolling
        // pages again from the beginning.
        if (charToSearch.equals("#")){
            offset= utilHelper.OFF_SET;
            limit=utilHelper.LIMIT;
            isLoadDataWithLimit=true;
            getListFromDatabaseWithLimit(offset,limit);
        }else {
            isLoadDataWithLimit=false;
            getListFromDatabase(charToSearch);
        }
        // Setting the text fires afterTextChanged synchronously. is_load 1 makes it skip its
        // search, so a query for the empty text does not replace the index result; is_load then
        // returns to 0.
        is_load=1;
        et_search.setText("");
        is_load=0;
        rel_ad.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(BabyNameModel bn,int pos) {
        Intent in=new Intent(BabyNameActivity.this,DetailActivity.class);
        // DetailActivity uses this Tag to read this class's Name_List, and pos must index that
        // list; charToSearch lets it rerun the same query if the list is empty.
        in.putExtra("Tag",utilHelper.BABY_NAME_ACTIVITY);
        in.putExtra("Gender",title);
        in.putExtra("position",pos);
        in.putExtra("charToSearch",bn.getCharToSearch());
        startActivity(in);
    }

    @Override
    public void onLoadMore() {
        // Skips while a page is still loading, which stops duplicate requests for the same offset,
        // and while a letter or search result is shown.
        if (!adapter.getLoading() && isLoadDataWithLimit) {
            // Each page moves the offset forward by limit. For example, with offset 0 and limit
            // 20 the next offset is 20, then 40.
            offset = offset + limit;
            adapter.setIsLoading(true);
            getListFromDatabaseWithLimit(offset, limit);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The ad row is hidden as soon as the search text starts to change; touches, focus and
        // index taps show it again.
        rel_ad.setVisibility(View.GONE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit runs a full query with the typed text as the search key and turns paging off.
        if (is_load!=1){
            isLoadDataWithLimit=false;
            getListFromDatabase(s.toString());
        }
    }

    class SearchFocusListener implements View.OnFocusChangeListener{

        @Override
        @SuppressLint("WrongConstant")
        public void onFocusChange(View v, boolean has) {
            // Gaining focus shows the ad row; losing focus closes the keyboard.
            if (has) {
                rel_ad.setVisibility(View.VISIBLE);
            } else
                hideKeyboard(v);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs for every touch before any view receives it. The keyboard closes when an EditText
        // has focus and the touch lands outside it, or when another view has focus; with no
        // focused view, nothing is hidden.
        View v = getCurrentFocus();
        if (v instanceof EditText) {
            if (!isTouchInsideView(event, v)) {
                ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else if (v != null) {
            ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        rel_ad.setVisibility(View.VISIBLE);
        // The event is always passed on, so normal touch handling still takes place.
        return super.dispatchTouchEvent(event);
    }

    private boolean isTouchInsideView(MotionEvent event, View v) {

        // get view location on screen.
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // Edges count as outside because every comparison includes equality: for a view at x 100
        // with width 200, raw x 100 or 300 is outside and 150 is inside. The same holds
        // vertically.
        return !((event.getRawX() <= location[0]) || (event.getRawY() <= location[1]) || (event.getRawX() >= location[0] + v.getWidth()) || (event.getRawY() >= location[1] + v.getHeight()));
    }

    @SuppressLint("WrongConstant")
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Called from the focus listener when the search box loses focus.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        rel_ad.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removing queued callbacks first stops the delayed runnable from creating an interstitial
        // after destroy; interstitialAd is still null if destroy comes within three seconds.
        handler.removeCallbacksAndMessages(null);
        adView.destroy();
        if (interstitialAd != null)
            interstitialAd.destroy();
        super.onDestroy();
    }
}
