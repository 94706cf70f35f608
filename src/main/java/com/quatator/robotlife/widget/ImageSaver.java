/*
 * Saves a bitmap as a JPEG in the shared Pictures folder and shows a toast saying whether it
 * worked. From Android 10 on it writes through a MediaStore record with no permission. Below that
 * it needs WRITE_EXTERNAL_STORAGE, and if the permission is missing it requests it and waits. The
 * context, bitmap and file name are kept in fields so that onRequestPermissionsResult, which the
 * host Activity must forward, can finish the save later.
 */
package com.quatator.robotlife.widget;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageSaver {

    private Context context;
    private Bitmap bitmap;
    private String fileName;
    private final static int REQUEST_CODE = 1;

    /**
     * Below Android 10 the context must be an Activity, because it is cast for the permission
     * request. The file name is used as given, with no extension added.
     */
    public void saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        this.context = context;
        this.bitmap = bitmap;
        this.fileName = fileName;
        // 检查是否需要请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 及以上版本不需要请求权限，直接保存
            saveImage();
        } else {
            // Android 10 以下版本需要请求权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 权限未授予，请求权限
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE);
            } else {
                // 权限已授予，直接保存
                saveImage();
            }
        }
    }

    private void saveImage() {
        try {
            OutputStream fos;
            File imageFile = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                // insert returns null when no record could be made; that case becomes an
                // IOException so it ends in the failure toast.
                Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (imageUri != null) {
                    fos = context.getContentResolver().openOutputStream(imageUri);
                } else {
                    throw new IOException("Failed to create new MediaStore record.");
                }
            } else {
                File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                imageFile = new File(picturesDir, fileName);
                fos = new FileOutputStream(imageFile);
            }
            try {
                // Quality 100 keeps full JPEG quality; the stream is closed in finally even if
                // compress or flush fails.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // Only the direct-file path needs a media scan so galleries pick up the new file,
            // since the MediaStore path already created its record.
            if (imageFile != null) {
                MediaScannerConnection.scanFile(context, new String[]{imageFile.getAbsolutePath()},
                        new String[]{"image/jpeg"}, null);
            }
            Toast.makeText(context, UIUtils.getString(R.string.text_save_successfully), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil2.showToast(R.string.text_clean_custom_save_fail, context, Toast.LENGTH_SHORT);
        }
    }


    // 处理权限请求的回调
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only results carrying this class's request code are handled; an empty result, as when
        // the request is cancelled, counts as a denial.
        if (requestCode == REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限授予，保存图片
                saveImage();
            } else {
                // 权限被拒绝
                ToastUtil2.showToast(R.string.wechat_enterprice_msg_save_fail_no_permission, context, Toast.LENGTH_SHORT);
            }
        }
    }


}
