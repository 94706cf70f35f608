/*
 * Lets a hybrid web page pick an image or a video on the device and delivers the result through a
 * CompletionHandler as fastjson text. selectSingleImage shows a bottom chooser and launches a
 * plain pick, a crop screen or a video pick. The host then passes the returned Intent to
 * sendImage, uploadImage or uploadVideo. Images go back either as raw bytes or as a cloudKey after
 * being saved to a cache file and uploaded. Videos are copied to the cache, checked against a 40
 * MiB limit and uploaded, and the reply adds duration and a Base64 poster frame. When
 * mNeedStringify is set, each payload is wrapped as JSON.stringify(...).
 */
package com.calverex.smart.jsbridge.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.facebook.common.internal.ByteStreams;
import com.calverex.commonFileProvider.ThingUniFileProvider;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.asynclib.Async;
import com.calverex.smart.asynclib.rx.functions.Call;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.base.R;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.jscomponent.plugin.ResponseDataUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.multimedia.crop.CropActivity;
import com.calverex.smart.multimedia.crop.ImageLoader;
import com.calverex.smart.rpc.model.UploadFileModel;
import com.calverex.smart.uispecs.component.toast.ThingToast;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.FileUtil;
import com.calverex.smart.utils.ProgressUtil;
import com.calverex.smart.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance serves one pick flow. mPickCropUri and mRequestCode are set when the picker is
 * launched and read when the result arrives, so the same instance must handle the activity result.
 */
public class ImagePicker {

    /**
     * Content URI of the cache file the crop screen writes to. It is set in selectSingleImage only
     * on the crop path, and uploadImage decodes it whenever mNeedCrop is true.
     */
    private Uri mPickCropUri;

    /**
     * Downsampling threshold for uploadImage: the sample size doubles until the halved width is no
     * longer above 512.
     */
    public static final int MIN_WIDTH = 512;
    /**
     * Request-code constants offered to callers. The only one assigned inside this class is
     * REQUEST_VIDEO_ORIGIN_CODE, which is set when the video entry is chosen.
     */
    public static final int REQUEST_IMAGE_CODE = 4;
    /**
     * Error code sent by userCancel, both for a dismissed chooser and for a non-OK result in
     * uploadImage.
     */
    private int mUserCancelCode;
    /**
     * Code handed to startActivityForResult. It is overwritten with REQUEST_VIDEO_ORIGIN_CODE when
     * the user picks the video entry.
     */
    private int mRequestCode;
    public final static int REQUEST_VIDEO_ORIGIN_CODE = 6;
    public final static int REQUEST_IMAGE_ORIGIN_CODE = 5;
    /**
     * When true, uploadImage returns the JPEG bytes directly through sendOrigin and does not
     * upload.
     */
    private boolean mIsOrigin;
    /**
     * Selects between launching CropActivity with an output URI and a plain ACTION_PICK. It also
     * decides which URI uploadImage decodes.
     */
    private boolean mNeedCrop;
    /**
     * When true, each payload sent to mHandle becomes the text JSON.stringify(<json>), which is a
     * JavaScript expression rather than bare JSON.
     */
    boolean mNeedStringify;
    /**
     * Business code passed to every image and video upload.
     */
    private String mBizCode;
    private UploadFileModel mUploadFileModel;
    /**
     * Adds a second "video from album" entry to the chooser. Index 1 then means video.
     */
    private boolean mHasVideo;

    /**
     * Receives exactly the one result string for each completed path. uploadFailCallBack and the
     * early exit in uploadImage skip the call when this is null.
     */
    CompletionHandler<Object> mHandle;
    HybridContext mContext;
    public static final int REQUEST_IMAGE_CROP_CODE = 3;


    /**
     * Builds the UploadFileModel bound to the context up front. onDestroy releases it.
     */
    public ImagePicker(HybridContext context, boolean hasVideo, int requestCode, String bizCode, boolean needCrop,
                       boolean needStringify, int userCancelCode, boolean isOrigin, CompletionHandler<Object> handle) {
        mContext = context;
        mUploadFileModel = new UploadFileModel(mContext);
        mBizCode = bizCode;
        mNeedCrop = needCrop;
        mIsOrigin = isOrigin;
        mUserCancelCode = userCancelCode;
        mHandle = handle;
        mRequestCode = requestCode;
        mNeedStringify = needStringify;
        mHasVideo = hasVideo;
    }


