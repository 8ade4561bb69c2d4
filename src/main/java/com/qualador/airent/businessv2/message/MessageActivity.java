/*
 * Shows one paged list of messages for the category in messageType, with pull-to-refresh,
 * load-more and per-row redirects. initData sets the title, builds the adapter with its empty view
 * and listeners, then requests page 1. Refresh, load-more and the first load all go through
 * loadData, which asks the view model for pageIndex with a page size of 10. It routes the result
 * to onMessageLoaded or onLoadError, which fill or extend the adapter, advance pageIndex and stop
 * the refresh indicator. Row clicks build a CommonModelData for RedirectRouter and log an event
 * labelled by messageType.
 */
package com.qualador.airent.businessv2.message;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.businessv2.message.repository.MessageListRepository;
import com.qualador.airent.businessv2.message.viewmodel.MessageActivityViewModel;
import com.qualador.airent.model.message.Link;
import com.qualador.airent.model.message.LinkParam;
import com.qualador.airent.model.message.Message;
import com.qualador.airent.model.message.MessageInfo;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.view.LoadMoreView;
import com.qualador.commonlib.base.adapter.BaseDatabindingQuickAdapter;
import com.qualador.commonlib.base.mvvm.MvvmBaseActivity;
import com.qualador.commonlib.model.CommonModelData;
import com.qualador.commonlib.utils.ListUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.RedirectRouter;
import com.alipay.deviceid.module.binding.MainNavigator;
import com.alipay.deviceid.module.binding.MessageListBinding;
import com.alipay.deviceid.module.binding.ClickThrottle;
import com.alipay.deviceid.module.x.ViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/user/aMessage")
public class MessageActivity extends MvvmBaseActivity<MessageListBinding> {

    /**
     * Filled from the "type" extra by the ARouter injector, so the "0" default holds only until
     * injection. The value picks the title, row layout, redirect rules, empty-view text and
     * tracking labels.
     */
    @Autowired(name = "type")
    String messageType = "0";//1 OrderAssistant, 2 ServiceNotice, 3 SelectedEvents, 4 Announcement

    private MessageActivityViewModel viewModel;

    /**
     * One-based page to request next. onRefresh resets it to 1, and each non-null response
     * increments it, so after the first page it reads 2.
     */
    private int pageIndex = 1;

    /**
     * Built in showProgress. Every load callback dereferences it, so it must exist before the
     * first response arrives.
     */
    BaseDatabindingQuickAdapter adapter = null;

