// Stand-in for the device SDK class BaseActivity (skeleton)
package com.tuyasmart.stencil.base.activity;

public class BaseActivity {
}
