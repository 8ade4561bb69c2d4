/*
 * Shows coupons in three tabs (unused, used and expired), each backed by a CouponFragment created
 * with status 0, 1 or 2. CommonTabLayout swaps these fragments inside frame_container. The used
 * and expired tabs call refreshCoupons only on their first selection, tracked by two flags. The
 * back button leaves through exitToMain.
 */
package com.qualador.airent.business.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.business.home.fragment.CouponFragment;
import com.qualador.commonlib.model.TabEntity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;

@Route(path = "/app/coupon",extras = 1)
public class CouponActivity extends BaseActivity {

    /**
     * Kept as fields so the tab listener can call refreshCoupons on them.
     */
    private CouponFragment unusedFragment;
    private CouponFragment usedFragment;
    private CouponFragment expiredFragment;

    @BindView(R.id.ct_classify)
    CommonTabLayout tab;

    /**
     * The order matches the fragments list and the 0/1/2 arguments, so index i in the tab listener
     * refers to the same tab in each.
     */
    private String[] tabTitles = {"未使用","已使用","已失效"};

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * False until the tab is first selected and never reset, so later selections do not refresh
     * again.
     */
    private boolean usedLoaded = false;
    private boolean expiredLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon_layout);
        // Binds tab from the content view set just above; setTabData below needs the bound tab.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        unusedFragment = CouponFragment.newInstance(0);
        usedFragment = CouponFragment.newInstance(1);
        expiredFragment = CouponFragment.newInstance(2);
        fragments.add(unusedFragment);
        fragments.add(usedFragment);
        fragments.add(expiredFragment);

        tabEntities.add(new TabEntity(tabTitles[0]));
        tabEntities.add(new TabEntity(tabTitles[1]));
        tabEntities.add(new TabEntity(tabTitles[2]));
        // tabEntities and fragments are built in the same order with three entries each, so tab i
        // shows fragment i.
        tab.setTabData(tabEntities, this, R.id.frame_container, fragments);

        //返回按钮
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                // load the used / expired tabs only on their first selection
                if (index == 1 && !usedLoaded) {
                    if (usedFragment!=null){
                        usedFragment.refreshCoupons();
                    }
                    usedLoaded = true;
                } else if (index == 2 && !expiredLoaded) {
                    if (expiredFragment!=null)
                        expiredFragment.refreshCoupons();
                    expiredLoaded = true;
                }
                // Runs on every tab switch, including tab 0 and tabs already loaded.
                hideKeyboard();
            }

            @Override
            public void onTabReselect(int index) {

            }
        });
    }

    private void onBackClicked(View view) {
        exitToMain();
    }

    public void exitToMain(){
        mainActivityNoRunning();
        finish();
    }
}
