/*
 * Shows the user's homes in a list loaded from the server through HomeListViewModel, and reloads
 * it when the screen resumes or an "action_update_home" event arrives. onChildCreate binds the
 * layout, registers the LiveData observers, sets up the add button and then starts the first load.
 * The adapter is built on the first list delivery and reused after that. A false isError switches
 * the loading view to an error state, and its retry runs the load again. The add button opens
 * AddOrUpdateHomeActivity.
 */
package com.quatator.robotlife.ui.home.home_list;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.databinding.ActivityHomeListBinding;
import com.quatator.robotlife.h5.ActivityStarter;
import com.quatator.robotlife.ui.home.add_or_update_home.AddOrUpdateHomeActivity;
import com.quatator.robotlife.uitils.ColorUtils;

import java.util.List;

public class HomeListActivity extends BaseActivity implements View.OnClickListener {

    public ActivityHomeListBinding binding;
    public HomeListViewModel viewModel;
    public HomeListAdapter adapter;

    private void initData() {
        viewModel.initHome();
        useEventBus();
    }

    private void initListener() {
        // Each delivery first switches the loading view to content. The first one builds the
        // adapter and later ones only replace its data.
        viewModel.homeList.observe(this, new Observer<List<HomeInfoBean>>() {
            @Override
            public void onChanged(List<HomeInfoBean> homeInfoBeans) {
                binding.loading.showContent();
                if (adapter == null) {
                    setupRecyclerView(homeInfoBeans);
                } else {
                    adapter.setNewData(homeInfoBeans);
                }
            }
        });
        viewModel.isError.observe(this, this::onErrorStateChanged);
    }

    private void onErrorStateChanged(Boolean aBoolean) {
        // The view model sets isError to true after a good load and to false on error or failure,
        // so only false shows the error view.
        if (!aBoolean) {
            binding.loading.showError(this::onRetry);
        }
    }

    private void onRetry(View view) {
        initData();
    }

    private void initView() {
        ColorUtils.setImageView(binding.btnAdd, R.mipmap.icon_add_home, R.mipmap.icon_add_home_okp, R.mipmap.icon_add_home_useer);
        binding.btnAdd.setOnClickListener(this);
    }

    private void setupRecyclerView(List<HomeInfoBean> homeInfoBeans) {
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        // FORM_LIST makes each row tappable, so a tap opens that home's detail screen.
        adapter = new HomeListAdapter(this, R.layout.item_home_list, homeInfoBeans, HomeListAdapter.FORM_LIST);
        binding.rvList.setAdapter(adapter);
    }

    public static void startActivity(Context context) {
        ActivityStarter.startActivity(context, HomeListActivity.class);
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_home_list);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_list);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(HomeListViewModel.class);
        binding.setLifecycleOwner(this);
        initListener();
        initView();
        initData();
    }

    @Override
    public void onChildResume() {
        super.onChildResume();
        // Reloads on every resume, so a home added or changed on another screen shows up when the
        // user returns.
        viewModel.initHome();
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isValidClick(v)) {
            if (v.getId() == R.id.btn_add) {//添加家庭
                AddOrUpdateHomeActivity.startActivity(mContext, 1);
            }
        }
    }

    @Override
    public void onEventBus(EventBusBean eventBusBean) {
        super.onEventBus(eventBusBean);
        switch (eventBusBean.getTag()) {
            // On this tag the whole list is fetched again rather than patched in place.
            case "action_update_home":
                viewModel.initHome();
                break;
        }
    }
}
