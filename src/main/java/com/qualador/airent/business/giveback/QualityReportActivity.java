package com.qualador.airent.business.giveback;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alipay.deviceid.module.x.QualityReportViewModel;
import com.alipay.deviceid.module.x.ActivityQualityReportBinding;
import com.alipay.deviceid.module.binding.SearchViewModel;
import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.business.giveback.adapter.QualityReporAdapter;
import com.qualador.airent.model.giveback.QualityReport;

/**
 * 质检报告：the quality-check report of one returned device, by its appraise (sub-trade) number.
 */
public class QualityReportActivity extends BaseActivity {

    private ActivityQualityReportBinding binding;

    public static void start(Context context, String appraiseId) {
        Intent intent = new Intent(context, QualityReportActivity.class);
        intent.putExtra("appraiseId", appraiseId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quality_report);
        SearchViewModel title = new SearchViewModel(this);
        title.title.set("质检报告");
        binding.setWorker(title);
        binding.setViewModel(new QualityReportViewModel(this, getIntent().getStringExtra("appraiseId")));
    }

    /** The report arrived: its texts through the binding, its check items as a list. */
    public void showReport(QualityReport report) {
        binding.setQualityReport(report);
        if (report.getQuality_info() != null && report.getQuality_info().getList() != null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setAdapter(new QualityReporAdapter(this, report.getQuality_info().getList()));
        }
    }
}
