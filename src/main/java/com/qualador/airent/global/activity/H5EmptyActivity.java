/*
 * Finishes itself as soon as it is created, so starting it shows no page of its own.
 */
package com.qualador.airent.global.activity;

import android.os.Bundle;

import com.qualador.airent.base.BaseActivity;

public class H5EmptyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
