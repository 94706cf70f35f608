/*
 * Screen for binding a sweeping robot, opened with startActivityForResult. On creation it sets up
 * the layout through data binding, builds its view model with a new-instance factory and hands it
 * this activity. It then configures the title bar with a save text and a bind-device title, and
 * registers a title-bar listener.
 */
package com.quatator.robotlife.ui.device.setting.mop_floor;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityBindSweepRobotBinding;
import com.quatator.robotlife.widget.TitleView;

public class BindSweepRobotActivity extends BaseActivity {

    public ActivityBindSweepRobotBinding binding;
    public BindSweepRobotViewModel viewModel;

    public static final int REQUEST_CODE = 0x9c44;
    public static final int RESULT_CODE = REQUEST_CODE + 1;

    /**
     * The caller must be an Activity because the screen is opened for a result, which comes back
     * to the caller's onActivityResult under REQUEST_CODE (0x9c44, that is 40004). The mop id goes
     * under "device_id" and the sweep id under "third_device_id".
     */
    public static void startActivity(Activity context, int robot_type, String mopDevId, String sweepDevId) {
        Intent intent = new Intent(context, BindSweepRobotActivity.class);
        intent.putExtra("device_id", mopDevId);
        intent.putExtra("third_device_id", sweepDevId);
        intent.putExtra("robot_type", robot_type);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_bind_sweep_robot);
        // The binding object is kept so initView can reach the title view; setLifecycleOwner lets
        // LiveData bound in the layout follow this activity's lifecycle.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_sweep_robot);
        binding.setLifecycleOwner(this);
        // NewInstanceFactory creates BindSweepRobotViewModel through its no-argument constructor;
        // the provider keeps returning the same instance for this activity across configuration
        // changes.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(BindSweepRobotViewModel.class);
        viewModel.setContext(this);
        initView();
    }

    private void initView(){
        // The right-hand text is given the save label and then made visible, since showRightText
        // controls whether it appears.
        binding.titleview.setRightText(UIUtils.getString(R.string.text_save));
        binding.titleview.showRightText(true);

        binding.titleview.setTitle(UIUtils.getString(R.string.text_bind_device));
        binding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightImgClick() {

            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onSecRightImgClick() {

            }

            @Override
            public void onRightTextClick() {

            }
        });
    }
}
