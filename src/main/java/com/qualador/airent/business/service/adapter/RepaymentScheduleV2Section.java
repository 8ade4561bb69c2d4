/*
 * Wraps either a Plan or a header string for the sectioned repayment list. It also carries display
 * flags that RepaymentScheduleV2RvAdapter reads to decide which lines and labels to draw.
 */
package com.qualador.airent.business.service.adapter;

import com.qualador.airent.model.service.Plan;
import com.chad.library.adapter.base.entity.SectionEntity;

public class RepaymentScheduleV2Section extends SectionEntity<Plan> {


    /**
     * All flags start false and are set by whoever builds the list. Header rows read only
     * showTopLine and showBottomLine; plan rows read only showPeriod, first and last.
     */
    private boolean showPeriod = false;
    private boolean showTopLine = false;
    private boolean showBottomLine = false;
    private boolean first = false;
    private boolean last = false;


    /**
     * Makes a plan row with the plan as its content.
     */
    public RepaymentScheduleV2Section(Plan plan) {
        super(plan);
    }

    /**
     * Makes a row with text but no plan; bindPlan skips entries whose plan is null.
     */
    public RepaymentScheduleV2Section(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public boolean isShowPeriod() {
        return showPeriod;
    }

    public void setShowPeriod(boolean showPeriod) {
        this.showPeriod = showPeriod;
    }


    public boolean isShowTopLine() {
        return showTopLine;
    }

    public void setShowTopLine(boolean showTopLine) {
        this.showTopLine = showTopLine;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
