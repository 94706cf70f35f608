package com.dorsarel.lib.livi.a8.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.sdk.KeptCloud;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dorsarel.api.ApiHolder;
import com.dorsarel.api.TaskExecutor;
import com.dorsarel.datapoint.RobotSession;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.robot.DeviceRobotActivity;
import com.dorsarel.lib.livi.sdk.DorsarelA8;
import com.dorsarel.lib.livi.sdk.DorsarelSDK;
import com.dorsarel.model2.DrawableItem;
import com.dorsarel.model2.MapBean;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.sweeper.SweeperController;
import com.quatator.robotlife.Finger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * A robot page opened as the app opens it, with the robot on the far side of the device cloud
 * SDK's link: it keeps each data point message the app publishes and accepts it.
 */
final class Robot {
    final Application app = RuntimeEnvironment.getApplication();
    final DeviceRobotActivity page;
    final SweeperController session;
    final String devId;
    private final BlockingQueue<String> published = new LinkedBlockingQueue<>();

    Robot() {
        this(dev1());
        session.forget("dev1");
        session.device = (IThingDevice) Proxy.newProxyInstance(IThingDevice.class.getClassLoader(),
                new Class<?>[]{IThingDevice.class}, (proxy, method, args) -> {
                    if (method.getName().equals("publishDps")) {
                        // the answer is on its way to the app before the message is seen
                        ((IResultCallback) args[1]).onSuccess();
                        published.add((String) args[0]);
                    }
                    return null;
                });
        // once its map is loaded the page asks the robot for its state: that request is the page's
        try {
            until(() -> RobotSession.getInstance().active);
            TaskExecutor.getInstance().getExecutor().submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        published.clear();
    }

    /** The page of a device as the device cloud keeps it, linked through the cloud stand-in. */
    Robot(DeviceBean device) {
        devId = device.devId;
        RobotSession.getInstance().active = false;   // a page of an earlier test may have left it on
        ThingHomeSdk.init(app);   // the device cloud SDK starts before the robot SDK, as the app starts them
        DorsarelSDK.get().init(app);
        DorsarelA8.get().toDevicePage(app, device, "home1");
        page = Robolectric.buildActivity(DeviceRobotActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        session = (SweeperController) ApiHolder.getInstance().sweeperApi;
    }

    /** A robot paired in a new home of the device cloud stand-in, as the app's pairing leaves it. */
    static DeviceBean paired(String homeName) {
        AtomicReference<HomeBean> home = new AtomicReference<>();
        KeptCloud.INSTANCE.createHome(homeName, 0, 0, "", new ArrayList<>(), new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                home.set(bean);
            }

            @Override
            public void onError(String code, String message) {
                throw new AssertionError(message);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        DeviceBean device = KeptCloud.INSTANCE.activate(KeptCloud.INSTANCE.activatorToken(home.get().getHomeId()), null, null);
        // the settings screens read the robot's time zone, which the pairing may not record
        device.timezoneId = "Asia/Tokyo";
        return device;
    }

    static DeviceBean dev1() {
        DeviceBean device = new DeviceBean();
        device.devId = "dev1";
        device.name = "Robot";
        device.productId = "p1";
        device.isOnline = true;
        device.timezoneId = "Asia/Tokyo";
        device.dps = new HashMap<>();
        return device;
    }

    /** A 10 x 10 map with two rooms side by side, 3 and 4. */
    static MapBean twoRooms(int mapId) {
        MapBean map = new MapBean();
        map.mapId = mapId;
        map.width = 10;
        map.height = 10;
        map.resolution = 5;
        map.rawData = new byte[100];
        Arrays.fill(map.rawData, 0, 50, (byte) 3);
        Arrays.fill(map.rawData, 50, 100, (byte) 4);
        map.regions = new SparseArray<>();
        return map;
    }

    /** The intent that the robot's settings grid sends for the item with this sort order. */
    Intent fromSettings(int sortOrder) {
        page.findViewById(R.id.tvSetting).performClick();
        DeviceRobotSettingActivity settings = Robolectric.buildActivity(DeviceRobotSettingActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        for (DrawableItem item : settings.adapter.items) {
            if (item.sortOrder == sortOrder) {
                settings.onItemClickListener.accept(item);
            }
        }
        return shadowOf(settings).getNextStartedActivity();
    }

    /** Touches the page's settings button, then the grid's item with this sort order: the screen it starts. */
    Intent fromGrid(int sortOrder) {
        page.toolbarClickListener.lastClickTime = 0;   // a touch after the double-tap guard's interval
        Finger.tap(page.findViewById(R.id.tvSetting));
        DeviceRobotSettingActivity settings = open(DeviceRobotSettingActivity.class, shadowOf(page).getNextStartedActivity());
        RecyclerView grid = settings.findViewById(R.id.rv);
        for (int i = 0; i < settings.adapter.items.size(); i++) {
            if (settings.adapter.items.get(i).sortOrder == sortOrder) {
                grid.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                Finger.tap(grid.findViewHolderForAdapterPosition(i).itemView);
            }
        }
        return shadowOf(settings).getNextStartedActivity();
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next data points that the app published to the robot, or null after 5 s. */
    String sent() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        String dps = published.poll(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return dps;
    }

    /** The value that the device cloud keeps for the device under this command. */
    Object kept(String command) {
        return KeptCloud.INSTANCE.getDeviceBean(devId).dps.get(command);
    }

    /** Runs the main looper until the condition holds, for at most 5 s (maps render on a worker). */
    void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    void close() {
        session.disconnect();
        DeviceManager.instance = null;
    }
}
