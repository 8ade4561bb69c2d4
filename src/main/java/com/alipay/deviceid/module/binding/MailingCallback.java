/*
 * Callback for dismissing, refreshing, or displaying a MailingDetails object.
 */
package com.alipay.deviceid.module.binding;

import com.lorrotix.shortrent.model.applyreturn.MailingDetails;

public interface MailingCallback {
    void dismiss();

    void showMailingDetails(MailingDetails details);

    void refresh();
}
