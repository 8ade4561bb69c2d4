/*
 * Lists the user's bound bank cards in a RecyclerView, topped by an empty spacer header, with an
 * empty state whose title text asks for the add-card screen. loadData asks BankCardListPresenter
 * to load the list, and setCards and setEmptyViewVisible are the public entry points for updating
 * the rows and the empty state. Tapping a card triggers "commit_bind_cancel_fragment" through
 * CallbackManager with that card. Tapping the empty view's title triggers
 * "commit_Add_Bank_Card_Fragment".
 */
package com.qualador.airent.business.bankcard.fragment;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.business.bankcard.adapter.BankCardListAdapter;
import com.qualador.airent.model.bankcard.UserBindCardInfo;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.oopinter.CallbackManager;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.BankCardListPresenter;
import com.alipay.deviceid.module.binding.ItemStateViewModel;
import com.alipay.deviceid.module.binding.RecyclerEmptyBaseBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

@Route(path = "/app/fBankCardList")
public class BankCardListFragment extends BaseDataBindingFragment {
    private ItemStateViewModel presenterViewModel;
    private BankCardListPresenter presenter;
    private BankCardListAdapter cardListAdapter;
    /**
     * The same list object is handed to the adapter, so the click lookup and the adapter read the
     * same rows. setCards swaps in a new list for both.
     */
    ArrayList<UserBindCardInfo> cards = new ArrayList<>();
    /**
     * -1 means no card has been tapped yet.
     */
    private int selectedPosition = -1;

    @Override
    protected void onBindingReady(ViewDataBinding binding) {
        bindViews((RecyclerEmptyBaseBinding) binding);
    }

    @Override
    protected ActivityViewModel createViewModel() {
        return createPresenter();
    }

       /**
        * Caches the presenter, so repeated calls return one instance bound to this fragment.
        */
       protected BankCardListPresenter createPresenter() {
        if (presenter == null) {
            presenter = new BankCardListPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        setTrackingEnabled(false);
    }

    @Override
    protected void initViews() {
        ((RecyclerEmptyBaseBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        cardListAdapter = new BankCardListAdapter(R.layout.item_bank_card_list, cards);
        TextView textView = new TextView(getContext());
        // The header is an empty TextView used only as a full-width spacer, with its height taken
        // from this dimension resource.
        int height = (int) getActivity().getResources().getDimensionPixelOffset(R.dimen.qb_px_16);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        cardListAdapter.setHeaderView(textView);//设置头布局
        cardListAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        ((RecyclerEmptyBaseBinding) binding).recyclerView.setAdapter(cardListAdapter);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (cards != null) {
            selectedPosition = position;
            // position indexes cards directly. A null entry is ignored, and a non-null card
            // becomes the callback parameter.
            UserBindCardInfo item = cards.get(position);
            if (item != null) {
                CallbackManager.getInstance().triggerWithParam("commit_bind_cancel_fragment", item);
            }
        }
    }

    @Override
    protected void loadData() {
        // Skips loading while no view model exists.
        if (viewModel != null) {
            ((BankCardListPresenter) viewModel).loadCardList();
        }
    }

    protected void bindViews(RecyclerEmptyBaseBinding binding) {
        // onBindingReady routes here, so this call is what still runs the base class's binding
        // setup.
        super.onBindingReady(binding);
        presenterViewModel = new ItemStateViewModel();
        // The label reads "Add bank card" and the description reads "No bank card added yet".
        presenterViewModel.label.set("添加银行卡");
        presenterViewModel.description.set("暂未添加银行卡");
        binding.setViewState(presenterViewModel);
        // The empty view's title text serves as the add-card button.
        binding.emptyView.titleText.setOnClickListener(v -> onAddCardClick(v));
    }

    private static void onAddCardClick(View v) {
        CallbackManager.getInstance().trigger("commit_Add_Bank_Card_Fragment");
    }

    public void setCards(ArrayList<UserBindCardInfo> cards) {
        // An empty or null list leaves both the stored cards and the shown rows unchanged. The
        // empty state changes only through setEmptyViewVisible.
        if (ListUtils.isNotEmpty(cards)) {
            this.cards = cards;
            // Before initViews the adapter is still null, but the stored list is then used when
            // initViews builds the adapter.
            if (cardListAdapter != null) {
                cardListAdapter.setNewData(cards);
            }
        }
    }

    public void setEmptyViewVisible(boolean isVisible) {
        if (presenterViewModel != null){
            // The count observable carries the empty view's visibility as VISIBLE or GONE.
            presenterViewModel.count.set(isVisible?View.VISIBLE:View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bank_card_list;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected void onInvisible() {

    }
}
