/*
 * Shows a back button and hosts a single CategoryFragmentV3 in fl_container. The fragment comes
 * from the router and receives isSecond true and the injected tag_id.
 */
package com.qualador.airent.businessv2.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.businessv2.home.fragment.CategoryFragmentV3;
import com.qualador.commonlib.utils.ViewUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/rentCategoryActivity")
public class RentCategoryActivity extends BaseActivity {
  @Autowired(name = "tag_id")
  String tagId = "";

  private CategoryFragmentV3 categoryFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_rent_category);

    TextView tvBack = (TextView) findViewById(R.id.iv_back);
    // The back control is a TextView drawn with the icon font, and it closes only this activity.
    ViewUtils.setIconFont(tvBack);

    tvBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        RentCategoryActivity.this.finish();
      }
    });

    // On first creation the fragment is built, given its arguments and added. After recreation the
    // fragment manager has already restored it, so it is only looked up, which avoids adding a
    // second copy.
    if (savedInstanceState == null) {
    categoryFragment = (CategoryFragmentV3) getRouter().build("/app/fRentCayegoryFragment").navigation();

    Bundle args = new Bundle();
    args.putBoolean("isSecond", true);
    args.putString("tag_id", tagId);
    categoryFragment.setArguments(args);
    getSupportFragmentManager().beginTransaction().add(R.id.fl_container, categoryFragment).commit();
    } else {
      categoryFragment = (CategoryFragmentV3) getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }
  }
}
