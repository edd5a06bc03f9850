/*
 * Runs a tennis scoreboard for singles or doubles: it counts points, games and sets, draws them on
 * a two-sided court view, and writes each finished match to a SQLite table. A tap on a score view
 * goes through onClick, which snapshots the state onto undoStack, adds the point, and decides
 * under tiebreak, no-advantage or advantage rules whether a game was won. A won game goes to
 * onGameWon, which settles set and match ends, shows dialogs whose buttons are ActionClickListener
 * instances told apart by integer codes, and calls updateServeRotation to move to the next game.
 * All match state sits in public fields of the activity, which is handed to those listeners and to
 * CourtBackgroundDrawable, and refreshScoreboard must run after a change to redraw it. onStop
 * writes the state to the "setting" preferences with a timestamp, and onCreate restores it when it
 * was saved less than 3,000,000 ms (50 minutes) earlier.
 */
package com.galrolor.tennisscoreboard;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import adrequest.AdRequestBuilder;

import ads.AdLoadRequest;
import ads.BannerSize;
import ads.BannerView;

import callbacks.ActivityUpdateCallback;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.common.collect.HashBiMap;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.IndexHolder;
import app.ui.listeners.SettingsClickListener;
import app.ui.listeners.StopMatchClickListener;

import diagnostics.DeviceState;

import fallback.DefaultUpdateCallback;

import graphics.CourtBackgroundDrawable;

import infoupdate.InfoUpdater;
import infoupdate.UpdateManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.Executor;

import requestparams.UpdateRequestParams;

import tasks.UpdateTask;

import workers.Worker;

