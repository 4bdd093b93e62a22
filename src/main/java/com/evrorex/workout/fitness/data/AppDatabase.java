/*
 * Singleton access layer over a SQLite file shipped in the app's assets. On first construction it
 * copies the asset into the databases directory when no file exists, or when the version stored in
 * default shared preferences differs from 20, and then opens one writable connection with
 * write-ahead logging. The public methods share that connection for three tables: reminder rows
 * mapped to WorkoutStats, user_status rows mapped to BodyWeight and keyed by day, and workout
 * history rows mapped to WorkoutHistoryEntry. Most methods catch and print failures, returning an
 * empty list or a zero id instead of throwing.
 */
package com.evrorex.workout.fitness.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.evrorex.workout.fitness.model.BodyWeight;
import com.evrorex.workout.fitness.model.WorkoutHistoryEntry;
import com.evrorex.workout.fitness.model.WorkoutStats;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AppDatabase {
    private static AppDatabase instance;
    private Context context;
    private String dbName;
    private int version;
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    private String packageName;
    private String databasesDir;
    private String dbPath;

    AppPreferences dataStore;


    /**
     * Order matters: version must be set before prepareDatabase compares against it, and the file
     * must be in place before the helper is built and openDatabase opens it.
     */
    private AppDatabase(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
        packageName = this.context.getPackageName();
        databasesDir = "data/data/" + packageName + "/databases";
        dbPath = databasesDir + "/" + this.dbName;
        version = 20;
        prepareDatabase(this.context, this.dbName);
        helper = new AppDbHelper(this, this.context, dbName, null, version);
        dataStore = new AppPreferences(context);

        openDatabase();
    }

    /**
     * Creates the instance lazily on the first call; later calls return it and ignore their
     * context and dbName, so the first caller's name is used.
     */
    public static AppDatabase getInstance(Context context, String dbName) {
        if (instance == null) instance = new AppDatabase(context, dbName);
        return instance;
    }

    // data base
    private boolean databaseExists(String dbName) {
        // Builds the same path as databasesDir and dbPath, from the package name.
        return new File("data/data/" + packageName + "/databases/" + dbName).exists();
    }

    // Replaces the database with the bundled asset copy when the stored version differs
    private void prepareDatabase(Context context, String dbName) {

        // Example: the file exists and the stored db_version is 19, or is absent and read as 1, so
        // it differs from 20; the file is deleted, and the second check then copies the asset and
        // stores 20. If the delete fails, a toast is shown, the old file stays and db_version is
        // not updated.
        final SharedPreferences dbPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (databaseExists(dbName)) {
            int currentVersion = dbPrefs.getInt("db_version", 1);
            if (currentVersion != version) {
                if (!new File(dbPath).delete())
                    Toast.makeText(context, "Can't delete", Toast.LENGTH_SHORT).show();
            }
        }

        // Also covers first install, where no file and no stored version exist yet.
        if (!databaseExists(dbName)) {
            copyFromAssets();
            // copyFromAssets catches its own errors, so this runs after any copy attempt.
            dbPrefs.edit().putInt("db_version", version).apply();
        }
    }


    /**
     * Streams the asset named dbName to dbPath in 1024-byte chunks, first creating the databases
     * directory if it is absent; mkdir creates only that last directory level.
     */
    private void copyFromAssets() {

        try (InputStream myInput = context.getAssets().open(dbName)) {
            File file = new File(databasesDir);
            if (!file.exists()) {
                file.mkdir();
            }
            try (FileOutputStream myOutput = new FileOutputStream(dbPath)) {
                byte[] buffer = new byte[1024];
                int length;
                // The loop ends when read returns -1 at end of stream.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openDatabase() {
        try {
            database = helper.getWritableDatabase();
            // Write-ahead logging lets reads run alongside a write; on SQLiteException the error
            // is printed and database stays null.
            database.enableWriteAheadLogging();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Column "repeat" holds repeatMask. getReminders and updateReminder use the same mapping.
     */
    public int insertReminder(WorkoutStats workout) {
        // Stays 0 if an exception is thrown before the insert; insert itself returns the new row
        // id, or -1 on failure, and the result is narrowed to int.
        long result = 0;

        try {
            ContentValues values = new ContentValues();
            values.put("time", workout.time);
            values.put("active", workout.active);
            values.put("repeat", workout.repeatMask);
            result = database.insert("reminder", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (int) result;
    }

    /**
     * Returns every user_status row in query order, or an empty list if the table is empty or the
     * query fails.
     */
    public List<BodyWeight> getUserStatuses() {
        List<BodyWeight> workouts = new ArrayList<>();

        try (Cursor cursor = database.rawQuery("select * from user_status", null)) {
            if (cursor.moveToFirst()) {
                do {
                    BodyWeight status = new BodyWeight();
                    // Mapping mirrors saveUserStatus: "date" into epochDay, "weight" into weightKg,
                    // "height" into heightCm.
                    status.epochDay = cursor.getInt(cursor.getColumnIndex("date"));
                    status.weightKg = cursor.getFloat(cursor.getColumnIndex("weight"));
                    status.heightCm = cursor.getFloat(cursor.getColumnIndex("height"));
                    workouts.add(status);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return workouts;
    }

    public void deleteReminder(int workout_id) {
        // Deletes the row with this id and does nothing when no row matches; exceptions are not
        // caught here.
        database.delete("reminder", "id = " + workout_id, null);
    }

    /**
     * Changes only the active column of the matching row; time and repeat stay as they were.
     */
    public void setReminderActive(int workout_id, int active) {

        try {
            ContentValues values = new ContentValues();
            values.put("active", active);
            database.update("reminder", values, "id = " + workout_id, null);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    public void saveUserStatus(BodyWeight status) {

        try {
            // Deleting by date before inserting makes a second save for the same day replace the
            // earlier row instead of adding another.
            int date = status.epochDay;
            String where = "date =" + date;
            database.delete("user_status", where, null);

            ContentValues values = new ContentValues();
            values.put("date", status.epochDay);
            values.put("weight", status.weightKg);
            values.put("height", status.heightCm);
            database.insert("user_status", null, values);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * startTime goes into the date column, and getWorkoutLogs reads it back into startTime as a
     * string.
     */
    public void insertWorkoutLog(WorkoutHistoryEntry info) {
        try {
            ContentValues values = new ContentValues();
            values.put("info", info.workoutJson);
            values.put("calories", info.calories);
            values.put("duration", info.durationSeconds);
            values.put("date", info.startTime);
            database.insert("workout", null, values);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public List<WorkoutStats> getReminders() {
        List<WorkoutStats> workouts = new ArrayList<>();

        // Rows come back in query order; the list is empty if the table is empty or the query
        // throws.
        try (Cursor cursor = database.rawQuery("select * from reminder ", null)) {
            if (cursor.moveToFirst()) {
                do {
                    WorkoutStats workout = new WorkoutStats();
                    // "id" goes into id, which updateReminder uses as the row key.
                    workout.id = cursor.getInt(cursor.getColumnIndex("id"));
                    workout.time = cursor.getString(cursor.getColumnIndex("time"));
                    workout.repeatMask = cursor.getInt(cursor.getColumnIndex("repeat"));
                    workout.active = cursor.getInt(cursor.getColumnIndex("active"));
                    workouts.add(workout);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return workouts;
    }

    /**
     * Overwrites time, active and repeat on the row whose id matches, so the id must come from
     * getReminders or insertReminder; exceptions are not caught here.
     */
    public void updateReminder(WorkoutStats updatedWorkout) {
        ContentValues values = new ContentValues();
        values.put("time", updatedWorkout.time);
        values.put("active", updatedWorkout.active);
        values.put("repeat", updatedWorkout.repeatMask);
        database.update("reminder", values, "id = " + updatedWorkout.id, null);
    }

    public List<WorkoutHistoryEntry> getWorkoutLogs() {
        List<WorkoutHistoryEntry> workoutHistoryLst = new ArrayList<>();

        try {
            Cursor cursor = database.rawQuery("select * from workout", null);
            if (cursor.moveToFirst()) {
                do {
                    WorkoutHistoryEntry info = new WorkoutHistoryEntry();
                    info.calories = cursor.getInt(cursor.getColumnIndex("calories"));
                    // Values above 2000 are divided by 1000 with integer division, e.g. 150000
                    // becomes 150 and 2500 becomes 2; 2000 and below pass through unchanged.
                    if (info.calories > 2000)
                        info.calories = info.calories / 1000;
                    info.durationSeconds = cursor.getInt(cursor.getColumnIndex("duration"));
                    info.workoutJson = cursor.getString(cursor.getColumnIndex("info"));
                    info.startTime = cursor.getString(cursor.getColumnIndex("date"));
                    workoutHistoryLst.add(info);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return workoutHistoryLst;
    }
}
