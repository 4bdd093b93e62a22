/*
 * Defines the schema of the user's own-plan database and seeds its id counter in the same
 * onCreate, so the first plan inserted gets id 1001.
 */
package com.evrorex.workout.fitness.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the my_workout table that MyWorkoutDatabase reads and writes.
 */
class MyWorkoutDbHelper extends SQLiteOpenHelper {

    MyWorkoutDbHelper(MyWorkoutDatabase database, Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT on id is what makes SQLite create the sqlite_sequence table. Without it,
        // the insert on the next statement would have no table to write to.
        db.execSQL("create table my_workout (id integer primary key autoincrement, name text, time text, plan text,"
                + " total integer, image text, type integer, level integer)");
        // Plan progress is kept by plan id, so the user's plans are numbered above the bundled
        // plans of all_category.json.
        db.execSQL("insert into sqlite_sequence (name, seq) values (?, ?)", new Object[]{"my_workout", 1000});
    }

    /**
     * MyWorkoutDatabase replaces the file itself when its version changes, so there is nothing to
     * migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
