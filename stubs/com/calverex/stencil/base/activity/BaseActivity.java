// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.stencil.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View.OnClickListener;

public class BaseActivity {
    public void setDisplayHomeAsUpEnabled() { }
    public <R> R findViewById(int a0) { return null; }
    public <R> R getString(int a0) { return null; }
    public <R> R setDisplayRightBlackText(OnClickListener a0) { return null; }
    public void setContentView(int a0) { }
    public Intent getIntent() { return null; }
    public void hideTitleBarLine() { }
    public void setResult(int a0, Intent a1) { }
    public void finish() { }
    public void initToolbar() { }
    public <R> R setDisplayHomeAsUpEnabled(OnClickListener a0) { return null; }
    public <R> R getResources() { return null; }
    public boolean getCallingPackage() { return false; }
    public <R> R getPackageManager() { return null; }
    public <R> R setMenu(int a0, OnMenuItemClickListener a1) { return null; }
    public Object mToolBar;
    public void setTitle(String a0) { }
    public interface OnMenuItemClickListener { }
    public String getPageName() { return null; }
    public void onCreate(Bundle a0) { }
    public void onDestroy() { }
    public boolean needLogin() { return false; }
    public void onBackPressed() { }
    public void onNewIntent(Intent a0) { }
}
