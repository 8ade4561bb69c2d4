package com.qualador.airent.base;

public abstract class ActivityViewModel<T extends BaseActivity> extends BaseViewModel {

    protected T activity2;

    public void attachActivity(T activity) {
        this.activity2 = activity;
        this.activity = activity;
    }


    public void onResumeData() {
    }

    public abstract void initViews();

    public abstract void initData();

    public void onDestroyData() {
    }


}
