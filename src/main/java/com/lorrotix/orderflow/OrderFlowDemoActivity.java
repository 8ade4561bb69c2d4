/*
 * Demo screen registered with the router under a path. On creation it asks the router for the SKU
 * selection fragment by its path, gives it a fixed product id argument and puts it in the layout's
 * container.
 */
package com.lorrotix.orderflow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.orderflow.mvp.ui.business.product.fragment.SelectSkuFragmentV2;

@Route(path = "/OrderFlow/aOrderFlowDemoActivity")
public class OrderFlowDemoActivity extends FragmentActivity {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.orderflow_activity_demo);
    SelectSkuFragmentV2 selectSkuFragmentV2 =
        (SelectSkuFragmentV2) ArouterUtils.INSTANCE.navigateForResult("/OrderFlow/fSelectSkuFragmentV2");
    // If the router returns no fragment, the screen stays empty.
    if (selectSkuFragmentV2 != null) {
      Bundle bundle = new Bundle();
      bundle.putString("productId", "103");
      selectSkuFragmentV2.setArguments(bundle);
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fl_contaner, selectSkuFragmentV2)
          .commit();
    }
  }
}
