package com.qualador.commonlib;

import com.qualador.commonlib.network.RetryWithDelay;
import com.qualador.commonlib.utils.DateDiffUtils;
import com.qualador.commonlib.utils.Md5Utils;
import com.qualador.commonlib.utils.NumberFormatUtils;
import com.qualador.commonlib.utils.StringUtils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The common layer's rules that prices, masks, dates and retried requests rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonRulesTest {

    @Test
    public void pricesAreShownWithTwoDecimalsOrTrimmed() {
        assertEquals("3.50", NumberFormatUtils.formatTwoDecimals(3.5f));
        assertEquals("3", NumberFormatUtils.toTrimmedString(3.0f));
        assertEquals("3.5", NumberFormatUtils.toTrimmedString(3.5f));
        assertEquals("1908", StringUtils.trimZeroDecimals("1908.00"));
        assertEquals("1908.50", StringUtils.trimZeroDecimals("1908.50"));
        assertEquals("0", StringUtils.trimZeroDecimals(""));
        assertTrue(StringUtils.isPositiveAmount("¥1,200.5"));
        assertFalse(StringUtils.isPositiveAmount("0"));
        assertTrue(StringUtils.greaterThan("10", "9.5"));
        assertFalse(StringUtils.greaterThan("", "1"));
        assertEquals(0, StringUtils.parseIntSafe("12a"));
    }

    @Test
    public void phoneIdAndCardNumbersAreMasked() {
        assertEquals("138****5678", StringUtils.maskPhone("13812345678"));
        assertEquals("", StringUtils.maskPhone("1381234"));
        assertEquals("未关联", StringUtils.maskPhoneOrDefault(null));
        assertEquals("110101*******1234", StringUtils.maskIdCard("110101199001011234"));
        assertEquals("6222********5678", StringUtils.maskBankCard("6222020012345678"));
    }

    @Test
    public void daysBetweenCountsAcrossTheYearEnd() {
        Calendar later = Calendar.getInstance();
        later.set(2025, Calendar.JANUARY, 5, 12, 0);
        Calendar earlier = Calendar.getInstance();
        earlier.set(2024, Calendar.DECEMBER, 20, 12, 0);
        assertEquals(16, DateDiffUtils.daysBetween(later.getTimeInMillis(), earlier.getTimeInMillis()));
    }

    @Test
    public void md5IsThirtyTwoHexDigitsAndShortIsItsMiddle() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.INSTANCE.md5("abc"));
        assertEquals("3cd24fb0d6963f7d", Md5Utils.INSTANCE.md5Short("abc"));
        assertNull(Md5Utils.INSTANCE.md5(""));
    }

    @Test
    public void aFailingRequestIsTriedThreeTimesThenFails() {
        AtomicInteger attempts = new AtomicInteger();
        try {
            Observable.defer(() -> {
                attempts.incrementAndGet();
                return Observable.error(new IllegalStateException("down"));
            }).retryWhen(new RetryWithDelay(3, 1)).toBlocking().first();
            fail("the third failure is passed on");
        } catch (IllegalStateException e) {
            assertEquals("down", e.getMessage());
        }
        assertEquals(3, attempts.get());
    }
}
