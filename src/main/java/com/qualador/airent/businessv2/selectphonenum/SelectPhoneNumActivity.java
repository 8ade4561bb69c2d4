/*
 * Lets the user pick a phone number from two-column grids and search among them. The phoneList and
 * optionList views share one adapter, so they have the same data and selection. Numbers come from
 * the view model's phone info. Focusing the search field saves the current list in originalNumbers
 * and empties the grid. updateNumbers shows results or falls back to the saved list, and
 * resetSearch restores that list. Clicking a number stores it in the view model's selectedPhone.
 */
package com.qualador.airent.businessv2.selectphonenum;

import android.animation.ObjectAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.MotionEvent;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.businessv2.selectphonenum.adapter.SelectPhoneNumActivityAdapter;
import com.qualador.airent.model.selectphonenum.SelectPhoneInfo;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.x.SelectPhoneNumViewModel;
import com.alipay.deviceid.module.binding.SelectPhoneNumBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/orderaSelectPhoneNum")
public class SelectPhoneNumActivity extends BaseDataBindingActivity {

    @Autowired
    String vasId;

    @Autowired
    String flowCode;

    private SelectPhoneNumActivityAdapter phoneNumAdapter;

    /**
     * Holds the list shown before searching; it is assigned only when the search field gains
     * focus, so it is null until the first focus.
     */
    private List<String> originalNumbers;

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    protected SelectPhoneNumViewModel initBinding() {
        return new SelectPhoneNumViewModel(vasId, flowCode);
    }

    @Override
    protected void initViews() {
        setTitle("选新手机号");
        ((SelectPhoneNumBinding) binding).phoneInput.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
        initRecyclerViews();
    }

    /**
     * Only gaining focus is handled; losing focus leaves the list unchanged until resetSearch or
     * updateNumbers replaces it.
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            ((SelectPhoneNumViewModel) viewModel).showCancel.set(true);

            // Saved before the adapter's data is replaced, so that resetSearch and an empty search
            // result can bring back the previous numbers.
            originalNumbers = phoneNumAdapter.getData();
            phoneNumAdapter.setSelectedPosition(-1);
            phoneNumAdapter.setDataWithSearch(new ArrayList<>(), "");
            TrackingUtils.instance.logScreenWithParam("AccessariesSelected", "NumberSearch");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((SelectPhoneNumViewModel) viewModel).restoreSelection();
    }

    private void initRecyclerViews() {
        ((SelectPhoneNumBinding) binding).phoneList.setLayoutManager(new GridLayoutManager(this, 2));
        ((SelectPhoneNumBinding) binding).optionList.setLayoutManager(new GridLayoutManager(this, 2));


        ((SelectPhoneNumBinding) binding).optionList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                // Returning false leaves the touch unconsumed, so the list still scrolls and gets
                // item clicks after the keyboard is hidden.
                return false;
            }
        });

        phoneNumAdapter = new SelectPhoneNumActivityAdapter(R.layout.item_rv_select_phone_num, new ArrayList<>());
        phoneNumAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        ((SelectPhoneNumBinding) binding).phoneList.setAdapter(phoneNumAdapter);
        ((SelectPhoneNumBinding) binding).optionList.setAdapter(phoneNumAdapter);
    }

    /**
     * The adapter's selection is set first, so getSelectedItem returns the clicked number, which
     * is then stored in the view model.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        phoneNumAdapter.setSelectedPosition(position);
        ((SelectPhoneNumViewModel) viewModel).selectedPhone.set(phoneNumAdapter.getSelectedItem());
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        SelectPhoneInfo selectPhoneInfo = ((SelectPhoneNumViewModel) viewModel).getPhoneInfo();
        if (selectPhoneInfo != null) {
            ((SelectPhoneNumBinding) binding).setPhoneInfo(selectPhoneInfo);
            updateNumbers(selectPhoneInfo.getPhone(), false);
        }
    }

    /**
     * With a non-empty list, maybeNumber true clears the not-found flag and passes the current
     * searchText to the adapter, while false passes an empty string. An empty list sets
     * showNotFound and refills the grid with originalNumbers. For example, an empty result with
     * maybeNumber true shows not-found and lists the saved numbers with searchText.
     */
    public void updateNumbers(ArrayList<String> phoneNumbers, boolean maybeNumber) {
        if (ListUtils.isNotEmpty(phoneNumbers)) {
            if (maybeNumber) {
                ((SelectPhoneNumViewModel) viewModel).showNotFound.set(false);
            }
            phoneNumAdapter.setDataWithSearch(phoneNumbers, maybeNumber ? ((SelectPhoneNumViewModel) viewModel).searchText.get() : "");
        } else {
            ((SelectPhoneNumViewModel) viewModel).showNotFound.set(true);
            phoneNumAdapter.setDataWithSearch(originalNumbers, maybeNumber ? ((SelectPhoneNumViewModel) viewModel).searchText.get() : "");
        }
    }

    public void refreshNumbers() {
        phoneNumAdapter.setSelectedPosition(-1);
        // Spins nextButton one full turn over 500 ms; the numbers themselves are not changed here.
        ObjectAnimator.ofFloat(((SelectPhoneNumBinding) binding).nextButton, "rotation", 0f, 360f).setDuration(500).start();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_select_phone_num;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    /**
     * Clearing focus hits no branch in onSearchFocusChanged, so the saved list is restored
     * explicitly here, with no search text.
     */
    public void resetSearch() {
        ((SelectPhoneNumBinding) binding).phoneInput.clearFocus();
        phoneNumAdapter.setSelectedPosition(-1);
        phoneNumAdapter.setDataWithSearch(originalNumbers, "");
    }
}
