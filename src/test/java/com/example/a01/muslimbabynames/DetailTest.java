/*
 * Tests the detail pager, reached the way a user reaches it. Each test builds the boys' list, taps
 * Abbas, and starts DetailActivity from the intent that tap fired. page reads the page the pager
 * is showing, shared reads the text handed to the share chooser, and isFavouriteInDatabase reads
 * the stored flag straight from the table.
 */
package com.example.a01.muslimbabynames;

import static com.example.a01.muslimbabynames.Tasks.settle;
import static com.example.a01.muslimbabynames.Tasks.tap;
import static com.example.a01.muslimbabynames.Tasks.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.example.a01.muslimbabynames.activity.BabyNameActivity;
import com.example.a01.muslimbabynames.activity.DetailActivity;
import com.example.a01.muslimbabynames.sqlite.sqliteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private DetailActivity detail;
    private ViewPager pager;

    /** Opens the boys' list and taps Abbas, as a person would. */
    @Before
    public void openAbbas() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), BabyNameActivity.class).putExtra("Tag", "Baby Boy");
        BabyNameActivity list = Robolectric.buildActivity(BabyNameActivity.class, in).setup().get();
        settle();
        tap(list.findViewById(R.id.rv_list_of_name), R.id.txt_name, "Abbas");
        // getNextStartedActivity returns the intent the tap fired, so the detail screen gets
        // exactly the extras the list sent.
        detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        pager = detail.findViewById(R.id.viewpager);
        settle();
    }

    /** The name and meaning on the page that the pager shows. */
    static String page(ViewPager pager) {
        // The pager keeps neighbouring pages as children too. The one on screen is the child whose
        // left edge equals the pager's scroll offset; if none matches, as during a scroll, the
        // result is null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX())
                return text(page, R.id.txtName) + ": " + text(page, R.id.txtMeaning);
        }
        return null;
    }

    private String shared() {
        detail.findViewById(R.id.img_btn_share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // The share button starts a chooser, which wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private String isFavouriteInDatabase() {
        Cursor c = new sqliteHelper(detail).getReadableDatabase().rawQuery(
                "SELECT is_favorite FROM tblName WHERE name = ?", new String[]{"Abbas"});
        // moveToFirst relies on an Abbas row existing. The flag is read as a string and compared
        // with "1" and "0".
        c.moveToFirst();
        String isFav = c.getString(0);
        c.close();
        return isFav;
    }

    @Test
    public void showsTheTappedNameWithItsPlainMeaningAndSwipes() throws Exception {
        assertEquals("Abbas: Lion; stern", page(pager));
        // Passing false moves the page at once without animation, and idling the looper lets the
        // pager lay out the new page.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Abdullah: Servant of Allah", page(pager));
        // The shared text follows the page now shown, Abdullah, not the name that was tapped.
        assertTrue(shared().contains("Name : Abdullah\n"));
    }

    @Test
    public void sharesTheShownNameAndMeaning() {
        assertEquals("Baby Boy\n\nName : Abbas\n\nMeaning : Lion; stern\n\n", shared().split("https://")[0]);
    }

    @Test
    public void heartMarksAndUnmarksTheNameInTheDatabase() throws Exception {
        ImageButton heart = detail.findViewById(R.id.img_btn_fav);
        // The first click marks the name and the second unmarks it. After each settle, both the
        // database flag and the heart icon must agree.
        heart.performClick();
        settle();
        assertEquals("1", isFavouriteInDatabase());
        assertEquals(R.drawable.fav, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        settle();
        assertEquals("0", isFavouriteInDatabase());
        assertEquals(R.drawable.unfav, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }
}
