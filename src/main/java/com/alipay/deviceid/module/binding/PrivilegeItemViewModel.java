/*
 * Represents one row of the profit list and decides where a tap goes. A privilege with a non-empty
 * priv_url opens the browser page with that URL and its title. A privilege without a URL opens the
 * coupon screen, passing its user privilege id and type as route extras.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableField;

import com.qualador.airent.business.myprofit.JieDianCouponActivity;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.myprofit.UserPrivilege;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.StringUtils;

public class PrivilegeItemViewModel {
    public ObservableField<UserPrivilege> privilege = new ObservableField<>();
    public ObservableField<String> imageUrl = new ObservableField<>();
    public ObservableField<String> description = new ObservableField<>();
    public ConditionalAction clickCommand;

    public PrivilegeItemViewModel() {
        clickCommand = new ConditionalAction<>(this::onItemClick);
    }


    private void onItemClick() {
        // A privilege must be bound before the row is clicked, because its fields are read here
        // without a null check.
        UserPrivilege selected = privilege.get();
        String url = selected.getPriv_url();
        if(StringUtils.isNotEmpty(url)) {
            BrowserActivity.getRouter().build(RoutePaths.ACTIVITY_PAGE)
                    .withString("url", url)
                    .withString("title", selected.getTitle())
                    .navigation();
        } else {
            JieDianCouponActivity.getRouter().build(RoutePaths.JIE_DIAN_COUPON)
                    .withString("userPrivId", selected.getUser_priv_id())
                    .withString("type", selected.getType())
                    .navigation();
        }
    }
}
