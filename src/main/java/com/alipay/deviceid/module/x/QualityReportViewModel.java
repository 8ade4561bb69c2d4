/*
 * Requests a quality report by appraise id as soon as the model is constructed, and passes any
 * non-null result to the activity to display. The constructor also sets a fixed customer-service
 * hint built from HTML, so the bound text keeps its colored span.
 */
package com.alipay.deviceid.module.x;

import android.databinding.ObservableField;
import android.text.Html;

import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.business.giveback.QualityReportActivity;
import com.qualador.airent.model.giveback.QualityReport;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;

public class QualityReportViewModel extends BaseViewModel {
    public ObservableField<CharSequence> serviceHint = new ObservableField<>("");
    private final QualityReportActivity activity;

    public QualityReportViewModel(QualityReportActivity activity, String appraiseId) {
        this.activity = activity;
        // The activity has to be assigned before this call, because loadReport uses it for the
        // progress dialog and the transformer.
        loadReport(appraiseId);
        serviceHint.set(Html.fromHtml("如有疑问，请 <font color='#00A699'>联系客服</font>"));
    }

    private void loadReport(String appraiseId) {
        activity.showProgressDialog();
        getApi().getQualityResult(appraiseId)
                .compose(RequestTransformers
                        .INSTANCE.commonActivityTransformer(activity))
                .subscribe(report -> showReport(report), AppUtils::reportError);
    }

    private void showReport(QualityReport report) {
        if (report != null) {
            activity.showReport(report);
        }
    }
}
