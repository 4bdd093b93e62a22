/*
 * Stores app settings and progress as key-value pairs in the default SharedPreferences. Getters
 * return a fixed default when a key is absent, and every setter writes through one shared editor
 * and then commits synchronously. Body weight is kept in kilograms and height in centimetres. The
 * weight and height accessors convert to and from the unit currently chosen by IS_KG and
 * HEIGHT_UNIT, so the unit must be set before a value entered in that unit is saved. Several keys
 * are built by appending an id or file name, giving one entry per plan, diet day, file or shopping
 * id.
 */
package com.evrorex.workout.fitness.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppPreferences {
    /**
     * Filled lazily by getInstance. The public constructor can still make further instances, which
     * read and write the same default preferences file.
     */
    public static AppPreferences instance;
    private SharedPreferences prefs;
    /**
     * Obtained once in the constructor and reused by every setter, so each put is written by the
     * commit that follows it in the same setter.
     */
    private SharedPreferences.Editor editor;
    /**
     * Formats a date as day, full month name and year separated by slashes, in the device locale
     * at construction time; getLastWorkoutDate is its only user here.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault());
    public AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) instance = new AppPreferences(context);
        return instance;
    }

    public boolean isShowRate() {
        return prefs.getBoolean("IS_SHOW_RATE", false);
    }

    public void setShowRate(boolean isShowRate) {
        editor.putBoolean("IS_SHOW_RATE", isShowRate);
        editor.commit();
    }

    public boolean isShoppingOk(int id) {
        // The key includes the id, so id 7 reads SHOPPING_OK_7; ids never stored count as false.
        return prefs.getBoolean("SHOPPING_OK_"+id, false);
    }

    public void setShoppingOk(int id, boolean value) {
        editor.putBoolean("SHOPPING_OK_"+id, value);
        editor.commit();
    }

    public void setRated() {
        editor.putBoolean("IS_RATED",true);
        editor.commit();
    }

    public boolean isKg() {
        return prefs.getBoolean("IS_KG",true);
    }

    public boolean isAutoNext() {
        return prefs.getBoolean("IS_AUTO_NEXT",false);
    }

    public boolean isReminderSet() {
        return prefs.getBoolean("IS_SET_REMINDER",false);
    }

    public int getCurrentDayWorkout() {
        // Days start from 1 when nothing has been stored yet.
        return prefs.getInt("CURRENT_DAY_WORKOUT", 1);
    }

    public void setCurrentDayWorkout(int currentDay) {
        editor.putInt("CURRENT_DAY_WORKOUT",currentDay);
        editor.commit();
    }

    public int getCurrentId() {
        return prefs.getInt("CURRENT_ID", 0);
    }

    public void setCurrentId(int currentId) {
        editor.putInt("CURRENT_ID",currentId);
        editor.commit();
    }

    public void setAutoNext(boolean isAutoNext) {
        editor.putBoolean("IS_AUTO_NEXT",isAutoNext);
        editor.commit();
    }

    public void setReminder(boolean isReminder) {
        editor.putBoolean("IS_SET_REMINDER",isReminder);
        editor.commit();
    }

    public void setSalVersion(int salVersion) {
        editor.putInt("SAL_VERSION", salVersion);
        editor.commit();
    }

    public boolean isSyncGoogleFit() {
        return prefs.getBoolean("SYNC_GOOGLE_FIT", false);
    }

    public void setSyncGoogleFit(boolean isSyncGoogleFit) {
        editor.putBoolean("SYNC_GOOGLE_FIT", isSyncGoogleFit);
        editor.commit();
    }

    public void setOkSplash(boolean isOkSplash) {
        editor.putBoolean("OK_SPLASH", isOkSplash);
        editor.commit();
    }

    public int getVersion(String fileName) {
        // WorkoutDataLoader.writeFile sets this to 3 after a successful write and to 0 after a
        // failed one; an absent key reads as 0.
        return prefs.getInt("VERSION_" + fileName, 0);
    }

    public void setVersion(String fileName, int version) {
        editor.putInt("VERSION_" + fileName, version);
        editor.commit();
    }

    public void setPagerSaved(int page) {
        editor.putInt("PAGER_SAVED", page);
        editor.commit();
    }

    public int getPagerSaved() {
        return prefs.getInt("PAGER_SAVED", 0);
    }

    public void setDietDone(int id, boolean isDone) {
        // The id is appended without a separator, so id 12 maps to the key IS_DONE_DIET12.
        editor.putBoolean("IS_DONE_DIET" + id, isDone);
        editor.commit();
    }

    public boolean isDietDone(int id) {
        return prefs.getBoolean("IS_DONE_DIET" + id, false);
    }

    public int countDietDone() {
        int count = 0;
        // Checks ids 0 through 30 inclusive, which is 31 keys, so the result lies between 0 and
        // 31.
        for(int i = 0; i <= 30; i++) {
            if (isDietDone(i)) count++;
        }
        return count;
    }

    public void clearDietDone() {
        // Covers the same 31 ids as countDietDone, and each one is cleared with its own commit.
        for(int i = 0; i <= 30; i++) setDietDone(i, false);
    }

    public boolean isStandardDiet() {
        return prefs.getBoolean("STANDARD_DIET", true);
    }

    public void setStandardDiet(boolean check) {
        editor.putBoolean("STANDARD_DIET", check);
        editor.commit();
    }

    public boolean isMusicOn() {
        return prefs.getBoolean("MUSIC_ON", false);
    }

    public void setMusicOn(boolean check) {
        editor.putBoolean("MUSIC_ON", check);
        editor.commit();
        editor.apply();
    }

    public boolean isVoiceOn() {
        return prefs.getBoolean("VOICE_ON", true);
    }

    public void setVoiceOn(boolean check) {
        editor.putBoolean("VOICE_ON", check);
        editor.commit();
    }

    public String getLanguage() {
        // The default is a five-character code. The loaders in WorkoutDataLoader take the first
        // two letters of any value longer than two characters.
        return prefs.getString("ST_LANGUAGE", "zh_CN");
    }

    public String getTtsLanguage() {
        return prefs.getString("TTS_LANGUAGE", "zh_CN");
    }

    public void incrementOpenCount() {
        // Reads and then writes the same key, so each call raises the stored count by one from the
        // last committed value.
        int openCount = getOpenCount();
        editor.putInt("OPEN_COUNT", openCount + 1);
        editor.commit();
    }

    public float getBodyHeightMeters() {
        // Height is stored in centimetres, so the default 175 gives 1.75.
        return prefs.getFloat("CURRENT_HEIGHT", 175) / 100f;
    }

    public int getPushUpLevel() {
        return prefs.getInt("PUSH_UP_LEVEL", 10);
    }

    public int getRestTime() {
        // The value is stored as a string and parsed here, so a non-numeric value makes
        // Integer.valueOf throw NumberFormatException. The result is one more than the stored
        // number, so the default "20" yields 21.
        String rest = prefs.getString("REST_TIME", "20");
        return Integer.valueOf(rest) + 1;
    }

    public int getOpenCount() {
        return prefs.getInt("OPEN_COUNT", 0);
    }

    public void resetPlanProgress() {
        // Resets plan ids 0 to 9 only; progress stored for higher ids is left as it is.
        for(int i = 0; i < 10; i++) {
            setPlanProgress(i, 0);
        }
    }

    public boolean isRated() {
        return prefs.getBoolean("IS_RATED", false);
    }

    public boolean isLock() {
        return prefs.getBoolean("IS_LOCK", true);
    }

    public float getWeightRaw() {
        return prefs.getFloat("CURRENT_WEIGHT", 65f);
    }

    public float getCurrentWeight() {
        // The stored value is in kilograms. With pounds selected it is scaled by 2.20462, so the
        // default 65 kg reads as about 143.3.
        float curWeight = getWeightRaw();
        if (!isKg()) {
            curWeight *= 2.20462f;
        }
        return curWeight;
    }


    public String getWeightUnitLabel() {
        return isKg() ? "Kg" : "Lbs";
    }

    public float getHeightInUnit() {
        float height = prefs.getFloat("CURRENT_HEIGHT", 175);
        // Unit 0 returns centimetres, 1 returns feet and any other value returns inches. The
        // default 175 cm gives about 5.74 ft or 68.9 in.
        if (getHeightUnit() == 0) return height;
        if (getHeightUnit() == 1) return height / 30.48f;
        return height / 2.54f;
    }

    public float getHeightCm() {
        return prefs.getFloat("CURRENT_HEIGHT", 175);
    }

    public int getHeightUnit() {
        return prefs.getInt("HEIGHT_UNIT", 0);
    }

    public String getHeightUnitLabel() {
        switch (getHeightUnit()) {
            case 0:
                return "Cm";
            case 1:
                return "Ft";
            case 2:
                return "In";
        }
        // Unit values outside 0 to 2 fall back to the Cm label.
        return "Cm";
    }

    public void setHeightUnit(int unit) {
        editor.putInt("HEIGHT_UNIT", unit);
        editor.commit();
    }

    public int getPlanProgress(int planId) {
        return prefs.getInt("PLAN_PROGRESS_" + planId, 0);
    }

    public String getLastWorkoutDate(int planId) {
        // The stored string is a millisecond timestamp. An empty or missing entry gives an empty
        // result, and a non-numeric one makes Long.valueOf throw.
        String lastTime = prefs.getString("LAST_WORKOUT_" + planId, "");
        if (!lastTime.isEmpty()) {
            return dateFormat.format(new Date(Long.valueOf(lastTime)));
        }
        return "";
    }

    public void setPlanProgress(int planId, int progress) {
        editor.putInt("PLAN_PROGRESS_" + planId, progress);
        editor.commit();
    }

    public void setLastWorkout(int planId, String date) {
        // getLastWorkoutDate parses this string as epoch milliseconds, so it must hold a decimal
        // long.
        editor.putString("LAST_WORKOUT_" + planId, date);
        editor.commit();
    }

    public void setLock(boolean isLock) {
        editor.putBoolean("IS_LOCK", isLock);
        editor.commit();
    }

    public void setAdsStatus(int status, boolean isDisable) {
        editor.putBoolean("STATUS_ADS_" + status, isDisable);
        editor.commit();
    }

    public void setCurrentWeight(float currentWeight) {
        // The argument is taken in the currently selected unit and stored as kilograms, so 150 lbs
        // becomes about 68.04 kg. Switching IS_KG later does not rewrite the stored value.
        if (!isKg()) {
            currentWeight *= 0.45359236f;
        }
        editor.putFloat("CURRENT_WEIGHT", currentWeight);
        editor.commit();
    }


    public void setCurrentHeight(float currentHeight) {
        // The input is in the current height unit and is converted to centimetres before storing:
        // 6 ft becomes 182.88 cm and 70 in becomes 177.8 cm.
        if (getHeightUnit() == 1) {
            currentHeight *= 30.48f;
        } else if (getHeightUnit() == 2) {
            currentHeight *= 2.54f;
        }
        editor.putFloat("CURRENT_HEIGHT", currentHeight);
        editor.commit();
    }

    public void setKg(boolean isKg) {
        editor.putBoolean("IS_KG", isKg);
        editor.commit();
    }

}
