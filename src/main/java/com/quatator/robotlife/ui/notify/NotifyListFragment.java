/*
 * Shows one page of the notification pager, chosen by the "type" argument: a fault list (0),
 * system messages with an invitation card (1), or home-visit notifications (2). Data comes from
 * NotifyListViewModel. LiveData observers build a fresh adapter for each non-empty emission and
 * switch the loading layout between content, empty and error. Pull-to-refresh, load-more, retry
 * and event-bus messages all go back through viewModel.initData. Unread state reaches the parent
 * NotifyFragment as "action_update_notify_count" events. onCreateView must create the view model
 * and attach observers before loadData starts the first request.
 */
package com.quatator.robotlife.ui.notify;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseFragment;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeDeviceFaultInfoBean;
import com.quatator.robotlife.bean.InviteSendEmailBean;
import com.quatator.robotlife.bean.NotifyInfoBean;
import com.quatator.robotlife.databinding.FragmentNotifyListBinding;
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.uitils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotifyListFragment extends BaseFragment {

    FragmentNotifyListBinding binding;
    /**
     * These values match the page order NotifyFragment creates, so a page index and its type are
     * the same number.
     */
    public static final int TYPE_WARNING_MSG = 0;
    public static final int TYPE_SYSTEM_MESSAGE = 1;
    public static final int TYPE_HOME_VISITE = 2;
    private NotifyListViewModel viewModel;
    private int type;
    NotifyListAdapter notifyAdapter;
    HomeVisiteAdapterNotifyListAdapter homeVisiteAdapter;
    FaultListAdapter faultAdapter;
    private boolean hasInvite;
    private InviteSendEmailBean.EntityData inviteData;
    /**
     * Each instance has a single type, so only one of these flags matters; they stop loadData from
     * repeating the initial load.
     */
    private boolean warningLoaded;
    private boolean systemLoaded;
    private boolean homeVisiteLoaded;
    /**
     * Set by "action_return_page"; suppresses the next fault reload and is cleared by the next
     * fault event.
     */
    private boolean returnedFromDetail;
    /**
     * Time of the last fault event, used to drop fault reloads that come less than 1000 ms after
     * the previous event.
     */
    private long lastRefreshTime;
    List<List<HomeDeviceFaultInfoBean>> homeDeviceFaultInfoBeans;
    /**
     * Only the first error message is toasted; this flag is never reset here, so later failures
     * show only the error view.
     */
    private boolean errorToastShown = false;
    /**
     * true shows the error view with a retry click that calls retryLoad; false shows it without
     * retry. Both close the refresh header or footer so the spinner stops.
     */
    private  void showLoadError(Boolean error) {
        if (error) {
            binding.loadingLayout.showError(v -> retryLoad(v));
        } else {
            binding.loadingLayout.showError();
        }
        binding.refresh.closeHeaderOrFooter();
    }

    private void showErrorToast(String msg) {
        if (!errorToastShown) {
            ToastUtils.show(msg);
            errorToastShown = true;
        }
    }

    /**
     * Acts only on the system page. It opens the invitation detail with the data loaded by
     * loadInviteMessage and marks it read on the server if it is still unread.
     */
    private void onInviteClick(View v) {
        if (type == TYPE_SYSTEM_MESSAGE) {
            InviteEmailShowActivity.startActivity(getActivity(), inviteData);
            if (inviteData.getIs_read() == 0) {
                markInviteRead();
            }
        }
    }

    /**
     * A null count is sent as "0", so the parent clears its dot instead of Integer.parseInt
     * failing on "null".
     */
    public static void postNotifyCount(Integer alarmUnreadCount) {
        if (alarmUnreadCount == null) {
            alarmUnreadCount = 0;
        }
        EventBus.getDefault().post(new EventBusBean("action_update_notify_count", String.valueOf(alarmUnreadCount)));
    }

    /**
     * The type is stored in the arguments so it survives fragment recreation, and loadData reads
     * it from there.
     */
    public static NotifyListFragment getInstance(int type) {
        NotifyListFragment fragment = new NotifyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clears the no-more-data state so the footer can load again, reloads with the flag true, and
     * on the system page also reloads the invitation card.
     */
    private void refreshList(RefreshLayout layout) {
        binding.refresh.setNoMoreData(false);
        viewModel.initData(type, true);
        if (type == TYPE_SYSTEM_MESSAGE) {
            loadInviteMessage();
        }
    }

    /**
     * Uses the flag false; the view model's more emission then closes the footer and enables or
     * disables further loading through onMoreChanged.
     */
    private void loadMoreList(RefreshLayout layout) {
        viewModel.initData(type, false);
    }

    /**
     * Each emission installs a new layout manager and adapter, so the list is rebuilt from the
     * emitted data rather than appended to.
     */
    private void setupNotifyAdapter(List<MessageBean> data) {
        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        notifyAdapter = new NotifyListAdapter(getActivity(), R.layout.item_notify_list, data);
        binding.rvList.setAdapter(notifyAdapter);
    }
    private void setupHomeVisiteAdapter(List<NotifyInfoBean> data){
        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        homeVisiteAdapter = new HomeVisiteAdapterNotifyListAdapter(getActivity(), R.layout.item_home_visite_notify_list, data);
        binding.rvList.setAdapter(homeVisiteAdapter);
    }

    /**
     * Returns early once this type has loaded. That makes the event-bus registration below happen
     * only on the first load. The fault page starts with load-more disabled; onMoreChanged can
     * change that after later emissions.
     */
    private void loadData() {
        type = getArguments().getInt("type");
        if (type == TYPE_SYSTEM_MESSAGE && systemLoaded
                || type == TYPE_WARNING_MSG && warningLoaded
                || type == TYPE_HOME_VISITE && homeVisiteLoaded) {
            return;
        }
        if (type == TYPE_SYSTEM_MESSAGE) {
            loadInviteMessage();
            systemLoaded = true;
        }
        if (type == TYPE_WARNING_MSG) {
            binding.refresh.setEnableLoadMore(false);
            warningLoaded = true;
        }
        if (type == TYPE_HOME_VISITE) {
            homeVisiteLoaded = true;
        }
        viewModel.initData(type, true);
        useEventBus();
    }

    /**
     * Besides the adapter, the fault list gets a grey background and new layout params with a 16
     * dp bottom margin.
     */
    private void setupFaultAdapter(List<List<HomeDeviceFaultInfoBean>> data) {
        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        faultAdapter = new FaultListAdapter(getActivity(), R.layout.item_fault_list, data);
        binding.rvList.setAdapter(faultAdapter);
        binding.refresh.setBackgroundColor(UIUtils.getColor(R.color.color_F5F5F5));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = UIUtils.dp2Px(16);
        binding.rvList.setLayoutParams(params);
    }

    private void initListeners() {
        if (getActivity() != null) {
            binding.refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
            binding.refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        }
        binding.refresh.setOnRefreshListener(layout-> refreshList(layout));
        binding.refresh.setOnLoadMoreListener(layout-> loadMoreList(layout));
        binding.rlInviteMsg.setOnClickListener(v-> onInviteClick(v));
    }

    /**
     * Observers use the view lifecycle owner, so they stop when the view is destroyed.
     * waitToDealNum goes straight to the parent through postNotifyCount.
     */
    private void observeViewModel() {
        viewModel.faultInfoListData.observe(getViewLifecycleOwner(),data -> showFaultData(data));
        viewModel.list.observe(getViewLifecycleOwner(),data -> showMessageData(data));
        viewModel.notifyList.observe(getViewLifecycleOwner(),data -> showNotifyData(data));
        viewModel.waitToDealNum.observe(getViewLifecycleOwner(),count -> postNotifyCount(count));
        viewModel.more.observe(getViewLifecycleOwner(),isMore -> onMoreChanged(isMore));
        viewModel.isError.observe(getViewLifecycleOwner(),isError-> showLoadError(isError));
        viewModel.errorMessageData.observe(getViewLifecycleOwner(),msg-> showErrorToast(msg));
    }

    /**
     * Resets the hide state on the previous adapter before it is replaced. The list is kept so
     * "action_update_fault_page" can pass it to checkRedPoint.
     */
    private void showFaultData( List data) {
        if (data == null || data.size() == 0) {
            binding.loadingLayout.showEmpty();
        } else {
            if (faultAdapter != null) {
                faultAdapter.resetHideStatus();
            }
            setupFaultAdapter(data);
            binding.loadingLayout.showContent();
            homeDeviceFaultInfoBeans = data;
        }
    }

    /**
     * With an empty list the empty view is skipped when an invitation exists, so the card that
     * loadInviteMessage showed stays visible.
     */
    private void showMessageData( List data) {
        if (data == null || data.size() == 0) {
            if (!hasInvite) {
                binding.loadingLayout.showEmpty();
            }
        } else {
            setupNotifyAdapter(data);
            binding.loadingLayout.showContent();
        }
    }

    private void showNotifyData( List data) {
        if (data == null || data.size() == 0) {
            binding.loadingLayout.showEmpty();
        } else {
            setupHomeVisiteAdapter(data);
            binding.loadingLayout.showContent();
        }
    }

    private void onMoreChanged(Boolean more) {
        binding.refresh.closeHeaderOrFooter();
        binding.refresh.setEnableLoadMore(more);
    }

    /**
     * Retries with the flag false, the same as load-more.
     */
    private void retryLoad(View view) {
        viewModel.initData(type, false);
    }

    /**
     * On success hides the unread dot and posts "-2". The error callback does nothing, so the dot
     * stays if the request fails.
     */
    private void markInviteRead() {
        RestClient.builder().url(Config.URL.GET_MESSAGE).url(Config.URL.SET_MESSAGE_TO_READ).success(new ISuccess() {
            @Override
            public void onSuccess(Object response) {
                binding.ivTips.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusBean("action_update_notify_count", "-2"));
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
            }
        }).build().get();
    }

    /**
     * Runs only for the system page. When the response has data, the card is shown with template
     * entry 0 as its title. add_time is in seconds, so it is multiplied by 1000 before formatting
     * as "MM-dd HH:mm". Template entry 1 is cut at its first "{", so "Join home {x}" shows "Join
     * home ". Unread posts "-1", read posts "-2". A null data field, or a failed request, leaves
     * the card and hasInvite unchanged.
     */
    private void loadInviteMessage() {
        RestClient.builder().url(Config.URL.GET_MESSAGE).success(new JsonSuccess<InviteSendEmailBean>() {
            @Override
            public void onSuccess(InviteSendEmailBean bean) {
                InviteSendEmailBean.EntityData data = bean.getData();
                if (data != null) {
                    hasInvite = true;
                    inviteData = data;
                    binding.rlInviteMsg.setVisibility(View.VISIBLE);
                    String aTime = TimeUtils.getDateToString(data.getAdd_time() * 1000L, "MM-dd HH:mm");
                    binding.tvTips1.setText(data.getTemplate().get(0));
                    binding.tvTips2.setText(aTime);
                    String tips3 = data.getTemplate().get(1);
                    int braceIndex = tips3.indexOf("{");
                    binding.tvTips3.setText(braceIndex >= 0 ? tips3.substring(0, braceIndex) : tips3);
                    binding.loadingLayout.showContent();
                    if (data.getIs_read() == 0) {
                        binding.ivTips.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new EventBusBean("action_update_notify_count", "-1"));
                    } else {
                        binding.ivTips.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EventBusBean("action_update_notify_count", "-2"));
                    }
                }
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
            }
        }).build().get();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_notify_list);
        binding = DataBindingUtil.bind(contentView);
        // The view model needs its context before loadData calls initData.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(NotifyListViewModel.class);
        viewModel.setContext(getActivity());
        binding.setLifecycleOwner(getViewLifecycleOwner());
        observeViewModel();
        loadData();
        initListeners();
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        switch (event.getTag()) {
            // Reloads with the flag true, as pull-to-refresh does.
            case "action_update_notify":
                viewModel.initData(type,true);
                break;
            case "action_return_page":
                returnedFromDetail = "true".equals(event.getMsg());
                break;
            case "action_update_fault_page":
                // Fault-page updates recheck red points on the stored list and then continue into
                // the fault reload below.
                if (homeDeviceFaultInfoBeans != null){
                    viewModel.checkRedPoint(homeDeviceFaultInfoBeans);
                }
                // falls through to the fault data refresh
            case "action_update_fault_data":
                // Reloads only when this is the fault page, the last message was not a return from
                // detail, and no red point is showing. lastRefreshTime is updated on every event,
                // even a skipped one. So with events at 0, 500 and 1000 ms after a quiet period,
                // only the first reloads, because each later event is 500 ms after the previous
                // one.
                if (!returnedFromDetail && viewModel.getType() == TYPE_WARNING_MSG && !viewModel.isShowRedPoint()){
                    if (System.currentTimeMillis() - lastRefreshTime > 1000){
                        viewModel.initData(TYPE_WARNING_MSG,false);
                    }
                }
                lastRefreshTime = System.currentTimeMillis();
                returnedFromDetail = false;
                break;
            case "invite_email_msg":
                // Only the system page reacts: it reloads the invitation card and calls the view
                // model's message request with false.
                if (type == TYPE_SYSTEM_MESSAGE) {
                    loadInviteMessage();
                    viewModel.getTuyaMessage(false);
                }
                break;
        }
    }

    /**
     * Called by NotifyFragment for every page; it does nothing until onCreateView has created the
     * view model.
     */
    public void refresh() {
        if (viewModel != null) {
            viewModel.initData(type,true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fault page becomes visible, the hide state is reset and the list redrawn;
        // before the first fault data arrives there is no adapter to reset.
        if (type == TYPE_WARNING_MSG && isVisibleToUser) {
            FaultListAdapter adapter = faultAdapter;
            if (adapter != null) {
                adapter.resetHideStatus();
                faultAdapter.notifyDataSetChanged();
            }
        }
    }

}
