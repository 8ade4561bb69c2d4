/*
 * Fetches the user survey questions as soon as views are initialised, showing a progress dialog
 * while the request runs through the common activity transformer. The returned list then goes to
 * the activity for display. initData does nothing.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.userinvestigate.UserInvestigateActivity;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.httplib.utils.LogUtils;

import java.util.ArrayList;

public class UserInvestigatePresenter extends ActivityViewModel<UserInvestigateActivity> {

    @Override
    public void initViews() {
        activity2.showProgressDialog();
        api.getUserQuestions()
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseCommonActivity) activity2))
                .subscribe(this::showList, AppUtils::reportError);
    }

    /**
     * Logs the list, then hands the raw list as received to showQuestions.
     */
    private void showList(ArrayList list) {
        LogUtils.d("UserInvestigateActivity", list.toString());
        if (list != null) {
            activity2.showQuestions(list);
        }
    }

    @Override
    public void initData() {

    }
}
