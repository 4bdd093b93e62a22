/*
 * Defines the schema of the app's SQLite file, building all three tables in one onCreate call the
 * first time the helper opens a file that has none. No row is inserted here, so every table starts
 * empty.
 */
package com.evrorex.workout.fitness.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the tables AppDatabase reads and writes: reminders, weigh-ins and workout logs.
 */
class AppDbHelper extends SQLiteOpenHelper {

    AppDbHelper(AppDatabase database, Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table reminder (id integer primary key autoincrement, time text, active integer, repeat integer)");
        // user_status has no key or unique constraint, so two weigh-ins with the same date are
        // both kept.
        db.execSQL("create table user_status (date integer, weight real, height real)");
        db.execSQL("create table workout (id integer primary key autoincrement, info text, calories integer, duration integer, date text)");
    }

    /**
     * AppDatabase replaces the file itself when its version changes, so there is nothing to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
