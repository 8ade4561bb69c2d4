/*
 * Shows a list of VasInfo entries in a vertical RecyclerView inside a panel of
 * ProductDetailNewActivity. A close button asks that activity to change its panel state. The list
 * must be supplied through setVasList before createView runs, because the adapter is built there
 * from whatever list the field holds at that moment. Views are bound with ButterKnife in
 * createView and released in onDestroyView.
 */
package com.qualador.airent.business.product.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseLazyFragment;
import com.qualador.airent.business.product.ProductDetailNewActivity;
import com.qualador.airent.business.product.adapter.AppendServiceAdapter;
import com.qualador.airent.model.product.VasInfo;

import java.util.ArrayList;

public class AppendServiceFragment extends BaseLazyFragment {

    @BindView(R.id.rv)
    public RecyclerView rv;

    /**
     * Starts empty so the adapter never receives null when setVasList is not called. setVasList
     * replaces the reference rather than the contents, so a call after createView leaves the
     * adapter's list as it was.
     */
    private ArrayList<VasInfo> vasList = new ArrayList<>();

    private Unbinder unbinder;

    public void setVasList(ArrayList<VasInfo> vasList) {
        this.vasList = vasList;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_append_service, container, false);
        // Binding has to happen before rv is used on the next line. The returned Unbinder is kept
        // so onDestroyView can clear the bindings.
        unbinder = ButterKnife.bind(this, view);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        AppendServiceAdapter adapter = new AppendServiceAdapter(this, R.layout.item_append_service, vasList);
        // A blank header view whose height is the qb_px_6 dimension adds spacing above the first
        // item.
        View headerView = new View(getContext());
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.qb_px_6)));
        adapter.addHeaderView(headerView);
        rv.setAdapter(adapter);
        return view;
    }

    @Override
    protected void onInvisible() {

    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        // getActivity returns null once the fragment is detached. The cast below requires the host
        // to be a ProductDetailNewActivity.
        FragmentActivity activity = getActivity();
        if (null != activity) {
            ((ProductDetailNewActivity) activity).setPanelState(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if createView never ran, and unbinding twice would throw, so it is
        // unbound only when set.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }
}
