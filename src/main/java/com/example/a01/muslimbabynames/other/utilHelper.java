/*
 * Holds the app's shared constants and helpers: table, column and function names, a preferences
 * file name, and theme colors. Its methods build GradientDrawable backgrounds from a given color,
 * load the app font, set up the screen header, and store a counter in SharedPreferences. The
 * drawable methods return a new GradientDrawable on each call, so a caller can change one, such as
 * its alpha, without affecting others. The constants are public static and not final, so any code
 * can reassign them for the whole app.
 */
package com.example.a01.muslimbabynames.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.a01.muslimbabynames.R;

public class utilHelper {


    /**
     * Name of the SharedPreferences file that getAdCounter and addAdCounter read and write.
     */
    public static String FILE_NAME = "BabyName";
    public static String DB_NAME = "Lato-Zin";
    public static String BABY_NAME_ACTIVITY = "BabyNameActivity";
    public static String BOY = "boy";
    public static String GIRL = "girl";
    public static String FUNCTION_UPDATE_IS_FAV = "updateIsFav";
    public static String FUNCTION_GET_NAME_WITH_LIMIT = "getNameWithLimit";
    public static String FUNCTION_GET_NAME = "getName";
    public static String FUNCTION_GET_FAV = "getFav";
    public static String FUNCTION_ADD_NAME="addName";
    public static String FAV_DETAIL_PAGE_CHAR = "Fav";
    public static String TB_NAME = "tblName";
    public static String F_NAME = "name";
    public static String F_GENDER = "gender";
    public static String F_MEAN = "meaning";
    public static String F_ID = "id";
    public static int LIMIT = 3000;
    public static int OFF_SET = 0;
    public static int DATABASE_VERSON=1;
    /**
     * Color.parseColor turns the hex string into an ARGB int once, when the class is loaded.
     */
    public static int DEFAULT_COLOR = Color.parseColor("#DE5145");
    /**
     * Key for the counter inside the FILE_NAME preferences; it is private, so only the two counter
     * methods use it.
     */
    private static final String COUNTER="adCounter";
    public static String FAV_ACTIVITY="favoriteActivity";
    public static String F_IS_FAV="is_favorite";

    public static String COLOR="color";

    @SuppressLint("WrongConstant")
    public GradientDrawable setRelativeLayoutTheme(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setStroke(1, color);
        gradientDrawable.setCornerRadius(1097859099);
        return gradientDrawable;
    }

    @SuppressLint("WrongConstant")
    public GradientDrawable setTitleTheme(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        gradientDrawable.setStroke(1, color);
        return gradientDrawable;
    }

    @SuppressLint("WrongConstant")
    public GradientDrawable setButtonTheme(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(color);
        gradientDrawable.setStroke(1, color);
        gradientDrawable.setCornerRadius(1097859099);
        return gradientDrawable;
    }

    @SuppressLint("WrongConstant")
    public GradientDrawable setDullBackgroundTheme(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.BLACK);
        gradientDrawable.setStroke(1, Color.BLACK);
        gradientDrawable.setCornerRadius(15f);
        return gradientDrawable;
    }

    @SuppressLint("WrongConstant")
    public GradientDrawable setRadioButtonTheme(int color, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(color);
        gradientDrawable.setStroke(3, strokeColor);
        gradientDrawable.setCornerRadius(1097859099);
        return gradientDrawable;
    }

    @SuppressLint("WrongConstant")
    public GradientDrawable setTabTheme(int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(1, strokeColor);
        return gradientDrawable;
    }

    @SuppressLint("WrongConstant")
    public GradientDrawable setItemsOfAdapterTheme(int fillColor, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setStroke(1, strokeColor);
        gradientDrawable.setCornerRadius(10f);
        return gradientDrawable;
    }

    /**
     * Each call reads the font file from the app assets and builds a new Typeface; if the file is
     * missing, createFromAsset throws a RuntimeException.
     */
    public static Typeface getTypeFace(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf");
    }

    public void setActionBar(int color, Activity context, View view, String title, int color1) {
        RelativeLayout relativeLayout;
        RelativeLayout relativeLayoutDull;
        TextView txtHeader;
        // With a view, the header widgets are looked up inside it; with null, they are looked up
        // in the activity's content. Either place must contain relHeader and txtHeader, or the
        // calls below fail on null.
        if (view != null) {
            relativeLayout = view.findViewById(R.id.relHeader);
            relativeLayoutDull = view.findViewById(R.id.relSubHeaderDull);
            txtHeader = view.findViewById(R.id.txtHeader);
        } else {
            relativeLayout = context.findViewById(R.id.relHeader);
            relativeLayoutDull = context.findViewById(R.id.relSubHeaderDull);
            txtHeader = context.findViewById(R.id.txtHeader);
        }

        relativeLayout.setBackground(setTitleTheme(color));

        txtHeader.setTypeface(utilHelper.getTypeFace(context));
        // A title of exactly "no" leaves the header's current text unchanged, and a null title
        // throws here.
        if (!title.equals("no"))
            txtHeader.setText(title);
    }

    public static int getAdCounter(Activity activity){
        SharedPreferences pref=activity.getSharedPreferences(utilHelper.FILE_NAME,Context.MODE_PRIVATE);
        // Returns 0 if no counter has been stored yet.
        return pref.getInt(COUNTER,0);
    }

    /**
     * Despite the method name, this overwrites the stored value with counter instead of adding to
     * it. commit writes synchronously on the calling thread.
     */
    public static void addAdCounter(Activity activity,int counter){
        SharedPreferences pref=activity.getSharedPreferences(utilHelper.FILE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putInt(COUNTER,counter);
        editor.commit();
    }

}
