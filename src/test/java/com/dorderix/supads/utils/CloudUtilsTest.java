/*
 * Exercises cloud backup end to end under Robolectric. push zips files or a folder into a backup,
 * and pull lists backups in a dialog of two lists, then unzips the chosen one into a folder.
 * parsePullList and delete are checked on their own. A PayUtils.M call with a profile name serves
 * as the signed-in state, after which push and pull stop at no Sign in dialog. Each test works
 * under files/work of a fresh activity and clears the singletons and the VIP flag first.
 */
package com.dorderix.supads.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import com.dorderix.supads.activity.MainActivity;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.Singletons;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CloudUtilsTest {
    private Activity activity;
    private File dir;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        MainActivity.setVip(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dir = new File(activity.getFilesDir(), "work");
    }

    @After
    public void tearDown() {
        // setVip is static state that outlives the activity, so it is cleared here too; otherwise
        // a test that sets it would leave later tests past the VIP check.
        MainActivity.setVip(false);
    }

    /**
     * Creates missing parent folders first, so a nested path like sub/b.txt is written in one
     * call. Returns the file so it can be passed straight to push.
     */
    private static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Counts the entries of the JSONArray that PayUtils.K hands its callback for this auto flag.
     * The callback has to run before K returns, or list[0] is still null and length() throws.
     */
    private int backups(boolean auto) {
        JSONArray[] list = new JSONArray[1];
        PayUtils.K(activity, auto, it -> list[0] = (JSONArray) it);
        return list[0].length();
    }

    /**
     * Runs every task queued on the paused main looper, so posted work such as showing a dialog
     * happens before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String latestDialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /** Pulls into dir/into, the callback filling got[0]; gives the dialog of backups. */
    private AlertDialog pull(File[] got) {
        // into must exist before pull, since a later check compares its listing with an empty
        // array and a missing folder would list as null.
        new File(dir, "into").mkdirs();
        CloudUtils.pull(activity, new File(dir, "into"), true, it -> got[0] = (File) it);
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Selects a row of the right list (the auto backups) or the left list (the manual ones) and
     * confirms with the positive button. It then idles so the download and unzip finish.
     */
    private static void choose(AlertDialog lists, boolean right, int row) {
        ListView list = lists.findViewById(right ? R.id.supads_list_right : R.id.supads_list_left);
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        lists.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void pushNeedsSignInThenZipsStoresToastsAndDeletesAsAsked() throws Exception {
        File data = new File(dir, "data");
        write(new File(data, "a.txt"), "A");
        CloudUtils.push(activity, data, true, false);
        // Without a saved profile, push stops at the Sign in dialog. Nothing is stored of either
        // kind, and data survives although the same call deletes it once signed in.
        assertEquals("Sign in", latestDialogTitle());
        assertEquals("登录后才会云备份哦", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backups(false) + backups(true));
        assertTrue(data.exists());

        PayUtils.M(activity, "supads.profile", "tester");
        // Signed in, the same call makes one manual backup, deletes the data folder and leaves no
        // data.zip behind.
        CloudUtils.push(activity, data, true, false);
        assertEquals(1, backups(false));
        assertEquals("云备份成功", ShadowToast.getTextOfLatestToast());
        assertFalse(data.exists());
        assertFalse(new File(dir, "data.zip").exists());

        File x = write(new File(dir, "x.txt"), "X");
        // The array form with last flag true counts as an auto backup. Here the source file stays
        // and backup.zip is left beside it.
        CloudUtils.push(activity, new File[]{x}, false, false, true);
        assertEquals(1, backups(true));
        assertTrue(x.exists());
        assertTrue(new File(dir, "backup.zip").exists());

        File many = new File(dir, "many");
        for (int i = 0; i < 30; i++) write(new File(many, i + ".txt"), "N");
        // /proc/self/fd lists this process's open descriptors on Linux. The difference before and
        // after zipping 30 files bounds how many the push leaves open, so the test needs a system
        // that has that folder.
        int open = new File("/proc/self/fd").list().length;
        CloudUtils.push(activity, many, false, true, true);
        assertTrue(new File("/proc/self/fd").list().length - open < 10); // no descriptor kept per file
    }

    @Test
    public void pullListsNewestFirstStopsAtVipThenDownloadsAndUnzips() throws Exception {
        File data = new File(dir, "data");
        File into = new File(dir, "into");
        // With no profile saved, pull shows the Sign in dialog before any list is fetched.
        CloudUtils.pull(activity, into, true, null);
        assertEquals("Sign in", latestDialogTitle());

        PayUtils.M(activity, "supads.profile", "tester");
        write(new File(data, "a.txt"), "old");
        // Two manual backups a second apart, then one auto backup. data is never deleted, so the
        // newest manual backup holds both a.txt and sub/b.txt.
        CloudUtils.push(activity, data, false, false);
        Thread.sleep(1100); // backups are named by the second
        write(new File(data, "sub/b.txt"), "new");
        CloudUtils.push(activity, data, false, false);
        CloudUtils.push(activity, data, false, true);

        File[] got = new File[1];
        AlertDialog lists = pull(got);
        ListView left = lists.findViewById(R.id.supads_list_left);
        assertEquals(2, left.getCount());
        assertEquals(1, ((ListView) lists.findViewById(R.id.supads_list_right)).getCount());
        // Labels read yy-MM-dd HH:mm:ss, whose text order equals time order, so a greater first
        // label means the newest is listed first.
        assertTrue(((String) left.getItemAtPosition(0)).compareTo((String) left.getItemAtPosition(1)) > 0);
        choose(lists, false, 0);
        // Without VIP the choice ends at the VIP dialog: the callback never runs and into stays
        // empty.
        assertEquals("VIP", latestDialogTitle());
        assertNull(got[0]);
        assertArrayEquals(new String[0], into.list());

        MainActivity.setVip(true);
        choose(pull(got), false, 0);
        // With VIP the backup unzips into a new folder inside into, keeping the sub path, and the
        // downloaded zip beside that folder is removed.
        assertEquals(into, got[0].getParentFile());
        assertEquals("old", read(new File(got[0], "a.txt")));
        assertEquals("new", read(new File(got[0], "sub/b.txt")));
        assertFalse(new File(into, got[0].getName() + ".zip").exists());
    }

    @Test
    public void parsePullListKeepsTimedNonEmptyBackupsUnderTheirTime() throws Exception {
        // Of five entries two are kept, a plain stamp and an auto_ stamp, both with a positive
        // size. Size 0, a missing file_size and a name with no 14-digit stamp are dropped. Each
        // key is the last twelve digits of the stamp laid out as yy-MM-dd HH:mm:ss.
        JSONArray list = new JSONArray()
                .put(new JSONObject().put("file_name", "20240102030405.zip").put("file_size", 10).put("file_url", "u1"))
                .put(new JSONObject().put("file_name", "auto_20240102030406.zip").put("file_size", 5).put("file_url", "u2"))
                .put(new JSONObject().put("file_name", "20240102030407.zip").put("file_size", 0).put("file_url", "u3"))
                .put(new JSONObject().put("file_name", "20240102030408.zip").put("file_url", "u4"))
                .put(new JSONObject().put("file_name", "backup.zip").put("file_size", 10).put("file_url", "u5"));
        Map<String, Pair<String, String>> map = new HashMap<>();
        CloudUtils.parsePullList(list, map);
        assertEquals(2, map.size());
        assertEquals("20240102030405.zip", map.get("24-01-02 03:04:05").a());
        assertEquals("u1", map.get("24-01-02 03:04:05").b());
        assertEquals("u2", map.get("24-01-02 03:04:06").b());
    }

    @Test
    public void zipRoundTripKeepsFileNamesAndSkipsEntriesOutsideTheFolder() throws Exception {
        PayUtils.M(activity, "supads.profile", "tester");
        MainActivity.setVip(true);
        File[] got = new File[1];
        File x = write(new File(dir, "x.txt"), "X");
        write(new File(dir, "sub/y.txt"), "Y");
        // The folder sub is passed next to x, yet only x.txt comes back, and under its bare name
        // rather than its path.
        CloudUtils.push(activity, new File[]{x, new File(dir, "sub")}, false, true, true);
        choose(pull(got), true, 0);
        assertArrayEquals(new String[]{"x.txt"}, got[0].list());
        assertEquals("X", read(new File(got[0], "x.txt")));

        // A single file pushed as a manual backup restores to the same one-file folder.
        CloudUtils.push(activity, x, false, true, false);
        choose(pull(got), false, 0);
        assertArrayEquals(new String[]{"x.txt"}, got[0].list());

        File crafted = new File(dir, "crafted.zip");
        // A hand-built archive whose first entry climbs to the parent folder with ../, handed to
        // PayUtils.P and then picked from the right list.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(crafted))) {
            for (String name : new String[]{"../evil.txt", "ok.txt"}) {
                zos.putNextEntry(new ZipEntry(name));
                zos.write(name.getBytes(StandardCharsets.UTF_8));
                zos.closeEntry();
            }
        }
        PayUtils.P(activity, crafted, true, it -> { });
        choose(pull(got), true, 0);
        // The unzip writes ok.txt but skips the ../ entry, so nothing lands beside the restore
        // folder.
        assertEquals("ok.txt", read(new File(got[0], "ok.txt")));
        assertFalse(new File(got[0].getParentFile(), "evil.txt").exists());
    }

    @Test
    public void deleteRemovesNestedFoldersAndSkipsMissingOnes() throws Exception {
        File top = new File(dir, "top");
        write(new File(top, "a/b/c.txt"), "C");
        write(new File(top, "d.txt"), "D");
        // Removes the whole tree, nested a/b folders included, but not dir above it. A second call
        // on the removed folder and a call with null must both return without throwing.
        CloudUtils.delete(top);
        assertFalse(top.exists());
        assertTrue(dir.exists());
        CloudUtils.delete(top);
        CloudUtils.delete(null);
    }
}
