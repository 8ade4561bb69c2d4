/*
 * Shows the details of one bound card through BindCancelViewModel, calling loadCardDetail with the
 * cardInfo field on the first load and again on every revisit.
 */
package com.qualador.airent.business.bankcard.fragment;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.model.bankcard.UserBindCardInfo;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.BindCancelViewModel;

@Route(path = "/app/fBindCancel")
public class BindCancelFragment extends BaseDataBindingFragment {
    private UserBindCardInfo cardInfo;

    @Override
    protected ActivityViewModel createViewModel() {
        // Each call creates a new BindCancelViewModel tied to this fragment. Nothing is cached,
        // unlike in the list fragment.
        return createPresenter();
    }

    protected BindCancelViewModel createPresenter() {
        return new BindCancelViewModel(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loadData() {
        // The null check skips loading when the base class has not created a view model.
        if (viewModel != null) {
            ((BindCancelViewModel) viewModel).loadCardDetail(cardInfo);
        }
    }

    @Override
    protected void onRevisit() {
        super.onRevisit();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_cancel;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected void onInvisible() {

    }

}
