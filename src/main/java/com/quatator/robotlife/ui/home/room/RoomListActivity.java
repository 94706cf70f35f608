/*
 * Room list screen with a static launcher that starts it from any context, passing the home id as
 * a long extra named home_id.
 */
package com.quatator.robotlife.ui.home.room;

import android.content.Context;
import android.content.Intent;

import com.quatator.library.base.BaseActivity;

public class RoomListActivity extends BaseActivity {

    /**
     * 跳转至此界面的相关方法
     */
    public static void startActivity(Context context,long homeId) {
        Intent intent = new Intent(context, RoomListActivity.class);
        intent.putExtra("home_id",homeId);
        context.startActivity(intent);
    }

}
