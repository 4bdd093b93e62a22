/*
 * Stand-in for the kit's account and cloud-backup service, which cannot be had here. Preferences
 * and toasts are real. The backup server is a folder on the device (files/supads_cloud) that
 * lists, takes and hands back real files: an upload is stored under its upload time
 * (yyyyMMddHHmmss.zip, "auto_" first for silent uploads) and its url is the stored file's uri.
 */
package com.dorderix.supads.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PayUtils {

    public interface RunnableObject {
        void a(Object o);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("supads", Context.MODE_PRIVATE);
    }

    /** Reads a preference, or def when it is not set. */
    public static Object p(Context context, String key, Object def) {
        Object value = prefs(context).getAll().get(key);
        return value != null ? value : def;
    }

    /** Writes a preference. */
    public static void M(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void N(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /** After sign-in: hands the signed-in profile on. */
    public static void q(Activity activity, RunnableObject then) {
        if (then != null) {
            then.a(p(activity, "supads.profile", ""));
        }
    }

    private static File store(Context context) {
        File dir = new File(context.getFilesDir(), "supads_cloud");
        dir.mkdirs();
        return dir;
    }

    /** Lists the stored backups, automatic ones or the others, as file_name/file_size/file_url. */
    public static void K(Activity activity, boolean auto, RunnableObject then) {
        JSONArray list = new JSONArray();
        File[] files = store(activity).listFiles();
        try {
            for (File file : files != null ? files : new File[0]) {
                if (file.getName().startsWith("auto_") == auto) {
                    list.put(new JSONObject().put("file_name", file.getName())
                            .put("file_size", file.length())
                            .put("file_url", Uri.fromFile(file).toString()));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        then.a(list);
    }

    /** Uploads file; then gets whether it was stored. */
    public static void P(Activity activity, File file, boolean silent, RunnableObject then) {
        String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".zip";
        then.a(copy(file, new File(store(activity), silent ? "auto_" + name : name)));
    }

    /** Downloads url into file; then gets whether it arrived. */
    public static void g(Activity activity, String url, File file, RunnableObject then) {
        then.a(copy(new File(Uri.parse(url).getPath()), file));
    }

    private static boolean copy(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
