package com.quatator.robotlife.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.quatator.robotlife.R;
import com.quatator.robotlife.ui.device.bind_success.DeviceBindSuccessViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A layout's binding as DataBindingUtil makes it through the app's DataBinderMapperImpl: the bound
 * LiveData fills the view while its owner lives, the view's watcher writes back, and the bound
 * click reaches the view model.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindSuccessBindingTest {

    @Test
    public void theBoundNameFollowsTheViewModelBothWaysWhileTheOwnerLives() {
        ActivityController<AppCompatActivity> owner = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ActivityDeviceBindSuccessBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(owner.get()), R.layout.activity_device_bind_success, null, false);
        assertTrue(binding instanceof ActivityDeviceBindSuccessBindingImpl);
        ActivityDeviceBindSuccessBindingImpl views = (ActivityDeviceBindSuccessBindingImpl) binding;
        DeviceBindSuccessViewModel viewModel = new DeviceBindSuccessViewModel();
        binding.setViewmodel(viewModel);
        binding.setLifecycleOwner(owner.get());
        owner.get().setContentView(binding.getRoot());

        viewModel.devName.setValue("Kitchen robot");
        ShadowLooper.idleMainLooper();
        assertEquals("Kitchen robot", views.mboundView1.getText().toString());

        views.mboundView1.setText("Hall");
        assertEquals("Hall", viewModel.devName.getValue());
        assertEquals(Boolean.TRUE, viewModel.canCommit.getValue());

        views.mboundView2.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", views.mboundView1.getText().toString());

        owner.pause().stop().destroy();
        viewModel.devName.setValue("Gone");
        ShadowLooper.idleMainLooper();
        assertEquals("", views.mboundView1.getText().toString());
    }
}
