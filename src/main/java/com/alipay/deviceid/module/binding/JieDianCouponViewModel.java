/*
 * Loads the user's privileges for the coupon screen and turns each one into a CouponItemViewModel
 * row in the observable coupons list. loadCoupons fetches with the user and session ids given to
 * the constructor. The callback builds rows in a temporary list, adds them to coupons and then
 * notifies the activity. bindPrivilege maps a privilege's type code to the row's action text and
 * flags. Rows call it again after fetching a code, so a rebound row follows the same rules.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.myprofit.JieDianCouponActivity;
import com.qualador.airent.model.myprofit.Privilege;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import rx.Observable;

public class JieDianCouponViewModel extends ActivityViewModel<JieDianCouponActivity> {
    public ObservableInt headerImageRes = new ObservableInt(R.drawable.img_header_jd);
    /**
     * Each row binds to variable id 1 of the item layout.
     */
    public ItemBinding<CouponItemViewModel> itemBinding = ItemBinding.of(1, R.layout.item_jiedian_coupon);
    public ObservableArrayList<CouponItemViewModel> coupons = new ObservableArrayList<>();
    private String userId;
    private String sessionId;

    public JieDianCouponViewModel(String userId, String sessionId) {
        this.userId = userId;
        this.sessionId = sessionId;
    }

    @Override
    public void initViews() {
        // Loading starts from initViews, so the list is requested once the views are set up.
        loadCoupons();
    }

    @Override
    public void initData() {

    }

    public void loadCoupons() {
        fetchCoupons(userId, sessionId);
    }

    private void fetchCoupons(String userId, String sessionId) {
        activity.showProgressDialog();
        getApi().getUserPrivileges(userId, sessionId)
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                .subscribe(this::onCouponsLoaded,
                        AppUtils::reportError);
    }

    private void onCouponsLoaded(List list) {
        if (list != null) {
            ObservableArrayList items = new ObservableArrayList();
            // Observable.from without a scheduler emits synchronously, so every row is in items
            // before addAll and onCouponsLoaded run.
            Observable.from(list).subscribe(privilege -> addCouponItem(items, (Privilege) privilege));
            coupons.addAll(items);
            activity.onCouponsLoaded();
        }
    }

    private void addCouponItem(ObservableArrayList list, Privilege privilege) {
        if (privilege != null) {
            // Because coupons is cleared for each non-null privilege, the later addAll leaves only
            // the new rows. A response with no non-null privileges leaves the old rows in place.
            coupons.clear();
            CouponItemViewModel item = new CouponItemViewModel(activity, this);
            bindPrivilege(privilege, item);
            list.add(item);
        }
    }

    /**
     * The shared text fields are set first, then the switch overrides them per type. For type "1",
     * the status text is replaced with the validity window, built as started_at, a dash and
     * expired_at.
     */
    public void bindPrivilege(Privilege privilege, CouponItemViewModel item) {
        if (privilege != null && item != null) {
            item.privilege.set(privilege);
            item.title.set(privilege.getTitle());
            item.redeemCode.set(privilege.getRedeem_code());
            item.description.set(privilege.getDesc());
            item.statusText.set(privilege.getStatus_desc());
            String type = privilege.getType();
            switch (type) {
                // Type "1" is still fetchable, so the fetch action is enabled and both the fetched
                // and expired flags are cleared.
                case "1":
                    item.actionText.set("获取券码");
                    item.canFetch.set(true);
                    item.statusText.set("领取有效期：" + privilege.getStarted_at() + "-" + privilege.getExpired_at());
                    item.hasFetched.set(false);
                    item.isExpired.set(false);
                    break;
                // Type "2", e.g. after a successful fetch, gives actionText "已获取" (obtained),
                // canFetch false and hasFetched true.
                case "2":
                    item.actionText.set("已获取");
                    item.canFetch.set(false);
                    item.hasFetched.set(true);
                    item.isExpired.set(false);
                    break;
                // Type "3" is the only case that sets isExpired.
                case "3":
                    item.actionText.set("已失效");
                    item.canFetch.set(false);
                    item.hasFetched.set(false);
                    item.isExpired.set(true);
                    break;
                // Types "4" and "5" set identical values: not fetchable, not fetched and not
                // expired.
                case "4":
                    item.actionText.set("暂无法领取");
                    item.canFetch.set(false);
                    item.hasFetched.set(false);
                    item.isExpired.set(false);
                    break;
                case "5":
                    item.actionText.set("暂无法领取");
                    item.canFetch.set(false);
                    item.hasFetched.set(false);
                    item.isExpired.set(false);
                    break;
                // Any other code is treated as unavailable and also blanks the status text that
                // was copied from status_desc above.
                default:
                    item.actionText.set("暂无法领取");
                    item.canFetch.set(false);
                    item.hasFetched.set(false);
                    item.statusText.set("");
                    item.isExpired.set(false);
                    break;
            }

        }
    }
}