/**
 * Acts as the click listener for every button on the main screen and as the checked-change
 * listener for the radio groups in the settings dialog, so both callbacks dispatch on view or
 * group id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Static, so the 600 ms tap guard in onClick carries over to a recreated activity; it only
     * moves forward when a tap is accepted.
     */
    public static long lastClickTime;
    public static final int ZERO = 0;
    /**
     * Opened in onCreate under the name "setting"; it holds both the display and match settings
     * and the saved match snapshot written by onStop.
     */
    public SharedPreferences prefs;
    /**
     * scoreLeft and scoreRight show whichever side currently stands there: refreshScoreboard picks
     * points1 or points2 for each one by sidesSwapped.
     */
    public TextView scoreLeft;
    public TextView scoreRight;
    /**
     * In doubles all four name views are shown; in singles the two top views are hidden and each
     * side's name goes in its bottom view.
     */
    public TextView playerLeftTop;
    public TextView playerLeftBottom;
    public TextView playerRightTop;
    public TextView playerRightBottom;
    public TextView gamesLeft;
    public TextView gamesRight;
    public TextView setsLeft;
    public TextView setsRight;
    public ImageButton undoButton;
    public ImageButton startButton;
    /**
     * The four serve markers are also buttons: refreshScoreboard makes them clickable at 0:0 of
     * the first game of the first set, and tapping one flips the first server.
     */
    public ImageButton serveLeftTop;
    public ImageButton serveLeftBottom;
    public ImageButton serveRightTop;
    public ImageButton serveRightBottom;

    /**
     * In singles player1Name and player2Name are the two opponents; in doubles player1Name and
     * player2Name make up side 1 and partner1Name and partner2Name make up side 2. The order
     * inside a pair records who stands in which slot, and the swap methods reorder it.
     */
    public String player1Name;
    public String player2Name;
    public String partner1Name;
    public String partner2Name;
    /**
     * gameName, race and referee come from preferences and are only appended to the saved match
     * record; gameName is also shown on screen.
     */
    public String gameName;
    public String race;
    public String referee;
    /**
     * Finished sets are appended as " games1:games2", with tiebreak points in parentheses, e.g. "
     * 6:4 7:6(7:5)"; scoreHistory2 holds the same sets seen from side 2, e.g. " 4:6 6:7(5:7)".
     */
    public String scoreHistory;
    public String scoreHistory2;
    /**
     * In doubles, server1 and receiver1 are the names in the serving and receiving slots at 0:0 of
     * game 1, and server2 and receiver2 the same for game 2; updateServeRotation uses them to
     * repeat that order in later games.
     */
    public String server1;
    public String server2;
    public String receiver1;
    public String receiver2;

    /**
     * True while side 1 (player1Name's side) serves the current game.
     */
    public boolean player1Serving;
    public boolean inTiebreak;
    /**
     * Holds whether side 1 served first in the running tiebreak; when a tiebreak ends a set, the
     * other side serves first in the next set.
     */
    public boolean tiebreakFirstServeLeft;
    /**
     * When true, side 1 is drawn on the right and side 2 on the left; taps and labels are mapped
     * through it.
     */
    public boolean sidesSwapped;
    public boolean isDoubles;
    public boolean tiebreakEnabled;
    /**
     * Holds the "noAd" preference and selects no-advantage scoring: a game goes to the first side
     * to reach four points, and refreshScoreboard shows no AD label.
     */
    public boolean adsDisabled;
    public boolean showPhotos;
    /**
     * Decides whether a score tap adds a point or opens the new-match dialog, and picks the stop
     * or start icon.
     */
    public boolean matchInProgress;
    /**
     * Set after a point is scored and cleared by swapSides and resetMatch; it drives the undo
     * button's visibility.
     */
    public boolean canUndo; //一次比分记录可以恢复
    /**
     * swappedFirstPair and swappedSecondPair tell whether the last step reordered side 1's or side
     * 2's names; onClick stores them in the undo snapshot as "swap12" and "swap34".
     */
    public boolean swappedFirstPair;
    public boolean swappedSecondPair; //换区，一盘赛可以多次换区
    public boolean setJustEnded;

    /**
     * Raw point counts starting at 0; outside a tiebreak refreshScoreboard shows 0 to 3 as 00, 15,
     * 30 and 40.
     */
    public int points1;
    public int points2;
    public int gamesWon1;
    public int gamesWon2;
    public int setsWon1;
    public int setsWon2;
    /**
     * One-based number of the game being played in the current set; updateServeRotation advances
     * it and a set end puts it back to 1.
     */
    public int gameNumber;
    public int setNumber;
    /**
     * Number of sets in the match; bestOf / 2 + 1 sets win it, e.g. 3 gives 2 and 5 gives 3, and a
     * side holding bestOf / 2 sets is one set from winning.
     */
    public int bestOf;
    /**
     * Set to 0 before the deciding-set 6:6 dialog, whose list opens with its first entry selected.
     */
    public int tiebreakChoice; //用于平局时
    /**
     * A tiebreak is won on more than this many points with a two-point lead, so 6 means first to 7
     * and 7:6 is not yet enough.
     */
    public int tiebreakTarget; //要打到几分

    /**
     * Raw stack of HashMap snapshots, one pushed per scored point and taken before the point was
     * added; it is not persisted and resetMatch empties it.
     */
    public final Stack undoStack = new Stack<>();

    /**
     * Color ints chosen in settings and saved as "color_left" and "color_right"; onCreate reads
     * them back with fixed defaults.
     */
    public int leftColor;
    public int rightColor;
    /**
     * The most recent dialog stored by the code; onCheckedChanged cancels it after a font or
     * right-side color pick.
     */
    public AlertDialog currentDialog;
    public ScoreDatabaseHelper dbHelper;
    /**
     * Bidirectional map from color radio id to color int; the inverse turns a stored color back
     * into the button to check, and HashBiMap rejects a value already bound to another key, so the
     * values must stay distinct.
     */
    public HashBiMap colorMap;
    /**
     * Bidirectional map from font radio id to a font file name in assets; the inverse is used with
     * the stored "font" name.
     */
    public HashBiMap fontMap;
    /**
     * Launch counter read from the "tip" preference; banner ads in most dialogs load only when it
     * is above 3.
     */
    public int launchCount;

    //判断一个数是不是奇数
    public static boolean isOdd(int number) {
        // Tests the lowest bit, so 5 gives true and 4 gives false; with two's complement a
        // negative odd number such as -3 also gives true.
        return (number & 1) == 1;
    }

    //更新下一局发球方
    public final void updateServeRotation() {
        this.swappedFirstPair = false;
        this.swappedSecondPair = false;
        this.points1 = 0;
        this.points2 = 0;

        // gameNumber still holds the game just finished here, so ends change after games 1, 3, 5
        // and so on.
        if (isOdd(this.gameNumber)) {
            this.sidesSwapped = !this.sidesSwapped;
        }

        this.gameNumber++;
        this.player1Serving = !this.player1Serving;


        if (this.inTiebreak) {
            // Runs after the serve flip, so it stores who serves the first tiebreak point;
            // onGameWon sets inTiebreak before calling this method for that reason.
            this.tiebreakFirstServeLeft = this.player1Serving;
        }


        // gameNumber is now the new game's number. Odd games repeat game 1's roles through server1
        // and receiver1, even games repeat game 2's through server2 and receiver2. player2Name and
        // partner2Name are the slots that serve or receive at 0:0.
        if (this.isDoubles && this.gameNumber > 2) {
            if (isOdd(this.gameNumber)) {
                //这里是id_player1，id_player2轮流发球，id_player3，id_player4轮流接发球的地方
                if (this.player1Serving) {
                    //如果id_player2要发球
                    if (this.player2Name.equals(this.server1)) {
                        // Games 3, 7, 11 belong to the partner of game 1's server: if that server
                        // still stands in the slot, the pair is swapped, e.g. game 3 with
                        // player2Name equal to server1 gives (3 + 1) % 4 == 0 and a swap.
                        if ((this.gameNumber + 1) % 4 == 0) {
                            swapPlayer1And2();
                            this.swappedFirstPair = true;
                        }
                    } else if ((this.gameNumber - 1) % 4 == 0) {
                        //应该由id_player1发球，需要换顺序
                        swapPlayer1And2();
                        //记录换顺序，后面需要还原
                        this.swappedFirstPair = true;
                    }
                    // The receiving pair is reordered whenever its 0:0 slot does not hold game 1's
                    // receiver.
                    if (!this.receiver1.equals(this.partner2Name)) {
                        //原本应该由id_player4接发球，换顺序
                        swapPlayer3And4();
                        this.swappedSecondPair = true;
                    }

                } else {
                    // Same checks as above when side 2 serves the odd game: its serving slot is
                    // partner2Name and side 1 receives in player2Name.
                    if (this.partner2Name.equals(this.server1)) {
                        if ((this.gameNumber + 1) % 4 == 0) {
                            swapPlayer3And4();
                            this.swappedSecondPair = true;
                        }
                    } else if ((this.gameNumber - 1) % 4 == 0) {
                        swapPlayer3And4();
                        this.swappedSecondPair = true;
                    }
                    if (!this.receiver1.equals(this.player2Name)) {
                        //如果二区应该由id_player2接发球，换顺序
                        swapPlayer1And2();
                        this.swappedFirstPair = true;
                    }
                }

            } else if (this.player1Serving) {
                if (this.player2Name.equals(this.server2)) {
                    if (this.gameNumber % 4 == 0) {
                        swapPlayer1And2();
                        this.swappedFirstPair = true;
                    }
                } else if ((this.gameNumber - 2) % 4 == 0) {
                    swapPlayer1And2();
                    this.swappedFirstPair = true;
                }
                if (!this.receiver2.equals(this.partner2Name)) {
                    swapPlayer3And4();
                    this.swappedSecondPair = true;
                }

            } else {
                if (this.partner2Name.equals(this.server2)) {
                    if (this.gameNumber % 4 == 0) {
                        swapPlayer3And4();
                        this.swappedSecondPair = true;
                    }
                } else if ((this.gameNumber - 2) % 4 == 0) {
                    swapPlayer3And4();
                    this.swappedSecondPair = true;
                }
                if (!this.receiver2.equals(this.player2Name)) {
                    swapPlayer1And2();
                    this.swappedFirstPair = true;
                }
            }
        }

    }

    //新比赛弹窗
    public final void showNewMatchDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.translucentDialog);
        View view = View.inflate(this, R.layout.new_mathc, null);
        //        获取各组件
        RadioButton single = view.findViewById(R.id.id_single);
        RadioButton double1 = view.findViewById(R.id.id_double);
        if (this.isDoubles) {
            double1.setChecked(true);
        } else {
            single.setChecked(true);
        }
        RadioGroup bestOfButtons = view.findViewById(R.id.id_best_of);
        // 1 and 5 map to their own buttons; any other bestOf value checks the three-set button.
        bestOfButtons.check(this.bestOf == 1 ? R.id.id_one_set : (this.bestOf == 5 ? R.id.id_five_set : R.id.id_three_set));
        CheckBox checkBox1 = view.findViewById(R.id.id_no_ad);
        CheckBox checkBox2 = view.findViewById(R.id.id_tiebreak);
        checkBox1.setChecked(this.adsDisabled);
        checkBox2.setChecked(this.tiebreakEnabled);
        //        获取广告视图
        BannerView addView = view.findViewById(R.id.adView);

        dialog.setPositiveButton(R.string.next, new SettingsClickListener(this, bestOfButtons, checkBox1, checkBox2, double1, 0));
        dialog.setView(view);
        dialog.show();

        if (this.launchCount > 3) {
//            请求广告，3次以后再请求
            AdRequestBuilder addRequest = new AdRequestBuilder(11);
//        将其加载到广告视图中
            addView.loadAd(new AdLoadRequest(addRequest));
        }
    }

    //保存比赛记录
    public final void saveMatchRecord(String winner, String finalScore) {
        // Writes one row to the "scoreList" table and closes the database after the insert.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Each side's name is built the way onClick builds the winner's name, pair names joined by
        // one space, so comparing with winner finds the loser.
        String player1_player2 = isDoubles ? player1Name + " " + player2Name : player1Name;
        String player3_player4 = isDoubles ? partner1Name + " " + partner2Name : player2Name;
        String loser = winner.equals(player1_player2) ? player3_player4 : player1_player2;
        // Title such as "2:1 <winner> <wonVS> <loser>", with the larger set count first whichever
        // side won.
        values.put("title1", Math.max(setsWon1, setsWon2) + ":" + Math.min(setsWon1, setsWon2) + " " + winner + " " + getResources().getString(R.string.wonVS) + " " + loser);
        // Takes the history from the side with more sets, adds " | " when any set was recorded,
        // then the time formatted as yyyy-MM-dd HH:mm, finalScore, gameName, race, and the referee
        // label and name when a referee is set.
        values.put("scoreList", ((setsWon1 > setsWon2) ? this.scoreHistory : this.scoreHistory2) + (this.scoreHistory.isEmpty() ? "" : " | ") + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()) + " " + finalScore + " " + gameName + " " + race + " " + (!this.referee.isEmpty() ? getString(R.string.referee) + this.referee : ""));
        db.insert("scoreList", null, values);
        db.close();
    }

    /**
     * 两个人的姓名交换
     */
    public final void swapPlayer1And2() {
        String temp = player1Name;
        player1Name = player2Name;
        player2Name = temp;
    }

    /**
     * 两个人的姓名交换
     */
    public final void swapPlayer3And4() {
        String temp = partner1Name;
        partner1Name = partner2Name;
        partner2Name = temp;
    }

    //换边
    public final void swapSides(boolean isLeft) {
        canUndo = false;
        Toast.makeText(this, this.getResources().getString(R.string.swap), Toast.LENGTH_SHORT).show();
//        点了左边，且id_player在左边，或者点了右边且id_player1在右边
        if (isLeft ? (!this.sidesSwapped) : this.sidesSwapped) {
//            换id_player1和id_player2的位置
            swapPlayer1And2();
        } else {
            swapPlayer3And4();
        }
        refreshScoreboard();
    }

