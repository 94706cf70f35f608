/*
 * Shows one home's details and lets the user rename it, change its background, open its member
 * list, delete it or leave it. onChildCreate sets up the binding and view model and reads the home
 * id, third home id and name from the launching intent, then asks the view model to load.
 * Observers fill the views and choose which controls to show from the role in the returned
 * HomeInfoBean. A background change comes either from the recommended-background screen (request
 * code 6000) or from the system picker, and both paths end in updateHomeBg, which uploads through
 * RestClient using the shared picPath field. Delete and exit share one confirm dialog that is
 * built on first use, then call the view model, whose exitResult closes the screen.
 */
package com.quatator.robotlife.ui.home.home_detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.BitmapUtils;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.databinding.ActivityHomeDetailBinding;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.UpdateTextActivity;
import com.quatator.robotlife.ui.home.add_or_update_home.HomeBgActiivty;
import com.quatator.robotlife.ui.home.home_member.HomeMemberActivity;
import com.quatator.robotlife.uitils.ColorUtils;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MediaType;

public class HomeDetailActivity extends BaseActivity implements View.OnClickListener {
    public HomeDetailViewModel viewModel;
    public ActivityHomeDetailBinding binding;
    public String homeId;
    /**
     * Set from each load: role "1" counts as admin. It starts false, so the non-admin value holds
     * until the first load arrives.
     */
    public boolean isAdmin = false;
    /**
     * Becomes -1 when the launching intent lacks the third_home_id extra (see initData).
     */
    public long thirdHomeId;
    public HomeInfoBean homeInfo;
    /**
     * The name from the intent, shown as the title at once and later compared with the loaded
     * name.
     */
    public String homeName;
    public ActivityResultLauncher<Intent> pickImageLauncher;
    /**
     * Holds either an http(s) URL from the recommended-background screen or a cache-file path from
     * the picker. updateHomeBg branches on which one it is, and refreshBgImage displays it.
     */
    public String picPath;

    /**
     * These extra keys must match the ones initData reads back.
     */
    public static void startActivity(Context context, String homeId, long thirdHomeId, String homeName) {
        Intent intent = new Intent(context, HomeDetailActivity.class);
        intent.putExtra("home_id", homeId);
        intent.putExtra("third_home_id", thirdHomeId);
        intent.putExtra("home_name", homeName);
        context.startActivity(intent);
    }

