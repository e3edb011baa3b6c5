/*
 * Robolectric tests of the browsing screen. Each test opens BabyNameActivity with a gender tag and
 * waits for the database tasks through settle. It then checks the rows shown, paging, the letter
 * index, prefix search, and that the screen survives when no ad loads. utilHelper.LIMIT is a
 * static page size that one test lowers, so @After puts it back.
 */
package com.example.a01.muslimbabynames;

import static com.example.a01.muslimbabynames.Tasks.settle;
import static com.example.a01.muslimbabynames.Tasks.shown;
import static com.example.a01.muslimbabynames.Tasks.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.a01.muslimbabynames.activity.BabyNameActivity;
import com.example.a01.muslimbabynames.other.utilHelper;
import com.facebook.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    private BabyNameActivity activity;
    private RecyclerView list, index;

    /**
     * setup drives the activity through create, start and resume. settle then waits for the first
     * page query, so list holds rows when the test reads it.
     */
    private void open(String tag) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), BabyNameActivity.class).putExtra("Tag", tag);
        activity = Robolectric.buildActivity(BabyNameActivity.class, in).setup().get();
        list = activity.findViewById(R.id.rv_list_of_name);
        index = activity.findViewById(R.id.rv_index);
        settle();
    }

    private void search(String text) throws Exception {
        ((EditText) activity.findViewById(R.id.et_search)).setText(text);
        settle();
    }

    @After
    public void restoreLimit() {
        // LIMIT is static and outlives a test. Restoring it to 3000, far above the 24 names per
        // gender, keeps a 5-row page from leaking into later tests.
        utilHelper.LIMIT = 3000;
    }

    @Test
    public void showsGirlsUnderTheTitle() throws Exception {
        open("Baby Girl");
        assertEquals("Baby Girl", ((TextView) activity.findViewById(R.id.txtHeader)).getText().toString());
        GradientDrawable header = (GradientDrawable) activity.findViewById(R.id.relHeader).getBackground();
        assertEquals(utilHelper.DEFAULT_COLOR, header.getColor().getDefaultColor());
        // All 24 girl names fit in one page under the 3000 limit.
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Aaliyah", "Aisha", "Amina"), shown(list, R.id.txt_name).subList(0, 3));
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // The row icon follows the gender, so the girls' list must use the girl drawable.
        assertEquals(R.drawable.girl, shadowOf(row.findViewById(R.id.img_icon).getBackground()).getCreatedFromResId());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageOnce() throws Exception {
        // With a page size of 5, the first load holds only 5 of the 24 names.
        utilHelper.LIMIT = 5;
        open("Baby Girl");
        assertEquals(5, list.getAdapter().getItemCount());
        list.fling(0, 5000);    // settling, then
        list.stopScroll();      // idle: two state changes while the page loads
        settle();
        // Ten rows means the first page plus exactly one more page of 5. The two scroll-state
        // changes must not trigger two loads, which would give 15.
        assertEquals(Arrays.asList("Aaliyah", "Aisha", "Amina", "Asma", "Farah",
                "Fatima", "Hafsa", "Hana", "Hanan", "Huda"), shown(list, R.id.txt_name));
    }

    @Test
    public void letterIndexListsThatGendersNamesAndHashListsAll() throws Exception {
        open("Baby Girl");
        // A letter shows only this gender's names starting with it: four girls' names under "h".
        // Tapping "#" then drops the filter back to all 24.
        tap(index, R.id.txt_char, "h");
        settle();
        assertEquals(Arrays.asList("Hafsa", "Hana", "Hanan", "Huda"), shown(list, R.id.txt_name));
        tap(index, R.id.txt_char, "#");
        settle();
        assertEquals(24, list.getAdapter().getItemCount());
    }

    @Test
    public void searchListsNamesByPrefixAndKeepsTheListOnNoMatch() throws Exception {
        open("Baby Boy");
        search("Ha");
        assertEquals(Arrays.asList("Hamza", "Harun", "Hassan"), shown(list, R.id.txt_name));
        // "Hx" matches nothing, and the list keeps the previous three rows instead of emptying.
        search("Hx");
        assertEquals(Arrays.asList("Hamza", "Harun", "Hassan"), shown(list, R.id.txt_name));
        search("");
        assertEquals(24, list.getAdapter().getItemCount());
    }

    @Test
    public void searchStillWorksAfterALetterWithNoNames() throws Exception {
        open("Baby Boy");
        // No boy's name starts with "x". The search that follows must still filter, not stay on
        // the empty letter result.
        tap(index, R.id.txt_char, "x");
        settle();
        search("Is");
        assertEquals(Arrays.asList("Ismail"), shown(list, R.id.txt_name));
    }

    @Test
    public void screenKeepsWorkingWhenNoAdLoads() throws Exception {
        open("Baby Boy");
        // Idling three seconds lets any timed ad work on the main looper run. The interstitial
        // load then reports its error, which the activity logs under that tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAdActivity").get(0).msg.startsWith("Interstitial ad failed to load"));
        assertFalse(activity.isFinishing());
        assertEquals(24, list.getAdapter().getItemCount());
    }
}
