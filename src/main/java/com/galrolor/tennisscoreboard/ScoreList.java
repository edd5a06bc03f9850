/*
 * Activity that loads the rows of the scoreList SQLite table into a ListFragment, newest first,
 * and puts a banner ad below the list. onCreate must create dbHelper before createAdapter runs,
 * and it commits the fragment that onStart then sets up for single choice and item clicks. The
 * toolbar menu offers an in-app review request through reviewManager, a clear dialog with its own
 * banner whose confirm button goes to ActionClickListener, and a feedback email. selectedTitle
 * starts empty and decides the title of the clear dialog.
 */
package com.galrolor.tennisscoreboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewLogger;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewRequest;
import com.google.android.play.core.review.ReviewServiceBinder;
import com.google.android.play.core.review.ReviewServiceConnection;

import adrequest.AdRequestBuilder;

import ads.AdLoadRequest;
import ads.BannerSize;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.IndexHolder;
import app.ui.listeners.NavigationClickListener;
import app.ui.listeners.ScoreItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import review.ReviewFlowListener;

public class ScoreList extends AppCompatActivity {
    /**
     * In this class it is used only to form the error code -1 given to ReviewException.
     */
    public static final int ZERO = 0;
    /**
     * Each row is a map with keys "title" and "text", the keys the adapter from createAdapter
     * binds.
     */
    public final ArrayList items = new ArrayList();
    public ScoreDatabaseHelper dbHelper;
    public String selectedTitle;
    public ListFragment listFragment;
    public ReviewManager reviewManager;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_list);
        Toolbar topToolBar = findViewById(R.id.toolbar);
        topToolBar.setNavigationIcon(R.drawable.return_home);
        setSupportActionBar(topToolBar);
        topToolBar.setNavigationOnClickListener(new NavigationClickListener(4, this));
        selectedTitle = "";
        // This must exist before createAdapter below, which opens the database through it.
        dbHelper = new ScoreDatabaseHelper(this,0);
        listFragment = new ListFragment();
        listFragment.setListAdapter(createAdapter());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container,listFragment);
        // commit runs asynchronously, so the fragment's list view is not touched here; onStart
        // reads it after super.onStart.
        transaction.commit();
        Context appContext = getApplicationContext();
        // Falls back to the activity itself, so the review connection always gets a non-null
        // context.
        if (appContext == null)
            appContext = this;
        reviewManager = new ReviewManager(new ReviewServiceConnection(appContext));
        MobileAds.initialize(this, new IndexHolder(1));
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.designer, menu);
        return true;
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every branch, and any unmatched id, ends by returning true, so the menu event is always
        // consumed.
        int id=item.getItemId();
        if(id == R.id.icon_rate){
            ReviewServiceConnection connection = reviewManager.connection;
            Object[] args = {connection.packageName};
            ReviewLogger logger = ReviewServiceConnection.logger;
            logger.debug("requestInAppReview (%s)", args);
            ReviewServiceBinder reviewService = connection.binder;
            Task task;
            // With no bound review service the request fails at once: an error is logged and the
            // task gets a ReviewException, so ReviewFlowListener receives a finished task on both
            // paths.
            if (reviewService == null) {
                logger.error("Play Store app is either not installed or not the official version");
                ReviewException reviewException =new ReviewException(ZERO-1, 1);
                task = new Task(5);
                task.setException(reviewException);
            } else {
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                // Hands the request to the bound service together with taskCompletionSource, whose
                // task the listener below is attached to.
                reviewService.execute(new ReviewRequest(connection, taskCompletionSource, taskCompletionSource, 3), taskCompletionSource);
                task = taskCompletionSource.task;
            }
            task.addOnCompleteListener(new ReviewFlowListener(this));
        }
        else if (id == R.id.icon_clear){
            AdView adViewEmail = new AdView(this);
            adViewEmail.setAdSize(BannerSize.BANNER);
            adViewEmail.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AlertDialog.Builder alertEmail = new AlertDialog.Builder(this);
            // The title depends only on whether selectedTitle is still empty.
            alertEmail.setTitle(selectedTitle.isEmpty()?R.string.please_select:R.string.csd);
            alertEmail.setView(adViewEmail);
            alertEmail.setPositiveButton(getResources().getString(R.string.confirm),new ActionClickListener(this,18));
            // With a null listener the cancel button only dismisses the dialog.
            alertEmail.setNegativeButton(getResources().getString(R.string.cancel),null);
            alertEmail.show();
            AdRequestBuilder requestOptions = new AdRequestBuilder(11);
            adViewEmail.loadAd(new AdLoadRequest(requestOptions));
        }
        else if(id == R.id.icon_email){
            Intent feedBackEmail = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a bare mailto: URI limits matching apps to email handlers; the
            // recipient, subject and body come from the extras.
            feedBackEmail.setData(Uri.parse("mailto:"));
            feedBackEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            feedBackEmail.putExtra(Intent.EXTRA_SUBJECT, "About tennis scoreboard...");
            feedBackEmail.putExtra(Intent.EXTRA_TEXT, "feedback:");
            // Checking resolveActivity first avoids starting an intent that no app can handle;
            // without a mail app the address is shown in a dialog instead.
            if (feedBackEmail.resolveActivity(getPackageManager()) != null) {
                startActivity(feedBackEmail);
            } else {
                new AlertDialog.Builder(this).setMessage("feedback@mail.example").show();
            }
        }
        return true;
    }

    /**
     * Called when the {@link ScoreList} is becoming visible to the user.
     * This method is called after the {@link #onCreate(Bundle)} method and before the {@link #onResume()} method.
     * It is also called every time the {@link ScoreList} is brought back to the foreground.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // The list view outlives a stop, so its banner footer is added on the first start only.
        if (listFragment.getListView().getFooterViewsCount() == 0) {
            /* 显示Ad banner */
            AdView adViewDelete = new AdView(this);
            adViewDelete.setAdSize(BannerSize.BANNER);
            adViewDelete.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            /* 显示没有比赛记录 */
            listFragment.setEmptyText(getResources().getString(R.string.no_items));
            // As a footer, the banner scrolls with the list rows and sits after the last one.
            listFragment.getListView().addFooterView(adViewDelete);
            AdRequestBuilder requestOptions = new AdRequestBuilder(11);
            adViewDelete.loadAd(new AdLoadRequest(requestOptions));
        }
        /* 设定选取单选模式 */
        listFragment.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        /* 给每个列表项目增加单击事件监听器 */
        listFragment.getListView().setOnItemClickListener(new ScoreItemClickListener(this));
    }

    /**
     * Builds the list adapter from the saved scores, newest first.
     */
    public final SimpleAdapter createAdapter() {
        // 打开数据库连接
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The projection is one string naming three columns, which SQLite expands, so index 0 is
        // title1 and index 1 is scoreList.
        Cursor cursor = db.query(
                "scoreList",
                new String[]{"title1,scoreList,id"},
                null,
                null,
                null,
                null,
                "id DESC",
                null
        );
        // On an empty table moveToFirst returns false and getCount is 0, so the loop adds nothing
        // and the list shows the no_items text set in onStart.
        cursor.moveToFirst();
        for (int i=0;i<cursor.getCount();i++){
            HashMap<String,String> item = new HashMap<>();
            item.put("title",cursor.getString(0));
            item.put("text",cursor.getString(1));
            // items is never cleared here, so each call appends the rows again; in this class the
            // method is called only once, from onCreate.
            items.add(item);
            cursor.moveToNext();
        }
        // The values are already copied into the maps as strings, so the cursor and database can
        // be closed before the adapter is built.
        cursor.close();
        db.close();
        // Binds key "title" to text1 and key "text" to text2 in list_item_layout for each map in
        // items.
        return new SimpleAdapter(this,
                items,
                R.layout.list_item_layout,
                new String[]{"title","text"},
                new int[]{android.R.id.text1,android.R.id.text2}
        );
    }
}
