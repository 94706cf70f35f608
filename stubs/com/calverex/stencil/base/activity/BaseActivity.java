// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.stencil.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View.OnClickListener;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
    public void setDisplayHomeAsUpEnabled() { }
    public <R> R setDisplayRightBlackText(OnClickListener a0) { return null; }
    public void setContentView(int a0) { }
    public Intent getIntent() { return null; }
    public void hideTitleBarLine() { }
    public void finish() { }
    public void initToolbar() { }
    public <R> R setDisplayHomeAsUpEnabled(OnClickListener a0) { return null; }
    public <R> R setMenu(int a0, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener a1) { return null; }
    public Object mToolBar;
    public void setTitle(String a0) { }
    public String getPageName() { return null; }
    public void onCreate(Bundle a0) { }
    public void onDestroy() { }
    public boolean needLogin() { return false; }
    public void onBackPressed() { }
    public void onNewIntent(Intent a0) { }
}
