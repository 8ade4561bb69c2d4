/*
 * Shows the message categories with their unread badges and opens the matching message list or
 * chat when one is tapped. Each onResume recomputes the notification-boards flag and reloads
 * categories, so the list is fetched on every return to the screen, and pull-to-refresh repeats
 * the same load. loadData passes the view model's category LiveData to handleData.
 * onCategoriesLoaded binds the info and replaces the adapter's rows, and onLoadError only stops
 * the refresh indicator. Category taps route by type and log a MessageCenter event.
 */
package com.qualador.airent.businessv2.message;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qualador.airent.R;
import com.qualador.airent.businessv2.message.repository.MessageCategoryRepository;
import com.qualador.airent.businessv2.message.viewmodel.MessageCenterActivityViewModel;
import com.qualador.airent.model.message.MessageCategoryInfo;
import com.qualador.airent.model.message.MessageCategoryItem;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.base.adapter.BaseDatabindingQuickAdapter;
import com.qualador.commonlib.base.mvvm.MvvmBaseActivity;
import com.qualador.commonlib.utils.NotificationSettingsHelper;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.UdeskChatLauncher;
import com.qualador.commonlib.widget.BadgeView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.MessageCenterBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotix.commonservice.utils.router.ArouterUtils;

import java.util.ArrayList;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/user/aMessageCenter", extras = 1)
public class MessageCenterActivity extends MvvmBaseActivity<MessageCenterBinding> {

    private MessageCenterActivityViewModel viewModel;

    /**
     * Created in showProgress from initData; load callbacks write into it, so it must exist before
     * the first response.
     */
    private BaseDatabindingQuickAdapter<MessageCategoryItem> categoryAdapter;

    @Override
    protected void bindViews(@NotNull MessageCenterBinding dataBinding) {
        // onResume reads viewModel, so it must be assigned before the first resume.
        viewModel = initBinding();
        dataBinding.setViewModel(viewModel);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setTitle("消息中心");
        initTitleLayout();
        // No load starts here, because onResume performs the first load and every later one.
        showProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears a refresh indicator left running from before the pause, since loadData below
        // starts a fresh request.
        binding.swipeRefresh.setRefreshing(false);
        // The boards flag is the negation of NotificationSettingsHelper.isEnabled and is recomputed on each
        // resume.
        viewModel.getBoardsVisible().set(!NotificationSettingsHelper.isEnabled(this));
        loadData();
    }

    private void loadData() {
        // The view model exposes its LiveData through an observable field, hence the get and the
        // raw cast. The success lambda casts each value back to MessageCategoryInfo.
        handleData((LiveData) viewModel.getCategoryLiveData().get(), true,
                throwable -> onLoadError(throwable),
                messageCategoryInfo -> onCategoriesLoaded((MessageCategoryInfo) messageCategoryInfo));
    }

    private Unit onLoadError(Throwable throwable) {
        binding.swipeRefresh.setRefreshing(false);
        return null;
    }

    /**
     * The binding always receives the response, null included. The adapter changes only for a
     * non-empty list, so an empty or null response keeps the rows already shown.
     */
    private Unit onCategoriesLoaded(MessageCategoryInfo info) {
        binding.setMessageCategory(info);
        if (info != null) {
            ArrayList<MessageCategoryItem> categories = info.getList();
            if (ListUtils.isNotEmpty(categories)) {
                categoryAdapter.setNewData(categories);
            }
        }

        binding.swipeRefresh.setRefreshing(false);
        return null;
    }

    private void initTitleLayout() {
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // A pull runs the same load as onResume, and both success and error paths stop the
        // indicator.
        binding.swipeRefresh.setOnRefreshListener(this::loadData);
    }

