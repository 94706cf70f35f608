/*
 * Queries the device's external image store through a LoaderManager-driven CursorLoader. The query
 * keeps only JPEG, PNG and WebP rows with a positive width, ordered by _ID descending. When the
 * load finishes, rows added before minTime are skipped, each remaining row becomes a
 * LocalPictureBean, and the full list is passed to the caller's listener in one call.
 */
package com.quatator.library.selectPic;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.quatator.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalPiturecLoader {
    /**
     * The three placeholders are bound in order to the entries of SELECT, so the two must keep the
     * same count.
     */
    private static final String CONDITION = "(" + MediaStore.Images.Media.MIME_TYPE + "=? or "
            + MediaStore.Images.Media.MIME_TYPE + "=? or "
            + MediaStore.Images.Media.MIME_TYPE + "=?)"   //限定查询png/jpeg/webp图片
            + " AND " + MediaStore.Images.Media.WIDTH + ">0";//过滤width为0的图片

    private static final String[] SELECT = new String[]{"image/jpeg", "image/png", "image/webp"};
    /**
     * Code below reads columns by position in this array: 1 is the path, 3 the date added, 4 the
     * width, 5 the height and 6 the MIME type. Reordering it changes which column each lookup
     * reads.
     */
    private static final String[] IMAGE_PROJECTION = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE};

    public static String[] getImageProjection() {
        // The shared array itself is returned, so changing its contents changes every later query.
        return IMAGE_PROJECTION;
    }

    public static String[] getMimeTypes() {
        return SELECT;
    }

    public static void loadPictures(FragmentActivity activity, long minTime, LocalPictureLoadListener imageLoadListener) {
        LoaderManager loaderManager = LoaderManager.getInstance(activity);
        // With loader id 1, an existing loader for this activity is reused instead of rebuilt, and
        // already-loaded data is delivered to onLoadFinished again.
        loaderManager.initLoader(1, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                switch (id) {
                    case 1:
                        return new CursorLoader(activity,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                getImageProjection(),
                                CONDITION,
                                getMimeTypes(),
                                getImageProjection()[0] + " DESC");
                    default:
                        return null;
                }
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                try {
                    ArrayList<LocalPictureBean> localPictureList = new ArrayList<>();
                    if (data != null && data.getCount() > 0) {
                        data.moveToFirst();
                        do {
                            // DATE_ADDED is stored in seconds and minTime is in milliseconds, so 5
                            // s becomes 5000 ms before the comparison; a minTime of 0 keeps every
                            // row.
                            long dateTime = data.getLong(data.getColumnIndexOrThrow(getImageProjection()[3])) * 1000l;
                            if (dateTime >= minTime) {
                                String path = data.getString(data.getColumnIndexOrThrow(getImageProjection()[1]));
                                String pictureType = data.getString(data.getColumnIndexOrThrow(getImageProjection()[6]));
                                int width = 0;
                                int height = 0;
                                // A null MIME type throws here, and the catch below prints the
                                // error without calling the listener.
                                boolean isPicType = pictureType.startsWith("image");
                                if (isPicType) {
                                    width = data.getInt(data.getColumnIndexOrThrow(getImageProjection()[4]));
                                }
                                if (isPicType) {
                                    height = data.getInt(data.getColumnIndexOrThrow(getImageProjection()[5]));
                                }
                                LocalPictureBean localPictureBean = new LocalPictureBean(path, pictureType, width, height);
                                LogUtil.d("picture", path + "---" + dateTime + "---" + minTime);
                                localPictureList.add(localPictureBean);
                            }
                        } while (data.moveToNext());
                        // The listener gets the list even when minTime filtered out every row, so
                        // it can receive an empty list.
                        imageLoadListener.loadComplete(localPictureList);
                    } else if (data != null) {
                        imageLoadListener.loadComplete(localPictureList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Nothing to release here, because the beans already hold copies of the row values and
            // keep no reference to the cursor.
            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });
    }


    public interface LocalPictureLoadListener {
        void loadComplete(List<LocalPictureBean> images);
    }

}
