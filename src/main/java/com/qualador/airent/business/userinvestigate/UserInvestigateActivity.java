/*
 * Hosts a questionnaire as a `ViewPager` with one inflated page per question, where the final page
 * uses its own layout. `showQuestions` builds the pages and hands them, with the questions, to
 * `UserInvestigatePageAdapter`. That adapter drives paging through `nextPage`, `previousPage` and
 * `getCurrentPage`, and fills `results`. When submission succeeds, `showSuccessDialog` closes the
 * screen.
 */
package com.qualador.airent.business.userinvestigate;

import android.view.View;
import android.view.ViewGroup;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.userinvestigate.adapter.UserInvestigatePageAdapter;
import com.qualador.airent.model.userinvestigate.UserInvestigateResult;
import com.qualador.airent.model.userinvestigate.UserQuestions;
import com.qualador.commonlib.utils.DialogUtils;
import com.orhanobut.dialogplus.OnClickListener;
import com.alipay.deviceid.module.binding.UserInvestigatePresenter;
import com.alipay.deviceid.module.binding.FragmentPagerBinding;
import com.alipay.deviceid.module.binding.SearchViewModel;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class UserInvestigateActivity extends BaseDataBindingActivity<FragmentPagerBinding, UserInvestigatePresenter> {

    /**
     * Keyed by page index, so answering a page again replaces its entry. Insertion order decides
     * the order of `values()` when the adapter serialises them for submission.
     */
    public LinkedHashMap<Integer, UserInvestigateResult> results = new LinkedHashMap<>();

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_investigate;
    }

    @Override
    protected UserInvestigatePresenter createViewModel() {
        return new UserInvestigatePresenter();
    }

    @Override
    protected void onBindingReady(FragmentPagerBinding binding) {
        // The base class prepares the binding first; an extra view model is then bound under
        // variable id 3.
        super.onBindingReady(binding);
        SearchViewModel searchViewModel = new SearchViewModel(this);
        searchViewModel.a.set("");
        binding.setVariable(3, searchViewModel);
    }

    @Override
    protected void initViews() {

    }

    public void showQuestions(ArrayList<UserQuestions> questions) {
        // A null list leaves the pager empty and without an adapter.
        if (questions == null) return;
        // The offscreen limit equals the page count, so the pager never destroys a page while
        // swiping, and typed text and listeners stay on their views.
        binding.viewPager.setOffscreenPageLimit(questions.size());
        ArrayList<ViewGroup> pages = new ArrayList<>();
        // Example: with 3 questions, pages 0 and 1 use the regular layout and page 2 uses the
        // last-page layout; an empty list yields no pages.
        for (int i = 0; i < questions.size(); i++) {
            if (i == (questions.size() - 1)) {
                pages.add((ViewGroup) getLayoutInflater().inflate(R.layout.layout_user_investigate_last_page, binding.viewPager, false));
            } else {
                pages.add((ViewGroup) getLayoutInflater().inflate(R.layout.layout_user_investigate, binding.viewPager, false));
            }
        }
        final UserInvestigatePageAdapter adapter = new UserInvestigatePageAdapter(this, pages, questions);
        binding.viewPager.setAdapter(adapter);
    }


    public void nextPage() {
        // `ViewPager` clamps the target index, so calling this on the last page, or `previousPage`
        // on the first, stays put.
        binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
    }

    public void previousPage() {
        binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1);
    }

    public void showSuccessDialog() {
        DialogPlus dialog;
        // Tapping inside the dialog dismisses it and finishes the activity, ending the
        // questionnaire.
        dialog = DialogUtils.createCenterDialog(this, R.layout.dialog_user_investigate_success, R.color.white,
                R.color.mask_fg_color, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                        finish();

                    }
                });
        dialog.show();
    }

    public int getCurrentPage() {
        // The adapter uses this index as the key into `results` and into the saved-selection
        // preference keys.
        return binding.viewPager.getCurrentItem();
    }
}