//    重要：通过局分判断比赛何时结束的方法
    public final void onGameWon(String winnerName) {
//        大于5局还要大两局以上才算赢
        boolean isGameEnd = (this.gamesWon1 > 5 && this.gamesWon1 - this.gamesWon2 > 1) || (this.gamesWon2 > 5 && this.gamesWon2 - this.gamesWon1 > 1) || this.inTiebreak;
        if (!isGameEnd) {
            //决胜盘打到6:6，选择抢七方式
            if (this.setsWon1 == this.bestOf / 2 && this.setsWon2 == this.bestOf / 2 && this.gamesWon1 == 6 && this.gamesWon2 == 6) {
                this.tiebreakChoice = 0;
                AlertDialog.Builder choiceDialog = new AlertDialog.Builder(this, R.style.translucentDialog);
                choiceDialog.setTitle(R.string.select66);
                choiceDialog.setPositiveButton(R.string.confirm, new ActionClickListener(this, 6));
                String[] choices = {getString(R.string.tiebreak), getString(R.string.tiebreak10), getString(R.string.long_game)};
                ActionClickListener choiceListener = new ActionClickListener(this, 7);
                choiceDialog.setSingleChoiceItems(choices, 0, choiceListener);
                choiceDialog.show();
                return;
            }
            //6:6且开启抢七时进入抢七
            if (this.gamesWon1 == 6 && this.gamesWon2 == 6 && this.tiebreakEnabled) {
                // The banner is built in code, given a size and ad unit id before loading, and
                // used as the dialog's content view.
                BannerView adView = new AdView(this);
                adView.setAdSize(BannerSize.BANNER);
//        设置广告单元ID
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AlertDialog.Builder tiebreakDialog = new AlertDialog.Builder(this, R.style.translucentDialog);
                tiebreakDialog.setCancelable(false);
                tiebreakDialog.setTitle("6:6 " + getResources().getString(R.string.tiebreak));
                tiebreakDialog.setView(adView);
                tiebreakDialog.setPositiveButton(getResources().getString(R.string.continueB), new ActionClickListener(this, 14));
                this.currentDialog = tiebreakDialog.show();
                if (this.launchCount > 3) {
                    AdRequestBuilder addRequest = new AdRequestBuilder(11);
                    adView.loadAd(new AdLoadRequest(addRequest));
                }
                // inTiebreak must be set before updateServeRotation so that it records
                // tiebreakFirstServeLeft for the new tiebreak.
                this.inTiebreak = true;
                updateServeRotation();
                return;
            }
            //一局结束，盘未结束
            BannerView adView = new AdView(this);
            adView.setAdSize(BannerSize.BANNER);
//        设置广告单元ID
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AlertDialog.Builder gameDialog = new AlertDialog.Builder(this, R.style.translucentDialog);
            gameDialog.setCancelable(false);
            gameDialog.setTitle(getResources().getString(R.string.game_v) + winnerName);
            //局数为奇数时提示换边
            if (isOdd(this.gameNumber)) {
                gameDialog.setPositiveButton(getResources().getString(R.string.ssp), new ActionClickListener(this, 15));
                gameDialog.setNeutralButton(R.string.no_change, new ActionClickListener(this, 16));
            } else {
                gameDialog.setPositiveButton(getResources().getString(R.string.continueB), new ActionClickListener(this, 17));
            }
            gameDialog.setView(adView);
            this.currentDialog = gameDialog.show();
            if (this.launchCount > 3) {
                AdRequestBuilder addRequest = new AdRequestBuilder(11);
                adView.loadAd(new AdLoadRequest(addRequest));
            }
            // The dialog does not block, so the next game's state is already in place while it is
            // on screen.
            updateServeRotation();
            return;
        }

        //打了一局，看看这时候有没有赢
        if (this.inTiebreak) {
            //在抢七时，局分多的一方赢这一盘
            if (this.gamesWon1 > this.gamesWon2) {
                this.setsWon1++;
            } else {
                this.setsWon2++;
            }
        } else {
//               不在抢七时,6局以上2局的优势算赢一盘
            boolean isSetEnd6 = this.gamesWon1 > 5 && this.gamesWon1 - this.gamesWon2 > 1;
            boolean isSetEnd = this.gamesWon2 > 5 && this.gamesWon2 - this.gamesWon1 > 1;

            if (isSetEnd6) {
                this.setsWon1++;
            }
            if (isSetEnd) {
                this.setsWon2++;
            }
        }
        //赢够盘数（三盘两胜或五盘三胜），比赛结束
        boolean matchEnded = this.setsWon1 == ((this.bestOf / 2) + 1) || this.setsWon2 == ((this.bestOf / 2) + 1);

        if (matchEnded) {
            // The final set goes into both histories before saving, with tiebreak points in
            // parentheses in each side's order.
            this.scoreHistory += " " + this.gamesWon1 + ":" + this.gamesWon2;
            if (this.inTiebreak) {
                this.scoreHistory += "(" + this.points1 + ":" + this.points2 + ")";
            }

            this.scoreHistory2 += " " + this.gamesWon2 + ":" + this.gamesWon1;
            if (this.inTiebreak) {
                this.scoreHistory2 += "(" + this.points2 + ":" + this.points1 + ")";
            }

//                比赛结束，抢七状态重置为false
            if (this.inTiebreak) {
                this.inTiebreak = false;
            }

            // Highlights the score view on the winning side's current half: side 1 is on the left
            // unless sidesSwapped, e.g. swapped with sets 1:2 gives the left view.
            TextView winnerTextView = (this.sidesSwapped ? this.setsWon2 > this.setsWon1 : this.setsWon1 > this.setsWon2) ? this.scoreLeft : this.scoreRight;
            winnerTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.winner));

            // Redraws before saving; finalScore is empty for a match decided by play.
            refreshScoreboard();
            saveMatchRecord(winnerName, "");
            this.setJustEnded = true;

            BannerView adView1 = new AdView(this);
            adView1.setAdSize(BannerSize.BANNER);
//        设置广告单元ID
            adView1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            AlertDialog.Builder endDialog = new AlertDialog.Builder(this, R.style.translucentDialog);
            endDialog.setCancelable(false);
            endDialog.setTitle(Math.max(this.setsWon1, this.setsWon2) + " : " + Math.min(this.setsWon1, this.setsWon2));
            endDialog.setView(adView1);
            //            显示获胜的人的姓名
            String wtg = winnerName + getResources().getString(R.string.wtg);
            endDialog.setMessage(wtg);
            endDialog.setPositiveButton(getResources().getString(R.string.confirm), new ActionClickListener(this, 8));
            this.currentDialog = endDialog.show();

            // This banner loads whatever launchCount is.
            AdRequestBuilder addRequest2 = new AdRequestBuilder(11);
