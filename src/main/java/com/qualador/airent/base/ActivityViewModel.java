/*
 * Base for view models tied to one activity type. attachActivity stores the same activity in three
 * typed fields and in BaseViewModel's untyped field, so inherited code can use it. Subclasses must
 * supply initViews and initData, and the other hooks do nothing by default.
 */
package com.qualador.airent.base;

public abstract class ActivityViewModel<T extends BaseActivity> extends BaseViewModel {

    protected T activity2;

    protected T activity;

    protected T rootActivity;

    public void attachActivity(T activity) {
        this.activity2 = activity;
        this.activity = activity;
        this.rootActivity = activity;
        super.activity = activity;
    }

    protected void initStatusBar() {
    }

    protected void onBindingReady() {
    }


    public void onResumeData() {
    }

    public abstract void initViews();

    public abstract void initData();

    public void onDestroyData() {
    }


}
