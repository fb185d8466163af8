/*
 * Runs the launch screen. It shows a cached splash picture or a bundled default as the window
 * background, then posts a one-second timeout task. The state counter decides when to move to the
 * container screen: proceed only advances it from 0 to 1 on an early call, and opens the container
 * once it is at least 1. At 1 it then finishes; at 2 it schedules a two-second follow-up.
 * checkLogin signs in with saved credentials, while updateLoadingPic and downloadPic refresh the
 * splash picture on background threads. startDownload queues a package file with the system
 * download manager, whose completion broadcasts reach the receiver registered in onCreate.
 */
package com.telsario.fs.cus.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.data.PicUpdateInfo;
import com.telsario.fs.cus.net.LoginService;
import com.telsario.fs.cus.util.CommonUtils;
import com.telsario.fs.cus.util.UserInfoParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadingActivity extends BaseActivity {

    List pics;

    /**
     * Progress counter read by proceed: 0 at first, 1 after one early call to proceed, and 2 once
     * openMainScreen has run.
     */
    private int state;

    /**
     * Created in the constructor, so it posts to the thread that built the activity; both delayed
     * tasks go through it.
     */
    private Handler handler;

    private ViewPager viewPager;

    /**
     * Registered for DownloadManager completion broadcasts in onCreate and unregistered in
     * onDestroy, so the two calls must stay paired.
     */
    private BroadcastReceiver downloadReceiver;

    private SharedPreferences loginPrefs;

    /**
     * Holds lastupdatetime, the update time of the picture last stored; loadCachedPic shows a
     * saved file only when this value is non-empty.
     */
    SharedPreferences picPrefs;

    ViewPager.OnPageChangeListener pagerListener = new PagerChangeListener(this);

    public LoadingActivity() {
        pics = new ArrayList();
        handler = new Handler();
        downloadReceiver = new DownloadCompleteReceiver(this);
        state = 0;
    }

    /**
     * Chooses a background task from info's update time and picture URL. Nothing happens when
     * info's time or URL is empty. With no saved time, FirstPicTask runs. With a saved time that
     * differs from info's, UpdatePicTask runs, and with equal times nothing runs. Example: saved
     * "A", info "B", URL set gives UpdatePicTask.
     */
    final void updateLoadingPic(PicUpdateInfo info) {
        String lastUpdateTime = picPrefs.getString("lastupdatetime", "");
        if (!"".equals(info.picInfo.updateTime)) {
            if (!"".equals(lastUpdateTime)) {
                if (!lastUpdateTime.equals(info.picInfo.updateTime) && !"".equals(info.picInfo.picUrl)) {
                    try {
                        (new Thread(new UpdatePicTask(this, info))).start();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            } else if (!"".equals(info.picInfo.picUrl)) {
                try {
                    (new Thread(new FirstPicTask(this, info))).start();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    final void openMainScreen() {
        getSharedPreferences("pocket.ini", MODE_PRIVATE);
        // Setting state to 2 before proceed makes it open the container and schedule the delayed
        // next step instead of finishing right away.
        state = 2;
        proceed();
    }

    /**
     * Returns null when no update time is saved, when the picture folder is missing or empty, or
     * when the file cannot be decoded. Otherwise it loads the first file listed; downloadPic
     * clears the folder before writing, so that folder is expected to hold the current picture.
     */
    private Drawable loadCachedPic() {
        Drawable drawable = null;
        String lastUpdateTime = picPrefs.getString("lastupdatetime", "");
        if (!"".equals(lastUpdateTime)) {
            File picDir = new File(getFilesDir().getAbsolutePath() + "/ForeSee_Cus/loadpic");
            if (picDir.exists() && picDir.listFiles().length > 0) {
                File picFile = picDir.listFiles()[0];
                if (picFile != null) {
                    drawable = Drawable.createFromPath(picFile.getAbsolutePath());
                }
            }
        }
        return drawable;
    }

    /**
     * Without a network, asks the user through a non-cancelable dialog whose two buttons go to the
     * two listeners. Otherwise the saved account, password and token are used only when all three
     * are non-empty. If any one is missing, all three are sent as empty strings, with
     * LoginCallback passed to handle the reply.
     */
    final void checkLogin() {
        if (!CommonUtils.isNetworkAvailable(this, false)) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("设置网络？").setCancelable(false).setPositiveButton("确定", new OpenNetworkSettingsListener(this)).setNegativeButton("取消", new CancelNetworkListener(this)).create().show();
        } else {
            HashMap map = UserInfoParser.readLoginInfo(activity);
            String token;
            String password;
            String account;
            if (map != null && !TextUtils.isEmpty((CharSequence) map.get(UserInfoParser.KEY_PASSWORD)) && !TextUtils.isEmpty((CharSequence) map.get(UserInfoParser.KEY_ACCOUNT)) && !TextUtils.isEmpty((CharSequence) map.get(UserInfoParser.KEY_TOKEN))) {
                account = (String) map.get(UserInfoParser.KEY_ACCOUNT);
                password = (String) map.get(UserInfoParser.KEY_PASSWORD);
                token = (String) map.get(UserInfoParser.KEY_TOKEN);
            } else {
                account = "";
                password = "";
                token = "";
            }
            LoginService.getInstance().login(account, password, token, isLoggedIn(), new LoginCallback(this), CommonUtils.isNetworkAvailable(this, false));
        }
    }

    /**
     * State 0 only advances to 1, so the first of two calls returns and the second opens the
     * container. Trace: start at 0, and a call gives 1. The next call, with 1, opens the container
     * and finishes. With 2 it opens the container and schedules DelayedNextTask instead of
     * finishing.
     */
    private void proceed() {
        if (state >= 1) {
            ContainerActivity.start(this);
            if (state == 1) {
                finish();
                return;
            } else {
                scheduleNextStep();
                return;
            }
        } else {
            state = state + 1;
            return;
        }
    }

    /**
     * Replaces the stored splash picture with the one at url. The folder is cleared and recreated
     * first, then a GET with a five-second connect timeout is copied in 1024-byte chunks to a file
     * named after the last path segment. Example: a URL ending in /b.jpg is saved as
     * loadpic/b.jpg. A non-200 status leaves the folder empty. This is blocking network I/O, so it
     * must not run on the main thread.
     */
    public void downloadPic(String url) throws IOException {
        String filesPath = getFilesDir().getAbsolutePath();
        String fileName = url.substring(url.lastIndexOf("/"), url.length());
        File picDir = new File(filesPath + "/ForeSee_Cus/loadpic");
        CommonUtils.clearDirectory(picDir);
        if (!picDir.exists()) {
            picDir.mkdirs();
        }
        File picFile = new File(picDir, fileName);
        HttpURLConnection connection = (HttpURLConnection)(new URL(url)).openConnection();
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("GET");
        connection.setDoInput(true);
        if (connection.getResponseCode() == 200) {
            // Both streams close when the copy ends, and finally disconnects even if reading or
            // writing throws; the IOException then reaches the caller.
            try (InputStream inputStream = connection.getInputStream(); FileOutputStream outputStream = new FileOutputStream(picFile)) {
                byte buffer[] = new byte[1024];
                do {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        outputStream.write(buffer, 0, read);
                    } else {
                        return;
                    }
                } while (true);
            } finally {
                connection.disconnect();
            }
        } else {
            return;
        }
    }

    /**
     * Ends the launch flow after a toast; no retry is offered here.
     */
    final void showNoNetwork() {
        CommonUtils.showToast(this, "\u65E0\u7F51\u7EDC\uFF0C\u8BF7\u5148\u8BBE\u7F6E\u7F51\u7EDC");
        finish();
    }

    final void scheduleNextStep() {
        // Two-second delay before DelayedNextTask runs; proceed uses it when state is 2.
        handler.postDelayed(new DelayedNextTask(this), 2000L);
    }

    public boolean isLoggedIn() {
        return loginPrefs.getBoolean("loginState", false);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both preference files must be opened before loadCachedPic and isLoggedIn, which read
        // them.
        loginPrefs = getSharedPreferences("loginMessage", MODE_PRIVATE);
        picPrefs = getSharedPreferences("loadingpic", MODE_PRIVATE);
        // Falls back to the loading_bg resource whenever no cached picture can be loaded.
        Drawable drawable = loadCachedPic();
        if (drawable != null) {
            getWindow().setBackgroundDrawable(drawable);
        } else {
            getWindow().setBackgroundDrawableResource(R.drawable.loading_bg);
        }
        setContentView(R.layout.activity_loading);
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        viewPager = (ViewPager)findViewById(R.id.loading_pager);
        showSplash();
    }

    private void showSplash() {
        findViewById(R.id.loading_guide).setVisibility(View.GONE);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // After one second SplashTimeoutTask runs through the same handler.
        handler.postDelayed(new SplashTimeoutTask(this), 1000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back key is swallowed on the splash screen
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    /**
     * Queues a download of url into the public Downloads folder as the app name plus .apk. It may
     * use mobile or Wi-Fi but not roaming, and shows a visible notification. Any older file of
     * that name is deleted first. If the folder neither exists nor can be created, nothing is
     * queued.
     */
    @SuppressLint({"NewApi"})
	final void startDownload(String url) {
        DownloadManager downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
        if (ensureDirectory(Environment.DIRECTORY_DOWNLOADS)) {
            Log.e("LOADER", "\u76EE\u5F55\u5B58\u5728");
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + ".apk");
            if (file.exists()) {
                file.delete();
            }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getString(R.string.app_name) + ".apk");
            request.setTitle(getString(R.string.app_name));
            downloadManager.enqueue(request);
            return;
        }
        else {
            return;
        }
    }

    private boolean ensureDirectory(String path) {
        File file = Environment.getExternalStoragePublicDirectory(path);
        // && binds tighter than ||, so mkdirs is tried whenever the path is not an existing
        // directory. A regular file at that path makes mkdirs fail, and false is returned.
        return file.exists() && file.isDirectory() || file.mkdirs();
    }
}
