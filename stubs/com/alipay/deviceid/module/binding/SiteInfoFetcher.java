// Stand-in for the Moxie SDK's SiteInfoFetcher, which the first commit calls and does not hold.
// The Moxie site service is not reachable here (as with TaskStatusApi), so a fetch fails.
package com.alipay.deviceid.module.binding;

import com.moxie.client.exception.MoxieException;
import com.moxie.client.site.model.SiteInfo;

public class SiteInfoFetcher {

    public static SiteInfo fetch(String site) throws MoxieException {
        throw new MoxieException("0", "site info service not reachable: " + site);
    }
}