    /**
     * Encodes the bitmap losslessly as PNG, because PNG ignores the quality argument, then encodes
     * it as Base64. The DEFAULT flag inserts line breaks into the output. A null bitmap yields an
     * empty string, so a video poster entry is "" when no frame was extracted.
     */
    public static String convert(Bitmap bmp) {
        if (bmp == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bytes = bos.toByteArray();
        String ingBase64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        return ingBase64;
    }

    /**
     * Does the JPEG encoding and file write on the IO executor, then starts the upload on the UI
     * thread with a loading indicator. On success it completes with only cloudKey in the data map.
     * Failure to write the file or to upload completes with REQUEST_SERVER_FAIL.
     */
    private void processAndUploadImage(final Bitmap bitmap) {

        ThreadEnv.io().execute(new Runnable() {
            @Override
            public void run() {
                final String picFileName;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                final byte[] bytes = baos.toByteArray();

                IThingUserPlugin plugin = PluginManager.service(IThingUserPlugin.class);
                if (plugin == null || plugin.getUserInstance() == null) {
                    // Without a user, the millis and the random 0–99 value are added numerically
                    // before the string join. For example, 1000 plus 42 gives "1042.jpg".
                    picFileName = System.currentTimeMillis() + (int) (Math.random() * 100) + ".jpg";
                } else {
                    // With a user, the uid string comes first, so every later + concatenates. For
                    // example, uid "u1", millis 1000 and random 42 give "u1100042.jpg".
                    picFileName = plugin.getUserInstance().getUser().getUid() + System.currentTimeMillis() + (int) (Math.random() * 100) + ".jpg";
                }


                // The file goes under an "h5" folder in the deletable cache directory. The same
                // location is used for crop output in selectSingleImage.
                final String picFilePath = StorageUtil.getThingDeletableCacheDirectory(mContext) + "h5" + File.separator + picFileName;
                boolean saveSuccess = FileUtil.byteToFile(bytes, picFilePath);
                if (saveSuccess) {
                    // The loading indicator and the upload call are made on the UI thread. Each
                    // upload callback posts back to the UI thread again before hiding the
                    // indicator and completing mHandle.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressUtil.showLoading(mContext, "");
                            mUploadFileModel.upload(picFileName, new File(picFilePath), "image", mBizCode,
                                    new Business.ResultListener<UploadFileModel.FileUploadData>() {
                                        @Override
                                        public void onFailure(final BusinessResponse businessResponse, UploadFileModel.FileUploadData fileUploadData, String apiName) {
                                            mContext.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ProgressUtil.hideLoading();
                                                    uploadFailCallBack(ErrorResponseData.REQUEST_SERVER_FAIL, businessResponse.getErrorMsg());
                                                }
                                            });

                                        }

                                        @Override
                                        public void onSuccess(BusinessResponse businessResponse, final UploadFileModel.FileUploadData fileUploadData, String apiName) {
                                            mContext.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ProgressUtil.hideLoading();
                                                    ResponseData responseData = new ResponseData();
                                                    responseData.setSuccess(true);
                                                    Map<String, Object> map = new HashMap<>();
                                                    map.put("cloudKey", fileUploadData.cloudKey);
                                                    responseData.setData(map);
                                                    if (mNeedStringify) {
                                                        mHandle.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(responseData)));
                                                    } else {
                                                        mHandle.complete(JSON.toJSONString(responseData));
                                                    }
                                                }
                                            });
                                        }
                                    });
                        }
                    });
                } else {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed write both shows a toast and completes the handler, so the
                            // page always gets an answer on this path.
                            ToastUtil.showToast(mContext, R.string.image_load_failure);
                            uploadFailCallBack(ErrorResponseData.REQUEST_SERVER_FAIL, mContext.getString(R.string.image_load_failure));
                        }
                    });
                }

            }
        });

    }

    /**
     * Rotates by angle degrees around the origin, and createBitmap translates the result back into
     * view with filtering on. For 90 degrees the dimensions swap, so a 400x300 bitmap becomes
     * 300x400.
     */
    public static Bitmap rotatingImageView(int angle, Bitmap bitmap) {

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * Swallows close errors so that they cannot replace the result or the failure already being
     * reported.
     */
    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Opens a fresh stream on each call. The bounds-only pass in uploadImage consumes its stream,
     * so the real decode needs a new one. With inJustDecodeBounds set, this returns null and only
     * fills opts.outWidth and outHeight.
     */
    private Bitmap decodeUri(Uri uri, BitmapFactory.Options opts) throws IOException {
        InputStream in = mContext.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Completes with success and the raw byte array as data. There is no upload and no cloudKey on
     * this path.
     */
    private void sendOrigin(byte[] bytes) {
        ResponseData responseData = new ErrorResponseData();
        responseData.setSuccess(true);
        responseData.setData(bytes);
        if (mNeedStringify) {
            mHandle.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(responseData)));
        } else {
            mHandle.complete(JSON.toJSONString(responseData));
        }
    }

    /**
     * Completes with only the configured cancel code set on an ErrorResponseData.
     */
    private void userCancel() {
        ErrorResponseData responseData = new ErrorResponseData();
        responseData.setErrorCode(mUserCancelCode);
        if (mNeedStringify) {
            mHandle.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(responseData)));
        } else {
            mHandle.complete(JSON.toJSONString(responseData));
        }
    }

    /**
     * Progress dialog used only by the video flow. It is created lazily in showDialog and cleared
     * in dismissDialog.
     */
    private Dialog progress;

    /**
     * Hides the dialog and then dismisses it. A dismiss exception is printed instead of thrown.
     * progress is always reset to null, so the next showDialog builds a new dialog.
     */
    public void dismissDialog() {
        if (progress != null && progress.isShowing()) {
            progress.hide();
            try {
                progress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        progress = null;
    }

    /**
     * Forwards teardown to the upload model. Call this when the host is destroyed so that pending
     * uploads are released.
     */
    public void onDestroy() {
        if (mUploadFileModel != null) {
            mUploadFileModel.onDestroy();
        }
    }

    /**
     * Index 0 is always the image entry, whichever list is shown. Index 1 exists only when
     * mHasVideo is set.
     */
    public void selectSingleImage() {
        String[] arrays;
        if (mHasVideo) {
            arrays = new String[]{mContext.getResources().getString(com.calverex.smart.jsbridge.R.string.select_image_from_album), mContext.getResources().getString(com.calverex.smart.jsbridge.R.string.select_video_from_album)};
        } else {
            arrays = new String[]{mContext.getResources().getString(com.calverex.smart.jsbridge.R.string.my_profile_choose_pic_from_local)};
        }

        FamilyDialogUtils.showBottomChooseDialog(mContext.getCurrentActivity(),
                arrays,
                new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onChoose(int index) {
                        Intent _intent;
                        if (index == 0) {
                            _intent = new Intent();
                            // Crop path: it creates a named cache file, makes its parent folders,
                            // exposes the file through the file provider and passes it as
                            // EXTRA_OUTPUT so CropActivity writes the result there. uploadImage
                            // later decodes mPickCropUri rather than the returned Intent.
                            if (mNeedCrop) {
                                String picFileName;
                                IThingUserPlugin plugin = PluginManager.service(IThingUserPlugin.class);
                                if (plugin == null || plugin.getUserInstance() == null) {
                                    picFileName = System.currentTimeMillis() + (int) (Math.random() * 100) + ".jpg";
                                } else {
                                    picFileName = plugin.getUserInstance().getUser().getUid() + System.currentTimeMillis() + (int) (Math.random() * 100) + ".jpg";
                                }
                                String picFilePath = StorageUtil.getThingDeletableCacheDirectory(mContext) + "h5" + File.separator + picFileName;
                                File picFile = new File(picFilePath);
                                // create dir if not exist
                                picFile.getParentFile().mkdirs();
                                mPickCropUri = ThingUniFileProvider.getUriForFileWithDefaultAuthor(mContext, picFile);

                                _intent.putExtra(MediaStore.EXTRA_OUTPUT, mPickCropUri);

                                _intent.setClass(mContext.getCurrentActivity(), CropActivity.class);
                            } else {
                                _intent.setAction(Intent.ACTION_PICK);
                                _intent.setType("image/*");
                            }

                        } else {
                            // Switching the code here lets the host route the result to the video
                            // handler.
                            mRequestCode = REQUEST_VIDEO_ORIGIN_CODE;

                            _intent = new Intent(Intent.ACTION_PICK);
                            _intent.setType("video/*");
                        }
                        // The launch goes only through the context's interceptor. When none is
                        // set, no activity starts.
                        if (null != mContext.getActivityLaunchInterceptor()) {
                            mContext.getActivityLaunchInterceptor().startActivityForResult(_intent, mRequestCode);
                        }


                    }

                    @Override
                    public void onCancelClick() {
                        // Dismissing the chooser reports the cancel code right away.
                        userCancel();
                    }
                });
    }

    /**
     * Returns the picked image's bytes without uploading. It proceeds only with a handler, a data
     * URI and RESULT_OK. Any other case shows a toast and reports REQUEST_SERVER_FAIL.
     */
    public void sendImage(Intent data, int resultCode) {
        if (mHandle != null && data != null && data.getData() != null && resultCode == Activity.RESULT_OK) {
            InputStream inputStream = null;
            try {
                inputStream = mContext.getContentResolver().openInputStream(data.getData());

                // Rotation is read from the URI's metadata separately from the open stream, so the
                // stream is still unread when it is decoded or copied.
                int rotation = ImageLoader.getMetadataRotation(mContext, data.getData());
                if (rotation < 0) {
                    rotation = -rotation;
                }
                byte[] bytes;
                // Rotation was made non-negative above, so any rotation that is not a multiple of
                // 360 reaches this branch and is turned by that angle.
                if (rotation % 360 != 0) {
                    // Decodes at full size with no sampling. A null result is turned into an
                    // IOException so that it takes the same failure path as an unreadable URI.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    if (bitmap == null) {
                        throw new IOException("decode failed");
                    }
                    Bitmap targetBitmap = rotatingImageView(rotation, bitmap);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    targetBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    bytes = baos.toByteArray();
                } else {
                    // Unrotated images are copied byte for byte, so the page receives the source
                    // file's own format rather than a re-encoded JPEG.
                    bytes = ByteStreams.toByteArray(inputStream);
                }

                sendOrigin(bytes);
            } catch (IOException e) {
                // Reports the failure without a toast, unlike the precondition branch below.
                uploadFailCallBack(ErrorResponseData.REQUEST_SERVER_FAIL, mContext.getString(R.string.image_load_failure));
            } finally {
                closeQuietly(inputStream);
            }

        } else {

            ToastUtil.showToast(mContext, R.string.image_load_failure);
            uploadFailCallBack(ErrorResponseData.REQUEST_SERVER_FAIL, mContext.getString(R.string.image_load_failure));

        }
    }

    /**
     * Creates the dialog once and shows it only if it is not already visible, so repeated calls do
     * not stack dialogs.
     */
    public void showDialog() {
        if (progress == null) {
            progress = ProgressUtil.getSimpleProgressDialog(mContext, "");
        }
        if (!progress.isShowing()) {
            progress.show();
        }

    }


    /**
     * Sends a failure with the given code and message. It does nothing when mHandle is null.
     */
    public void uploadFailCallBack(int errorCode, String message) {
        if (mHandle != null) {
            ErrorResponseData errorResponseData = new ErrorResponseData();
            errorResponseData.setSuccess(false);
            errorResponseData.setErrorCode(errorCode);
            errorResponseData.setErrorMsg(message);
            if (mNeedStringify) {
                mHandle.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(errorResponseData)));
            } else {
                mHandle.complete(JSON.toJSONString(errorResponseData));
            }
        }
    }

    /**
     * Any non-OK result counts as a cancel. Otherwise it decodes either the crop output or a
     * downsampled pick, then either returns JPEG bytes (mIsOrigin) or uploads them. Decode errors
     * and a null bitmap both end as REQUEST_SERVER_FAIL.
     */
    public void uploadImage(Intent requestData, int resultCode) {

        if (Activity.RESULT_OK != resultCode) {
            if (mHandle != null) {
                userCancel();
            }
            return;
        }


        Bitmap bitmap;
        try {
            if (mNeedCrop) {
                // The cropped file is decoded without sampling or metadata rotation.
                BitmapFactory.Options opts = new BitmapFactory.Options();
                bitmap = decodeUri(mPickCropUri, opts);
            } else {
                Uri uri = requestData.getData();
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // First pass reads only the dimensions so that a sample size can be chosen before
                // any pixels are allocated.
                opts.inJustDecodeBounds = true;
                decodeUri(uri, opts);

                // Worked example: width 3000 gives 1500 (scale 2), then 750 (scale 4), then 375
                // (scale 8), and the loop stops. A width of exactly 512 keeps scale 1. A failed
                // bounds decode leaves outWidth at -1, so the scale stays 1.
                int width = opts.outWidth;
                int scale = 1;
                while (width > MIN_WIDTH) {
                    scale *= 2;
                    width /= 2;

                }
                opts.inJustDecodeBounds = false;
                // The value is always a power of two, so the decoder applies it exactly and
                // shrinks each side by that factor.
                opts.inSampleSize = scale;
                bitmap = decodeUri(uri, opts);

                int rotation = ImageLoader.getMetadataRotation(mContext, requestData.getData());
                if (rotation < 0) {
                    rotation = -rotation;
                }
                // Only the non-crop path corrects orientation. The rotated bitmap replaces the
                // decoded one, and that bitmap is what gets sent or uploaded.
                if (rotation % 360 != 0) {
                    bitmap = rotatingImageView(rotation, bitmap);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                }
            }

        } catch (Exception e) {
            // The broad catch also turns a null requestData or URI on the pick path into the
            // standard failure.
            e.printStackTrace();
            uploadFailCallBack(ErrorResponseData.REQUEST_SERVER_FAIL, mContext.getString(R.string.image_load_failure));
            return;
        }

        if (bitmap != null) {
            // JPEG at quality 100 is returned as raw bytes, so this path never touches the cache
            // or the network.
            if (mIsOrigin) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bytes = baos.toByteArray();
                sendOrigin(bytes);
            } else {
                processAndUploadImage(bitmap);
            }
        } else {
            ToastUtil.showToast(mContext, R.string.image_load_failure);
            uploadFailCallBack(ErrorResponseData.REQUEST_SERVER_FAIL, mContext.getString(R.string.image_load_failure));
        }


    }


    /**
     * Copies the picked video into the app cache on a worker, rejects copies over 40 MiB, then
     * uploads the copy. After a successful upload, duration and a poster are added. A null Intent
     * or URI returns without completing mHandle.
     */
    public void uploadVideo(final Intent data) {
        if (data != null && data.getData() != null) {
            // The dialog is shown before any work starts. Each later path dismisses it.
            showDialog();
            // Keeps a reference to this instance, because inside the anonymous callbacks this
            // means the callback object.
            final ImagePicker picker = this;
            Async.action(new Call<File>() {
                                @Override
                                public File call() {
                                    InputStream input = null;
                                    OutputStream output = null;
                                    try {
                                        Uri uri = data.getData();
                                        input = mContext.getContentResolver().openInputStream(uri);

                                        // Takes the extension from the last path segment.
                                        // "/video/clip.mp4" gives ".mp4", while "/media/42",
                                        // "clip." and ".hidden" give "".
                                        String suffix = "";
                                        int index = uri.getPath().lastIndexOf("/");
                                        if (index != -1) {
                                            String videoFileName = uri.getPath().substring(index + 1);
                                            int extensionIndex = videoFileName.lastIndexOf('.');
                                            if (extensionIndex > 0 && extensionIndex < (videoFileName.length() - 1)) {
                                                suffix = videoFileName.substring(extensionIndex);
                                            }
                                        }

                                        // The timestamp keeps each temporary copy's name distinct.
                                        // The suffix keeps the extension, which the copy also
                                        // uploads under.
                                        File tempFile = new File(mContext.getCacheDir(), "thingweb_temp_video_" + System.currentTimeMillis() + suffix);

                                        output = new FileOutputStream(tempFile);
                                        byte[] buffer = new byte[4096];
                                        int count = 0;
                                        // read returns -1 at end of stream, which ends the loop.
                                        // Each chunk of up to 4096 bytes is written as it is read.
                                        while ((count = input.read(buffer)) > 0) {
                                            output.write(buffer, 0, count);
                                        }
                                        // Streams are closed before returning so that the file is
                                        // complete on disk. input is set to null so the finally
                                        // block skips it, and closing the FileOutputStream again
                                        // there has no effect.
                                        input.close();
                                        input = null;
                                        output.close();
                                        return tempFile;
                                    } catch (IOException e) {
                                        WebLog.e("copy video failure:" + e.getMessage());
                                        e.printStackTrace();
                                    } finally {
                                        try {
                                            if (input != null) {
                                                input.close();
                                            }
                                            if (output != null) {
                                                output.close();
                                            }
                                        } catch (Exception e) {
                                        }
                                    }

                                    // Reached only after an IOException. The finish step then sees
                                    // null, dismisses the dialog and reports a failure to
                                    // mHandle.
                                    return null;
                                }
                            }).
                            actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
                    .finish(new com.calverex.smart.asynclib.rx.functions.Action1<File>() {
                        // Receives the copied file, or null after a copy failure, and then either
                        // rejects, uploads or reports failure.
                        @Override
                        public void call(final File file) {
                            if (null != file && file.exists()) {
                                // This is the size in MiB. 52,428,800 bytes is 50.0 and is
                                // rejected, while exactly 40 MiB (41,943,040 bytes) still passes
                                // because the check is strictly greater. A rejected file shows a
                                // toast and completes mHandle with a failure.
                                double fileSizeInMB = file.length() / (1024.0 * 1024.0);
                                // Logs the size before the limit check, so rejected files are
                                // logged too.
                                L.d("upload video file size", String.valueOf(fileSizeInMB));
                                if (fileSizeInMB > 40) {
                                    picker.dismissDialog();
                                    // The rejected copy is deleted so that oversized videos do not
                                    // stay in the cache.
                                    file.delete();
                                    uploadFailCallBack(ErrorResponseData.REQUEST_SERVER_FAIL, mContext.getResources()
                                            .getString(com.calverex.smart.jsbridge.R.string.video_size_limit_40MB));
                                    ThingToast.show(
                                            mContext,
                                            mContext.getResources()
                                                    .getString(com.calverex.smart.jsbridge.R.string.video_size_limit_40MB));
                                    return;
                                }
                                // Uploads under the temporary file name with type "video". Each
                                // callback below deletes the copy once it is no longer needed.
                                mUploadFileModel.upload(file.getName(), file,
                                        "video", mBizCode,
                                        new Business.ResultListener<UploadFileModel.FileUploadData>() {
                                            @Override
                                            public void onFailure(final BusinessResponse businessResponse,
                                                                  UploadFileModel.FileUploadData data,
                                                                  String srcinalResponse) {
                                                // On failure the dialog is dismissed, the server's
                                                // message is reported and the temporary copy is
                                                // removed on the UI thread.
                                                mContext.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        dismissDialog();
                                                        uploadFailCallBack(ErrorResponseData.REQUEST_SERVER_FAIL, businessResponse.getErrorMsg());
                                                        file.delete();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onSuccess(BusinessResponse businessResponse,
                                                                  final UploadFileModel.FileUploadData data,
                                                                  String srcinalResponse) {
                                                // The map is filled on the IO executor and read only
                                                // inside the UI runnable posted after filling
                                                // finishes.
                                                final Map<String, Object> map = new HashMap<String, Object>();
                                                ThreadEnv.io().execute(new Runnable() {

                                                    @Override
                                                    public void run() {

                                                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                                        try {
                                                            retriever.setDataSource(file.getAbsolutePath());
                                                            Bitmap thumbnailBitmap = retriever.getFrameAtTime();
                                                            String strDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                                            if (!TextUtils.isEmpty(strDuration)) {
                                                                // The duration metadata is in milliseconds and is
                                                                // truncated to whole seconds, so 61500 becomes 61.
                                                                // An empty value leaves out the duration key.
                                                                long duration = Long.parseLong(strDuration) / 1000;
                                                                map.put("duration", duration);
                                                            }

                                                            // The poster is the Base64 PNG of a frame chosen by
                                                            // the retriever. An exception before this line
                                                            // leaves out the poster and any keys not yet added.
                                                            map.put("poster", convert(thumbnailBitmap));
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        } finally {
                                                            try {
                                                                retriever.release();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            // The copy is deleted after extraction whether or
                                                            // not it succeeded, because the retriever has been
                                                            // released by then.
                                                            file.delete();
                                                        }

                                                        mContext.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // cloudKey is added on the UI thread alongside any
                                                                // duration and poster. The dialog is dismissed only
                                                                // after mHandle has been completed.
                                                                ResponseData responseData = ResponseDataUtil
                                                                        .buildResponse(true);
                                                                map.put("cloudKey", data.cloudKey);
                                                                responseData.setData(map);

                                                                if (mNeedStringify) {
                                                                    mHandle.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(responseData)));
                                                                } else {
                                                                    mHandle.complete(JSON.toJSONString(responseData));
                                                                }
                                                                dismissDialog();
                                                            }
                                                        });


                                                    }
                                                });


                                            }
                                        });
                            } else {
                                // Reached when the copy returned null or the file vanished. The
                                // dialog is dismissed and the standard load failure is reported.
                                dismissDialog();
                                uploadFailCallBack(ErrorResponseData.REQUEST_SERVER_FAIL, mContext.getString(R.string.image_load_failure));
                            }
                        }
                    });

        }
    }
}
