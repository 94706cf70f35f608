// Stand-in for the device SDK's activity base: an AppCompatActivity that names its page.
package com.tuyasmart.stencil.base.activity;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    public abstract String getPageName();
}
