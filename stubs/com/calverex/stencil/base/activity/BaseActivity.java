// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.stencil.base.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** A screen with a plain tool bar: the layout's "toolbar_top_view" if it has one. */
public class BaseActivity extends AppCompatActivity {
    protected Toolbar mToolBar;

    public void initToolbar() {
        int id = getResources().getIdentifier("toolbar_top_view", "id", getPackageName());
        View v = id == 0 ? null : findViewById(id);
        mToolBar = v instanceof Toolbar ? (Toolbar) v : new Toolbar(this);
    }

    private Toolbar toolbar() {
        if (mToolBar == null) initToolbar();
        return mToolBar;
    }

    public void setDisplayHomeAsUpEnabled() { setDisplayHomeAsUpEnabled(v -> onBackPressed()); }

    public void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        toolbar().setNavigationIcon(android.R.drawable.ic_menu_revert);
        toolbar().setNavigationOnClickListener(listener);
    }

    public TextView setDisplayRightBlackText(View.OnClickListener listener) {
        TextView tv = new TextView(this);
        tv.setOnClickListener(listener);
        toolbar().addView(tv, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
        return tv;
    }

    public void setMenu(int menuRes, Toolbar.OnMenuItemClickListener listener) {
        toolbar().getMenu().clear();
        toolbar().inflateMenu(menuRes);
        toolbar().setOnMenuItemClickListener(listener);
    }

    public void setTitle(String title) {
        super.setTitle(title);
        toolbar().setTitle(title);
    }

    public void hideTitleBarLine() { }

    private android.app.Dialog loading;

    public void showLoading() {
        if (loading == null) {
            loading = new android.app.Dialog(this);
            loading.setContentView(new android.widget.ProgressBar(this));
            loading.setCancelable(false);
        }
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) loading.dismiss();
    }

    public String getPageName() { return getClass().getSimpleName(); }

    public boolean needLogin() { return true; }
}
