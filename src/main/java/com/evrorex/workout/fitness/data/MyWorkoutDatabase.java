/*
 * Singleton over a second asset-bundled SQLite file that holds user-built workouts in the
 * my_workout table. Construction replaces the file from assets when it is missing or when its
 * stored version differs from 21, then opens one writable connection. The version is kept in
 * default shared preferences under a key that includes the file name. Reads build WorkoutPlan
 * objects with type fixed at 3 and level and progress at 0, and inserts write type 3 and level 0,
 * the value getAllMyWorkouts filters on.
 */
package com.evrorex.workout.fitness.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.evrorex.workout.fitness.model.WorkoutPlan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MyWorkoutDatabase {
    private static MyWorkoutDatabase instance;
    /**
     * Static, so it holds the name of the most recently constructed instance; getInstance builds
     * only one, so in practice it is the first caller's name.
     */
    private static String assetName;
    private Context context;
    private int version;
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private String packageName;
    private String databasesDir;
    private String dbPath;

    AppPreferences dataStore;


    /**
     * version must be set before prepareDatabase compares it, and the file must be in place before
     * the helper is built and the connection opened.
     */
    private MyWorkoutDatabase(Context context, String dbName) {
        this.context = context;
        assetName = dbName;
        packageName = this.context.getPackageName();
        databasesDir = "data/data/" + packageName + "/databases";
        dbPath = databasesDir + "/" + assetName;
        version = 21;
        prepareDatabase(this.context, assetName);
        helper = new MyWorkoutDbHelper(this, this.context, assetName, null, version);
        dataStore = new AppPreferences(context);

        openDatabase();
    }

    /**
     * Creates the instance on the first call only; later calls ignore their context and dbName.
     */
    public static MyWorkoutDatabase getInstance(Context context, String dbName) {
        if (instance == null) instance = new MyWorkoutDatabase(context, dbName);
        return instance;
    }

    // data base
    private boolean databaseExists(String dbName) {
        return new File("data/data/" + packageName + "/databases/" + dbName).exists();
    }


    /**
     * Copies the asset named assetName to dbPath in 1024-byte chunks, creating the databases
     * directory first if it is absent; errors are printed, not thrown.
     */
    private void copyFromAssets() {

        try (InputStream myInput = context.getAssets().open(assetName)) {
            File file = new File(databasesDir);
            if (!file.exists()) {
                file.mkdir();
            }
            try (FileOutputStream myOutput = new FileOutputStream(dbPath)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Replaces the database with the bundled asset copy when the version stored for this file differs
    private void prepareDatabase(Context context, String dbName) {

        final SharedPreferences dbPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (databaseExists(dbName)) {
            // The key is db_version followed by the file name, e.g. x.db uses db_versionx.db; a
            // missing key reads as 1, which differs from 21 and causes a replace.
            int currentVersion = dbPrefs.getInt("db_version" + dbName, 1);
            if (currentVersion != version) {
                // If the delete fails, a toast is shown, the old file is kept, and the stored
                // version is left unchanged.
                if (!new File(dbPath).delete())
                    Toast.makeText(context, "Can't delete", Toast.LENGTH_SHORT).show();
            }
        }

        if (!databaseExists(dbName)) {
            copyFromAssets();
            dbPrefs.edit().putInt("db_version" + dbName, version).apply();
        }
    }

    private void openDatabase() {
        // No catch here: a failure to open propagates out of the constructor and getInstance,
        // leaving instance null, so the next call tries again.
        database = helper.getWritableDatabase();
    }


    public WorkoutPlan getMyWorkout(int id) {
        WorkoutPlan workout = new WorkoutPlan();
        try {
            // With no row for this id, the returned WorkoutPlan keeps all its default field
            // values.
            Cursor cursor = database.rawQuery("select * from my_workout where id =" + id, null);
            if (cursor.moveToFirst()) {
                workout.name = cursor.getString(cursor.getColumnIndex("name"));
                workout.time = cursor.getString(cursor.getColumnIndex("time"));
                workout.plan = cursor.getString(cursor.getColumnIndex("plan"));
                workout.id = cursor.getInt(cursor.getColumnIndex("id"));
                workout.total = cursor.getInt(cursor.getColumnIndex("total"));
                workout.image = cursor.getString(cursor.getColumnIndex("image"));
                // type, level and progress are set here rather than read from the row.
                workout.type = 3;
                workout.level = 0;
                workout.progress = 0;

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return workout;
    }

    public List<WorkoutPlan> getAllMyWorkouts() {
        List<WorkoutPlan> workouts = new ArrayList<>();


        try {
            // Only type 3 rows are returned, and insertMyWorkout always writes type 3, so every
            // row it adds is listed.
            Cursor cursor = database.rawQuery("select * from my_workout where type = 3", null);
            if (cursor.moveToFirst()) {
                do {
                    WorkoutPlan workout = new WorkoutPlan();
                    workout.name = cursor.getString(cursor.getColumnIndex("name"));
                    workout.time = cursor.getString(cursor.getColumnIndex("time"));
                    workout.plan = cursor.getString(cursor.getColumnIndex("plan"));
                    workout.id = cursor.getInt(cursor.getColumnIndex("id"));
                    workout.total = cursor.getInt(cursor.getColumnIndex("total"));
                    workout.image = cursor.getString(cursor.getColumnIndex("image"));
                    workout.type = 3;
                    workout.level = 0;
                    workout.progress = 0;
                    workouts.add(workout);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return workouts;
    }

    public void deleteMyWorkout(WorkoutPlan workout) {
        // Deletes by the plan's id and does nothing when no row matches.
        database.delete("my_workout", "id = " + workout.id, null);
    }

    /**
     * Returns the new row id, or -1 if the insert fails, narrowed to int; the id is not set here
     * but taken from the database.
     */
    public int insertMyWorkout(WorkoutPlan workout) {
        ContentValues values = new ContentValues();
        values.put("time", workout.time);
        values.put("name", workout.name);
        values.put("plan", workout.plan);
        values.put("total", workout.total);
        values.put("image", workout.image);
        values.put("type", 3);
        values.put("level", 0);
        return (int) database.insert("my_workout", null, values);
    }

    /**
     * Changes only time and plan; name, total and image keep their inserted values.
     */
    public void updateMyWorkout(WorkoutPlan updatedWorkout) {
        ContentValues values = new ContentValues();
        values.put("time", updatedWorkout.time);
        values.put("plan", updatedWorkout.plan);
        database.update("my_workout", values, "id = " + updatedWorkout.id, null);
    }


}
