/*
 * Loads the user's privilege list for the profit screen and shows it as rows under a header row,
 * or reveals the empty view when nothing comes back. The item binding picks the header layout for
 * position 0 and the privilege layout for every later position, which is why a blank
 * PrivilegeItemViewModel is inserted first. Each later row carries one UserPrivilege together with
 * its description and image URL.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.myprofit.MyProfitActivity;
import com.qualador.airent.model.myprofit.UserPrivilege;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import rx.Observable;

public class MyProfitViewModel extends ActivityViewModel<MyProfitActivity> {
    public ObservableInt emptyVisibility = new ObservableInt(View.GONE);
    public OnItemBind<PrivilegeItemViewModel> itemBinding = (binding, position, item) -> bindItem(binding, position, item);
    public ObservableArrayList<PrivilegeItemViewModel> items = new ObservableArrayList<>();
    public ConditionalAction helpCommand;

    public MyProfitViewModel() {
        helpCommand = new ConditionalAction<>(this::openHelp);
    }

    // The first row is the header, the rest are privilege items
    private static void bindItem(ItemBinding binding, int position, PrivilegeItemViewModel item) {
        // The layout choice depends only on position, so the header must stay at index 0 of items.
        binding.set(1, position == 0 ? R.layout.header_common : R.layout.item_my_profit);
    }

    @Override
    public void initViews() {
        loadPrivileges();
    }

    @Override
    public void initData() {

    }

    private void loadPrivileges() {
        activity.showProgressDialog();

        getApi().getUserPrivilegeList()
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                .subscribe(this::onPrivilegesLoaded,
                        AppUtils::reportError
                );
    }

    private void onPrivilegesLoaded(List list) {
        if (list != null && list.size() > 0) {
            // Old rows are cleared only on a non-empty response. A null or empty response keeps
            // the existing rows and only shows the empty view.
            items.clear();
            ArrayList itemList = new ArrayList();
            Observable.from(list).subscribe(privilege -> addUserPrivilegeItem(itemList, (UserPrivilege) privilege));
            // This header placeholder holds no privilege and only fills the position-0 slot. For
            // example, three privileges give four items, the first of which is the header.
            items.add(new PrivilegeItemViewModel());
            items.addAll(itemList);
            if (items.size() == 0) {
                emptyVisibility.set(View.VISIBLE);
            }
        } else {
            emptyVisibility.set(View.VISIBLE);
        }
    }

    /**
     * Null entries are skipped, so the row count can be lower than the size of the response.
     */
    private static void addUserPrivilegeItem(ArrayList list, UserPrivilege privilege) {
        if (privilege != null) {
            PrivilegeItemViewModel item = new PrivilegeItemViewModel();
            item.privilege.set(privilege);
            item.description.set(privilege.getDesc());
            item.imageUrl.set(privilege.getImg());
            list.add(item);
        }
    }

    private void openHelp() {
        MainNavigator.INSTANCE.openProductCategory(activity, "0");
    }
}
