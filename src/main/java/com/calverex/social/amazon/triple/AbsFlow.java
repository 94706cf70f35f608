/*
 * Base for flows that keeps the activity and the incoming intent, which subclasses read in
 * conditionMatch and access.
 */
package com.calverex.social.amazon.triple;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AbsFlow implements IFlow {

    protected AppCompatActivity mActivity;
    protected Intent mInComingIntent;

    public AbsFlow(AppCompatActivity activity, Intent intent) {
        this.mActivity = activity;
        this.mInComingIntent = intent;
    }

}
