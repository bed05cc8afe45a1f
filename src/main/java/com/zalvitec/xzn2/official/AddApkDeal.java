/*
 * Opens the system package installer for the APK whose path UnityAndroidDeal.igetApkPath()
 * returns, but only once write-storage permission is held. apkMerge checks that permission first.
 * When it is missing, a toast is shown, permissions are requested and nothing is installed, so
 * apkMerge has to be called again after the user grants them. m_mainActivity must be set before
 * any call, because every step uses it as the context.
 */
package com.zalvitec.xzn2.official;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

class AddApkDeal {
    MainActivity m_mainActivity;
    private String mTag = "unity";

    void apkMerge() {
        if (hasPermission()) {
            install(new UnityAndroidDeal().igetApkPath());
        }
    }

    private void install(String path) {
        Log.e(mTag, "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);
        Log.e(mTag, "Build.VERSION_CODES.N: " + Build.VERSION_CODES.N);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 判断Android版本是否大于7.0
            // From Android 7.0 a file URI cannot be passed to another app, so the file is wrapped
            // in a content URI from the FileProvider under this authority. The path must lie
            // inside that provider's configured paths, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(m_mainActivity, "com.zalvitec.xzn.official.provider", new File(path));
            // The read-grant flag lets the installer open the content URI.
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(uri,
                    "application/vnd.android.package-archive");
            m_mainActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)),
                    "application/vnd.android.package-archive");
            m_mainActivity.startActivity(intent);
        }
    }
    
    private boolean hasPermission() {
        if (ContextCompat.checkSelfPermission(m_mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(m_mainActivity, "No IO Permission", Toast.LENGTH_SHORT).show();
            requestPermission();
            return false;
        } else {
            return true;
        }
    }

    private void requestPermission() {
        // The result arrives asynchronously in the activity's permission callback with request
        // code 1, and nothing here retries the install.
        ActivityCompat.requestPermissions(
                m_mainActivity,
                new String[]{
                        Manifest.permission.REQUEST_INSTALL_PACKAGES,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                1);
    }
}