    private void showProgress() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new BaseDatabindingQuickAdapter<MessageCategoryItem>(R.layout.item_message_center, null) {
            @Override
            protected void onPrepareBinding(BaseQuickAdapter<MessageCategoryItem, BaseViewHolder> adapter, ViewDataBinding visualViewBinding, BaseViewHolder helper, MessageCategoryItem item) {
                super.onPrepareBinding(adapter, visualViewBinding, helper, item);
                // Reuse a badge already attached next to the wrapper, otherwise create one
                BadgeView badge = null;
                // Only the wrapper's siblings are searched, and the first BadgeView found is
                // reused. A recycled row therefore keeps a single badge rather than gaining one
                // per bind.
                View wrapper = helper.getView(R.id.fl_wraper);
                ViewGroup parent = (ViewGroup) wrapper.getParent();
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    if (child instanceof BadgeView) {
                        badge = (BadgeView) child;
                        break;
                    }
                }
                if (badge == null) {
                    badge = new BadgeView(MessageCenterActivity.this);
                    badge.setTextSize(10);
                    badge.setTextColor(getResources().getColor(R.color.white));
                    badge.setTargetView(wrapper);
                    badge.setBackgroundResource(R.drawable.bg_badge_1);
                    badge.setBadgeGravity(android.view.Gravity.TOP);
                    // Casts the badge's layout params to FrameLayout.LayoutParams. The cast holds
                    // only if setTargetView placed the badge in a FrameLayout; the left margin
                    // shifts it along the row.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) badge.getLayoutParams();
                    layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.qb_px_44);
                    badge.setLayoutParams(layoutParams);
                }
                // Set on every bind, so a reused or recycled badge shows the current unread count.
                badge.setText(item.getUnread_amount());
            }
        };
        categoryAdapter.setOnItemClickListener(this::onItemClick);
        binding.recyclerView.setAdapter(categoryAdapter);
    }

    /**
     * Types "1" to "4" open the message list with the type passed as the "type" extra that
     * MessageActivity reads. Type "5" starts the chat. Any other non-empty type navigates nowhere
     * but is still reported.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList<MessageCategoryItem> list = (ArrayList<MessageCategoryItem>) adapter.getData();
        if (ListUtils.isNotEmpty(list)) {
            MessageCategoryItem category = list.get(position);
            if (category != null) {
                String type = category.getType();
                if (StringUtils.isNotEmpty(type)) {
                    switch (type) {
                        case "1":
                        case "2":
                        case "3":
                        case "4":
                            ArouterUtils.INSTANCE.getRouter().build(RoutePaths.MESSAGE)
                                    .withString("type", type)
                                    .navigation();
                            break;
                        case "5":
                            UdeskChatLauncher.startChat();
                            break;
                    }
                    reportCategoryClick(type);
                }
            }
        }
    }

    /**
     * Maps the type to a label and logs it with the type as a number, so "5" logs
     * "ServiceOnlineMessage" with value 5. An unknown numeric type such as "7" logs the label
     * "null" with value 7. A non-numeric type makes parseInt throw, and the catch skips the event.
     */
    private void reportCategoryClick(String type) {
        try {
            if (StringUtils.isNotEmpty(type)) {
                String key = "null";
                switch (type) {
                    case "1":
                        key = "OrderMessage";
                        break;
                    case "2":
                        key = "ServiceNoticeMessage";
                        break;
                    case "3":
                        key = "SelectedMessage";
                        break;
                    case "4":
                        key = "AnnouncementMessage";
                        break;
                    case "5":
                        key = "ServiceOnlineMessage";
                        break;
                }
                TrackingUtils.INSTANCE.logEventWithValue("MessageCenter",
                        "Clicked",
                        key, Integer.parseInt(type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The factory ignores modelClass and always builds a MessageCenterActivityViewModel with a
     * fresh MessageCategoryRepository. ViewModelProviders only calls it when this activity holds
     * no instance yet.
     */
    private MessageCenterActivityViewModel initBinding() {
        return ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new MessageCenterActivityViewModel(new MessageCategoryRepository());
            }
        }).get(MessageCenterActivityViewModel.class);
    }


}