//        将其加载到广告视图中
            adView1.loadAd(new AdLoadRequest(addRequest2));
            //                比赛结束
            this.matchInProgress = false;
            return;
        }

        //一盘结束，比赛继续
        if (this.setsWon1 < ((this.bestOf / 2) + 1) && this.setsWon2 < ((this.bestOf / 2) + 1)) {

            this.scoreHistory += " " + this.gamesWon1 + ":" + this.gamesWon2;
            if (this.inTiebreak) {
                this.scoreHistory += "(" + this.points1 + ":" + this.points2 + ")";
            }

            this.scoreHistory2 += " " + this.gamesWon2 + ":" + this.gamesWon1;
            if (this.inTiebreak) {
                this.scoreHistory2 += "(" + this.points2 + ":" + this.points1 + ")";
            }

            this.swappedSecondPair = false;
            this.swappedFirstPair = false;

            // After a tiebreak the side that received first in it serves; after a normal set the
            // serve simply passes over.
            if (this.inTiebreak) {
                this.player1Serving = !this.tiebreakFirstServeLeft;
                this.inTiebreak = false;
            } else {
                this.player1Serving = !this.player1Serving;
            }

            BannerView adView1 = new AdView(this);
            adView1.setAdSize(BannerSize.BANNER);
//        设置广告单元ID
            adView1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            AlertDialog.Builder setDialog = new AlertDialog.Builder(this, R.style.translucentDialog);
            setDialog.setCancelable(false);
            setDialog.setTitle(getResources().getString(R.string.set_v) + winnerName);
            setDialog.setView(adView1);

            //本盘局数之和为奇数时提示换边
            if (isOdd(this.gamesWon1 + this.gamesWon2)) {
                setDialog.setPositiveButton(getResources().getString(R.string.ssp), new ActionClickListener(this, 9));
                setDialog.setNeutralButton(R.string.no_change, new ActionClickListener(this, 10));
            } else {
                setDialog.setPositiveButton(getResources().getString(R.string.continueB), new ActionClickListener(this, 11));
            }
            this.currentDialog = setDialog.show();

            if (this.launchCount > 3) {
                AdRequestBuilder addRequest2 = new AdRequestBuilder(11);
                //加载广告，3次后
//        将其加载到广告视图中
                adView1.loadAd(new AdLoadRequest(addRequest2));
            }

            // Counters are reset here directly because this path does not call
            // updateServeRotation; gameNumber goes back to 1 for the new set.
            this.points1 = 0;
            this.points2 = 0;
            this.setNumber++;
//            恢复局分
            this.gamesWon1 = 0;
            this.gamesWon2 = 0;
            this.gameNumber = 1;
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Dialog dialog;
        if (group.getId() == R.id.id_font_select) {
            this.prefs.edit().putString("font", (String) this.fontMap.get(checkedId)).apply();
            // The font is read back from preferences, with "mono.ttf" as the default when nothing
            // is stored.
            Typeface typeface = Typeface.createFromAsset(getAssets(), this.prefs.getString("font", "mono.ttf"));
//            为左边的比分设置字体
            this.scoreLeft.setTypeface(typeface);
//            为右边的比分设置字体
            this.scoreRight.setTypeface(typeface);
//            关闭当前弹窗
            dialog = this.currentDialog;
            if (dialog == null) {
                return;
            }
        } else {
            if (group.getId() == R.id.id_color_select) {
                // leftColor is set before the drawable is built from the activity.
                this.leftColor = (Integer) this.colorMap.get(checkedId);
                this.prefs.edit().putInt("color_left", (Integer) this.colorMap.get(checkedId)).apply();
                CourtBackgroundDrawable drawable;
                drawable = new CourtBackgroundDrawable(this);
                findViewById(R.id.id_main).setBackground(drawable);
                return;
            } else if (group.getId() == R.id.id_color_select_right) {
                this.rightColor = (Integer) this.colorMap.get(checkedId);
                this.prefs.edit().putInt("color_right", (Integer) this.colorMap.get(checkedId)).apply();
                findViewById(R.id.id_main).setBackground(new CourtBackgroundDrawable(this));
                dialog = this.currentDialog;
                if (dialog == null) {
                    return;
                }
            } else {
                return;
            }
        }
        // Reached only by the font and right-color branches when currentDialog is not null.
        dialog.cancel();
    }

    @Override
    public void onClick(View view) {
        long currentTimestamp = System.currentTimeMillis();
//        防误触，600毫秒内再次点击会弹出提示
        if (currentTimestamp - lastClickTime < 600) {
            Toast.makeText(this, getString(R.string.accidental), Toast.LENGTH_SHORT).show();
            return;
        }
        lastClickTime = currentTimestamp;
        int vid = view.getId();
//        对于比分的按键监听
        int selectedPlayer;
        if (vid == R.id.id_score_left || vid == R.id.id_score_right) {
            if (this.matchInProgress) {
                // 1 for the left score view and 0 for the right; the branch below maps it to a
                // side through sidesSwapped.
                selectedPlayer = vid == R.id.id_score_left ? 1 : 0;
//            保存历史，这里还没加1，所以以加1前为起点，且是历史的终点
                HashMap<String, Object> historyState = new HashMap<>();
                historyState.put("score1", this.points1);
                historyState.put("score2", this.points2);
                historyState.put("games", this.gameNumber);
                historyState.put("games1", this.gamesWon1);
                historyState.put("games2", this.gamesWon2);
                historyState.put("sets", this.setNumber);
                historyState.put("sets1", this.setsWon1);
                historyState.put("sets2", this.setsWon2);
                historyState.put("serve1", this.player1Serving);
                historyState.put("swap", this.sidesSwapped);
                historyState.put("isTiebreak", this.inTiebreak);
                historyState.put("scoreList", this.scoreHistory);
                historyState.put("scoreList2", this.scoreHistory2);


//                对于双打比赛（还没有加1），依据1区发球人是谁判断
                if (this.isDoubles && this.points1 == 0 && this.points2 == 0) {
                    if (this.gameNumber == 1) {
                        this.server1 = this.player1Serving ? this.player2Name : this.partner2Name;
                        this.receiver1 = this.player1Serving ? this.partner2Name : this.player2Name;
                    }
                    if (this.gameNumber == 2) {
                        this.server2 = this.player1Serving ? this.player2Name : this.partner2Name;
                        this.receiver2 = this.player1Serving ? this.partner2Name : this.player2Name;
                    }
                }
//                根据是否换边，决定哪一方得分
                if (!this.sidesSwapped) {
                    if (selectedPlayer != 0) {
                        this.points1++;
                    } else {
                        this.points2++;
                    }
                } else if (selectedPlayer == 0) {
                    this.points1++;
                } else {

                    this.points2++;
                }

//                点完完全完成了改变比分的操作，现在可以撤回了
                this.canUndo = true;

                String gameWinnerName;
                boolean matchEnd;
                // Tiebreak game, e.g. with target 6: 7:5 and 8:6 win, 7:6 does not; matchEnd here
                // means the game ended.
                if (this.inTiebreak) {
                    matchEnd = this.points1 > this.tiebreakTarget && this.points1 - this.points2 > 1;
                    boolean secondPlayer = this.points2 > this.tiebreakTarget && this.points2 - this.points1 > 1;
                    if (matchEnd) {
                        this.gamesWon1++;
                        // Single name in singles, the pair joined by one space in doubles;
                        // saveMatchRecord relies on this format.
                        gameWinnerName = !this.isDoubles ? this.player1Name : this.player1Name + " " + this.player2Name;
                    } else if (secondPlayer) {
                        matchEnd = true;
                        this.gamesWon2++;
                        gameWinnerName = !this.isDoubles ? this.player2Name : this.partner1Name + " " + this.partner2Name;
                    } else {
                        matchEnd = false;
                        gameWinnerName = "";
                    }
                } else if (this.adsDisabled) {
//                    无占先制，先得4分者赢一局
                    if (this.points1 > 3) {
                        matchEnd = true;
                        this.gamesWon1++;
                        gameWinnerName = !this.isDoubles ? this.player1Name : this.player1Name + " " + this.player2Name;
                    } else if (this.points2 > 3) {
                        matchEnd = true;
                        this.gamesWon2++;
                        gameWinnerName = !this.isDoubles ? this.player2Name : this.partner1Name + " " + this.partner2Name;
                    } else {
                        matchEnd = false;
                        gameWinnerName = "";
                    }
                } else {
                    // Advantage game: 4 or more points with a two-point lead, e.g. 4:2 and 5:3
                    // win, 4:3 does not.
                    boolean matchEnd2 = this.points1 > 3 && this.points1 - this.points2 > 1;
                    boolean secondPlayer2 = this.points2 > 3 && this.points2 - this.points1 > 1;
                    if (matchEnd2) {
                        matchEnd = true;
                        this.gamesWon1++;
                        gameWinnerName = !this.isDoubles ? this.player1Name : this.player1Name + " " + this.player2Name;
                    } else if (secondPlayer2) {
                        matchEnd = true;
                        this.gamesWon2++;
                        gameWinnerName = !this.isDoubles ? this.player2Name : this.partner1Name + " " + this.partner2Name;
                    } else {
                        matchEnd = false;
                        gameWinnerName = "";
                    }
                }


                //只有刚结束一局时才有胜者
                if (matchEnd) {
                    // onGameWon handles the dialogs, serve rotation and redrawing for a finished
                    // game.
                    this.onGameWon(gameWinnerName);
                } else {
                    // Flags are cleared first so the snapshot records only the swaps made by this
                    // point.
                    this.swappedFirstPair = false;
                    this.swappedSecondPair = false;

                    if (this.inTiebreak) {
                        // Counts the points already played including this one; the serve passes
                        // after the 1st, 3rd, 5th point, so a server has one point and then two
                        // each.
                        int total_points = this.points1 + this.points2;
                        if (((total_points + 1) % 2) == 0) {
                            this.player1Serving = !this.player1Serving;
                        }
                        // In doubles, after an even number of tiebreak points the names of the
                        // pair now serving trade slots.
                        if (this.isDoubles && (total_points % 2) == 0) {
                            if (this.player1Serving) {
                                swapPlayer1And2();
                                this.swappedFirstPair = true;
                            } else {
                                swapPlayer3And4();
                                this.swappedSecondPair = true;
                            }
                        }
                        // Ends change after each 6 tiebreak points, e.g. 4:2 or 6:6; the dialog's
                        // buttons use codes 3 and 4, and otherwise the board is redrawn directly.
                        if ((total_points % 6) == 0) {
                            this.sidesSwapped = !this.sidesSwapped;

                            BannerView adView = new AdView(this);
                            adView.setAdSize(BannerSize.BANNER);
//        设置广告单元ID
                            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                            AlertDialog.Builder changeDialog = new AlertDialog.Builder(this, R.style.translucentDialog);
                            changeDialog.setCancelable(false);
                            changeDialog.setView(adView);
                            changeDialog.setPositiveButton(getResources().getString(R.string.ssp), new ActionClickListener(this, 3));
                            changeDialog.setNeutralButton(R.string.no_change, new ActionClickListener(this, 4));
                            this.currentDialog = changeDialog.show();
                            AdRequestBuilder addRequest = new AdRequestBuilder(11);
//                        将其加载到广告视图中
                            adView.loadAd(new AdLoadRequest(addRequest));
                        } else {
                            refreshScoreboard();
                        }
                    }
                    //双打每分后交换发球方同伴的站位
                    if (this.isDoubles && (!this.inTiebreak)) {
                        if (this.player1Serving) {
                            swapPlayer1And2();
                            this.swappedFirstPair = true;
                        } else {
                            swapPlayer3And4();
                            this.swappedSecondPair = true;
                        }
                        refreshScoreboard();
                    }
                    if (!this.isDoubles) {
                        refreshScoreboard();
                    }
                }
                // The swap flags are stored with the snapshot taken before the point, and the
                // snapshot is pushed for each scoring tap, including one that ended a game.
                historyState.put("swap12", this.swappedFirstPair);
                historyState.put("swap34", this.swappedSecondPair);
                this.undoStack.push(historyState);
            } else {
//            比赛没开始，弹出新比赛窗口
            showNewMatchDialog();
            }
        } else if (vid == R.id.id_start) {
            // During a match the start button opens the stop dialog: the user picks a winner and a
            // reason for StopMatchClickListener, and the neutral button uses code 2; this banner
            // loads whatever launchCount is.
            if (this.matchInProgress) {
                AlertDialog.Builder winnerDialog = new AlertDialog.Builder(this, R.style.translucentDialog);

                winnerDialog.setTitle(getResources().getString(R.string.end_game));
                winnerDialog.setNegativeButton(R.string.cancel, null);
                winnerDialog.setNeutralButton(R.string.ng, new ActionClickListener(this, 2));

                View winnerView = View.inflate(this, R.layout.winner, null);
                BannerView adView = winnerView.findViewById(R.id.adView);
                RadioButton appear1 = winnerView.findViewById(R.id.id_stop_player1);
                RadioButton appear2 = winnerView.findViewById(R.id.id_stop_player2);
                EditText reason = winnerView.findViewById(R.id.id_reason);
                if (this.isDoubles) {
                    // Doubles options show each pair's names through the p1_p2 format string.
                    appear1.setText(getString(R.string.p1_p2, this.player1Name, this.player2Name));
                    appear2.setText(getString(R.string.p1_p2, this.partner1Name, this.partner2Name));
                } else {
                    appear1.setText(this.player1Name);
                    appear2.setText(this.player2Name);
                }
                winnerDialog.setView(winnerView);

                winnerDialog.setPositiveButton(getResources().getString(R.string.confirm), new StopMatchClickListener(this, appear1, appear2, reason));
                this.currentDialog = winnerDialog.show();
                AdRequestBuilder addRequest = new AdRequestBuilder(11);

                adView.loadAd(new AdLoadRequest(addRequest));
            } else {
                showNewMatchDialog();
            }
        } else {
            // Builds the settings dialog with the two color groups and the font group; the confirm
            // button uses code 5.
            if (vid == R.id.id_settings) {
//                给主界面配选颜色
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.translucentDialog);

                View settingsView = View.inflate(this, R.layout.settings, null);
                BannerView adView = settingsView.findViewById(R.id.adView);

                RadioGroup rg2 = settingsView.findViewById(R.id.id_color_select);
                rg2.setOnCheckedChangeListener(this);

                //                这里配置了右边的颜色
                RadioGroup rg3 = settingsView.findViewById(R.id.id_color_select_right);
                rg3.setOnCheckedChangeListener(this);

//                按颜色值反查对应按钮id
                // The inverse view is created once and kept on the map. It maps a stored color or
                // font back to its radio button id.
                rg2.check((Integer) this.colorMap.inverse().get(this.leftColor));
                rg3.check((Integer) this.colorMap.inverse().get(this.rightColor));

//                这里配置了全局字体
                RadioGroup rg4 = settingsView.findViewById(R.id.id_font_select);

                // Gives each font radio button its own typeface, loaded from assets, so the choice
                // previews itself.
                Iterator keySetIterator = this.fontMap.keySet().iterator();
                while (keySetIterator.hasNext()) {
//            get key
                    int key = (Integer) keySetIterator.next();
                    RadioButton searchButton = settingsView.findViewById(key);
//            new font
                    Typeface newType = Typeface.createFromAsset(getAssets(), (String) this.fontMap.get(Integer.valueOf(key)));
                    searchButton.setTypeface(newType);
                }
                rg4.setOnCheckedChangeListener(this);

                // Checks the stored font, falling back to "mono.ttf"; the listener is already set,
                // so this check can reach onCheckedChanged.
                rg4.check((Integer) this.fontMap.inverse().get(this.prefs.getString("font", "mono.ttf")));

                builder.setPositiveButton(R.string.confirm, new ActionClickListener(this, 5));
                builder.setView(settingsView);
                builder.show();

//请求广告，3次以后再请求
                if (this.launchCount > 3) {
                    Log.i("test", " ad setting");
                    AdRequestBuilder addRequest = new AdRequestBuilder(11);
//        将其加载到广告视图中
                    adView.loadAd(new AdLoadRequest(addRequest));
                }

            } else if (vid == R.id.id_serve_left || vid == R.id.id_serve_right || vid == R.id.id_serve_left_bottom || vid == R.id.id_serve_right_bottom) {
                // Serve markers are clickable only at 0:0 of the first game of the first set, so
                // this picks the first server.
                this.player1Serving = !this.player1Serving;

                refreshScoreboard();
            } else if (vid == R.id.id_undo) {
                // Undo asks for confirmation first; the restore is done by the confirm button's
                // listener with code 1.
                BannerView adView = new AdView(this);
                adView.setAdSize(BannerSize.BANNER);
//        设置广告单元ID
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.translucentDialog);
                builder.setView(adView);
                builder.setPositiveButton(R.string.confirm, new ActionClickListener(this, 1));
                builder.setNegativeButton(R.string.cancel, null);
                builder.setMessage(getResources().getString(R.string.undo));
                builder.show();
                if (this.launchCount > 3) {
                    AdRequestBuilder addRequest = new AdRequestBuilder(11);
                    adView.loadAd(new AdLoadRequest(addRequest));
                }

            } else if (vid == R.id.id_list) {
                startActivity(new Intent(this, ScoreList.class));
            } else if (vid == R.id.id_player_left_top || vid == R.id.id_player_left_bottom) {
//                用户点左边的人名时,换边
                swapSides(true);
            } else if (vid == R.id.id_player_right_top || vid == R.id.id_player_right_bottom) {
//                用户点右边的人名时，换边
                swapSides(false);
            } else if (vid == R.id.id_set) {
                if (this.scoreHistory.isEmpty()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.translucentDialog);
//            在不换边的情况下，左边是id_player1,右边是id_player2
                String newScoreHistory = this.sidesSwapped ? this.scoreHistory2 : this.scoreHistory;
                builder.setMessage(newScoreHistory);
                builder.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Builds the screen, loads settings, then either restores a recent match or resets;
        // refreshScoreboard runs last because it needs the views and preferences set up above.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        this.dbHelper = new ScoreDatabaseHelper(this, 0);

        this.setJustEnded = false;
        // Default tiebreak target, first to 7.
        this.tiebreakTarget = 6;

//        按钮id对应颜色资源id
        this.colorMap = HashBiMap.create();
        this.colorMap.put(R.id.id_cyan, R.color.cyan);
        this.colorMap.put(R.id.id_pure, R.color.pure);
        this.colorMap.put(R.id.id_violet, R.color.violet);
        this.colorMap.put(R.id.id_blue, R.color.myBlue);
        this.colorMap.put(R.id.id_green, R.color.myGreen);
        this.colorMap.put(R.id.id_grass, R.color.grass);
        this.colorMap.put(R.id.id_red, R.color.red);

//        通過設置顔色id转换颜色值
        this.colorMap = HashBiMap.create();
        this.colorMap.put(R.id.id_cyan, -11677471);
        this.colorMap.put(R.id.id_pure, -5467413);
        this.colorMap.put(R.id.id_violet, -10642196);
        this.colorMap.put(R.id.id_blue, -11030053);
        this.colorMap.put(R.id.id_green, -11019391);
        this.colorMap.put(R.id.id_grass, -6237080);
        this.colorMap.put(R.id.id_red, -3530716);

        // On API 23 and above, device state is logged at start.
        if (Build.VERSION.SDK_INT >= 23) {
            Log.i("test", " " + DeviceState.statusText(this) + " " + DeviceState.detailText(this));
        }
//            通過id轉換font路徑
        this.fontMap = HashBiMap.create();
        this.fontMap.put(R.id.id_mono, "mono.ttf");
        this.fontMap.put(R.id.id_digit, "digit.ttf");
        this.fontMap.put(R.id.id_carbon, "carbon.ttf");
        this.fontMap.put(R.id.id_sc, "sc.ttf");
        this.fontMap.put(R.id.id_bacasime, "bacasime.ttf");
        this.fontMap.put(R.id.id_belanosima, "belanosima.ttf");
        this.fontMap.put(R.id.id_one, "one.ttf");

//        初始化广告SDK
        MobileAds.initialize(this, new IndexHolder(0));

        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = getSharedPreferences("setting", 0);
        this.leftColor = this.prefs.getInt("color_left", -11030053);
        this.rightColor = this.prefs.getInt("color_right", -11019391);
//          提示语
        this.launchCount = this.prefs.getInt("tip", 0);
        if (this.launchCount < 10) {
            Toast.makeText(this, getResources().getString(R.string.tips), Toast.LENGTH_SHORT).show();
        }
        if (this.launchCount < 30) {
            this.prefs.edit().putInt("tip", this.launchCount + 1).apply();
        }

        Log.i("tip", "" + this.launchCount);

        // Defaults: best of 3, singles, tiebreaks on, advantage scoring.
        this.bestOf = this.prefs.getInt("bestOf", 3);
        this.isDoubles = this.prefs.getBoolean("isTwo", false);
        this.tiebreakEnabled = this.prefs.getBoolean("isTi", true);
        this.adsDisabled = this.prefs.getBoolean("noAd", false);
        this.gameName = this.prefs.getString("gameName", "");
        this.race = this.prefs.getString("race", "");
//            从设置里获取name
        this.player1Name = this.prefs.getString("player1", getResources().getString(R.string.player1));
        this.player2Name = this.prefs.getString("player2", getResources().getString(R.string.player2));
        this.partner1Name = this.prefs.getString("player3", getResources().getString(R.string.player3));
        this.partner2Name = this.prefs.getString("player4", getResources().getString(R.string.player4));
        this.gameName = this.prefs.getString("gameName", "");
        this.race = this.prefs.getString("race", "");
        this.referee = this.prefs.getString("referee", "");
        this.showPhotos = this.prefs.getBoolean("isShowPhoto", false);


//            比分界面
        this.scoreLeft = findViewById(R.id.id_score_left);
        this.scoreRight = findViewById(R.id.id_score_right);

        this.scoreLeft.setOnClickListener(this);
        this.scoreRight.setOnClickListener(this);

//            发球标识
        this.serveLeftTop = findViewById(R.id.id_serve_left);
        this.serveLeftBottom = findViewById(R.id.id_serve_left_bottom);
        this.serveRightTop = findViewById(R.id.id_serve_right);
        this.serveRightBottom = findViewById(R.id.id_serve_right_bottom);

        this.serveLeftTop.setOnClickListener(this);
        this.serveLeftBottom.setOnClickListener(this);
        this.serveRightTop.setOnClickListener(this);
        this.serveRightBottom.setOnClickListener(this);

        this.playerLeftTop = findViewById(R.id.id_player_left_top);
        this.playerLeftBottom = findViewById(R.id.id_player_left_bottom);
        this.playerRightTop = findViewById(R.id.id_player_right_top);
        this.playerRightBottom = findViewById(R.id.id_player_right_bottom);

        this.playerLeftTop.setOnClickListener(this);
        this.playerLeftBottom.setOnClickListener(this);
        this.playerRightTop.setOnClickListener(this);
        this.playerRightBottom.setOnClickListener(this);
//        撤销按钮
        this.undoButton = findViewById(R.id.id_undo);
        this.undoButton.setOnClickListener(this);
//        startButton
        this.startButton = findViewById(R.id.id_start);
        this.startButton.setOnClickListener(this);
//            设置按钮
        findViewById(R.id.id_settings).setOnClickListener(this);

        findViewById(R.id.id_list).setOnClickListener(this);
        this.gamesLeft = findViewById(R.id.id_games_left);
        this.gamesRight = findViewById(R.id.id_games_right);

        this.setsLeft = findViewById(R.id.id_sets_left);
        this.setsRight = findViewById(R.id.id_sets_right);

        findViewById(R.id.id_set).setOnClickListener(this);
//        读取是否有进行中的比赛
        this.matchInProgress = this.prefs.getBoolean("isNew", false);
        if (this.matchInProgress && (System.currentTimeMillis() - this.prefs.getLong("time", 0)) < 3000000) {
            this.points1 = this.prefs.getInt("score1", 0);
            this.points2 = this.prefs.getInt("score2", 0);
            this.setNumber = this.prefs.getInt("sets", 1);
            this.setsWon1 = this.prefs.getInt("sets1", 0);
            this.setsWon2 = this.prefs.getInt("sets2", 0);
            this.gameNumber = this.prefs.getInt("games", 1);
            this.gamesWon1 = this.prefs.getInt("games1", 0);
            this.gamesWon2 = this.prefs.getInt("games2", 0);
            this.player1Serving = this.prefs.getBoolean("serve1", true);
            this.sidesSwapped = this.prefs.getBoolean("swap", false);
            this.inTiebreak = this.prefs.getBoolean("isTiebreak", false);
            this.tiebreakFirstServeLeft = this.prefs.getBoolean("tiebreakFirstServe1", false);

            this.server1 = this.prefs.getString("server1", "");
            this.server2 = this.prefs.getString("server2", "");
            this.receiver1 = this.prefs.getString("receiver1", "");
            this.receiver2 = this.prefs.getString("receiver2", "");

            this.scoreHistory = this.prefs.getString("scoreList", "");
            this.scoreHistory2 = this.prefs.getString("scoreList2", "");

            BannerView adView = new AdView(this);
            adView.setAdSize(BannerSize.BANNER);
//        设置广告单元ID
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

//                继续比赛时，
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.translucentDialog);
            builder.setTitle(R.string.continue_last_game);
            builder.setView(adView);
            builder.setPositiveButton(R.string.continueB, null);
            // Continue just closes the dialog with the restored state; Cancel uses code 0.
            builder.setNegativeButton(R.string.cancel, new ActionClickListener(this, 0));
            builder.show();

            AdRequestBuilder addRequest = new AdRequestBuilder(11);
//        将其加载到广告视图中
            adView.loadAd(new AdLoadRequest(addRequest));

//                    若处于决胜盘6:6，读取抢七要打到的分数
            if (this.setsWon1 == this.bestOf / 2 && this.setsWon2 == this.bestOf / 2 && this.gamesWon1 == 6 && this.gamesWon2 == 6) {
                this.tiebreakTarget = this.prefs.getInt("tiebreak_number", 6);
            }
        } else {
            // resetMatch sets matchInProgress, so it is cleared afterwards to wait for the
            // new-match dialog.
            resetMatch();
            this.matchInProgress = false;
        }
        // The undo stack is not saved, so a restored match starts with nothing to undo.
        this.canUndo = false;

