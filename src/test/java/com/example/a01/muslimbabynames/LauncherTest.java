/*
 * Tests the app as a device starts it. Each test resolves the package's launch intent, taps a
 * launcher button, and builds whichever activity the fired intent names. The tests check the boys'
 * list and an empty favourites list, that favourites are filtered by gender, and that a detail
 * screen opened from favourites finds its name even when the static list was not handed on.
 */
package com.example.a01.muslimbabynames;

import static com.example.a01.muslimbabynames.Tasks.settle;
import static com.example.a01.muslimbabynames.Tasks.shown;
import static com.example.a01.muslimbabynames.Tasks.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.example.a01.muslimbabynames.activity.DetailActivity;
import com.example.a01.muslimbabynames.activity.MainActivity;
import com.example.a01.muslimbabynames.activity.favoriteActivity;
import com.example.a01.muslimbabynames.other.BabyNameModel;
import com.example.a01.muslimbabynames.sqlite.sqliteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the launch activity and taps one of its buttons; returns the screen that opens. */
    private Activity tapOnLauncher(int buttonId) throws Exception {
        // The launch intent comes from the manifest, so these tests also check that MainActivity
        // is the launch screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        main.findViewById(buttonId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The class is resolved from the intent's component, so the test follows whichever screen
        // the button picks instead of assuming one.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        settle();
        return screen;
    }

    @Test
    public void launcherOpensBoysListAndAnEmptyFavouritesList() throws Exception {
        Activity boys = tapOnLauncher(R.id.btn_boy);
        assertEquals(Arrays.asList("Aadil", "Aamir"), shown(boys.findViewById(R.id.rv_list_of_name), R.id.txt_name).subList(0, 2));
        Activity favourites = tapOnLauncher(R.id.btn_fav_girl);
        // A fresh database has no favourites, so the girls' favourites list shows no rows.
        assertEquals(Collections.emptyList(), shown(favourites.findViewById(R.id.rv_fav), R.id.txt_name));
    }

    @Test
    public void favouritesListsThatGendersFavouritesAndOpensTheirDetail() throws Exception {
        // Three names are marked, but Omar does not appear among the girls, which shows the list
        // is filtered by gender as well as by the favourite flag.
        new sqliteHelper(app).getWritableDatabase().execSQL(
                "UPDATE tblName SET is_favorite = '1' WHERE name IN ('Hana', 'Omar', 'Zara')");
        favoriteActivity girls = (favoriteActivity) tapOnLauncher(R.id.btn_fav_girl);
        RecyclerView list = girls.findViewById(R.id.rv_fav);
        assertEquals(Arrays.asList("Hana", "Zara"), shown(list, R.id.txt_name));

        tap(list, R.id.txt_name, "Zara");
        Intent in = shadowOf(girls).getNextStartedActivity();
        // Here Name_List still holds the favourites loaded by the list screen, so the pager can
        // use them directly.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, in).setup().get();
        assertEquals("Zara: Blooming flower", DetailTest.page(detail.findViewById(R.id.viewpager)));

        // A detail page whose list was not handed on (empty, or null as after a restore) loads the favourites itself.
        for (ArrayList<BabyNameModel> notHandedOn : Arrays.asList(new ArrayList<BabyNameModel>(), null)) {
            // The list is set first to empty, then to null. In each case the detail screen must
            // query the favourites itself and still land on Zara.
            favoriteActivity.Name_List = notHandedOn;
            detail = Robolectric.buildActivity(DetailActivity.class, in).setup().get();
            // settle waits for the detail screen's own favourites query before the shown page is
            // read.
            settle();
            ViewPager pager = detail.findViewById(R.id.viewpager);
            assertEquals("Zara: Blooming flower", DetailTest.page(pager));
        }
    }
}
