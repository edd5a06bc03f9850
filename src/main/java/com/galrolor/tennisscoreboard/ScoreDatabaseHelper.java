/*
 * Opens score.db at schema version 1 and creates its single scoreList table on first use.
 */
package com.galrolor.tennisscoreboard;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: one scoreList row per finished or stopped match.
 */
public final class ScoreDatabaseHelper extends SQLiteOpenHelper {
    public ScoreDatabaseHelper(Context context, int kind) {
        super(context, "score.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // title1 holds the result line, such as 2:0 Player 2 def. Player 1, and scoreList holds
        // the set scores; id orders the rows by age.
        db.execSQL("create table scoreList (id INTEGER PRIMARY KEY AUTOINCREMENT, title1 TEXT, scoreList TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
