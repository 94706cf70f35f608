package com.quatator.robotlife.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityColorSurveyBinding;
import com.quatator.robotlife.h5.ActivityStarter;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 颜色反馈调查
 */
public class SurveyActivity extends BaseActivity {


    public ActivityColorSurveyBinding binding;
    /**
     * Holds the context from the most recent startActivity call.
     */
    public static Context launchContext;

    public static void startActivity(Context context) {
        ActivityStarter.startActivity(context, SurveyActivity.class);
        launchContext = context.getApplicationContext();
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_color_survey);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_color_survey);
        initView();
    }

    private void initView() {
        // This value is read once when the view is built to set the dot's visibility.
        final boolean surveyed = SharedPrefs.getInstance().isSurvey();
        if (surveyed) {
            //不显示这个点
            binding.vFlag.setVisibility(View.GONE);
        } else {
            //显示这个点
            binding.vFlag.setVisibility(View.VISIBLE);
        }

        binding.tvClickSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://forms.gle/CJ3dYHZtjrLMoLRp8"));
                startActivity(intent);
                // The stored value is checked on each click, so marking the survey done, posting
                // "attend_survey" on the default EventBus and hiding the dot happen only once.
                if (!SharedPrefs.getInstance().isSurvey()) {
                    SharedPrefs.getInstance().setSurvey(true);
                    EventBusHelper.post("attend_survey", EventBus.getDefault());
                    binding.vFlag.setVisibility(View.GONE);
                }

            }
        });
    }

}
