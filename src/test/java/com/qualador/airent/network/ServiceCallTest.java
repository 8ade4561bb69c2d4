package com.qualador.airent.network;

import android.app.Application;

import com.alipay.deviceid.module.x.LeaseServiceHolder;
import com.alibaba.fastjson.JSONObject;
import com.qualador.airent.model.homev2.NavIconInfo;
import com.qualador.commonlib.utils.UserPrefs;
import com.qualador.httplib.basebean.BaseRespose;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A real call of the app's service, built by RetrofitManager, answered by the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceCallTest {

    @Test
    public void navIconsComeBackAsTheAppsModel() {
        NetworkTestSupport.start();
        BaseRespose<NavIconInfo> reply = LeaseServiceHolder.getAppApi().getNavIcons().toBlocking().first();
        assertTrue(reply.success());
        assertEquals(4, reply.getData().getIcons().size());
        assertEquals("分类", reply.getData().getIcons().get(1).getText());
        assertTrue(reply.getServiceTime() > 0);
    }

    @Test
    public void theSignedInUsersTokenGoesWithEveryCall() {
        NetworkTestSupport.start();
        UserPrefs.setToken("");
        assertEquals("0", LeaseServiceHolder.getAppApi().getMessageQuantity().toBlocking().first().getData().getString("count"));
        UserPrefs.setToken("tk-test");
        JSONObject count = LeaseServiceHolder.getAppApi().getMessageQuantity().toBlocking().first().getData();
        UserPrefs.setToken("");
        assertTrue(Integer.parseInt(count.getString("count")) > 0);
    }
}
