/*
 * Downloads a new APK and hands it to the system installer. Started through startActivity with the
 * version info as the "data" extra, the screen deletes any earlier upgrade.apk and launches
 * DownloadTask directly from onChildCreate. While the download runs, canFinish and backCallback
 * block finishing and back navigation. DownloadTask runs UpgradeUtils.downloadFile off the main
 * thread and mirrors its percentage in the progress bar. On success it launches the installer
 * through a FileProvider URI and then closes; a failed forced update keeps the screen open with
 * the upgrade button shown again.
 */
package com.quatator.robotlife.ui.upgrade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.VersionInfoBean;
import com.quatator.robotlife.databinding.ActivityAppUpgradeBinding;
import com.quatator.robotlife.navigation.BackNavigation;

import java.io.File;

public class AppUpgradeActivity extends BaseActivity {


    public ActivityAppUpgradeBinding binding;
    public VersionInfoBean.DataEntity upgradeInfo;
    public File apkFile;
    /**
     * While this is false the finish override does nothing, so the screen cannot close during a
     * download or after a failed forced update.
     */
    public boolean canFinish = true;
    public OnBackPressedCallback backCallback;
    public DownloadTask downloadTask;

    @Override
    public void finish() {
        if (canFinish) {
            super.finish();
        }
    }

    @SuppressLint("CheckResult")
    private void initData() {
        upgradeInfo = (VersionInfoBean.DataEntity) getIntent().getSerializableExtra("data");
        if (upgradeInfo == null) {
            return;
        }

        // The value 2 marks a forced update: the back arrow is hidden and finishing is blocked.
        // When this runs from onChildCreate, backCallback is still null, so the null check is
        // required.
        if (upgradeInfo.getIs_force_update() == 2) {
            binding.titleview.showLeftImage(false);
            canFinish = false;
            if (backCallback != null) {
                backCallback.setEnabled(true);
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // Must run before startUpgrade because it assigns apkFile, the file the download
            // writes and the installer reads.
            deleteOldApk();
            startUpgrade();
        } else {
            deleteOldApk();
            startUpgrade();
        }
    }

    private void initView() {
        binding.btnUpgrage.setOnClickListener(this::onUpgradeClick);
        binding.tvUpgradeCurVersion.setText(String.format(UIUtils.getString(R.string.text_app_cur_version), "v3.4.6"));
        binding.tvVersionCode.setText(String.format(UIUtils.getString(R.string.text_format_app_upgrades_version), upgradeInfo.getLatest_version_desc()));
        String desc = upgradeInfo.getDescription();
        if (TextUtils.isEmpty(desc)) {
            binding.tvUpgradeContent.setVisibility(View.GONE);
        } else {
            binding.tvUpgradeContent.setVisibility(View.VISIBLE);
            // Turns the two characters /n in the server text into real line breaks.
            String replace = desc.replaceAll("/n", "\n");
            binding.tvUpgradeContent.setText(replace);
        }
    }

    private void onUpgradeClick(View v) {
        startUpgrade();
    }

    /**
     * The bean travels as a Serializable extra under "data", the key that initData reads back.
     */
    public static void startActivity(Context context, VersionInfoBean.DataEntity dataEntity) {
        Intent intent = new Intent(context, AppUpgradeActivity.class);
        intent.putExtra("data", dataEntity);
        context.startActivity(intent);
    }


    /**
     * Reached from initData and from the button. It hides the button, which reappears only after a
     * failed forced update, and locks closing before the download starts.
     */
    private void startUpgrade() {
        binding.vProgress.setVisibility(View.VISIBLE);
        binding.btnUpgrage.setVisibility(View.GONE);
        binding.titleview.showLeftImage(false);
        canFinish = false;
        if (backCallback != null) {
            backCallback.setEnabled(true);
        }
        // A new task is created on every call because an AsyncTask instance can execute only once.
        downloadTask = new DownloadTask();
        downloadTask.execute(upgradeInfo.getUpgrade_url());
    }


    public class DownloadTask extends AsyncTask<String, Integer, Boolean> {

        public boolean cancelRequested = false;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Boolean doInBackground(String... strings) {
            // Spaces are stripped from the URL. A null URL becomes an empty string, which makes
            // URL parsing throw inside downloadFile, so the result is false.
            return UpgradeUtils.downloadFile(mContext, strings[0] != null ? strings[0].replaceAll(" ", "") : "", apkFile,
                    new UpgradeUtils.DownloadCallback() {
                        @Override
                        public boolean onProgressChanged(int progress, int downloadCount, int totalCount) {
                            // Sends the percentage and byte counts to onProgressUpdate on the main
                            // thread; the returned flag tells downloadFile whether to stop.
                            publishProgress(progress, downloadCount, totalCount);
                            // Check if task has been cancelled
                            return cancelRequested;
                        }
                    });
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            // Only the percentage is displayed; the byte counts are ignored.
            binding.vProgress.setProgress(values[0]);
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Launch the installer if the download succeeded
            if (result) {
                // The installer receives a content URI from the app's FileProvider authority with
                // a read grant, so it can open the APK stored in app-specific storage.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(UIUtils.getContext(), UIUtils.getPackageName() + ".fileprovider", apkFile);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
            } else if (upgradeInfo.getIs_force_update() == 2) {
                binding.vProgress.setVisibility(View.GONE);
                binding.btnUpgrage.setVisibility(View.VISIBLE);
                return;
            }
            // The flag is set before finish so the override lets the call through, and the back
            // callback is disabled.
            canFinish = true;
            backCallback.setEnabled(!canFinish);
            finish();
        }
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_app_upgrade);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_upgrade);
        // initData already starts the download, so whenever upgradeInfo is present canFinish is
        // false by the time the back callback is created from it.
        initData();
        // Without version info there is nothing to download; canFinish is still true at this
        // point, so finish goes through.
        if (upgradeInfo == null) {
            finish();
            return;
        }
        backCallback = BackNavigation.consume(this, !canFinish);
        initView();

    }

    /**
     * Points apkFile at upgrade.apk in the app's myApk external files folder and removes any
     * leftover copy. Failures are only printed.
     */
    public final void deleteOldApk() {
        try {
            apkFile = new File(getExternalFilesDir("myApk"), "upgrade.apk");
            if (apkFile.exists()) {
                apkFile.delete();
                LogUtil.d(TAG, "file is deleted");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
