/*
 * Lets the user create a home or edit an existing one by choosing a name and a background picture,
 * then passes the save to AddOrUpdateHomeViewModel. The background comes from one of two places.
 * HomeBgActiivty returns a URL through onActivityResult. The system image picker goes through
 * onPickResult, which rotates, compresses and caches the picture and keeps its local path. Both
 * routes store the value in homeBgUrl and call showHomeBackground, which refreshes the submit
 * button. The view model's LiveData drives the rest: filtered name text comes back through
 * applyHomeName, and create or update results close the loading dialog and finish the screen.
 */
package com.quatator.robotlife.ui.home.add_or_update_home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.BitmapUtils;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityAddHomeBinding;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.uitils.ColorUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 添加或修改家庭界面
 */
public class AddOrUpdateHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Page modes read from the "type" extra. initView prefills the fields only for
     * TYPE_UPDATE_HOME, and submitHome sends every value other than TYPE_ADD_HOME, including the
     * -1 default, down the update path.
     */
    public static final int TYPE_ADD_HOME = 1;
    public static final int TYPE_UPDATE_HOME = 2;

    public ActivityAddHomeBinding binding;

    /**
     * Holds either a remote URL or a local cache file path. The view model checks this value for
     * an http scheme to choose between sending it as a plain parameter and uploading it as a file.
     */
    public String homeBgUrl;
    public String homeName;
    /**
     * Id handed to the home manager when updating; -1 when the launching intent carries none.
     */
    public long thirdHomeId;
    public String homeId;
    public int pageType;
    public AddOrUpdateHomeViewModel viewModel;

    public NewConfimDialog confirmDialog;
    public ActivityResultLauncher<Intent> imagePickerLauncher;


    /**
     * Runs before initView, which reads pageType, homeBgUrl and homeName to decide what to
     * prefill.
     */
    private void initData() {
        Intent intent = getIntent();
        homeName = intent.getStringExtra("home_name");
        homeId = intent.getStringExtra("home_id");
        thirdHomeId = intent.getLongExtra("third_home_id", -1);
        homeBgUrl = intent.getStringExtra("home_bg");
        pageType = intent.getIntExtra("type", -1);
    }

    private void initView() {
        //新版主题描色
        binding.btnAddHome.setTextColor(UIUtils.getColor(R.color.white));
        // The button starts dimmed; refreshSubmitButton raises it to full opacity once a name and
        // a visible background both exist.
        binding.btnAddHome.setAlpha(0.6f);
        binding.btnAddHome.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button,R.drawable.primary_button_okp,R.drawable.primary_button_useer));

        binding.ivBg.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.tvHintTips.setOnClickListener(this);
        binding.btnAddHome.setOnClickListener(this);
        if (pageType == TYPE_UPDATE_HOME) {
            if (!TextUtils.isEmpty(homeBgUrl)) {
                showHomeBackground();
            }
            if (!TextUtils.isEmpty(homeName)) {
                binding.etHomeName.setText(homeName);
                binding.etHomeName.setSelection(homeName.length());
            }
        }
    }

    private void observeViewModel() {
        // A false result only closes the loading dialog, so the user stays on the screen and can
        // try again. A true result finishes the screen after a 300 ms delay.
        viewModel.createResult.observe(this, aBoolean -> {
            //创建结果
            closeLoadingDialog();
            if (aBoolean) {
                mUiHandler.postDelayed(() -> finish(), 300);
            }
        });

        viewModel.homeName.observe(this, this::applyHomeName);

        // Finishes whatever the value, so a failed update also leaves the screen after its error
        // toast.
        viewModel.updateResult.observe(this, aBoolean -> {
            closeLoadingDialog();
            finish();
        });
    }

    /**
     * Writes the filtered name back into the field and moves the cursor to its end.
     */
    private void applyHomeName(String name) {
        homeName = name;
        binding.etHomeName.setText(name);
        binding.etHomeName.setSelection(name.length());
        // homeName is assigned first because refreshSubmitButton tests this field, not the edit
        // text.
        refreshSubmitButton();
    }

    /**
     * Launcher for update mode that carries the current name, background and both ids.
     */
    public static void startActivity(Context context, String homeName, String homeBg, String homeId, long thirdHomeId, int type) {
        Intent intent = new Intent(context, AddOrUpdateHomeActivity.class).putExtra("home_name", homeName);
        intent.putExtra("home_bg", homeBg);
        intent.putExtra("home_id", homeId);
        intent.putExtra("third_home_id", thirdHomeId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Each guard returns without feedback; the button's alpha set by refreshSubmitButton is the
     * only cue. The name check here reads the edit text directly.
     */
    public final void submitHome() {
        if (TextUtils.isEmpty(binding.etHomeName.getText())) {
            return;
        }
        if (TextUtils.isEmpty(homeBgUrl)) {
            return;
        }
        if (binding.ivBg.getVisibility() == View.GONE) {
            return;
        }
        showLoadingDialog();
        if (pageType == TYPE_ADD_HOME) {
            viewModel.addHome(homeBgUrl, binding.etHomeName.getText().toString());
        }
        else {
            viewModel.updateHomeInfo(thirdHomeId, homeId, binding.etHomeName.getText().toString(), homeBgUrl);
        }
        showLoadingDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            // 6000 is the request code that onPickSourceChosen passes to HomeBgActiivty, and the
            // extra key matches the one HomeBgActiivty sets. If data is null, the previous
            // background is simply shown again.
            if (requestCode == 6000 ){
                if (data != null){
                    homeBgUrl = data.getStringExtra("action_select_system_picture");
                }
                showHomeBackground();
            }
        }
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        // registerForActivityResult has to be called before the activity is started, so the
        // launcher is registered first.
        registerImagePicker();
        setContentView(R.layout.activity_add_home);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_home);
        binding.setLifecycleOwner(this);
        // NewInstanceFactory builds the view model through its no-argument constructor; setContext
        // follows before any request is made.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(AddOrUpdateHomeViewModel.class);
        viewModel.setContext(this);
        binding.setViewmodel(viewModel);

        observeViewModel();

        initData();
        initView();
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isValidClick(v)) {
            return;
        }
        int id = v.getId();
        // The image, the right-hand icon and the hint text all open the same source dialog.
        if (id == R.id.iv_bg
                ||id == R.id.iv_right
                ||id == R.id.tv_hint_tips) {
            showBgSourceDialog();
        }
        else if (id == R.id.btn_add_home) {
            submitHome();
        }
    }

    public final void refreshSubmitButton() {
        // Example: a name "Home" plus a displayed picture gives canClick true and alpha 1.0.
        // Clearing the name gives false and 0.6.
        boolean canClick = !TextUtils.isEmpty(homeName)
                && !TextUtils.isEmpty(homeBgUrl)
                && binding.ivBg.getVisibility() != View.GONE;
        binding.btnAddHome.setClickable(canClick);
        binding.btnAddHome.setAlpha(canClick ? 1.0f : 0.6f);
    }

    public final void registerImagePicker() {
        imagePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onPickResult);
    }

    /**
     * A cancelled pick leaves homeBgUrl unchanged. Any exception while reading, rotating or
     * writing is printed and also keeps the previous background.
     */
    public final void onPickResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        try {
            Intent resultData = result.getData();
            Uri imageUri = resultData != null ? resultData.getData() : null;
            // Degrees come from BitmapUtils.getImageRotation; for example, 90 makes a new filtered
            // bitmap turned by 90 degrees.
            int rotation = BitmapUtils.getImageRotation(this, imageUri);
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // Each pick gets a new uniquely named file in the cache directory, compressed at
            // quality 20. Because the path has no http scheme, the view model uploads it as a
            // file.
            File outFile = File.createTempFile("avatar", ".png", getCacheDir());
            try (FileOutputStream fos = new FileOutputStream(outFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, fos);
            }
            homeBgUrl = outFile.getPath();
            showHomeBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onPickSourceChosen(boolean recommended) {
        if (recommended) {
            HomeBgActiivty.startActivity(mContext, 6000);
        } else {
            launchImagePicker();
        }
    }

    public final void launchImagePicker() {
        Intent intent;
        // On API 33 (TIRAMISU) and later the photo picker action is used; older versions fall back
        // to ACTION_GET_CONTENT. Both are limited to image types and return through onPickResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        imagePickerLauncher.launch(intent);
    }


    public final void showBgSourceDialog() {
        // The dialog is built and styled once and then reused; only its texts and callback are
        // supplied on each call.
        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(mContext);
            confirmDialog.setCancelBgAndTextColor(ColorUtils.setImageResource(R.drawable.bg_register_button,R.drawable.bg_register_button_okp,R.drawable.bg_register_button_useer), ColorUtils.getBrandColorMainColor(this));
        }
        String title = UIUtils.getString(R.string.text_setting_home_bg);
        String recommended = UIUtils.getString(R.string.text_recommended_background);
        String fromAlbum = UIUtils.getString(R.string.text_select_from_album);
        confirmDialog.showDialog(title, recommended, fromAlbum, this::onPickSourceChosen);
    }

    /**
     * Showing the picture hides the hint text. refreshSubmitButton must follow, because visibility
     * and homeBgUrl are two of its three conditions.
     */
    public final void showHomeBackground() {
        binding.ivBg.setVisibility(View.VISIBLE);
        binding.tvHintTips.setVisibility(View.GONE);
        GlideUtils.display(homeBgUrl, binding.ivBg, false);
        refreshSubmitButton();
    }


    /**
     * Launcher that carries only the type, so name, background and home id read as null and
     * thirdHomeId as -1.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, AddOrUpdateHomeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
