/*
 * Screen that lists local images in a four-column grid and returns the one the user taps. After
 * read-storage permission is granted, LocalPiturecLoader loads images added at or after the
 * "min_time" extra. The resulting list is stored in images and given to PictureAdapter as the same
 * list, so a tapped position indexes the same data. A tap compresses the image with Luban and
 * finishes with RESULT_OK and the output path under "action_select_picture". If compression fails,
 * it falls back to ImageUtil.compressBitmap on the UI thread and returns that string under the
 * same key. If permission is refused, a toast is shown and nothing loads.
 */
package com.quatator.library.selectPic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quatator.library.R;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.selectPic.compress.Luban;
import com.quatator.library.selectPic.decoration.GridSpacingItemDecoration;
import com.quatator.library.utils.ImageUtil;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends BaseActivity {

    /**
     * Starts empty and is replaced wholesale by the loader's list in readLocalPictures.
     */
    private List<LocalPictureBean> images =new ArrayList<>();

    private RecyclerView mRecyclerView;
    private PictureAdapter mAdapter;
    private TextView mTvEmpty;
    /**
     * Milliseconds, compared against each image's added time; the default of 0 keeps every image.
     */
    private long mMinTime;

    @SuppressLint("CheckResult")
    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_picture);
        mMinTime = getIntent().getLongExtra("min_time", 0);
        mRecyclerView = findViewById(R.id.recyclerview);
        mTvEmpty = findViewById(R.id.tv_empty);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));//每行4列显示
        // The span count of 4 and the 2dp gap must match PictureAdapter's cell-size formula, or
        // the cells will not fit across the screen.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, UIUtils.dp2Px(2), false));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter = new PictureAdapter(PictureSelectorActivity.this);
        mRecyclerView.setAdapter(mAdapter);

        //检查读取文件权限
        RxPermissions rxPermissions = new RxPermissions(PictureSelectorActivity.this);
        // requestEach emits one result per requested permission, here a single one, and only a
        // grant starts the load.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        readLocalPictures();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Both denial paths, whether or not Android would show a rationale, show
                        // the same toast and load nothing.
                        ToastUtil2.showToast(R.string.text_toast_wirte_premission_close, UIUtils.getContext(), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil2.showToast(R.string.text_toast_wirte_premission_close, UIUtils.getContext(), Toast.LENGTH_SHORT);
                    }
                });

        mAdapter.setOnClickItemListener(new PictureAdapter.ClickItemListener() {
            @Override
            public void onClickItemListener(View view, final int position) {
                // The position comes from the adapter, which holds the same list as images, so it
                // indexes the tapped image.
                LogUtil.i("picture", "path:" + images.get(position).getPath() + "---PictureType:" + images.get(position).getPictureType()
                        + "---Height:" + images.get(position).getHeight() + "---Width:" + images.get(position).getWidth());

                Luban.compress(PictureSelectorActivity.this, new File(images.get(position).getPath()))
                        .setMaxSize(200)                // 限制大小，单位kb
                        .setMaxHeight(1920)             // 限制高度
                        .setMaxWidth(1080)              // 限制宽度
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)   // 设置压缩格式
                        .putGear(4)      // 设置压缩档次，上面三个参数才会生效
                        .asObservable()
                        .subscribe(
                                new Consumer<File>() {
                                    @Override
                                    public void accept(File file) throws Exception {
                                        // On success the compressed file's absolute path goes back
                                        // to the caller, and finish closes the screen.
                                        setResult(RESULT_OK, new Intent().putExtra("action_select_picture", file.getAbsolutePath()));
                                        finish();
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // 压缩失败
                                        throwable.printStackTrace();
                                        // Falls back to the original file path, so the result is
                                        // still delivered when Luban fails.
                                        PictureSelectorActivity.this.runOnUiThread(new Runnable() {
                                            public void run() {
                                                String compressBitmap = ImageUtil.compressBitmap(images.get(position).getPath());
                                                setResult(RESULT_OK, new Intent().putExtra("action_select_picture", compressBitmap));
                                                finish();
                                            }
                                        });
                                    }
                                }
                        );
            }
        });
    }

    /**
     * 读取本地全部图片
     */
    public void readLocalPictures() {
        LocalPiturecLoader.loadPictures(this, mMinTime, new LocalPiturecLoader.LocalPictureLoadListener() {
            @Override
            public void loadComplete(List<LocalPictureBean> imageBeanList) {
                // Replaced before the emptiness checks, so the click handler and the adapter end
                // up sharing this list.
                images = imageBeanList;
                if (mAdapter != null) {
                    // A non-empty list shows the grid and hides the empty-state text; otherwise
                    // the reverse.
                    if (images != null && images.size() != 0) {
                        mAdapter.setData(images);
                        mTvEmpty.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        // A null list is replaced by an empty one so later reads of images do not
                        // hit null.
                        if (images == null) {
                            images = new ArrayList();
                        }

                        mTvEmpty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
