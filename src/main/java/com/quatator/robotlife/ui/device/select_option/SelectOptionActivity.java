/*
 * Shows a list of choices for one robot setting, picked by the "type" extra, and hands the chosen
 * SelectOptionBean back to the caller as an activity result. onChildCreate hooks the view model's
 * list and title LiveData to showList and showTitle, then asks the view model to load that type's
 * options. Each tap records selectedBean. Suction and cleaning mode return on the first tap, while
 * other types wait for finish(), which asks for confirmation, builds a weekday bit string or
 * returns nothing. Back-wash interval returns a value only through its Save button.
 */
package com.quatator.robotlife.ui.device.select_option;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keys.StringUtils2;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.MultiItemTypeAdapter;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.SelectOptionBean;
import com.quatator.robotlife.databinding.ActivitySelectOptionBinding;
import com.quatator.robotlife.dialog.NewConfimDialog;

import java.util.List;

/**
 * Description : 选项按钮 eg.吸力、水量、清洁模式...
 */
public class SelectOptionActivity extends BaseActivity {

    /**
     * Option type codes sent as the "type" extra and echoed back in the result;
     * SelectOptionViewModel.initData switches on the same values.
     */
    public static final int TYPE_WATER_LEVEL = 3000;//水量
    public static final int TYPE_LEVEL = 3001;//吸力
    public static final int TYPE_LOOP = 3002;//重复
    public static final int TYPE_WAY = 3003;//方式
    public static final int TYPE_MODE = 3004;//清洁模式
    public static final int TYPE_SENSITIVITY= 3005;//灵敏度
    public static final int TYPE_WATER_CHOICE= 3006;//水量选择

    public static final int TYPE_BACK_WASHING= 3007;//回洗间隔

    /**
     * startActivity launches with REQUEST_CODE_SELECT; every result set here uses RESULT_CODE and
     * carries "data" (the SelectOptionBean) and "type".
     */
    public static final int REQUEST_CODE_SELECT = 40003;
    public static final int RESULT_CODE = 40002;

