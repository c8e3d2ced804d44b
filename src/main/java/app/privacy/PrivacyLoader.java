/*
 * Loads privacy policy text on a worker thread and shows it in a PrivacyPolicyActivity. With a URL
 * set, run downloads the page when the cached copy is missing or older than seven days, then falls
 * back to that cache and finally to the asset file. Each return from run goes through showContent,
 * which trims the text and posts it to the main thread for display.
 */
package app.privacy;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import app.ads.GiftUtils;
import app.util.ActivityLifecycle;
import app.util.FileUtil;
import app.util.Logger;
import app.util.Handlers;
import app.util.dialog.LoadingDialogs;

import com.ijoysoft.privacy.PrivacyPolicyActivity;
import com.ijoysoft.appwall.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PrivacyLoader implements Runnable {
    /**
     * Target to fill. It must be a PrivacyPolicyActivity because showContent casts it, and it is
     * cleared after the first delivery so later results are dropped.
     */
    public PrivacyView view;
    /**
     * Turns false as soon as showContent is called, before the UI update runs on the main thread.
     */
    public boolean loading = true;
    public String assetName;
    public String url;

    public final void showContent(final String text) {
        String content;
        if (text != null) {
            // Keeps only the part between the first pre-line span tag and the last closing span,
            // e.g. '<p><span style="white-space:pre-line;">Hi</span></p>' gives 'Hi'. If the tag
            // is missing, indexOf returns -1, start lands one below tag.length() and the whole
            // text is kept.
            String tag = "<span style=\"white-space:pre-line;\">";
            int start = text.indexOf(tag) + tag.length();
            int end = text.lastIndexOf("</span>");
            if (start >= tag.length() && end > start) {
                content = text.substring(start, end);
            } else {
                //没找到完整内容，还是显示全部
                content = text;
            }
        } else {
            content = null;
        }

        loading = false;

        Handlers.get().handler.post(new Runnable() {
            @Override
            public void run() {
                PrivacyView target = view;
                if (null != target) {
                    PrivacyPolicyActivity activity = (PrivacyPolicyActivity) target;
                    LoadingDialogs.dismiss();
                    TextView textView = activity.contentView;
                    // Both null (every failed load) and an empty string show the load-failed
                    // message.
                    if (TextUtils.isEmpty(content)) {
                        textView.setText(R.string.privacy_policy_load_failed);
                    } else {
                        textView.setText(content);
                    }
                    view = null;
                }
            }
        });
    }

    @Override
    public void run() {
        // Without the application context nothing can be read, so the failure message is shown at
        // once.
        Context context = ActivityLifecycle.getInstance().application;
        if (null == context) {
            showContent(null);
            return;
        }

        String text = null;
        if (null != url) {//网络加载
            File cacheDir;
            // Cache lives under the package folder on external storage. If it is absent and cannot
            // be created, the app's external cache directory is used, or the first path is kept
            // when that is null.
            String path = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Android/data/" + context.getPackageName() + "/cache/";
            cacheDir = new File(path);
            if (!cacheDir.exists() && !cacheDir.mkdirs()) {//创建目录失败，改为app私有缓存目录
                //尝试使用自带的
                try {
                    File dir = context.getExternalCacheDir();
                    if (null != dir) {
                        cacheDir = dir;
                    }
                } catch (Exception e) {
                    Logger.logError("GiftUtils", e);
                }
            }
            // The cached copy is named by the decimal url.hashCode(), which may be negative,
            // inside a privacy subfolder.
            cacheDir = new File(cacheDir.getAbsolutePath() + "/privacy/");
            File file = new File(cacheDir, String.valueOf(url.hashCode()));
            // A missing file counts as last modified at 0, so it always looks older than seven
            // days (604,800,000 ms) and a download is tried.
            long lastTime = file.exists() ? file.lastModified() : 0L;
            long now = System.currentTimeMillis();
            if (now - lastTime > 7 * 24 * 60 * 60 * 1000L) {//超过七天文件没更新，去更新
                // The download goes to a separate .download file first, so a failed write never
                // replaces the existing cache.
                File tempFile = new File(cacheDir, url.hashCode() + ".download");
                String txt = null;
                HttpURLConnection connection = null;
                try {
                    if (Logger.debug) {
                        Log.i("GiftHttpManager", "loadDataFromUrl:" + url);
                    }
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    connection.connect();
                    // Only HTTP 200 reads a body. Any other status or any exception leaves txt
                    // null, so the cache or asset below is used instead.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream input = null;
                        try {
                            input = connection.getInputStream();
                            txt = GiftUtils.readStreamToString(input, connection.getContentEncoding());
                        } catch (IOException e) {
                            Logger.logError("DefaultHttpConnectionHandler", e);
                            txt = null;
                        } finally {
                            GiftUtils.closeQuietly(input);
                        }
                    }
                } catch (Exception e) {
                    Logger.logError("GiftHttpManager", e);
                    txt = null;
                } finally {
                    if (null != connection) {
                        connection.disconnect();
                    }
                }
                if (null != txt) {
                    String tempPath = tempFile.getAbsolutePath();
                    FileUtil.createFile(tempPath, true);
                    byte[] bytes = txt.getBytes();
                    boolean success = true;
                    ByteArrayInputStream input = null;
                    FileOutputStream output = null;
                    try {
                        input = new ByteArrayInputStream(bytes);
                        output = new FileOutputStream(tempFile, false);
                        byte[] buff = new byte[4 * 1024];
                        int len;
                        while ((len = input.read(buff)) != -1) {
                            output.write(buff, 0, len);
                        }
                        output.flush();

                    } catch (IOException e) {
                        Logger.logError("IOUtil", e);
                        success = false;
                    } finally {
                        GiftUtils.closeQuietly(input);
                        GiftUtils.closeQuietly(output);
                    }

                    // The old cache is deleted before the rename so the temp file can take its
                    // name. When the write failed, the old cache stays.
                    if (success) {
                        file.delete();
                        tempFile.renameTo(file);
                    }

                    // Downloaded text is shown even if saving it failed.
                    showContent(txt);
                    return;
                }
            }

            //尝试使用本地缓存
            if (file.exists() && file.length() > 0) {
                // Reached when the cache is fresh or the download produced nothing; a stale but
                // non-empty cache is still preferred over the asset.
                FileInputStream input = null;
                try {
                    input = new FileInputStream(file);
                    text = GiftUtils.readStreamToString(input, null);

                } catch (FileNotFoundException e) {
                    Logger.logError("IOUtil", e);
                }

                if (null != text) {
                    showContent(text);
                    return;
                }
            }
        }

        // Last fallback. If the asset is also missing, text stays null and the failure message
        // appears.
        if (null != assetName) {
            InputStream input = null;
            try {
                input = context.getAssets().open(assetName);
                text = GiftUtils.readStreamToString(input, null);
            } catch (IOException e) {
                Logger.logError("IOUtil", e);
            } finally {
                GiftUtils.closeQuietly(input);
            }
        }
        showContent(text);
    }

    /**
     * Either argument may be null: a null url skips network and cache, and a null assetName skips
     * the asset.
     */
    public PrivacyLoader(String assetName, String url) {
        this.assetName = assetName;
        this.url = url;
    }

}
