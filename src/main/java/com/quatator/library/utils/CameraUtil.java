/*
 * Static helpers that start the system camera, video recorder or image picker for a result, and
 * turn a picked image Uri back into a file path. On the photo path, takePhoto asks for storage
 * permission, then startCamera asks for camera permission. Only when both are granted does
 * openCamera create the parent folder, wrap the target file in a FileProvider Uri and start the
 * capture. The picture is written to the caller's path and the outcome arrives in the activity's
 * onActivityResult under the given request code, while an album Uri is resolved by
 * handleImageOnAlbum through getDataColumn.
 */
package com.quatator.library.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

public final class CameraUtil {
    public static final int REQUEST_CAMERA_PERM = 101;
    public static final int REQUEST_EXTERNAL_STORAGE = 102;
    /**
     * 查询 Uri 对应的 _data 列（文件路径）
     */
    public static String getDataColumn(Uri uri, String selection) {
        String path = null;
        Context context = UIUtils.getContext();

        // A null projection returns every column; the selection carries its value inline, so no
        // selection arguments are passed.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Only the first matching row is read; with no rows or a null cursor the
                    // method returns null, and the finally block closes the cursor once it is
                    // opened.
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Only checks the camera permission and never requests it: if it is missing, a toast points to
     * the settings; if it is granted, the camera opens only while external storage is mounted, and
     * otherwise nothing happens.
     */
    public static void checkAndOpenCamera(Activity activity, int requestCode, String filePath) {
        // 检查相机权限
        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ToastUtils2.showToast("需要请求照相机权限,请前往权限管理授权后打开！", Toast.LENGTH_SHORT);
        } else {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                openCamera(activity,requestCode, filePath);
            }
        }
    }

    /**
     * 解析相册返回的 Uri，得到图片路径
     */
    public static String handleImageOnAlbum(Uri uri){
        String path = null;
        Context context = UIUtils.getContext();
        // Three Uri shapes are handled: document Uris from the two providers below, plain content
        // Uris and file Uris; any other shape leaves the path null.
        if (DocumentsContract.isDocumentUri(context, uri)){
            // 如果是document类型的Uri,则通过document id来处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // 将ID在定位到具体的内容 , 判断URI 是属于哪个Provider
                String id = docId.split(":")[1]; // 解析出数字格式ID
                String selection = MediaStore.Images.Media._ID + "=" + id;
                path = getDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);

            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A downloads document id is the row number itself, appended to the public
                // downloads Uri before the same _data lookup.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                path = getDataColumn(contentUri, null);
            }

        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri,则使用普通方式处理
            path = getDataColumn(uri, null);

        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri,直接获取图片路径即可
            path = uri.getPath();
        }

        return path;
    }

    /**
     * 打开系统相册
     */
    public static void openAlbum(Activity activity, int requestCode){
        // 打开相册
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        intent.addCategory("android.intent.category.OPENABLE");
        String[] mimeTypes = new String[]{"image/jpeg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES,mimeTypes);
        activity.startActivityForResult(intent, requestCode);
    }



    public static void openCamera(Activity activity, int requestCode, String mFileName) {
        try {
            File file;
            // 文件路径
            File tmpFile = new File(mFileName);
            // A path with no parent makes getParentFile return null, and the resulting exception
            // lands in the general catch below.
            File fileDir = tmpFile.getParentFile();
            if (!fileDir.exists()) {
                //先得到文件的上级目录，并创建上级目录，在创建文件
                fileDir.mkdirs();// 创建文件夹
            }
            file = tmpFile;

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority must match a FileProvider declared for a path that covers this file,
            // otherwise getUriForFile throws into the general catch.
            Uri photoUri = FileProvider.getUriForFile(UIUtils.getContext(), UIUtils.getPackageName() + ".fileprovider", file);
            intent.putExtra("orientation", 0);
            // EXTRA_OUTPUT makes the camera app write the full picture to this Uri instead of
            // returning a thumbnail in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            activity.startActivityForResult(intent,requestCode);
        } catch (ActivityNotFoundException anf) {
            // With no camera app the failure is only logged, and onActivityResult is not called.
            anf.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
            // Any other failure opens the camera permission settings when storage is mounted, and
            // shows a no-storage toast otherwise.
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                PermissionUtils.openPermissionSetting(activity, Manifest.permission.CAMERA,"启用摄像头");
            }else {
                ToastUtils2.showToast("未发现储存卡，该功能暂无法使用！",Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * requestEach emits one Permission for the single requested name, and the camera opens only
     * when it is granted.
     */
    public static void startCamera(final RxPermissions rxPermissions, final Activity activity, final int requestCode, final String mFileName) {
        rxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    openCamera(activity,requestCode, mFileName);
                } else {
                    // The flag is true when the user denied but may be asked again, so a short
                    // toast is shown; it is false after a permanent denial, so the message points
                    // to the permission settings.
                    if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils2.showToast("需要请求照相机权限",Toast.LENGTH_SHORT);
                    }else {
                        ToastUtils2.showToast("需要请求照相机权限,请前往权限管理授权后打开！",Toast.LENGTH_SHORT);
                    }

                }
            }
        });
    }

    /**
     * Storage permission is requested first, and only once it is granted does startCamera chain
     * the camera permission request.
     */
    public static void takePhoto(final FragmentActivity activity, final int requestCode, final String fileName) {
        final RxPermissions rxPermissions = new RxPermissions(activity);
        // 检查写sd权限:WRITE_EXTERNAL_STORAGE
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception{
                if (permission.granted) {
                    startCamera(rxPermissions, activity, requestCode, fileName);
                } else {
                    if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils2.showToast("需要请求读取文件权限",Toast.LENGTH_SHORT);
                    }else {
                        ToastUtils2.showToast("需要请求读取文件权限,请前往权限管理授权后打开！",Toast.LENGTH_SHORT);
                    }

                }
            }
        });
    }


    /**
     * Returns the target's absolute path once capture starts, or null when storage is not mounted
     * or no app handles the intent.
     */
    public static String takeVideo(Activity activity, int requestCode, String fileName) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            try {
                File mFile = null;
                // 文件路径
                File tmpFile = new File(fileName);
                File fileDir = tmpFile.getParentFile();
                if (!fileDir.exists()){
                    //先得到文件的上级目录，并创建上级目录，在创建文件
                    fileDir.mkdirs();// 创建文件夹
                }
                mFile = tmpFile;

                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // The duration limit is given in seconds, so recording stops after 10 seconds.
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                // 0.5 * 1024 * 1024 = 524288 bytes, passed as a long.
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, (long) (0.5 * 1024 * 1024));
                // On Android 7 and newer the FileProvider Uri is used, as in openCamera; older versions keep a plain file Uri.
                Uri videoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(UIUtils.getContext(), UIUtils.getPackageName() + ".fileprovider", mFile)
                        : Uri.fromFile(mFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
                activity.startActivityForResult(intent, requestCode);
                return mFile != null ? mFile.getAbsolutePath() : null;
            } catch (ActivityNotFoundException anf) {
                return null;
            }
        }
        return null;
    }
}