    public SelectOptionViewModel viewModel;
    public ActivitySelectOptionBinding binding;
    public int optionType;
    public int robotType;
    /**
     * Comes from the "value" extra and marks the current choice in the adapter; for the repeat
     * type it is expected to be a seven-character 0/1 string.
     */
    public String initialValue;

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_select_option);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(UIUtils.getColor(R.color.color_F5F5F5));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_option);
        binding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SelectOptionViewModel.class);
        viewModel.setContext(this);
        observeData();
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        // Missing extras fall back to -1, which matches no option type, so the view model posts no
        // list and the loading layout stays visible.
        optionType = intent.getIntExtra("type", -1);
        robotType = intent.getIntExtra("robot_type", -1);
        initialValue = intent.getStringExtra("value");
        viewModel.initData(optionType,robotType);
        // Sensitivity rows sit on a white rounded card inset 16dp on each side.
        if(optionType == TYPE_SENSITIVITY){
            binding.llListBrground.setBackgroundResource(R.drawable.bg_white_radius);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(UIUtils.dp2Px(16));
            params.setMarginEnd(UIUtils.dp2Px(16));
            binding.llListBrground.setLayoutParams(params);
        }
        // Only the back-wash interval shows the Save bar; finish() returns no result for that
        // type, so this button is the only way to send one.
        if(optionType==TYPE_BACK_WASHING){
            binding.llSave.setVisibility(View.VISIBLE);
        }else {
            binding.llSave.setVisibility(View.GONE);
        }
    }


    private void initView() {
          binding.btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewConfimDialog dialog = new NewConfimDialog(mContext);
                        dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
                        // Confirming sets the result with the last tapped bean, which is null if
                        // no row was tapped; the finish() override then passes straight through
                        // for back-wash.
                        dialog.showDialog(UIUtils.getString(R.string.text_dialog_timing_edit_save_tips), UIUtils.getString(R.string.text_save),  UIUtils.getString(com.quatator.library.R.string.text_cancel), click -> {
                            if (click) {
                                Intent intent = new Intent();
                                intent.putExtra("data",selectedBean);
                                intent.putExtra("type", optionType);
                                setResult(RESULT_CODE, intent);
                                finish();
                            }
                        });
                    }
                });

    }
    /**
     * Callback for the change-confirm dialog shown by finish(). It calls super.finish() so the
     * override's dialog check does not run again, and it closes the screen on Cancel too, without
     * setting a result.
     */
    public final void onSaveConfirmed(boolean click) {
        if (click) {
            Intent data = new Intent();
            data.putExtra("data", selectedBean);
            data.putExtra("type", optionType);
            setResult(RESULT_CODE, data);
        }
        super.finish();
    }
    /**
     * The caller must handle onActivityResult for REQUEST_CODE_SELECT to receive the choice.
     */
    public static void startActivity(Activity mContext, int optionType,int robotType, String initialValue) {
        Intent intent = new Intent(mContext, SelectOptionActivity.class);
        intent.putExtra("type", optionType);
        intent.putExtra("value", initialValue);
        intent.putExtra("robot_type", robotType);
        mContext.startActivityForResult(intent, REQUEST_CODE_SELECT);
    }



    private void observeData() {
        viewModel.list.observe(this, this::showList);
        viewModel.title.observe(this, this::showTitle);
    }

    /*****************选择后给回调回调*********************************************************当点击该界面做个返回的时候给个回调值**************/
    public SelectOptionBean selectedBean;
    public SelectOptionAdapter adapter;
    /**
     * Built once, on the first list emission; later lists go through setNewData in showList.
     */
    private void initList(List<SelectOptionBean> data) {
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectOptionAdapter(this, R.layout.item_select_option, data, initialValue, optionType);
        binding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Guards against a stale holder position and against a list shorter than the
                // tapped index.
                if (position == AdapterView.INVALID_POSITION){
                    return;
                }
                if (adapter.getDatas() == null || adapter.getDatas().size() <= position){
                    return;
                }
                selectedBean =adapter.getDatas().get(position);
                //选择的数据
                Log.e("避障灵敏度--   ",""+selectedBean.isChecked());
                if (selectedBean != null) {
                    // Suction level and cleaning mode close on a single tap. finish() then sees a
                    // non-repeat selection and sets the same result again before closing.
                    if (optionType == TYPE_LEVEL || optionType == TYPE_MODE ) {
                        Intent data = new Intent();
                        data.putExtra("data", selectedBean);
                        data.putExtra("type", optionType);
                        setResult(RESULT_CODE, data);
                        finish();
                        return;
                    }
                }
                try {
                    // Other types store the tapped value for the adapter's single-choice icon and
                    // flip the bean's checked flag. The repeat type reads that flag as a weekday
                    // toggle. The full refresh redraws every row.
                    adapter.setSelectValue(selectedBean.getValue());
                    selectedBean.setChecked(!selectedBean.isChecked());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void showList(List<SelectOptionBean> data) {
        // Pre-ticks weekdays from initialValue, position by position. For example, "0100001"
        // against the seven-day list checks Monday and Saturday. A value of any other length is
        // ignored.
        if (optionType == TYPE_LOOP) {
            if (!TextUtils.isEmpty(initialValue)) {
                if (initialValue.length() == 7 && data.size() == 7) {
                    for (int i = 0; i < data.size(); i++) {
                        if ("1".equals(initialValue.substring(i, i + 1))) {
                            data.get(i).setChecked(true);
                        }
                    }
                }
            }
        }
        if (adapter == null) {
            initList(data);
        } else {
            adapter.setNewData(data);
        }
        // Hides the loading state; it stays visible if the view model never posts a list.
        binding.loadingLayout.showContent();
    }

    private void showTitle(String data) {
        binding.titleview.setTitle(data);

    }

    @Override
    public void finish() {
        // When isStartFromRecovery (inherited from BaseActivity) is true, the screen closes
        // without a result.
        if (isStartFromRecovery()) {
            super.finish();
            return;
        }
        // Back-wash returns its value only through the Save button.
        if (optionType==TYPE_BACK_WASHING){
            super.finish();
            return;
        }
        List<SelectOptionBean> data = viewModel.list.getValue();
        if (selectedBean != null && optionType != TYPE_LOOP) {
            // Sensitivity and water choice ask before returning a value that differs from
            // initialValue, and the dialog's answer goes to onSaveConfirmed. For sensitivity, the
            // value compared is the localized label that the adapter wrote into the bean.
            if ((optionType == TYPE_SENSITIVITY && !selectedBean.getValue().equals(initialValue))  || (optionType == TYPE_WATER_CHOICE && !selectedBean.getValue().equals(initialValue))) {
                NewConfimDialog dialog = new NewConfimDialog(mContext);
                dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
                dialog.showDialog(UIUtils.getString(R.string.text_dialog_timing_edit_save_tips), UIUtils.getString(R.string.text_save),  UIUtils.getString(com.quatator.library.R.string.text_cancel), click -> onSaveConfirmed(click));
            }else {
                // Unchanged values, and every other non-repeat type, return the selection
                // directly.
                Intent data2 = new Intent();
                data2.putExtra("data", selectedBean);
                data2.putExtra("type", optionType);
                setResult(RESULT_CODE, data2);
                super.finish();
            }
        } else if (selectedBean != null && data != null) {
            // Builds one character per day in list order, Sunday first; with Sunday and Wednesday
            // checked the string is "1001000".
            String loop = "";
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isChecked()) {
                    loop = StringUtils2.append(loop, "1");
                } else {
                    loop = StringUtils2.append(loop, "0");
                }
            }
            // The last tapped bean carries the whole week as its param.
            selectedBean.setParam(loop);
            Intent data3 = new Intent();
            data3.putExtra("data", selectedBean);
            data3.putExtra("type", optionType);
            setResult(RESULT_CODE, data3);
            super.finish();
        } else {
            super.finish();
        }

    }
}
