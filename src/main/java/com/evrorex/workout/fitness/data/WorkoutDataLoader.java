/*
 * Loads the app's workout and diet content from JSON assets: category lists, plans, the exercise
 * catalogue, diet days, product groups, guides and voice prompt texts. Several loaders pick a file
 * or key from the stored language and fall back to English. They take the first two letters of the
 * language when it is longer than two characters, and some pass the content through
 * ContentCipher.decrypt before parsing. Edited plans are saved to app-private storage by
 * writeFile, which records a version mark in AppPreferences. loadSavedPlan reads that saved copy
 * only when the mark is at least 3, and otherwise reads the asset under plan/. JSON errors are
 * caught and printed, so a loader returns whatever it parsed before the failure.
 */
package com.evrorex.workout.fitness.data;

import android.content.Context;
import android.content.res.AssetManager;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.model.ExerciseInfo;
import com.evrorex.workout.fitness.model.ProductInfo;
import com.evrorex.workout.fitness.model.ProductList;
import com.evrorex.workout.fitness.model.ProgramCategory;
import com.evrorex.workout.fitness.model.ProgramItem;
import com.evrorex.workout.fitness.model.WorkoutItem;
import com.evrorex.workout.fitness.model.WorkoutPlan;
import com.evrorex.workout.fitness.model.WorkoutDay;
import com.evrorex.workout.fitness.model.WorkoutProgram;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutDataLoader {
    private Context context;
    /**
     * Set by the (Context, String) constructor that getInstance uses; the loaders that decrypt
     * asset content depend on it.
     */
    private ContentCipher cipher;
    /**
     * A separate AppPreferences object from the singleton, reading the same default preferences.
     */
    private AppPreferences prefs;

    /**
     * Indexed by a meal's position within a day in loadDietDays (0 breakfast, 1 snack, 2 lunch, 3
     * dinner), so a day may hold at most four meals.
     */
    private Integer[] mealNames = {
            R.string.txt_breakfast,
            R.string.txt_snack,
            R.string.txt_lunch,
            R.string.txt_dinner
    };
    /**
     * Indexed by a category's "level" value in loadCategories, so the level must be 0, 1 or 2.
     */
    Integer[] levelNames = {
            R.string.txt_beginner,
            R.string.txt_intermediate,
            R.string.txt_advanced
    };

    public WorkoutDataLoader(Context context) {
        this.context = context;
        prefs = new AppPreferences(context);
    }

    private static WorkoutDataLoader instance;

    /**
     * The first call fixes the context and key; later calls return that same instance and ignore
     * their arguments.
     */
    public static WorkoutDataLoader getInstance(Context context, String key) {
        if (instance == null) instance = new WorkoutDataLoader(context, key);
        return instance;
    }

    private boolean assetExists(String fileName) {
        // Opening and closing the asset is the presence test. An IOException is logged and
        // reported as a missing asset.
        AssetManager assetManager = context.getResources().getAssets();
        try {
            InputStream is = assetManager.open(fileName);
            is.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public WorkoutDataLoader(Context context, String packageName) {
        this.context = context;
        prefs = new AppPreferences(context);
        cipher = new ContentCipher("CIPHER_KEY_PLACEHOLDER", packageName);
    }

    private String readAsset(String fileName) {
        String result = null;
        try {
            AssetManager assetManager = context.getAssets();
            InputStream is = assetManager.open(fileName);
            // The buffer is sized from available() and filled by one read, then decoded as UTF-8;
            // any IOException leaves the result null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            result = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String readInternalFile(String fileName) {
        try {
            // Reads a file from app-private storage the same way; any failure is logged and null
            // is returned.
            FileInputStream is = context.openFileInput(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean internalFileExists(String fileName) {
        try {
            // A successful open counts as the file existing. FileNotFoundException is an
            // IOException, so a missing file returns false.
            FileInputStream is = context.openFileInput(fileName);
            if (is != null) {
                is.close();
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The version mark is stored once the file is written, and cleared when a write fails.
     * loadSavedPlan only trusts files marked 3 or higher.
     */
    public void writeFile(String fileName, String text) {
        try {
            // FileWriter without the append flag truncates the file, so after the write it holds
            // exactly the new text.
            File jsonWrite = new File(context.getFilesDir() + "/" + fileName);
            if (!jsonWrite.exists()) {
                jsonWrite.createNewFile();
            }
            try (FileWriter fileWriter = new FileWriter(jsonWrite)) {
                fileWriter.append(text);
                fileWriter.flush();
            }
            // Reached only after the writer has flushed and closed without error.
            prefs.setVersion(fileName, 3);
        } catch (IOException e) {
            prefs.setVersion(fileName, 0);
        }
    }

    /**
     * Reloads and decrypts the full exercise list on every call. Each step's exerciseIndex is used as
     * an index into that list, so it must be below the list size. With no steps, the plan's name
     * is never set.
     */
    public WorkoutDay buildPlanDetail(WorkoutProgram workoutProgram) {
        WorkoutDay workoutDay = new WorkoutDay();
        List<ExerciseInfo> list = WorkoutDataLoader.this.loadExercises();
        for (WorkoutProgram.WorkoutStep stepModel : workoutProgram.items) {
            workoutDay.name = workoutProgram.name;
            // Pairs the step's count with the catalogue entry at its index; for example,
            // exerciseIndex 4 picks the fifth loaded exercise.
            workoutDay.items.add(new WorkoutItem(stepModel.count, list.get(stepModel.exerciseIndex)));
        }
        return workoutDay;
    }

    public List<WorkoutPlan> loadCategories() {
        List<WorkoutPlan> list = new ArrayList<>();
        try {
            // all_category.json is parsed directly, without decryption.
            JSONArray jsonArray = new JSONArray(readAsset("all_category.json"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                WorkoutPlan workoutPlan = new WorkoutPlan();
                workoutPlan.type = jsonObject.getInt("type");
                workoutPlan.name = jsonObject.getString("name");
                // The "name" field is a string resource name looked up by getIdentifier. A name
                // with no matching resource gives id 0, and getString then throws
                // Resources.NotFoundException, which the JSONException handler does not catch.
                int nameResId = context.getResources().getIdentifier(workoutPlan.name, "string", context.getPackageName());
                workoutPlan.name = context.getString(nameResId);
                // Type 0 entries keep only their type and localized name; other types also read
                // id, level, plan, image, total and lock.
                if (workoutPlan.type != 0) {
                    workoutPlan.id = jsonObject.getInt("id");
                    workoutPlan.level = jsonObject.getInt("level");
                    workoutPlan.plan = jsonObject.getString("plan");
                    workoutPlan.image = jsonObject.getString("image");
                    workoutPlan.total = jsonObject.getInt("total");
                    workoutPlan.lock = jsonObject.getInt("lock");
                    // Progress and last workout date come from AppPreferences, keyed by the plan
                    // id read from the JSON.
                    workoutPlan.lastWorkoutDate = prefs.getLastWorkoutDate(workoutPlan.id);
                    workoutPlan.progress = prefs.getPlanProgress(workoutPlan.id);
                    // Type 1 names get a second line reading 7x4, and type 2 names get the level
                    // label appended; for example, level 2 adds the advanced label.
                    if (workoutPlan.type == 1) {
                        workoutPlan.name = context.getString(nameResId)
                                + "\n7x4";
                    } else if (workoutPlan.type ==2) {
                        workoutPlan.name = context.getString(nameResId)
                                + " "
                                + context.getString(levelNames[workoutPlan.level]);
                    }
                }
                list.add(workoutPlan);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<WorkoutProgram> loadPlanList(String fileName) {
        List<WorkoutProgram> list = new ArrayList<>();
        try {
            // Files under plan/ hold an array of programs, and each "actionId"/"time" pair becomes
            // a step added through addStep.
            JSONArray jsonArray = new JSONArray(readAsset("plan/" + fileName));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                WorkoutProgram workoutProgram = new WorkoutProgram();
                workoutProgram.name = jsonObject.getString("name");
                JSONArray data = jsonObject.getJSONArray("exercises");
                for (int a = 0; a < data.length(); a++) {
                    JSONObject item = data.getJSONObject(a);
                    int exerciseId = item.getInt("actionId"),
                            repeat = item.getInt("time");
                    workoutProgram.addStep(new WorkoutProgram.WorkoutStep(exerciseId, repeat));
                }
                list.add(workoutProgram);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<ProductList> loadProductGroups(boolean isStandard) {
        List<ProductList> list = new ArrayList<>();
        String content,
                current = prefs.getLanguage();
        int count = 0;
        if (isStandard) {

            // A stored language longer than two characters contributes its first two letters, so
            // zh_CN selects the zh file. Shorter values use the device locale's language instead,
            // and a missing file falls back to English.
            String pathFile = current.length() > 2
                    ? "diet/product_list_standard_" + current.substring(0, 2) + ".json"
                    : "diet/product_list_standard_" + Locale.getDefault().getLanguage().toLowerCase() + ".json";
            if (!assetExists(pathFile)) pathFile = "diet/product_list_standard_en.json";
            content = readAsset(pathFile);
        } else {
            // The vegetarian list starts its running index at 10 instead of 0.
            count = 10;
            String pathFile = current.length() > 2
                    ? "diet/product_list_vegetarian_" + current.substring(0, 2) + ".json"
                    : "diet/product_list_vegetarian_" + Locale.getDefault().getLanguage().toLowerCase() + ".json";
            if (!assetExists(pathFile)) pathFile = "diet/product_list_vegetarian_en.json";
            content = readAsset(pathFile);
        }
        try {
            JSONArray jsonArray = new JSONArray(cipher.decrypt(content));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray products = jsonArray.getJSONObject(i).getJSONArray("products");
                ProductList productList = new ProductList();
                // running index over groups and their products
                productList.count = count++;
                // Traced from a start of 0: a first group with three products is numbered 0 and
                // moves the index to 4, so the next group is numbered 4.
                for (int a = 0; a < products.length(); a++) {
                    productList.items.add(products.getString(a));
                    count++;
                }
                list.add(productList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public WorkoutProgram loadPlan(String fileName) {
        WorkoutProgram workoutProgram = new WorkoutProgram();
        try {
            // Uses the same step parsing as loadPlanList but for a single program object; on a
            // JSON error the program is returned with whatever was filled before the failure.
            JSONObject jsonObject = new JSONObject(readAsset("plan/" + fileName));
            workoutProgram.name = jsonObject.getString("name");
            JSONArray data = jsonObject.getJSONArray("exercises");
            for (int a = 0; a < data.length(); a++) {
                JSONObject item = data.getJSONObject(a);
                int exerciseId = item.getInt("actionId"),
                        repeat = item.getInt("time");
                workoutProgram.addStep(new WorkoutProgram.WorkoutStep(exerciseId, repeat));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return workoutProgram;
    }

    public WorkoutProgram loadSavedPlan(String fileName) {
        WorkoutProgram workoutProgram = new WorkoutProgram();
        // Needs both the private file and a version mark of 3 or more; if either is missing, the
        // asset under plan/ with the same name is read instead.
        if (internalFileExists(fileName) && prefs.getVersion(fileName) >= 3) {
            try {
                // If the saved copy fails to parse, the partly filled program is returned and the
                // asset is not consulted.
                JSONObject jsonObject = new JSONObject(readInternalFile(fileName));
                workoutProgram.name = jsonObject.getString("name");
                JSONArray data = jsonObject.getJSONArray("exercises");
                for (int a = 0; a < data.length(); a++) {
                    JSONObject item = data.getJSONObject(a);
                    int exerciseId = item.getInt("actionId"),
                            repeat = item.getInt("time");
                    workoutProgram.addStep(new WorkoutProgram.WorkoutStep(exerciseId, repeat));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            return loadPlan(fileName);
        }
        return workoutProgram;
    }

    /**
     * Parses a JSON array of programs from a string. In the stored steps, exerciseIndex holds
     * "actionId" and count holds "time". Each step gets its id from nextId(), unlike the loaders that go
     * through addStep.
     */
    public List<WorkoutProgram> parsePlanList(String result) {
        List<WorkoutProgram> planList = new ArrayList<>();
        try {
            JSONArray plansArray = new JSONArray(result);
            for (int i = 0; i < plansArray.length(); i++) {
                WorkoutProgram workoutProgram = new WorkoutProgram();
                JSONObject jsonObject = plansArray.getJSONObject(i);
                workoutProgram.name = jsonObject.getString("name");
                JSONArray data = jsonObject.getJSONArray("exercises");
                for (int a = 0; a < data.length(); a++) {
                    JSONObject item = data.getJSONObject(a);
                    WorkoutProgram.WorkoutStep workoutStep = new WorkoutProgram.WorkoutStep();
                    workoutStep.exerciseIndex = item.getInt("actionId");
                    workoutStep.count = item.getInt("time");
                    workoutStep.id = workoutProgram.nextId();
                    workoutProgram.items.add(workoutStep);
                }
                planList.add(workoutProgram);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return planList;
    }

    public List<ExerciseInfo> loadExercises() {
        List<ExerciseInfo> list = new ArrayList<>();
        try {
            String pathFile,
                    current = prefs.getLanguage();
            // Unlike the diet loaders, a language of two characters or fewer goes straight to the
            // English file rather than the device locale.
            if (current.length() > 2) pathFile = "plan/all_exercise_m_"+ current.substring(0, 2) + ".json";
            else pathFile = "plan/all_exercise_m_en.json";

            String content = assetExists(pathFile) ? readAsset(pathFile) : readAsset("plan/all_exercise_m_en.json");
            JSONArray jsonArray = new JSONArray(cipher.decrypt(content));
            // List order matters, because buildPlanDetail uses a step's exerciseIndex as a
            // position in this list.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ExerciseInfo exercise = new ExerciseInfo();
                exercise.name = jsonObject.getString("name");
                exercise.video = jsonObject.getString("video");
                exercise.unit = jsonObject.getString("unit");
                exercise.time = jsonObject.getInt("time");
                exercise.calories = jsonObject.getInt("cal");
                exercise.push = jsonObject.getInt("push");
                JSONArray descriptions = jsonObject.getJSONArray("descriptions");
                for (int a = 0; a < descriptions.length(); a++) {
                    exercise.descriptions.add(descriptions.getString(a));
                }
                list.add(exercise);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<ProgramCategory> loadDietDays() {
        List<ProgramCategory> list = new ArrayList<>();
        try {
            String pathFile,
                    current = prefs.getLanguage();

            // isStandardDiet picks the standard or vegetarian file, and either one is resolved by
            // the same language rule as loadProductGroups.
            if (prefs.isStandardDiet()) {
                pathFile = current.length() > 2
                        ? "diet/diet_standard_" + current.substring(0, 2) + ".json"
                        : "diet/diet_standard_" + Locale.getDefault().getLanguage().toLowerCase() + ".json";
                if (!assetExists(pathFile)) pathFile = "diet/diet_standard_en.json";
            } else {
                pathFile = current.length() > 2
                        ? "diet/diet_vegetarian_" + current.substring(0, 2) + ".json"
                        : "diet/diet_vegetarian_" + Locale.getDefault().getLanguage().toLowerCase() + ".json";
                if (!assetExists(pathFile)) pathFile = "diet/diet_vegetarian_en.json";
            }

            String jsonStr = readAsset(pathFile);
            JSONArray daysOfMonth = new JSONArray(cipher.decrypt(jsonStr));
            for (int i = 0; i < daysOfMonth.length(); i++) {
                JSONObject jsonObject = daysOfMonth.getJSONObject(i);
                ProgramCategory programCategory = new ProgramCategory();
                // Day titles come from the array position, not from the JSON, so the third entry
                // is formatted with 3.
                programCategory.name = String.format(context.getString(R.string.txt_day_num), (i + 1));
                JSONArray meals = jsonObject.getJSONArray("meals");
                for (int j = 0; j < meals.length(); j++) {
                    JSONObject jsonMeal = meals.getJSONObject(j);
                    ProgramItem programItem = new ProgramItem();
                    // The meal title depends only on its position in the day.
                    programItem.title = context.getString(mealNames[j]);
                    JSONArray recipes = jsonMeal.getJSONArray("recipes");
                    for (int k = 0; k < recipes.length(); k++) {
                        programItem.values.add(recipes.getString(k));
                    }
                    programCategory.sections.add(programItem);
                }
                list.add(programCategory);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<ProductInfo> loadGuides() {
        List<ProductInfo> list = new ArrayList<>();
        String current = prefs.getLanguage();
        try {
            // Here the language selects a key inside a single guide.json object rather than a
            // file, and a key missing from the object falls back to "en".
            String lang = current.length() > 2 ? current.substring(0, 2) : Locale.getDefault().getLanguage().toLowerCase();
            JSONObject jsonObject = new JSONObject(cipher.decrypt(readAsset("plan/guide.json")));
            JSONArray guide = jsonObject.getJSONArray((jsonObject.has(lang)) ? lang : "en");
            for (int i = 0; i < guide.length(); i++) {
                JSONObject item = guide.getJSONObject(i);
                ProductInfo model = new ProductInfo();
                model.title = item.getString("title");
                model.image = item.getString("image");
                JSONArray description = item.getJSONArray("description");
                for (int a = 0; a < description.length(); a++) {
                    model.descriptions.add(description.getString(a));
                }
                list.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<String> loadVoiceTexts() {
        List<String> voiceTexts = new ArrayList<>();
        // Uses the separate TTS language, and a code of two characters or fewer uses "en"
        // directly.
        String current = prefs.getTtsLanguage();
        try {
            String lang = current.length() > 2 ? current.substring(0, 2) : "en";
            // plan/v_en.json is parsed without decryption and holds one array per language key.
            JSONObject jsonObject = new JSONObject(readAsset("plan/v_en.json"));
            JSONArray vJsonArray = jsonObject.has(lang)
                    ? jsonObject.getJSONArray(lang)
                    : jsonObject.getJSONArray("en");
            for (int i = 0; i < vJsonArray.length(); i++) {
                voiceTexts.add(vJsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse error, any partly collected texts are discarded and replaced by five
            // English templates with %d and %s placeholders.
            voiceTexts = new ArrayList<>();
            voiceTexts.add("Next exercise in %d " + "seconds");
            voiceTexts.add("Exercise %s");
            voiceTexts.add("Workout in %d " + "seconds");
            voiceTexts.add("Begin! %s " + "%d times");
            voiceTexts.add("Begin! %s " + "in %d seconds ");
        }

        return voiceTexts;
    }
}
