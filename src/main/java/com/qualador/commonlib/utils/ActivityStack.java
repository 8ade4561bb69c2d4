/*
 * Keeps an ordered list of live Activity objects in one lazily created instance, so callers can
 * look up, finish or query them by class canonical name. Activities are added with push and taken
 * out with remove. Finishing one through this class does not remove it, so entries stay until
 * remove is called. The last pushed entry still listed counts as the top.
 */
package com.qualador.commonlib.utils;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：ActivityStack<p>
 * 描述：应用内的Activity管理栈<p>
 *
 */
public class ActivityStack {

    private List<Activity> activities;
    private List<Activity> pendingActivities;

    private ActivityStack() {
        activities = new ArrayList<>();
        pendingActivities=new ArrayList<>();
    }

    private static ActivityStack instance;

    /**
     * Double-checked locking creates the instance once, on first use.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public  void push(Activity activity){
        // Duplicates are ignored, so an activity keeps the position of its first push.
        if (activities == null || activities.contains(activity)) return;
        activities.add(activity);
    }

    public Activity findActivity(String canonicalName){
        if (TextUtils.isEmpty(canonicalName) || activities == null) {
            return null;
        }

        // When several instances of one class are listed, the earliest pushed match is returned.
        for (Activity activity : activities) {
            if (canonicalName.equals(activity.getClass().getCanonicalName())) {
                return activity;
            }
        }
        return null;
    }

    public void remove(Activity activity) {
        if (activities == null || !activities.contains(activity)) return;
        activities.remove(activity);
    }

    public void finishByName(String canonicalName) {
        if (TextUtils.isEmpty(canonicalName) || activities == null) return;

        // Finishes every listed instance of the class, skipping ones already finishing; the list
        // itself is not changed here.
        for (Activity activity : activities) {
            if (canonicalName.equals(activity.getClass().getCanonicalName())) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    public void finishAll() {
        if (activities == null) return;
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public Activity top(){
        // Returns null on an empty list; otherwise returns the most recently pushed entry still
        // listed.
        if(activities == null||activities.size() == 0) return null;
        return activities.get(activities.size()-1);
    }

    public boolean containsActivity(String canonicalName) {
        if (TextUtils.isEmpty(canonicalName) || activities == null) return false;

        for (Activity activity : activities) {
            if (canonicalName.equals(activity.getClass().getCanonicalName())) {
                return true;
            }
        }

        return false;
    }
}
