/*
 * Serves baby-name records from a SQLite database shipped with the app and runs every read or
 * write on a background thread. The caller builds a sqliteAsyncTask with an operation name, a
 * request model and a getData callback. doInBackground opens the database through sqliteHelper and
 * dispatches to one operation method, which builds the result list and closes the database.
 * onPostExecute then passes that list to the callback, but only while the caller's Context is
 * still reachable.
 */
package com.example.a01.muslimbabynames.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.widget.ProgressBar;

import com.example.a01.muslimbabynames.other.BabyNameModel;
import com.example.a01.muslimbabynames.other.utilHelper;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class sqliteHelper extends SQLiteAssetHelper {
    //the names database is shipped in the assets folder
    ArrayList<BabyNameModel> model;
    /**
     * The database file name and schema version both come from utilHelper constants, so this
     * helper and the asset it copies stay tied to those two values.
     */
    public sqliteHelper(Context context) {
        super(context, utilHelper.DB_NAME, null, utilHelper.DATABASE_VERSON);
    }

    /**
     * Each instance runs one operation. bModel is the request, and for the insert and update
     * operations it is also the single returned item.
     */
    public static class sqliteAsyncTask extends AsyncTask<Void, Void, ArrayList<BabyNameModel>> {
        BabyNameModel bModel;
        String functionName;
        sqliteHelper helper;
        WeakReference<Context> context;
        /**
         * Both stay at -1 unless the six-argument constructor sets them. Only getNameWithLimit
         * reads them.
         */
        int offset=-1,limit=-1;
        getData data;
        ProgressBar pd;
        /**
         * Called on the UI thread with the operation's result list, which may be empty.
         */
        public interface getData{
            public void getBabyName(ArrayList<BabyNameModel> models);
        }

        /**
         * Constructor for paged reads, where offset and limit feed the SQL LIMIT clause.
         */
        public sqliteAsyncTask(Context context, String functionName, BabyNameModel babyNameModel,
                               int offset, int limit, getData data)
        {
            // A weak reference, so a pending task does not keep the caller's Context alive.
            this.context=new WeakReference<>(context);
            this.data=data;
            this.functionName=functionName;
            this.bModel=babyNameModel;
            this.offset=offset;
            this.limit=limit;
        }
        public sqliteAsyncTask(Context context, String functionName, BabyNameModel babyNameModel, getData data)
        {
            this.context=new WeakReference<>(context);
            this.data=data;
            this.functionName=functionName;
            this.bModel=babyNameModel;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected ArrayList<BabyNameModel> doInBackground(Void... voids) {
            // A fresh helper per task. The database is opened writable even for reads, and each
            // operation method closes it before returning.
            helper=new sqliteHelper(context.get());
            SQLiteDatabase db=helper.getWritableDatabase();
            ArrayList<BabyNameModel> models = new ArrayList<>();
            // Dispatch on the operation name. A name that matches no branch returns the empty list
            // created above.
            if(functionName.equals(utilHelper.FUNCTION_ADD_NAME))
                models=addName(db);
            else if(functionName.equals(utilHelper.FUNCTION_GET_FAV))
                models=getFav(db,bModel.getGender());
            else if(functionName.equals(utilHelper.FUNCTION_GET_NAME))
                models=getName(db);
            else if(functionName.equals(utilHelper.FUNCTION_UPDATE_IS_FAV))
                models=updateIsFav(db);
            else if(functionName.equals(utilHelper.FUNCTION_GET_NAME_WITH_LIMIT))
                models=getNameWithLimit(db);

            return models;
        }
        @Override
        protected void onPostExecute(ArrayList<BabyNameModel> models) {
            super.onPostExecute(models);
            // If the Context has been collected, the result is dropped and the callback is never
            // called.
            if(context.get()!=null){
                data.getBabyName(models);
                Log.e("size",String.valueOf(models.size()));
            }
        }

        /**
         * Inserts the request model's fields as a new row and returns a one-item list holding that
         * same model, with its result set to "success" or "fail".
         */
        public ArrayList<BabyNameModel> addName(SQLiteDatabase db)
        {
            ArrayList<BabyNameModel> models = new ArrayList<>();
            ContentValues c = new ContentValues();
            c.put(utilHelper.F_NAME, bModel.getName());
            c.put(utilHelper.F_MEAN, bModel.getMean());
            c.put(utilHelper.F_GENDER, bModel.getGender());
            c.put(utilHelper.F_IS_FAV, bModel.getIsFav());

            // insert returns the new row id, or -1 when the row could not be written.
            long result = db.insert(utilHelper.TB_NAME, null, c);
            if (result!=-1){
                bModel.setRes("success");
            }
            else
            {
                bModel.setRes("fail");
            }
            models.add(bModel);
            db.close();
            return models;
        }

        /**
         * Writes the request model's favourite flag to the row whose id matches the model's id,
         * then returns the model tagged with a result string.
         */
        public ArrayList<BabyNameModel> updateIsFav(SQLiteDatabase db)
        {
            ArrayList<BabyNameModel> allBabyNameModel = new ArrayList<>();
            // The flag is stored as text, which matches getFav's query for the string '1'.
            String isFav = String.valueOf(bModel.getIsFav());
            long id = bModel.getId();
            ContentValues c = new ContentValues();
            c.put(utilHelper.F_IS_FAV, isFav);

            long result = db.update(utilHelper.TB_NAME, c,utilHelper.F_ID+ "= " + id,null);

            if (result!=-1)
                bModel.setRes("success");
            else
                bModel.setRes("fail");
            allBabyNameModel.add(bModel);
            db.close();
            return allBabyNameModel;
        }

        /**
         * Lists favourites of one gender, sorted by name, marking each result "success".
         */
        public ArrayList<BabyNameModel> getFav(SQLiteDatabase db,String gen) {

            Cursor c = db.rawQuery("SELECT * FROM " + utilHelper.TB_NAME + " WHERE " +
                    utilHelper.F_IS_FAV + "='1' AND "+utilHelper.F_GENDER+"=? ORDER BY " +utilHelper.F_NAME+" ASC",
                    new String[]{String.valueOf(gen)});
            ArrayList<BabyNameModel> allBabyNameModel = new ArrayList<>();

            while (c.moveToNext()) {
                BabyNameModel bModel = new BabyNameModel();
                bModel.setId(c.getLong(c.getColumnIndex(utilHelper.F_ID)));
                bModel.setName(c.getString(c.getColumnIndex(utilHelper.F_NAME)));
                // Meanings are stored as HTML. Html.fromHtml strips the markup, so a stored value
                // like "<b>Light</b>" becomes "Light".
                bModel.setMean(Html.fromHtml(c.getString(c.getColumnIndex(utilHelper.F_MEAN))).toString());
                // The flag column is read as text and parsed, so a value that is not numeric
                // throws NumberFormatException.
                bModel.setIsFav(Integer.parseInt(c.getString(c.getColumnIndex(utilHelper.F_IS_FAV))));
                bModel.setGender(c.getString(c.getColumnIndex(utilHelper.F_GENDER)));
                // The FAV_DETAIL_PAGE_CHAR constant is used in place of a search letter for these
                // results.
                bModel.setCharToSearch(utilHelper.FAV_DETAIL_PAGE_CHAR);
                bModel.setRes("success");
                allBabyNameModel.add(bModel);
            }
            c.close();
            db.close();
            return allBabyNameModel;
        }

        /**
         * Lists names for the request's gender, filtered by the request's charToSearch, sorted by
         * name.
         */
        public ArrayList<BabyNameModel> getName(SQLiteDatabase db)
        {
            Cursor c;

            // "#" selects every name of that gender, with no letter filter.
            if(bModel.getCharToSearch().equals("#")){
                 c= db.rawQuery("SELECT * FROM " + utilHelper.TB_NAME  + " WHERE "+utilHelper.F_GENDER+
                        "=? ORDER BY " +utilHelper.F_NAME+" ASC",
                        new String[]{String.valueOf(bModel.getGender())});
            }
            else {

                 // Prefix match: a charToSearch of "A" binds the pattern "A%", which matches
                 // "Aisha" and "Ali". SQLite's LIKE ignores ASCII case by default.
                 c = db.rawQuery("SELECT * FROM " + utilHelper.TB_NAME + " WHERE " +
                        utilHelper.F_GENDER+"=? AND "+utilHelper.F_NAME+ " LIKE ?  ORDER BY " +utilHelper.F_NAME+" ASC",
                        new String[]{String.valueOf(bModel.getGender()), bModel.getCharToSearch()+"%"});
            }

            ArrayList<BabyNameModel> models = new ArrayList<>();

            while (c.moveToNext()) {
                BabyNameModel bModel = new BabyNameModel();
                bModel.setId(c.getLong(c.getColumnIndex(utilHelper.F_ID)));
                bModel.setName(c.getString(c.getColumnIndex(utilHelper.F_NAME)));
                // The local bModel shadows the field, so this.bModel is the request and its search
                // letter is copied onto each result.
                bModel.setCharToSearch(this.bModel.getCharToSearch());
                bModel.setMean(Html.fromHtml(c.getString(c.getColumnIndex(utilHelper.F_MEAN))).toString());
                bModel.setIsFav(Integer.parseInt(c.getString(c.getColumnIndex(utilHelper.F_IS_FAV))));
                bModel.setGender(c.getString(c.getColumnIndex(utilHelper.F_GENDER)));
                bModel.setRes("success");
                models.add(bModel);
            }
            c.close();
            db.close();
            return models;
        }

        /**
         * Reads one page of a gender's names in name order, using the offset and limit from the
         * constructor.
         */
        public ArrayList<BabyNameModel> getNameWithLimit(SQLiteDatabase db) {

            // SQLite reads "LIMIT a,b" as offset a, count b. With offset 20 and limit 10, this
            // returns the 21st to 30th names.
            Cursor c= db.rawQuery("SELECT * FROM " + utilHelper.TB_NAME  + " WHERE "+utilHelper.F_GENDER+
                        "=? ORDER BY " +utilHelper.F_NAME+" ASC LIMIT "+offset+","+limit,
                        new String[]{String.valueOf(bModel.getGender())});

            ArrayList<BabyNameModel> models = new ArrayList<>();

            while (c.moveToNext()) {
                BabyNameModel bModel = new BabyNameModel();
                bModel.setId(c.getLong(c.getColumnIndex(utilHelper.F_ID)));
                bModel.setName(c.getString(c.getColumnIndex(utilHelper.F_NAME)));
                bModel.setCharToSearch(this.bModel.getCharToSearch());
                bModel.setMean(Html.fromHtml(c.getString(c.getColumnIndex(utilHelper.F_MEAN))).toString());
                bModel.setIsFav(Integer.parseInt(c.getString(c.getColumnIndex(utilHelper.F_IS_FAV))));
                bModel.setGender(c.getString(c.getColumnIndex(utilHelper.F_GENDER)));
                bModel.setRes("success");
                models.add(bModel);
            }
            c.close();
            // The database is closed here just as in the other operation methods, so each task
            // opens and closes exactly one connection.
            db.close();
            return models;
        }

    }


}
