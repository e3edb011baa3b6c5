/*
 * Runs the database task directly with the application context and collects its rows through a
 * method-reference callback. The tests check that an added name reads back by prefix with its
 * markup removed. They also check that the ad counter is kept in preferences and outlives the
 * activity that set it.
 */
package com.example.a01.muslimbabynames;

import static com.example.a01.muslimbabynames.Tasks.settle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.example.a01.muslimbabynames.activity.MainActivity;
import com.example.a01.muslimbabynames.other.BabyNameModel;
import com.example.a01.muslimbabynames.other.utilHelper;
import com.example.a01.muslimbabynames.sqlite.sqliteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final List<BabyNameModel> result = new ArrayList<>();

    private void run(String function, BabyNameModel model) throws Exception {
        // Clearing first means each run's rows start at index 0.
        result.clear();
        // result::addAll fits the task's callback, whose one method takes the list of names.
        new sqliteHelper.sqliteAsyncTask(RuntimeEnvironment.getApplication(), function, model, result::addAll).execute();
        settle();
    }

    @Test
    public void addNameInsertsAName() throws Exception {
        BabyNameModel yahya = new BabyNameModel();
        yahya.setName("Yahya");
        yahya.setGender(utilHelper.BOY);
        // The meaning is stored with bold markup. It reads back without the tags, as "Prophet
        // John; God is gracious".
        yahya.setMean("Prophet John; <b>God is gracious</b>");
        run(utilHelper.FUNCTION_ADD_NAME, yahya);
        // Adding a name reports its outcome through the res field of the first returned model.
        assertEquals("success", result.get(0).getRes());

        BabyNameModel query = new BabyNameModel();
        query.setGender(utilHelper.BOY);
        query.setCharToSearch("Ya");
        run(utilHelper.FUNCTION_GET_NAME, query);
        assertEquals("Prophet John; God is gracious", result.get(0).getMean());
    }

    @Test
    public void adCounterIsKeptInPreferences() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fresh preferences start the counter at 0.
        assertEquals(0, utilHelper.getAdCounter(activity));
        utilHelper.addAdCounter(activity, 4);
        // A new activity reads 4, so the count lives in preferences, not in the activity that
        // added it.
        assertEquals(4, utilHelper.getAdCounter(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }
}
