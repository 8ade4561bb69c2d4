// Stand-in for the Moxie SDK's SiteConfigFetcher, which the first commit calls and does not hold.
// The Moxie site service is not reachable here (as with TaskStatusApi), so a fetch fails and
// LoadSiteConfigTask reports the error to its callback.
package com.alipay.deviceid.module.binding;

import com.moxie.client.exception.MoxieException;
import com.moxie.client.site.model.SiteConfig;

public class SiteConfigFetcher {

    public static SiteConfig fetch(String site, String account, String source) throws MoxieException {
        throw new MoxieException("0", "site config service not reachable: " + site);
    }
}