//        显示比赛名
        ((TextView) findViewById(R.id.id_game_name)).setText(this.gameName);

//        局分和盘分使用数字字体
        Typeface typeface = Typeface.createFromAsset(getAssets(), "digit.ttf");
        this.gamesLeft.setTypeface(typeface);
        this.gamesRight.setTypeface(typeface);
        this.setsLeft.setTypeface(typeface);
        this.setsRight.setTypeface(typeface);

        refreshScoreboard();

    }

    @Override
    public final void onResume() {
        super.onResume();

        UpdateRequestParams paramsBuilder = new UpdateRequestParams();
        paramsBuilder.flag = false;
        UpdateRequestParams params = new UpdateRequestParams(paramsBuilder);
//        每次恢复时都请求更新信息
        InfoUpdater updater = (InfoUpdater) UpdateManager.from(this).source.current();
        ActivityUpdateCallback activityCallback = new ActivityUpdateCallback(this);
        DefaultUpdateCallback defaultCallback = new DefaultUpdateCallback();
        synchronized (updater.lock) {
            updater.updating = true;
        }
        Worker worker = updater.worker;
        ((Executor) worker.executor).execute(new UpdateTask(worker, this, params, activityCallback, defaultCallback, 3));
    }

    @Override
    public final void onStop() {
        super.onStop();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt("score1", this.points1);
        editor.putInt("score2", this.points2);
        editor.putInt("sets", this.setNumber);
        editor.putInt("sets1", this.setsWon1);
        editor.putInt("sets2", this.setsWon2);
        editor.putInt("games", this.gameNumber);
        editor.putInt("games1", this.gamesWon1);
        editor.putInt("games2", this.gamesWon2);

        editor.putBoolean("serve1", this.player1Serving);
        editor.putBoolean("swap", this.sidesSwapped);
        editor.putBoolean("isTiebreak", this.inTiebreak);
        editor.putBoolean("tiebreakFirstServe1", this.tiebreakFirstServeLeft);
        editor.putBoolean("isNew", this.matchInProgress);

        editor.putString("server1", this.server1);
        editor.putString("server2", this.server2);
        editor.putString("receiver1", this.receiver1);
        editor.putString("receiver2", this.receiver2);

        editor.putString("scoreList", this.scoreHistory);
        editor.putString("scoreList2", this.scoreHistory2);
        editor.putLong("time", System.currentTimeMillis());

        editor.apply();
    }

    /**
     * Starts a clean match: counters, serve, sides, tiebreak state, histories, recorded servers
     * and receivers, and the undo stack; names and settings are left alone.
     */
    public final void resetMatch() {
        this.tiebreakTarget = 6;//regular tiebreak

        this.matchInProgress = true;
        this.canUndo = false;

        this.gamesWon2 = 0;
        this.gamesWon1 = 0;
        this.setsWon2 = 0;
        this.setsWon1 = 0;
        this.points2 = 0;
        this.points1 = 0;
        this.gameNumber = 1;
        this.setNumber = 1;
        // Side 1 serves first until the user taps a serve marker.
        this.player1Serving = true;
        this.sidesSwapped = false;
        this.inTiebreak = false;
        this.tiebreakFirstServeLeft = false;
        this.setJustEnded = false;
        this.scoreHistory2 = "";
        this.scoreHistory = "";

        this.receiver2 = "";
        this.receiver1 = "";
        this.server2 = "";
        this.server1 = "";


        if (!this.undoStack.isEmpty()) {
            this.undoStack.clear();
        }
    }

    /**
     * Redraws everything from the fields: background, point labels, fonts, scores by side, serve
     * markers, clickability, names, undo button and start icon.
     */
    public final void refreshScoreboard() {
        CourtBackgroundDrawable background = new CourtBackgroundDrawable(this);
        findViewById(R.id.id_main).setBackground(background);
        String player1DisplayPoint;
        String player2DisplayPoint;

        // Tiebreak points are shown as plain numbers, e.g. 5 and 3.
        if (this.inTiebreak) {
            player1DisplayPoint = String.valueOf(this.points1);
            player2DisplayPoint = String.valueOf(this.points2);
        } else if (this.points2 < 4 && this.points1 < 4) {
            // 0, 1, 2, 3 become 00, 15, 30, 40.
            player1DisplayPoint = this.points1 == 0 ? "00" : (this.points1 == 1 ? "15" : (this.points1 == 2 ? "30" : (this.points1 == 3 ? "40" : String.valueOf(this.points1))));
            if (this.points2 == 0) {
                player2DisplayPoint = "00";
            } else if (this.points2 == 1) {
                player2DisplayPoint = "15";
            } else if (this.points2 == 2) {
                player2DisplayPoint = "30";
            } else {
                player2DisplayPoint = this.points2 != 3 ? String.valueOf(this.points2) : "40";
            }
        } else {
//            平分后显示占先
            String player2DisplayPoint2 = "";
            if (!this.adsDisabled) {
                player1DisplayPoint = (this.points1 - this.points2 == 1) ? "AD" : "";
                if (this.points2 - this.points1 == 1) {
                    player2DisplayPoint2 = "AD";
                }
            } else {
                player1DisplayPoint = "";
            }
            if (this.points2 == this.points1) {
                player1DisplayPoint = "40";
                player2DisplayPoint = "40";
            } else {
                player2DisplayPoint = player2DisplayPoint2;
            }
        }


//        Apply custom font to point displays
        Typeface customFont = Typeface.createFromAsset(getAssets(), prefs.getString("font", "mono.ttf"));
        this.scoreLeft.setTypeface(customFont);
        this.scoreRight.setTypeface(customFont);

//        根据是否换边显示双方比分
        this.scoreLeft.setText(sidesSwapped ? player2DisplayPoint : player1DisplayPoint);
        this.scoreRight.setText(sidesSwapped ? player1DisplayPoint : player2DisplayPoint);

        this.gamesLeft.setText(String.valueOf(sidesSwapped ? gamesWon2 : gamesWon1));
        this.gamesRight.setText(String.valueOf(sidesSwapped ? gamesWon1 : gamesWon2));
        this.setsLeft.setText(String.valueOf(sidesSwapped ? setsWon2 : setsWon1));
        this.setsRight.setText(String.valueOf(sidesSwapped ? setsWon1 : setsWon2));

        // True when the serving side is drawn on the left, e.g. not swapped with side 1 serving,
        // or swapped with side 2 serving.
        boolean servingLeft = (this.sidesSwapped != this.player1Serving);
//      只有比赛刚开始时可以点发球标识切换发球方
        this.serveLeftTop.setClickable(this.setNumber == 1 && this.gameNumber == 1 && this.points1 == 0 && this.points2 == 0);
        this.serveLeftBottom.setClickable(this.setNumber == 1 && this.gameNumber == 1 && this.points1 == 0 && this.points2 == 0);
        this.serveRightTop.setClickable(this.setNumber == 1 && this.gameNumber == 1 && this.points1 == 0 && this.points2 == 0);
        this.serveRightBottom.setClickable(this.setNumber == 1 && this.gameNumber == 1 && this.points1 == 0 && this.points2 == 0);
//      发球提示         ,发球人
        this.serveLeftTop.setVisibility(servingLeft && isOdd(this.points1 + this.points2) ? View.VISIBLE : View.GONE);
        this.serveLeftBottom.setVisibility(servingLeft && !isOdd(this.points1 + this.points2) ? View.VISIBLE : View.GONE);
        this.serveRightTop.setVisibility(servingLeft || isOdd(this.points1 + this.points2) ? View.GONE : View.VISIBLE);
        this.serveRightBottom.setVisibility(servingLeft || !isOdd(this.points1 + this.points2) ? View.GONE : View.VISIBLE);

        if (this.showPhotos) {
            // 0 is PackageManager.PERMISSION_GRANTED; while photos are on and storage permission
            // is missing, each redraw asks for it with request code 0.
            int permission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
//            判断是否已有读取存储的权限
            if (permission != 0) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
            }
        }
        //        分单双打显示人名
        if (this.isDoubles) {
            this.playerRightTop.setVisibility(View.VISIBLE);

            this.playerLeftTop.setVisibility(View.VISIBLE);

            // Unswapped, player2Name sits bottom-left and partner2Name top-right; swapped,
            // partner2Name moves to bottom-left and player2Name to top-right. Either way the 0:0
            // serve slots match the marker positions above.
            this.playerLeftTop.setText(sidesSwapped ? partner1Name : player1Name);
            this.playerLeftBottom.setText(sidesSwapped ? partner2Name : player2Name);

            this.playerRightTop.setText(sidesSwapped ? player2Name : partner2Name);

            this.playerRightBottom.setText(sidesSwapped ? player1Name : partner1Name);
//            只有前两局开局时可以点人名调整站位
            if (this.points2 == 0 && this.points1 == 0 && (this.gameNumber == 1 || this.gameNumber == 2)) {
                this.playerLeftTop.setClickable(true);
                this.playerLeftBottom.setClickable(true);
                this.playerRightTop.setClickable(true);
                this.playerRightBottom.setClickable(true);
            } else {
                this.playerLeftTop.setClickable(false);
                this.playerLeftBottom.setClickable(false);
                this.playerRightTop.setClickable(false);
                this.playerRightBottom.setClickable(false);
            }

        } else {
            // Singles uses the bottom name views only, and they cannot be tapped.
            this.playerLeftBottom.setText(sidesSwapped ? player2Name : player1Name);
            this.playerRightBottom.setText(sidesSwapped ? player1Name : player2Name);

            this.playerRightTop.setVisibility(View.GONE);

            this.playerLeftTop.setVisibility(View.GONE);
            this.playerLeftBottom.setClickable(false);
            this.playerRightBottom.setClickable(false);
        }

        this.undoButton.setVisibility(this.canUndo ? View.VISIBLE : View.GONE);
        this.startButton.setImageDrawable(ContextCompat.getDrawable(this, this.matchInProgress ? R.drawable.stop : R.drawable.start));

    }


}
