package com.qualador.airent.network;

import android.app.Application;

import com.alipay.deviceid.module.binding.BfaUrlConfig;
import com.alipay.deviceid.module.binding.ConfigHolder;
import com.alipay.deviceid.module.binding.MmUrlConfig;
import com.alipay.deviceid.module.binding.PaymentUrlConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The base URL follows the chosen environment; the backend setting replaces its host only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseUrlTest {

    private final String saved = System.getProperty("airent.backend.url");

    @After
    public void restore() {
        ConfigHolder.Companion.setPrimaryValue(1);
        ConfigHolder.Companion.setSecondaryValue(1);
        if (saved == null) {
            System.clearProperty("airent.backend.url");
        } else {
            System.setProperty("airent.backend.url", saved);
        }
    }

    @Test
    public void environmentPicksTheHostAndTheSettingReplacesIt() {
        System.clearProperty("airent.backend.url");
        assertEquals("https://bfa.shop.example/app/", new BfaUrlConfig().getBaseUrl());
        ConfigHolder.Companion.setPrimaryValue(2);
        ConfigHolder.Companion.setSecondaryValue(5);
        assertEquals("http://test5.bfa.t.shop.example/app/", new BfaUrlConfig().getBaseUrl());

        System.setProperty("airent.backend.url", "http://127.0.0.1:4321/");
        assertEquals("http://127.0.0.1:4321/app/", new BfaUrlConfig().getBaseUrl());
        assertEquals("http://127.0.0.1:4321/", new PaymentUrlConfig().getBaseUrl());
        assertEquals("http://127.0.0.1:4321", new MmUrlConfig().getBaseUrl());
        ConfigHolder.Companion.setPrimaryValue(4);
        assertEquals("", new MmUrlConfig().getBaseUrl());
    }
}
