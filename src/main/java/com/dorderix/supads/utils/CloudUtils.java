/*
 * Backs up local files to cloud storage and restores them: push zips a file, a folder or a set of
 * files and uploads the zip, and pull lists remote backups, downloads the chosen one and unzips
 * it. Both first check the stored supads.profile value, and when it is empty they prompt for login
 * instead. pull fetches two backup lists in turn and turns each into a map from display label to
 * name and URL with parsePullList. It then shows them as two single-choice lists, at most one item
 * checked across both. zipFiles and unzipFile mirror each other: zip entries are relative to the
 * zipped folder, and unzipping rebuilds them in a folder named after the zip.
 */
package com.dorderix.supads.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dorderix.supads.activity.LoginDialog;
import com.dorderix.supads.activity.MainActivity;
import com.evrorex.workout.fitness.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudUtils {
    /**
     * 删除文件夹
     * @param file 文件或者文件夹
     */
    public static void delete(File file) {
        // A null or missing file is a no-op.
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // Children are deleted first because File.delete fails on a non-empty directory;
            // requireNonNull throws a NullPointerException if the listing returns null.
            for (File f : Objects.requireNonNull(file.listFiles())) {
                delete(f);
            }
        }
        // The boolean result is ignored, so a failed delete is silent.
        file.delete();
    }

    /**
     * Names are an optional "auto_" prefix plus a yyyyMMddHHmmss timestamp; the stored key is that
     * time as yy-MM-dd HH:mm:ss, and the value holds the file name and URL.
     */
    public static void parsePullList(JSONArray jaList, Map<String, Pair<String, String>> map) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        SimpleDateFormat sdfShow = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.getDefault());
        for (int i = 0; i < jaList.length(); i++) {
            JSONObject res = jaList.optJSONObject(i);
            // optInt returns 0 for a missing file_size, so entries without a size are skipped like
            // empty ones.
            if (res.optInt("file_size") > 0) {
                String name = res.optString("file_name");
                String url = res.optString("file_url");
                try {
                    Date d;
                    if (name.startsWith("auto_")) {
                        // substring(5) drops the five-character "auto_" prefix; parse reads from
                        // the start and ignores trailing text such as a ".zip" suffix.
                        d = sdf.parse(name.substring(5));
                    } else {
                        d = sdf.parse(name);
                    }
                    if (d != null) {
                        // Two files that share the same second map to the same label, and the
                        // later one replaces the earlier.
                        map.put(sdfShow.format(d), new Pair<>(name, url));
                    }
                } catch (ParseException e) {
                    // An unparsable name is logged and skipped, and the loop goes on to the next
                    // entry.
                    e.printStackTrace();
                }
            }
        }
    }

    public static void pull(Activity activity, File path, boolean deleteSource, PayUtils.RunnableObject runWhenFinish) {
        String profile = (String) PayUtils.p(activity, "supads.profile", "");
        // Without a profile, pull only opens the login dialog and shows a toast; no list is
        // fetched.
        if (profile.isEmpty()) {
            LoginDialog.e().f(activity, false, () -> PayUtils.q(activity, null));
            PayUtils.N(activity, "请先登录账号", Toast.LENGTH_SHORT);
            return;
        }
        // 依次拉取两份备份列表
        PayUtils.K(activity, false, jaLeft -> {
            // The second request is made inside the first one's callback, so both lists exist
            // before the dialog is built.
            PayUtils.K(activity, true, jaRight -> {
                // 解析返回的数据列表
                Map<String, Pair<String, String>> mapLeft = new HashMap<>(), mapRight = new HashMap<>();
                parsePullList((JSONArray) jaLeft, mapLeft);
                parsePullList((JSONArray) jaRight, mapRight);
                // 排序
                List<String> labelsLeft, labelsRight;
                // The labels are fixed-width and run from year down to second, so sorting the
                // strings in reverse puts the newest backup first.
                labelsLeft = mapLeft.keySet().stream().sorted(Comparator.reverseOrder()).collect(Collectors.toList());
                labelsRight = mapRight.keySet().stream().sorted(Comparator.reverseOrder()).collect(Collectors.toList());
                // 展示窗口准备
                ArrayAdapter<String> adapterLeft =
                        new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, labelsLeft);
                ArrayAdapter<String> adapterRight =
                        new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, labelsRight);
                View view = activity.getLayoutInflater().inflate(R.layout.supads_dialog_backup_list, null);
                ListView listViewLeft = view.findViewById(R.id.supads_list_left);
                ListView listViewRight = view.findViewById(R.id.supads_list_right);
                listViewLeft.setAdapter(adapterLeft);
                listViewRight.setAdapter(adapterRight);
                // Tapping one list clears the other's choice, so the confirm handler sees at most
                // one checked item.
                listViewLeft.setOnItemClickListener((parent, view1, position, id) -> {
                    listViewRight.clearChoices();
                    adapterRight.notifyDataSetChanged();
                });
                listViewRight.setOnItemClickListener((parent, view1, position, id) -> {
                    listViewLeft.clearChoices();
                    adapterLeft.notifyDataSetChanged();
                });
                // runOnUiThread puts the dialog on the UI thread, whichever thread runs the list
                // callback.
                activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                        .setTitle("请选择一个备份文件")
                        .setView(view)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", (dialog, which) -> {
                            // When popupVipDialog returns true, confirm does nothing and no
                            // download starts.
                            if (MainActivity.popupVipDialog(activity)) return;
                            Pair<String, String> file = null;
                            // The left list is checked first; if neither list has a checked item,
                            // confirm does nothing.
                            int position = listViewLeft.getCheckedItemPosition();
                            if (position != ListView.INVALID_POSITION) {
                                file = mapLeft.get(labelsLeft.get(position));
                            } else if ((position = listViewRight.getCheckedItemPosition()) != ListView.INVALID_POSITION) {
                                file = mapRight.get(labelsRight.get(position));
                            }
                            if (file != null) {
                                File downloadFile = new File(path, file.a());
                                PayUtils.g(activity, file.b(), downloadFile, (it) -> {
                                    // Unzips next to the download, into a folder named after the
                                    // zip without its extension; if unzipping fails the result is
                                    // null, and runWhenFinish still receives it.
                                    File result = CloudUtils.unzipFile(downloadFile);
                                    if (deleteSource) {
                                        CloudUtils.delete(downloadFile);
                                    }
                                    if (runWhenFinish != null) {
                                        runWhenFinish.a(result);
                                    }
                                });
                            }
                        })
                        .show()
                );
            });
        });
    }

    /**
     * Uses deleteAfter for both the source and the zip deletion.
     */
    public static void push(Activity activity, final File path, final boolean deleteAfter, boolean silent) {
        push(activity, path, deleteAfter, deleteAfter, silent);
    }
    /**
     * 上传文件到云端
     * @param activity 调用此方法的上下文
     * @param path 要上传的文件或者文件夹
     * @param deleteAfter 结束后是否删除path
     * @param deleteZip 是否删除打包好的zip文件
     * @param silent 是否无提示地尝试登录
     */
    public static void push(Activity activity, final File path, final boolean deleteAfter, boolean deleteZip, boolean silent) {
        // A missing path returns with no toast and no login prompt.
        if (!path.exists()) {
            return;
        }
        String profile = (String) PayUtils.p(activity, "supads.profile", "");
        if (profile.isEmpty()) {
            // silent only hides the login dialog; the "log in first" toast still shows.
            if (!silent) {
                LoginDialog.e().f(activity, false, () -> PayUtils.q(activity, null));
            }
            PayUtils.N(activity, "登录后才会云备份哦", Toast.LENGTH_SHORT);
            return;
        }
        // With no target given, the zip is written beside path as its name plus ".zip"; on a zip
        // error the push stops silently.
        File zipFile = zipFiles(path, null);
        if (zipFile == null) {
            return;
        }
        // The callback's Boolean only picks the toast text; both deletions run whether the upload
        // succeeded or not.
        PayUtils.P(activity, zipFile, silent, (it) -> {
            boolean flag = (Boolean) it;
            activity.runOnUiThread(() -> Toast.makeText(
                    activity, flag ? "云备份成功" : "云备份失败，请检查VIP权益或网络状态", Toast.LENGTH_SHORT).show());
            // 是否删除原始文件
            if (deleteAfter) delete(path);
            if (deleteZip) delete(zipFile);
        });
    }

    /**
     * 上传多个文件到云端
     * @param activity 调用此方法的上下文
     * @param paths 要上传的文件或者文件夹
     * @param silent 是否无提示地尝试登录
     * @param deleteZip 是否删除打包好的zip文件
     * @param deleteSources 结束后是否删除参数paths所需要的文件
     */
    public static void push(Activity activity, final File[] paths, final boolean deleteSources, boolean deleteZip, boolean silent) {
        // Unlike the single-path version, this one doesn't check that the paths exist before
        // zipping.
        String profile = (String) PayUtils.p(activity, "supads.profile", "");
        if (profile.isEmpty()) {
            if (!silent) {
                LoginDialog.e().f(activity, false, () -> PayUtils.q(activity, null));
            }
            PayUtils.N(activity, "登录后才会云备份哦", Toast.LENGTH_SHORT);
            return;
        }
        File zipFile = zipFiles(paths, null);
        if (zipFile == null) {
            return;
        }
        PayUtils.P(activity, zipFile, silent, (it) -> {
            boolean flag = (Boolean) it;
            activity.runOnUiThread(() -> Toast.makeText(
                    activity, flag ? "云备份成功" : "云备份失败，请检查VIP权益或网络状态", Toast.LENGTH_SHORT).show());
            // 是否删除原始文件
            if (deleteSources) {
                // Sources are deleted even when the upload failed.
                for (File file : paths) delete(file);
            }

            if (deleteZip) delete(zipFile);
        });
    }
    private static File unzipFile(File zipFilePath) {
        // Extracts into the directory that holds the zip.
        return unzipFile(zipFilePath.getParentFile(), zipFilePath);
    }
    private static File unzipFile(File saveDir, File zipFilePath) {
        if (!zipFilePath.exists()) return null;
        String zipFileName = zipFilePath.getName();
        // The target folder is the zip name up to its last dot, so data.zip unpacks into data.
        File decompressedFile = new File(saveDir, zipFileName.substring(0, zipFileName.lastIndexOf('.')));
        try (InputStream is = new FileInputStream(zipFilePath);
             ZipInputStream zis = new ZipInputStream(is)) {
            ZipEntry entry = zis.getNextEntry();
            byte[] buffer = new byte[2048];
            int bufferSize;
            // The trailing separator matters: with base ".../data/", an entry that resolves to
            // ".../data2/x" fails the prefix check, which a bare ".../data" would let through.
            String basePath = decompressedFile.getCanonicalPath() + File.separator;
            while (entry != null) {
                // Directory entries are skipped; folders are created from each file's parent path.
                if (!entry.isDirectory()) {
                    File file = new File(decompressedFile, entry.getName());
                    // 跳过解压后会落在目标目录之外的条目
                    if (!file.getCanonicalPath().startsWith(basePath)) {
                        entry = zis.getNextEntry();
                        continue;
                    }
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    try (OutputStream os = new FileOutputStream(file)) {
                        // zis.read returns -1 at the end of the current entry, not the end of the
                        // archive, so each file gets only its own bytes.
                        while ((bufferSize = zis.read(buffer)) != -1) {
                            os.write(buffer, 0, bufferSize);
                        }
                    }
                }
                entry = zis.getNextEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The folder is returned even if no entry was written, and then it may not exist.
        return decompressedFile;
    }
    /**
     * Entry names are relative to path, so zipping directory "data" and unpacking "data.zip" with
     * unzipFile rebuilds the same tree under "data". A lone file is stored under its own name.
     */
    private static File zipFiles(File path, File fileToSave) {
        // For a lone file "notes.txt", the zip becomes "notes.txt.zip" in the same folder and
        // holds the single entry "notes.txt".
        String sourceParent = path.getParent();
        String sourceName = path.getName();
        File zipFile;
        if (fileToSave == null) {
            zipFile = new File(sourceParent, sourceName + ".zip");
        } else {
            zipFile = fileToSave;
        }
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            // A file is zipped from its parent, so its entry is its bare name; a folder becomes
            // the base with an empty prefix, so its own name is left out of every entry.
            if (path.isFile()) zipFiles(sourceParent, sourceName, zos);
            else zipFiles(sourceParent + File.separator + sourceName, "", zos);
            zos.finish();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return zipFile;
    }

    /**
     * Only regular files are stored, each under its bare name, and folders in the array are
     * skipped; two files with the same name raise a ZipException, which is an IOException, so the
     * method returns null.
     */
    private static File zipFiles(File[] paths, File fileToSave) {
        if (paths.length == 0) {
            return null;
        }
        // set default path to location of the first file
        if (fileToSave == null) {
            fileToSave = new File(paths[0].getParentFile(), "backup.zip");
        }
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(fileToSave))) {
            for (File file: paths) {
                if (file.isFile()) {
                    String zipEntryName = file.getName();
                    ZipEntry zipEntry = new ZipEntry(zipEntryName);
                    try (FileInputStream fis = new FileInputStream(file)) {
                        zos.putNextEntry(zipEntry);
                        byte[] buffer = new byte[2048];
                        int bufferSize;
                        while ((bufferSize = fis.read(buffer)) != -1) {
                            zos.write(buffer, 0, bufferSize);
                        }
                    }
                    zos.closeEntry();
                }
            }
            zos.finish();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return fileToSave;
    }

    // path is the parent path of files
    private static void zipFiles(String path, String zipFileName, ZipOutputStream zos) throws IOException {
        // zipFileName is the entry path relative to path and is empty at the root, so root
        // children get bare names like "a.txt" and deeper files get names like "sub" + separator +
        // "a.txt".
        File file = new File(path, zipFileName);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(zipFileName);
            try (FileInputStream fis = new FileInputStream(file)) {
                zos.putNextEntry(zipEntry);
                byte[] buffer = new byte[2048];
                int bufferSize;
                while ((bufferSize = fis.read(buffer)) != -1) {
                    zos.write(buffer, 0, bufferSize);
                }
            }
            zos.closeEntry();
        } else if (file.isDirectory()) {
            // A path that is neither a regular file nor a directory adds no entry.
            for (String files: Objects.requireNonNull(file.list())) {
                String zipEntryName = zipFileName;
                if (!zipFileName.isEmpty()) {
                    zipEntryName += File.separator;
                }
                zipEntryName += files;
                zipFiles(path, zipEntryName, zos);
            }
        }
    }
}