    /**
     * The factory ignores modelClass and always builds a MessageActivityViewModel with a fresh
     * MessageListRepository. ViewModelProviders only calls it when this activity has no stored
     * instance yet.
     */
    private MessageActivityViewModel initBinding() {
        return ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new MessageActivityViewModel(new MessageListRepository());
            }
        }).get(MessageActivityViewModel.class);
    }

    @Override
    protected void bindViews(@NotNull MessageListBinding dataBinding) {
        // loadData dereferences viewModel, so this must run before initData issues the first
        // request.
        viewModel = initBinding();
        dataBinding.setMessageViewModel(viewModel);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // hideProgress only sets the title and showProgress builds the list adapter. The adapter
        // must exist before loadData, whose callbacks write into it.
        hideProgress();
        showProgress();
        initTitleLayout();
        loadData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any refresh indicator still spinning when the screen comes back to the
        // foreground.
        binding.refreshLayout.setRefreshing(false);
    }

    private void initTitleLayout() {
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Starts again from page 1. Passes loadMore as false, so a null response here is not reported
     * to the adapter as a failed load-more.
     */
    private void onRefresh() {
        pageIndex = 1;
        loadData(false);
    }

    private void showProgress() {
        // Type "3" rows use their own layout; every other type, including unknown ones, shares the
        // common layout.
        int layoutResId = TextUtils.equals("3", messageType) ? R.layout.item_message_act : R.layout.item_message_common;
        binding.messageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseDatabindingQuickAdapter<Message>(layoutResId, null) {
            @Override
            protected void onPrepareBinding(BaseQuickAdapter<Message, BaseViewHolder> adapter, ViewDataBinding visualViewBinding, BaseViewHolder helper, Message item) {
                super.onPrepareBinding(adapter, visualViewBinding, helper, item);
                // Runs on every bind, so recycled rows get the rounded tv_time background again.
                // Both row layouts therefore need a view with id tv_time.
                int radius = getResources().getDimensionPixelOffset(R.dimen.qb_px_14);
                ViewHelper.setRoundCorners(helper.getView(R.id.tv_time), radius, getResources().getColor(R.color.bg_7));
            }
        };
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new LoadMoreView());
        // The adapter calls onLoadMore when messageList scrolls to the end, while load-more is
        // enabled and not ended by loadMoreEnd.
        adapter.setOnLoadMoreListener(this::onLoadMore, binding.messageList);
        View emptyView = createEmptyView();
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.messageList.setAdapter(adapter);
    }

    private void onLoadMore() {
        //加载更多
        loadData(true);
    }

    /**
     * Resolves the clicked row from the adapter's data by position, turns it into a
     * CommonModelData and passes it to RedirectRouter, then logs the click. Nothing happens for a
     * null adapter, an empty list or a null message.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter != null) {
            ArrayList<Message> messages = (ArrayList<Message>) adapter.getData();
            if (ListUtils.isNotEmpty(messages)) {
                Message message = messages.get(position);
                if (message != null) {
                    CommonModelData redirectData = new CommonModelData();
                    // Types 3 and 4 prefer the server-supplied redirect_type. Without one they
                    // open the message url as an "activity" redirect.
                    if (TextUtils.equals("3", messageType) ||
                            TextUtils.equals("4", messageType)) {
                        if (message.getRedirect_type() != null) {
                            redirectData = message.getRedirect_type();
                        } else {
                            redirectData.setType("activity");
                            redirectData.setSkip_url(message.getUrl());
                        }
                    } else {
                        // Other types redirect from the link. A null link, or a non-h5 link with
                        // null params, leaves redirectData empty, and it is still handed to the
                        // router.
                        Link link = message.getLink();
                        if (link != null) {
                            // An "h5_redirect" link opens link_url. Any other link_code becomes
                            // the redirect type, carrying the order, contract, rent type and
                            // product ids from its params.
                            if (TextUtils.equals("h5_redirect", link.getLink_type())) {
                                redirectData.setType("activity");
                                redirectData.setSkip_url(link.getLink_url());
                            } else {
                                LinkParam linkParam = link.getLink_params();
                                if (linkParam != null) {
                                    redirectData.setType(link.getLink_code());
                                    redirectData.setOrder_no(linkParam.getOrder_no());
                                    redirectData.setContract_no(linkParam.getContract_no());
                                    redirectData.setRent_type(linkParam.getRent_type());
                                    redirectData.setProduct_id(linkParam.getProduct_id());
                                }
                            }
                        }
                    }
                    // Routing and tracking run for every non-null message, whichever branch filled
                    // redirectData.
                    RedirectRouter.INSTANCE.handleRedirect(redirectData);
                    reportMessageClick(message);
                }
            }
        }
    }

    /**
     * The same call serves the first load, refresh and load-more. loadMore only changes how the
     * callbacks treat the result, because the page itself comes from pageIndex.
     */
    private void loadData(boolean loadMore) {
        handleData(viewModel.getMessages(messageType, pageIndex, 10), true,
                throwable -> onLoadError(loadMore, throwable),
                messageInfo -> onMessageLoaded(loadMore, messageInfo));
    }

    /**
     * The refresh indicator is stopped and a failed load-more is reported to the adapter, whose
     * footer then offers a retry. pageIndex is left unchanged, so the next attempt requests the
     * same page.
     */
    private Unit onLoadError(boolean loadMore, Throwable throwable) {
        if (loadMore) {
            adapter.loadMoreFail();
        }
        binding.refreshLayout.setRefreshing(false);
        return null;
    }

    /**
     * Returning null satisfies the Kotlin Unit return type the callback must have.
     */
    private Unit onMessageLoaded(boolean loadMore, MessageInfo messageInfo) {
        if (messageInfo != null) {
            ArrayList<Message> messages = messageInfo.getList();
            // A refresh or first load replaces the rows even with an empty or null list, so stale
            // rows go and the empty view can show. Load-more appends only a non-empty page.
            if (!loadMore) {
                adapter.setNewData(messages);
            } else if (ListUtils.isNotEmpty(messages)) {
                adapter.addData(messages);
            }
            // Ends load-more once the pages fetched so far cover total. With total 25, page 2
            // gives 20 >= 25, false, so loading continues. Page 3 gives 30 >= 25, so the footer
            // ends. The 10 must match the page size in loadData.
            if (pageIndex * 10 >= messageInfo.getTotal()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            // Advances after both a refresh and a load-more, so the next load-more asks for the
            // following page.
            pageIndex++;
        } else {
            // A null result after a refresh leaves the current rows and footer state untouched.
            if (loadMore) {
                adapter.loadMoreFail();
            }
        }
        // Set even when messageInfo is null, so the layout binding sees the latest response.
        binding.setMessage(messageInfo);


        binding.refreshLayout.setRefreshing(false);
        return null;
    }

    /**
     * Sets the screen title from messageType. Any value outside "1" to "4", including the default
     * "0", gets the generic title.
     */
    private void hideProgress() {
        switch (messageType) {
            case "1":
                setTitle("订单助手");
                break;
            case "2":
                setTitle("服务通知");
                break;
            case "3":
                setTitle("精选活动");
                break;
            case "4":
                setTitle("站内公告");
                break;
            default:
                setTitle("消息");
                break;
        }
    }

    /**
     * Builds the empty-list view with its action button forced visible. Type "3" gets its own
     * button text. The click is throttled, opens the user home and logs which list was empty.
     */
    private View createEmptyView() {
        View contentView = View.inflate(this, R.layout.empty_view_layout_common, null);
        View flAction = contentView.findViewById(R.id.fl_action);
        flAction.setVisibility(View.VISIBLE);
        TextView contentTv = (TextView) contentView.findViewById(R.id.tv_content);
        TextView actionTv = (TextView) contentView.findViewById(R.id.tv_action);
        contentTv.setText("这里什么消息都没有哦～");
        actionTv.setText(TextUtils.equals("3", messageType) ? "查看更多活动 >" : "去首页狂逛 >");
        ClickThrottle.INSTANCE.setThrottledClickListener(flAction, this::onEmptyActionClick);
        return contentView;
    }

    private void onEmptyActionClick(View view) {
        MainNavigator.INSTANCE.openUserHome(this);
        reportEmptyViewClick();
    }

    private void reportMessageClick(Message message) {
        if (message != null) {
            // A missing message_id is logged as 0, so an order message without an id reports
            // "OrderMessageList_0" with value 0. Types outside "1" to "4" log nothing.
            int msgId = (message.getMessage_id() == null ? 0 : message.getMessage_id());
            switch (messageType) {
                case "1":
                    TrackingUtils.INSTANCE.logEventWithValue("OrderMessageList",
                            "Clicked",
                            "OrderMessageList_" + msgId, msgId);
                    break;
                case "2":
                    TrackingUtils.INSTANCE.logEventWithValue("ServiceNoticeMessageList",
                            "Clicked",
                            "ServiceNoticeMessageList_" + msgId, msgId);
                    break;
                case "3":
                    TrackingUtils.INSTANCE.logEventWithValue("SelectedMessageList",
                            "Clicked",
                            "SelectedMessageList_" + msgId, msgId);
                    break;
                case "4":
                    TrackingUtils.INSTANCE.logEventWithValue("AnnouncementMessageList",
                            "Clicked",
                            "AnnouncementMessageList_" + msgId, msgId);
                    break;
            }
        }
    }

    /**
     * Uses the same type mapping as reportMessageClick. Type "3" records the more-events action
     * instead of the go-home action, and unknown types log nothing.
     */
    private void reportEmptyViewClick() {
        switch (messageType) {
            case "1":
                TrackingUtils.INSTANCE.logScreenWithParam("MessageListNone", "OrderMessageGoHome");
                break;
            case "2":
                TrackingUtils.INSTANCE.logScreenWithParam("MessageListNone", "ServiceNoticeGoHome");
                break;
            case "3":
                TrackingUtils.INSTANCE.logScreenWithParam("MessageListNone", "SelectedMessageMoreEvents");
                break;
            case "4":
                TrackingUtils.INSTANCE.logScreenWithParam("MessageListNone", "AnnouncementMessageGoHome");
                break;
        }
    }


}