    /**
     * Observers use this activity as lifecycle owner, so updates arrive only while it is active.
     * They are registered before initData starts the first load.
     */
    private void observeViewModel() {
        viewModel.homeData.observe(this, new Observer<HomeInfoBean>() {
            @Override
            public void onChanged(HomeInfoBean homeInfoBean) {
                homeInfo = homeInfoBean;
                // Any successful load, including a retry after an error, switches the loading
                // layout back to its content.
                binding.loadingLayout.showContent();
                isAdmin = "1".equals(homeInfoBean.getRole());
                String name = homeInfoBean.getName();
                if (!TextUtils.isEmpty(name)) {
                    binding.lvHomeName.setDesc(name);
                }
                String title = homeInfoBean.getName();
                // The title is replaced only when the loaded name is non-empty and differs from
                // the intent name. For example, intent "Home" with loaded "My home" retitles the
                // screen, while loaded "Home" leaves it alone.
                if (!TextUtils.isEmpty(title) && !title.equals(homeName)) {
                    binding.titleview.setTitle(title);
                }
                String url = homeInfoBean.getHead_pic();
                if (!TextUtils.isEmpty(url)) {
                    GlideUtils.display(url, binding.ivHomeBg, true);
                }
                // Runs on every reload, so a role or member-count change picked up by a refresh
                // takes effect without restarting the screen.
                updateRoleViews(homeInfoBean);
            }
        });
        viewModel.isError.observe(this, this::showLoadError);
        viewModel.memberCount.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.lvHomeMember.setDesc(s);
            }
        });
        // The view model sets this to true when a delete or exit flow ends, whether or not its
        // HomeManagerUtils step succeeded.
        viewModel.exitResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    finish();
                }
            }
        });
    }

    /**
     * registerForActivityResult must be called before the activity is started, which is why this
     * runs from onChildCreate.
     */
    private void registerPickImageLauncher() {
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handlePickedImage);
    }

    /**
     * Retry hook for the error view. It repeats the same initData request as the first load.
     */
    private void retryLoad(View view) {
        viewModel.initData(homeId, thirdHomeId);
    }

    /**
     * Only true acts. The error view stays until a later successful load calls showContent.
     */
    private void showLoadError(Boolean hasError) {
        if (hasError) {
            binding.loadingLayout.showError(this::retryLoad);
        }
    }

    /**
     * Turns the picked image into an upright, compressed cache file and uploads it. A rotation of
     * 90 from BitmapUtils.getImageRotation redraws the bitmap rotated 90 degrees with width and
     * height swapped, while 0 keeps the decoded bitmap as it is. An exception before picPath is
     * stored is caught and printed, so no upload starts.
     */
    private void handlePickedImage(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            try {
                Uri uri = (data != null) ? data.getData() : null;
                int rotation = BitmapUtils.getImageRotation(HomeDetailActivity.this, uri);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                // Each pick gets a new, uniquely named file in the cache directory, so an earlier
                // file is not overwritten.
                File file = File.createTempFile("avatar", ".png", getCacheDir());
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // Quality 20 of 100 keeps the upload small, and the upload later declares
                    // image/jpeg.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 20, fos);
                }
                picPath = file.getPath();
                updateHomeBg();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openMemberList(View view) {
        HomeMemberActivity.startActivity(this, homeId, thirdHomeId, isAdmin);
    }

    private void launchImagePicker() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        pickImageLauncher.launch(intent);
    }

    /**
     * handleBgChoice sends true to the recommended-background screen and false to the album
     * picker.
     */
    private void showBgChoiceDialog() {
        NewConfimDialog newConfimDialog = new NewConfimDialog(mContext);
        newConfimDialog
                .setCancelBgAndTextColor(ColorUtils.setImageResource(R.drawable.bg_register_button,
                                R.drawable.bg_register_button_okp,
                                R.drawable.bg_register_button_useer),
                        ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main),
                                UIUtils.getColor(com.quatator.library.R.color.color_main_okp),
                                UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        newConfimDialog.showDialog(UIUtils.getString(R.string.text_setting_home_bg), UIUtils.getString(R.string.text_recommended_background), UIUtils.getString(R.string.text_select_from_album), confirm -> handleBgChoice(confirm));
    }

    private void refreshBgImage() {
        GlideUtils.display(picPath, binding.ivHomeBg, true);
    }

    /**
     * ViewUtils.isValidClick filters each click before it is dispatched by view id. The invite
     * button opens the same member list as the member row.
     */
    @Override
    public void onClick(View view) {
        if (ViewUtils.isValidClick(view)) {
            if (view.getId() == R.id.btn_invite_home) {
                // 邀请成员
                HomeMemberActivity.startActivity(this, homeId, thirdHomeId, isAdmin);
            } else if (view.getId() == R.id.btn_add_home) {

            } else if (view.getId() == R.id.btn_del_home) {
                // 删除家庭
                showDelHomeDialog();
            } else if (view.getId() == R.id.btn_exit_home) {
                // 退出家庭
                showExitHomeDialog();
            }
        }
    }

    /**
     * Reads the extras written by startActivity and requests the first load. useEventBus then lets
     * onEventBus reload this home on update events.
     */
    private void initData() {
        thirdHomeId = getIntent().getLongExtra("third_home_id", -1);
        homeId = getIntent().getStringExtra("home_id");
        homeName = getIntent().getStringExtra("home_name");
        if (!TextUtils.isEmpty(homeName)) {
            binding.titleview.setTitle(homeName);
        }
        viewModel.initData(homeId, thirdHomeId);
        useEventBus();
    }

    // ========== Dialog 相关方法 ==========
    public NewConfimDialog confirmDialog;
    /**
     * Assigned only here, so it is always true. It is forwarded to HomeMemberActivity when an
     * admin confirms leaving.
     */
    public boolean canManageMembers = true;

    /**
     * Does nothing until a home has loaded, because the confirm callback needs the loaded bean.
     * The dialog is shared with showExitHomeDialog, so its styling is applied only on first
     * creation.
     */
    public final void showDelHomeDialog() {
        HomeInfoBean homeInfoBean = viewModel.homeData.getValue();
        if (homeInfoBean == null) {
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(this);
            confirmDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        }
        confirmDialog.showDialog(UIUtils.getString(R.string.text_dialog_del_home_admin_content), confirm -> confirmDelHome(homeInfoBean, confirm));
    }

    public final void showExitHomeDialog() {
        HomeInfoBean homeInfoBean = viewModel.homeData.getValue();
        if (homeInfoBean == null) {
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(this);
            confirmDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        }
        String role = homeInfoBean.getRole();
        // 管理员退出家庭
        if ("1".equals(role)) {
            confirmDialog.showDialog(UIUtils.getString(R.string.text_exit_home_share), UIUtils.getString(R.string.text_dialog_exit_home_admin_content), confirm -> confirmExitAsAdmin(confirm));
        } else {
            confirmDialog.showDialog(UIUtils.getString(R.string.text_dialog_exit_home_content), confirm -> confirmExitHome(homeInfoBean, confirm));
        }
    }

    /**
     * Admins get invite, delete, name editing and background tapping, and the exit button only
     * while more than one member remains. Non-admins get an empty name callback and a null
     * background listener, which clears any handler set by an earlier admin load. It depends on
     * isAdmin being set first, as the homeData observer does.
     */
    public final void updateRoleViews(HomeInfoBean homeInfoBean) {
        if (isAdmin) {
            binding.btnInviteHome.setVisibility(View.VISIBLE);
            binding.btnDelHome.setVisibility(View.VISIBLE);
            // The lambda captures this bean, so editing uses the name and ids from the load that
            // last called this method.
            binding.lvHomeName.setOnCallback(v -> editHomeName(homeInfoBean, v));
            binding.llBg.setOnClickListener(this::onBgClick);
            binding.lvHomeName.showRight(true);
            binding.ivRight.setVisibility(View.VISIBLE);
            // member_number arrives as a string. An admin may leave only while someone else
            // remains. For example, "1" hides the exit button and "3" shows it. Non-admins always
            // see it.
            int memberNumber = Integer.parseInt(homeInfoBean.getMember_number());
            if (memberNumber > 1) {
                binding.btnExitHome.setVisibility(View.VISIBLE);
            } else {
                binding.btnExitHome.setVisibility(View.GONE);
            }
        } else {
            binding.btnInviteHome.setVisibility(View.GONE);
            binding.btnDelHome.setVisibility(View.GONE);
            binding.btnExitHome.setVisibility(View.VISIBLE);
            binding.lvHomeName.setOnCallback(v -> { });
            binding.llBg.setOnClickListener(null);
            binding.lvHomeName.showRight(false);
            binding.ivRight.setVisibility(View.GONE);
        }
    }

    public final void confirmDelHome(HomeInfoBean homeInfoBean, boolean confirm) {
        if (confirm) {
            viewModel.delHome(homeInfoBean);
        }
    }

    public final void confirmExitAsAdmin(boolean confirm) {
        if (confirm) {
            HomeMemberActivity.startActivity(mContext, homeId, thirdHomeId, isAdmin, canManageMembers);
        }
    }

    public final void confirmExitHome(HomeInfoBean homeInfoBean, boolean confirm) {
        if (confirm) {
            viewModel.exitHome(homeInfoBean);
        }
    }

    /**
     * Opens the text editor with the current name, the server id and getThird_home_id_tuya,
     * passing 10003 as given. onChildResume reloads on return, so a changed name then shows.
     */
    public final void editHomeName(HomeInfoBean homeInfoBean, View view) {
        UpdateTextActivity.startActivity(this,
                UIUtils.getString(R.string.text_title_update_home),
                homeInfoBean.getName(),
                homeInfoBean.getId(),
                homeInfoBean.getThird_home_id_tuya(),
                10003);
    }

    public final void onBgClick(View v) {
        showBgChoiceDialog();
    }

    /**
     * True opens the recommended backgrounds with request code 6000, which onActivityResult
     * handles. False opens the system picker, whose result goes to handlePickedImage.
     */
    public final void handleBgChoice(boolean confirm) {
        if (confirm) {
            HomeBgActiivty.startActivity(mContext, 6000);
        } else {
            launchImagePicker();
        }
    }

    /**
     * Shows the server message and closes the loading dialog opened by updateHomeBg. The error
     * code is not displayed.
     */
    public final void showBgUpdateError(int errorCode, String errorMsg) {
        Toast.makeText(UIUtils.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
        closeLoadingDialog();
    }

    /**
     * Same handling, used by the file-upload branch of updateHomeBg.
     */
    public final void showBgUpdateError2(int errorCode, String errorMsg) {
        Toast.makeText(UIUtils.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
        closeLoadingDialog();
    }

    // ========== EventBus 回调 ==========
    @Override
    public void onEventBus(EventBusBean eventBusBean) {
        super.onEventBus(eventBusBean);
        // Both tags reload this home's details, and any other tag is left to the superclass.
        switch (eventBusBean.getTag()) {
            case "action_update_home":
            case "action_update_home_member":
                viewModel.updateData(homeId, thirdHomeId);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 6000 from the recommended-background screen, since the picker
        // reports through the launcher. When no data comes back, picPath keeps its previous value
        // before the upload.
        if (resultCode == RESULT_OK && requestCode == 6000) {
            if (data != null) {
                picPath = data.getStringExtra("action_select_system_picture");
            }
            updateHomeBg();
        }
    }

    // ========== 生命周期方法 ==========
    @Override
    public void onChildCreate() {
        // Order matters: the binding and view model must exist before the observers, the observers
        // before initData starts the load, and initView after the binding so the views can be
        // wired.
        super.onChildCreate();
        registerPickImageLauncher();
        setContentView(R.layout.activity_home_detail);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_detail);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(HomeDetailViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        observeViewModel();
        initData();
        initView();
        registerPickImageLauncher();
    }

    @Override
    public void onChildResume() {
        super.onChildResume();
        // Reloads on every return so edits made in other screens show. The null check skips the
        // reload if onChildCreate has not yet set the view model.
        if (viewModel != null) {
            viewModel.updateData(homeId, thirdHomeId);
        }
    }

    // ========== View 初始化相关方法 ==========
    private void initView() {
        binding.lvHomeMember.setOnCallback(v -> openMemberList(v));
        binding.btnExitHome.setOnClickListener(this);
        binding.btnInviteHome.setOnClickListener(this);
        binding.btnDelHome.setOnClickListener(this);
        binding.lvHomeName.setDescMaxEmx(8);
        ColorUtils.setButtonBackgroundColor(binding.btnInviteHome, R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer);
        binding.btnExitHome.setTextColor(ColorUtils.setColor(
                UIUtils.getColor(com.quatator.library.R.color.color_main),
                UIUtils.getColor(com.quatator.library.R.color.color_main_okp),
                UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        binding.btnExitHome.setBackgroundResource(ColorUtils.setImageResource(R.drawable.bg_register_button,
                R.drawable.bg_register_button_okp,
                R.drawable.bg_register_button_useer));
        binding.btnDelHome.setTextColor(ColorUtils.setColor(
                UIUtils.getColor(com.quatator.library.R.color.color_main),
                UIUtils.getColor(com.quatator.library.R.color.color_main_okp),
                UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        binding.btnDelHome.setBackgroundResource(ColorUtils.setImageResource(R.drawable.bg_register_button,
                R.drawable.bg_register_button_okp,
                R.drawable.bg_register_button_useer));
    }

    public void updateHomeBg() {
        showLoadingDialog();
        if (picPath.contains("https://") || picPath.contains("http://")) {
            RestClient.builder()
                    .url(Config.URL.UPDATE_HOME_INFO)
                    .params("home_id", homeId)
                    .params("head_pic", picPath)
                    .success(new JsonSuccess<BaseInfoBean>() {
                        @Override
                        public void onSuccess(BaseInfoBean data) {
                            Toast.makeText(UIUtils.getContext(), data.getMessage(), Toast.LENGTH_SHORT).show();
                            refreshBgImage();
                            closeLoadingDialog();
                        }
                    })
                    .error((code, msg) -> showBgUpdateError(code, msg))
                    .build()
                    .post();
        } else {
            RestClient.builder()
                    .url(Config.URL.UPDATE_HOME_INFO)
                    .file(picPath, "head_pic")
                    .mediaType(MediaType.parse("image/jpeg"))
                    .params("home_id", homeId)
                    .success(new JsonSuccess<BaseInfoBean>() {
                        @Override
                        public void onSuccess(BaseInfoBean data) {
                            Toast.makeText(UIUtils.getContext(), data.getMessage(), Toast.LENGTH_SHORT).show();
                            refreshBgImage();
                            closeLoadingDialog();
                        }
                    })
                    .error((code, msg) -> showBgUpdateError2(code, msg))
                    .build()
                    .postFile();
        }
    }
}
