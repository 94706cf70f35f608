package com.dorsarel.model2;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.calverex.smart.sdk.bean.GroupBean;
import com.dorsarel.sweeper.DeviceConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A home record, with the groups that the cloud lists for it, goes through a parcel and comes back whole. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecordParcelTest {

    @Test
    public void aHomeWithGroupsComesBackFromAParcel() {
        HomeBean2 home = new HomeBean2();
        home.homeId = 7;
        home.groupList = DeviceConverter.getInstance().convertGroups(Arrays.asList(new GroupBean(), new GroupBean()));
        home.sharedGroupList = DeviceConverter.getInstance().convertGroups(Arrays.asList(new GroupBean()));
        home.role = 2;
        Parcel parcel = Parcel.obtain();
        try {
            home.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            HomeBean2 copy = HomeBean2.CREATOR.createFromParcel(parcel);
            assertEquals(7, copy.homeId);
            assertEquals(2, copy.groupList.size());
            assertEquals(1, copy.sharedGroupList.size());
            assertEquals(2, copy.role);
        } finally {
            parcel.recycle();
        }
    }
}
