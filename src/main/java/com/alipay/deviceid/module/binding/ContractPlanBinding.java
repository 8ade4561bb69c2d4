/*
 * Shows a contract's current plan and plan history by turning a ContractPlanListInfo into view
 * visibilities and a SKU name. Setting the info through setVariable or setContractPlanInfo marks
 * bit 2 and requests a rebind. executeBindings then takes and clears the mask, derives every
 * visibility from the info, and writes them to the views. It reads nested lists lazily, adding
 * derived bits 8/16 and 32/64 to its local mask so that the buyout and return-flow lists are
 * fetched only when the lists before them are empty. The presenter is only stored and is not read
 * during the binding pass.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.service.ContractPlanListInfo;
import com.qualador.airent.model.service.CurrentPlan;
import com.qualador.airent.model.service.Plan;
import com.qualador.airent.model.submit.SkuInfoSmall;
import com.qualador.airent.util.ViewUtils;
import com.qualador.airent.view.SelfAdaptionExpandableListView;
import com.qualador.commonlib.utils.ListUtils;

import java.util.ArrayList;

public class ContractPlanBinding extends ContractPlanBaseBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayout planLayout;
    @NonNull
    private final TextView skuNameView;
    @NonNull
    private final LinearLayout historyLayout;
    private long dirtyFlags;

    public ContractPlanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: viewIds puts the empty view at 6 and the plan list at 7, and the remaining
        // views are the ones whose tags the private constructor clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private ContractPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 7 as planList, 6 as emptyView and 4 as historyList;
        // historyList has no id mapping, so its tag is cleared below like the private views.
        super(bindingComponent, root, 1, (SelfAdaptionExpandableListView) bindings[7], (View) bindings[6], (RecyclerView) bindings[4]);
        this.dirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag((Object) null);
        this.planLayout = (LinearLayout) bindings[2];
        this.planLayout.setTag((Object) null);
        this.skuNameView = (TextView) bindings[3];
        this.skuNameView.setTag((Object) null);
        this.historyLayout = (LinearLayout) bindings[5];
        this.historyLayout.setTag((Object) null);
        this.historyList.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full rebind; because executeBindings tests mask 6, either this bit or
            // the info bit 2 recomputes every view.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // Id 2 routes to the presenter and id 4 to the plan info; unknown ids return false so
            // the caller can tell the variable was not consumed.
            case 2:
                this.setPlanViewModel((RepaymentSchedulePresenter) variable);
                break;
            case 4:
                this.setContractPlanInfo((ContractPlanListInfo) variable);

                break;
            default:
                return false;
        }

        return true;
    }

    @Override
    public void setContractPlanInfo(@Nullable ContractPlanListInfo ContractPlanInfo) {
        this.contractPlanInfo = ContractPlanInfo;
        synchronized (this) {
            // Bit 2 flags only the info; notifyPropertyChanged(4) tells observers of this binding,
            // and requestRebind schedules executeBindings.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setPlanViewModel(@Nullable RepaymentSchedulePresenter PlanViewModel) {
        // Stores the presenter without setting a dirty bit or requesting a rebind.
        this.planViewModel = PlanViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((RepaymentSchedulePresenter) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(RepaymentSchedulePresenter PlanViewModel, int fieldId) {
        // Field id 0 means the whole presenter changed: this sets bit 1 and returns true, which
        // tells the framework to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the mask under the lock, so a change arriving mid-pass sets
            // fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ContractPlanListInfo contractPlanInfo = this.contractPlanInfo;
        ArrayList returnFlowsList = null;
        int currentPlanVisibility = 0;
        CurrentPlan currentPlanListBean;
        int rootLayoutVisibility;
        int scrollViewVisibility;
        int historyLayoutVisibility;
        boolean tradePlansIsNotEmpty;
        String skuNameViewString;
        // Mask 6 covers the info bit 2 and the full-rebind bit 4; when neither is set, the else
        // branch leaves every value at its default and no view is written at the end.
        if ((dirtyFlags & 6L) != 0L) {
            boolean planInfoIsPlanInfo;
            ArrayList<CurrentPlan> historyPlanList;
            // A null info yields null lists and a false plan-info flag, so missing data flows
            // through the same empty-list paths below.
            if (contractPlanInfo != null) {
                planInfoIsPlanInfo = contractPlanInfo.is_plan_info();
                historyPlanList = contractPlanInfo.getHistory_plan_list();
                currentPlanListBean = contractPlanInfo.getCurrent_plan_list();
            } else {
                historyPlanList = null;
                currentPlanListBean = null;
                planInfoIsPlanInfo = false;
            }

            // The root and the plan layout share the visibility that goneIfEmpty gives for the
            // info object itself; the scroll view's visibility comes from the plan-info flag
            // instead.
            rootLayoutVisibility = ViewUtils.goneIfEmpty(contractPlanInfo);
            scrollViewVisibility = ViewUtils.visibleIfEmpty(Boolean.valueOf(planInfoIsPlanInfo));
            historyLayoutVisibility = ViewUtils.goneIfEmpty(historyPlanList);
            ArrayList<Plan> tradePlansList;
            SkuInfoSmall skuInfo;
            if (currentPlanListBean != null) {
                tradePlansList = currentPlanListBean.getTrade_plan_list();
                skuInfo = currentPlanListBean.getSku_info();
            } else {
                tradePlansList = null;
                skuInfo = null;
            }

            tradePlansIsNotEmpty = ListUtils.isNotEmpty(tradePlansList);
            // Records which way the trade-plan check went, bit 16 when trade plans exist and bit 8
            // otherwise, so the buyout lookup below runs only under bit 8.
            if ((dirtyFlags & 6L) != 0L) {
                if (tradePlansIsNotEmpty) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            skuNameViewString = skuInfo != null ? skuInfo.getSku_name() : null;
        } else {
            skuNameViewString = null;
            currentPlanListBean = null;
            rootLayoutVisibility = 0;
            scrollViewVisibility = 0;
            historyLayoutVisibility = 0;
            tradePlansIsNotEmpty = false;
        }

        // Buyouts are only checked when there are no trade plans.
        boolean buyoutsIsNotEmpty;
        if ((dirtyFlags & 8L) != 0L) {
            ArrayList buyoutsList = null;
            if (currentPlanListBean != null) {
                buyoutsList = currentPlanListBean.getBuyout_list();
            }

            buyoutsIsNotEmpty = ListUtils.isNotEmpty(buyoutsList);
        } else {
            buyoutsIsNotEmpty = false;
        }

        // When bit 8 is absent buyoutsIsNotEmpty starts false, but it is forced true here if trade
        // plans exist, so from this point it means trade plans or buyouts are present.
        if ((dirtyFlags & 6L) != 0L) {
            if (tradePlansIsNotEmpty) {
                buyoutsIsNotEmpty = true;
            }

            // Bit 64 records that trade plans or buyouts exist and bit 32 that neither does; only
            // bit 32 lets the return-flow list be read.
            if ((dirtyFlags & 6L) != 0L) {
                if (buyoutsIsNotEmpty) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        } else {
            buyoutsIsNotEmpty = false;
        }

        // Return flows are only checked when neither trade plans nor buyouts exist.
        boolean returnFlowsIsNotEmpty;
        if ((dirtyFlags & 32L) != 0L) {
            if (currentPlanListBean != null) {
                returnFlowsList = currentPlanListBean.getReturnflow_list();
            }

            returnFlowsIsNotEmpty = ListUtils.isNotEmpty(returnFlowsList);
        } else {
            returnFlowsIsNotEmpty = false;
        }

        if ((dirtyFlags & 6L) != 0L) {
            // Example: no trade plans and two buyouts set bits 8 and 64, so the return-flow list
            // is never read and visibleIfEmpty receives true; with all three lists empty, bits 8
            // and 32 are set and it receives false.
            currentPlanVisibility = ViewUtils.visibleIfEmpty(Boolean.valueOf(!buyoutsIsNotEmpty ? returnFlowsIsNotEmpty : true));
        }

        if ((dirtyFlags & 6L) != 0L) {
            // The SKU name view and the history list share currentPlanVisibility, while the
            // history layout uses the visibility derived from the history plan list.
            this.rootLayout.setVisibility(rootLayoutVisibility);
            this.scrollView.setVisibility(scrollViewVisibility);
            this.planLayout.setVisibility(rootLayoutVisibility);
            TextBindingAdapter.setText(this.skuNameView, skuNameViewString);
            this.skuNameView.setVisibility(currentPlanVisibility);
            this.historyLayout.setVisibility(historyLayoutVisibility);
            this.historyList.setVisibility(currentPlanVisibility);
        }
    }

    static {
        viewIds = new SparseIntArray();

                // Values are slot indices into the bindings array and must match the casts in the
                // private constructor.
                ContractPlanBinding.viewIds.put(R.id.empty_view, 6);
                ContractPlanBinding.viewIds.put(R.id.elv_history, 7);
            }
}
