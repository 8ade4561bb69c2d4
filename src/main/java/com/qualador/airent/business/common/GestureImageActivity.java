/*
 * Shows a swipeable image pager inside a drag layout, with an optional bottom bar for phone
 * number, date and content. Callers launch it through start2, which builds a shared-element
 * transition and routes the position, texts and image list to this activity's @Autowired fields.
 * initViews then binds those fields to the bottom bar and the pager. During a drag, the alpha the
 * drag layout reports is applied to the bottom bar.
 */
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
import com.alipay.deviceid.module.binding.GestureImageViewModel;
import com.alipay.deviceid.module.binding.PhotoPreviewBinding;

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
        // The transition name comes from R.string.shared_gesture_image, and the shared view in the
        // calling screen needs the same transition name for the element to animate between
        // screens.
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

        // Only http or https URLs open the viewer; any other string, such as a local file path,
        // makes this call do nothing.
        if (URLUtil.isNetworkUrl(url)) {//网络图片
            ArrayList<String> imageList = new ArrayList<>();
            imageList.add(url);
            // Position 0 and empty texts mean the single image is shown with the bottom bar
            // hidden.
            start2(activity, shareElement, 0, "", "", "", imageList);
        }
    }


    protected GestureImageViewModel initBinding() {
        return new GestureImageViewModel();
    }

    @Override
    protected void initViews() {
        ActivityHelper.setupStatusBar(this, null);
        initStatusBar();

        // The bottom bar appears when any one of the three texts is non-empty, and all three are
        // then set even if some are empty.
        if (!StringUtils.isEmpty(phoneNum) || !StringUtils.isEmpty(date) || !StringUtils.isEmpty(content)) {
            ((PhotoPreviewBinding) binding).llBottom.setVisibility(View.VISIBLE);
            ((PhotoPreviewBinding) binding).tvPhoneNum.setText(phoneNum);
            ((PhotoPreviewBinding) binding).tvDate.setText(date);
            ((PhotoPreviewBinding) binding).tvContent.setText(content);

        } else {
            ((PhotoPreviewBinding) binding).llBottom.setVisibility(View.GONE);
        }

        GestureImagePagerAdapter mAdapter = new GestureImagePagerAdapter(imageList, this);
        ((PhotoPreviewBinding) binding).viewPager.setAdapter(mAdapter);

        // Item 0 is where the pager starts, so only other positions need a jump, and passing false
        // skips the scroll animation.
        if (selectPosition != 0)
            ((PhotoPreviewBinding) binding).viewPager.setCurrentItem(selectPosition, false);
    }

    /**
     * Makes the pager the view the drag layout moves, sets a black default background, and
     * forwards each alpha the drag layout reports to updateBackgroundAlpha.
     */
    private void initStatusBar() {
        ((PhotoPreviewBinding) binding).dragLayout.setDragView(((PhotoPreviewBinding) binding).viewPager);
        ((PhotoPreviewBinding) binding).dragLayout.setDefDgColor(getResources().getColor(android.R.color.black));
        ((PhotoPreviewBinding) binding).dragLayout.setDragListener((float alpha) -> GestureImageActivity.this.updateBackgroundAlpha(alpha));
    }

    /**
     * Applies the alpha reported during a drag to the bottom bar only.
     */
    private void updateBackgroundAlpha(float alpha) {
        ((PhotoPreviewBinding) binding).llBottom.setAlpha(alpha);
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
