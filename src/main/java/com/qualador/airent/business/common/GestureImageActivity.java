package com.qualador.airent.business.common;

import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.webkit.URLUtil;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.common.adapter.GestureImagePagerAdapter;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.ActivityHelper;
import com.qualador.commonlib.utils.StringUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.fa;
import com.alipay.deviceid.module.binding.ip;

import java.util.ArrayList;

@Route(path = "/app/gestureImage")
public class GestureImageActivity extends BaseDataBindingActivity {

    @Autowired
    ArrayList imageList;

    @Autowired
    int selectPosition = 0;

    @Autowired
    String phoneNum = "";

    @Autowired
    String date = "";

    @Autowired
    String content = "";

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    public static void start2(BaseActivity activity, View shareElement,
                              int selectPosition, String phoneNumber, String date, String content,
                              ArrayList<String> images) {
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, shareElement,
                activity.getResources().getString(R.string.shared_gesture_image));
        getRouter()
                .build(RoutePaths.GESTURE_IMAGE)
                .withOptionsCompat(optionsCompat)
                .withInt("selectPosition", selectPosition)
                .withString("phoneNum", phoneNumber)
                .withString("date", date)
                .withString("content", content)
                .withObject("imageList", images)
                .navigation(activity);
    }

    public static void startWithSingleImage(BaseActivity activity, View shareElement, String url) {

        if (URLUtil.isNetworkUrl(url)) {//网络图片
            ArrayList<String> imageList = new ArrayList<>();
            imageList.add(url);
            start2(activity, shareElement, 0, "", "", "", imageList);
        }
    }


    protected fa initBinding() {
        return new fa();
    }

    @Override
    protected void initViews() {
        ActivityHelper.setupStatusBar(this, null);
        initStatusBar();

        if (!StringUtils.isEmpty(phoneNum) || !StringUtils.isEmpty(date) || !StringUtils.isEmpty(content)) {
            ((ip) binding).d.setVisibility(View.VISIBLE);
            ((ip) binding).g.setText(phoneNum);
            ((ip) binding).f.setText(date);
            ((ip) binding).e.setText(content);

        } else {
            ((ip) binding).d.setVisibility(View.GONE);
        }

        GestureImagePagerAdapter mAdapter = new GestureImagePagerAdapter(imageList, this);
        ((ip) binding).h.setAdapter(mAdapter);

        if (selectPosition != 0)
            ((ip) binding).h.setCurrentItem(selectPosition, false);
    }

    private void initStatusBar() {
        ((ip) binding).c.setDragView(((ip) binding).h);
        ((ip) binding).c.setDefDgColor(getResources().getColor(android.R.color.black));
        ((ip) binding).c.setDragListener((float alpha) -> GestureImageActivity.this.updateBackgroundAlpha(alpha));
    }

    private void updateBackgroundAlpha(float alpha) {
        ((ip) binding).d.setAlpha(alpha);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_gesture_image;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }
}
