/*
 * Tests ScoreList under Robolectric. Rows seeded straight into score.db must appear newest first,
 * the menu items drive clear, rate and email, and the toolbar back button ends the activity. A
 * shadow ReviewManager records what the rate item would launch, and PackageManager shadows add or
 * leave out a store package and a mail app.
 */
package com.galrolor.tennisscoreboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScoreListTest {
    @Implements(ReviewManager.class)
    public static class ShadowReviewManager {
        /**
         * This is static so the test can read what the last launch received; it stays null when no
         * flow was launched.
         */
        static Object launched;

        @Implementation
        public Task launchReviewFlow(Activity activity, Object reviewInfo) {
            launched = reviewInfo;
            // Returning null is enough because ReviewFlowListener ignores the task that
            // launchReviewFlow returns.
            return null;
        }
    }

    private SQLiteDatabase db() {
        return new ScoreDatabaseHelper(RuntimeEnvironment.getApplication(), 0).getWritableDatabase();
    }

    private ScoreList open(String... rows) {
        SQLiteDatabase db = db();
        for (String row : rows) {
            ContentValues values = new ContentValues();
            // Each row's title is its label, and its scores are that label plus 6:4.
            values.put("title1", row);
            values.put("scoreList", row + " 6:4");
            db.insert("scoreList", null, values);
        }
        // Rows are written and the database closed before the activity loads the list.
        db.close();
        ScoreList list = Robolectric.buildActivity(ScoreList.class).setup().get();
        // Idling runs posted main-thread work before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private AlertDialog menu(ScoreList list, int id) {
        shadowOf(list).clickMenuItem(id);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void listsNewestFirstAndBackFinishes() {
        ScoreList list = open("A", "B");
        ListView view = list.listFragment.getListView();
        // B was inserted last, so its higher id puts it at the top.
        assertEquals("B", text(view.getChildAt(0), android.R.id.text1));
        assertEquals("B 6:4", text(view.getChildAt(0), android.R.id.text2));
        assertEquals("A", text(view.getChildAt(1), android.R.id.text1));
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        // Every image button in the toolbar is clicked; the navigation icon among them finishes
        // the list.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void emptyListShowsNoItemsAndOneBannerAfterARestart() {
        ActivityController<ScoreList> list = Robolectric.buildActivity(ScoreList.class).setup();
        // A full stop and restart must not add a second banner footer.
        list.pause().stop().restart().start().resume();
        ListView view = list.get().listFragment.getListView();
        assertEquals(1, view.getFooterViewsCount());
        View empty = view.getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_items), ((TextView) empty).getText().toString());
    }

    @Test
    public void clearDeletesPickedRowOnly() {
        ScoreList list = open("A", "B");
        ListView view = list.listFragment.getListView();
        // Row 1 is A, the older row, and clicking it checks it for deletion.
        view.performItemClick(view.getChildAt(1), 1, 1);
        assertTrue(((CheckableLinearLayout) view.getChildAt(1)).isChecked());
        menu(list, R.id.icon_clear).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only A is gone, both from the table and from the adapter.
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "scoreList", "title1='B'"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "scoreList"));
        assertEquals(1, list.listFragment.getListAdapter().getCount());
    }

    @Test
    public void clearWithNothingPickedAsksToSelect() {
        ScoreList list = open("A");
        AlertDialog dialog = menu(list, R.id.icon_clear);
        // With nothing checked, clear asks for a selection, and its button deletes nothing.
        assertEquals(list.getString(R.string.please_select), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "scoreList"));
    }

    @Test
    @Config(instrumentedPackages = "t4", shadows = ShadowReviewManager.class)
    public void rateFailsWithoutPlayStoreAndLaunchesWithIt() {
        // With no store package installed, the rate request fails and logs code -1 without
        // launching a flow.
        menu(open(), R.id.icon_rate);
        assertEquals("ReviewException code -1", ShadowLog.getLogsForTag("review").get(0).msg);
        assertNull(ShadowReviewManager.launched);
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Installing the store package lets the request succeed: the shadow receives the package
        // name as review info, and no second log line appears.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        menu(open(), R.id.icon_rate);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), ShadowReviewManager.launched);
        assertEquals(1, ShadowLog.getLogsForTag("review").size());
    }

    @Test
    public void emailGoesToMailAppElseShowsAddress() {
        ScoreList list = open();
        // Without an app for mailto, the menu shows the feedback address in a dialog.
        assertEquals("feedback@mail.example", shadowOf(menu(list, R.id.icon_email)).getMessage().toString());
        ComponentName mail = new ComponentName("mail.app", "mail.app.Mail");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(list.getPackageManager()).addActivityIfNotPresent(mail);
        // Registering an activity for SENDTO with mailto makes the next email tap start an intent
        // instead.
        shadowOf(list.getPackageManager()).addIntentFilterForActivity(mail, filter);
        menu(list, R.id.icon_email);
        Intent sent = shadowOf(list).getNextStartedActivity();
        assertEquals("mailto:", sent.getDataString());
        // The intent carries the address list, the subject and the body prefix checked here.
        assertArrayEquals(new String[]{"feedback@mail.example"}, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("About tennis scoreboard...", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("feedback:", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
