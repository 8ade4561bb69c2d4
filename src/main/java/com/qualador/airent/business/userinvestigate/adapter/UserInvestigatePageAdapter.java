/*
 * Binds pre-inflated questionnaire pages to a `ViewPager`. Page 0 and middle pages share
 * `bindMiddlePage`: it shows lettered answers, plus a free-text box when the last answer is
 * chosen, and page 0 shows a next button instead of the middle area. The chosen row index per page
 * is saved in `SharedPrefs` under "user_investigate_page_" plus the page index. That value is read
 * back when rows bind and when the next or step button is clicked, which records a
 * `UserInvestigateResult` in `activity.results` and advances. The last page adds free text and an
 * optional phone number, then posts all results as JSON and shows the success dialog when the
 * server returns true.
 */
package com.qualador.airent.business.userinvestigate.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.userinvestigate.UserInvestigateActivity;
import com.qualador.airent.model.userinvestigate.Answer;
import com.qualador.airent.model.userinvestigate.UserInvestigateResult;
import com.qualador.airent.model.userinvestigate.UserQuestions;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.SharedPrefsUtils;
import com.qualador.airent.view.SelfAdaptionListView;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.module.binding.SingleLayoutListAdapter;
import com.alipay.deviceid.module.binding.ListRowViews;
import com.alipay.deviceid.module.x.LeaseServiceHolder;

import java.util.ArrayList;

public class UserInvestigatePageAdapter extends PagerAdapter {

    private final UserInvestigateActivity activity;
    private final ArrayList<UserQuestions> questions;
    /**
     * Set by each `bindMiddlePage` call and read immediately afterwards in `instantiateItem`, so
     * they always point at the page just bound.
     */
    private View middlePageView;
    private View nextButton;
    private ArrayList<ViewGroup> pages;
    private int selectedPosition = -1;


    public UserInvestigatePageAdapter(UserInvestigateActivity activity, ArrayList<ViewGroup> pages, ArrayList<UserQuestions> questions) {
        this.pages = new ArrayList<>();
        this.activity = activity;
        this.questions = questions;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in `pages`, so a later `instantiateItem` reuses and
        // rebinds the same view.
        container.removeView(pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is its own key because `instantiateItem` returns the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup page = pages.get(position);
        // The first check wins, so position 0 is always bound as a middle page even though it is
        // also the last index when only one question exists.
        if (position == 0) {
            bindMiddlePage(position, page);
            middlePageView.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (position == (pages.size() - 1)) {
            bindLastPage(position, page);
        } else {
            bindMiddlePage(position, page);
            middlePageView.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }
        container.addView(page);
        return page;
    }

    private void bindLastPage(int position, ViewGroup page) {
        final TextView questionTV = page.findViewById(R.id.tv_question);
        TextView lastStepTV = page.findViewById(R.id.tv_last_step);
        final TextView numTV = page.findViewById(R.id.tv_num);
        Button submitButton = page.findViewById(R.id.btn_submit);
        final EditText editText = page.findViewById(R.id.et_edit);
        final EditText phoneEdit = page.findViewById(R.id.et_edit_phone);

        UserQuestions question = questions.get(position);
        if (question != null) {
            // Prefixes the title with progress, e.g. position 2 of 3 questions shows "3/3 " before
            // the title.
            questionTV.setText((position + 1) + "/" + questions.size() + " " + question.getTitle());
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the running length against 50, e.g. 12 typed characters show "12/50"; this
                // watcher does not enforce the limit.
                numTV.setText(editText.getText().length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lastStepTV.setOnClickListener(v -> {
            onPreviousClick(v);
        });
        submitButton.setOnClickListener(v -> {
            // `position` is captured at bind time, so the submitted question id is this page's
            // index plus one.
            submitLastPage(editText, phoneEdit, position, v);
        });
    }

    private void onPreviousClick(View view) {
        activity.previousPage();
    }

    private void submitLastPage(EditText editText, EditText phoneEdit, int position, View view) {
        String str = editText.getText().toString();
        String phoneStr = phoneEdit.getText().toString();
        //检查电话号码的格式
        if (!TextUtils.isEmpty(phoneStr) && (phoneStr.length() != 11 || Integer.parseInt(phoneStr.substring(0, 1)) != 1)) {
            ToastUtils.showErrorToast("");
            return;
        }
        // The last page records answer id 0 with the free text and the phone, stored under the
        // current page index, replacing any earlier entry.
        UserInvestigateResult result = new UserInvestigateResult(position + 1, 0, str, phoneEdit.getText().toString());
        activity.results.put(activity.getCurrentPage(), result);

        LogUtils.log("UserInvestigatePageAdap", JSON.toJSON(activity.results.values()).toString());
        // Every collected page result is sent at once as one JSON array built from the map values
        // in insertion order.
        LeaseServiceHolder.getBbfApi()
                .saveUserQuestionsResult(JSON.toJSON(activity.results.values()).toString())
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                .subscribe(object -> handleSubmitResult(object), AppUtils::reportError);
    }

    private void handleSubmitResult(JSONObject object) {
        if (object == null) return;
        // Only a true "result" shows the success dialog; any other reply leaves the user on the
        // last page.
        if (object.getBoolean("result")) {
            //提交成功
            activity.showSuccessDialog();
        }
    }

    private void bindMiddlePage(int position, ViewGroup page) {
        final TextView questionTV = page.findViewById(R.id.tv_question);
        final ListView listView = page.findViewById(R.id.rv);
        final RelativeLayout editLayout = page.findViewById(R.id.rl_edit);
        final EditText editText = page.findViewById(R.id.ev);
        final TextView numTV = page.findViewById(R.id.tv_num);
        // These fields are overwritten on each bind so `instantiateItem` can toggle visibility for
        // this page right after the call.
        middlePageView = page.findViewById(R.id.ll_middle_page);
        nextButton = page.findViewById(R.id.btn_next);
        TextView lastStepTV = page.findViewById(R.id.tv_last_step);

        UserQuestions question = questions.get(position);
        // The answer list is captured by the row adapter and the row click handler below.
        final ArrayList<Answer> answers = question.getAnswers();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                numTV.setText(editText.getText().length() + "/50");

                // The button toggled belongs to the page currently shown, not necessarily this
                // page's view: `btn_next` on page 0, `btn_next_step` elsewhere. With text present
                // it is enabled; an empty box disables it.
                if (!TextUtils.isEmpty(editText.getText())) {
                    if (activity.getCurrentPage() == 0) {
                        ViewGroup parentLayout = pages.get(0);
                        View nextBtn = parentLayout.findViewById(R.id.btn_next);
                        nextBtn.setEnabled(true);
                    } else {
                        ViewGroup parentLayout = pages.get(activity.getCurrentPage());
                        View submitBtn = parentLayout.findViewById(R.id.btn_next_step);
                        submitBtn.setEnabled(true);
                    }
                } else {
                    if (activity.getCurrentPage() == 0) {
                        ViewGroup parentLayout = pages.get(0);
                        View nextBtn = parentLayout.findViewById(R.id.btn_next);
                        nextBtn.setEnabled(false);
                    } else {
                        ViewGroup parentLayout = pages.get(activity.getCurrentPage());
                        View submitBtn = parentLayout.findViewById(R.id.btn_next_step);
                        submitBtn.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        nextButton.setOnClickListener(v -> {
            onNextClick(position, v);
        });
        View submitButton = page.findViewById(R.id.btn_next_step);
        submitButton.setOnClickListener(v -> {
            onSubmitClick(position, v);
        });
        lastStepTV.setOnClickListener(v -> {
            onBackClick(v);
        });

        questionTV.setText((position + 1) + "/" + questions.size() + " " + question.getTitle());
        // Copied because the row binder's own `position` parameter shadows the page position.
        final int pagePosition = position;
        listView.setAdapter(new SingleLayoutListAdapter<Answer>(activity, R.layout.item_user_investigate, answers) {
            @Override
            protected void bindRow(ListRowViews holder, Answer answer, int position) {
                if (answer != null) {
                    TextView textView = (TextView) holder.getView(R.id.tv);
                    // The answer id rides on the row's text view tag so `onNextClick` and
                    // `onSubmitClick` can read it back from the row view.
                    textView.setTag(answer.getId());
                    if (answer.getContent() != null) {
                        // Letters follow row order, e.g. row 0 shows "A. " and row 2 shows "C. ".
                        holder.setText(R.id.tv, (char) ('A' + position) + ". " + answer.getContent());
                    }
                    // The saved choice is re-read on every row bind, so the selection mark
                    // survives rebinding. With nothing saved, the mark keeps its layout
                    // visibility.
                    Object selected = SharedPrefsUtils.getObject("productProperty", "user_investigate_page_" + pagePosition);
                    if (selected != null) {
                        if (position == ((Integer) selected)) {
                            holder.setVisible(R.id.tv_select, true);
                        } else {
                            holder.setVisible(R.id.tv_select, false);
                        }
                    }
                    LogUtils.log("UserInvestigatePageAdap", "page=" + activity.getCurrentPage() + " position=" + position + " selected:" + selected);
                }
                holder.setOnClickListener(R.id.ll_root, v -> {
                    onItemSelected(position, answers, editLayout, holder, editText, listView, v);
                });
            }

            private void onItemSelected(int position, ArrayList<Answer> answers, RelativeLayout editLayout, ListRowViews holder, EditText editText, ListView listView, View v) {
                // Choosing the last answer reveals the text box and enables the button only if
                // text is already present; any other answer enables it at once.
                if (position == answers.size() - 1) {
                    editLayout.setVisibility(View.VISIBLE);
                    holder.setVisible(R.id.line, false);

                    if (TextUtils.isEmpty(editText.getText())) {
                        if (activity.getCurrentPage() == 0) {
                            ViewGroup parentLayout = pages.get(0);
                            View nextBtn = parentLayout.findViewById(R.id.btn_next);
                            nextBtn.setEnabled(false);
                        } else {
                            ViewGroup parentLayout = pages.get(activity.getCurrentPage());
                            View submitBtn = parentLayout.findViewById(R.id.btn_next_step);
                            submitBtn.setEnabled(false);
                        }
                    } else {
                        if (activity.getCurrentPage() == 0) {
                            ViewGroup parentLayout = pages.get(0);
                            View nextBtn = parentLayout.findViewById(R.id.btn_next);
                            nextBtn.setEnabled(true);
                        } else {
                            ViewGroup parentLayout = pages.get(activity.getCurrentPage());
                            View submitBtn = parentLayout.findViewById(R.id.btn_next_step);
                            submitBtn.setEnabled(true);
                        }
                    }
                } else {
                    if (activity.getCurrentPage() == 0) {
                        ViewGroup parentLayout = pages.get(0);
                        View nextBtn = parentLayout.findViewById(R.id.btn_next);
                        nextBtn.setEnabled(true);
                    } else {
                        ViewGroup parentLayout = pages.get(activity.getCurrentPage());
                        View submitBtn = parentLayout.findViewById(R.id.btn_next_step);
                        submitBtn.setEnabled(true);
                    }
                }
                selectedPosition = position;
                // Saved under the current page index so the row binder and click handlers find it.
                // `notifyDataSetChanged` rebinds the rows to move the mark, and `requestLayout`
                // re-measures the list.
                SharedPrefsUtils.putObject("productProperty", "user_investigate_page_" + activity.getCurrentPage(), position);
                notifyDataSetChanged();
                listView.requestLayout();
            }
        });
    }

    private void onNextClick(int position, View view) {
        RelativeLayout layout = (RelativeLayout) pages.get(position);
        // The list is taken as the second child of the page layout, whereas `onSubmitClick` looks
        // it up by id.
        SelfAdaptionListView listView = (SelfAdaptionListView) layout.getChildAt(1);
        EditText editText = layout.findViewById(R.id.ev);
        String s = editText.getText().toString();

        Object selected = SharedPrefsUtils.getObject("productProperty", "user_investigate_page_" + activity.getCurrentPage());
        LogUtils.log("UserInvestigatePageAdap", "selected" + selected);
        // A page passes this gate with either a saved choice or typed text, but a result is built
        // only when a choice exists. Typed text alone reaches the error toast below.
        if (selected != null || !TextUtils.isEmpty(s)) {//如果点击过或者输入框有值
            UserQuestions question = questions.get(position);
            if (question != null && selected != null) {
                // When the last option is chosen, text is required and saved with the answer id.
                // Example: page 0, last option, text "abc" gives result (1, id, "abc", "").
                if (((int) selected) == (question.getAnswers().size() - 1)) {//最后一个选项
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.showErrorToast("");
                    } else {
                        // `getChildAt` maps the saved row index to a row view, whose text view tag
                        // holds the answer id set in `bindRow`.
                        View item = listView.getChildAt((int) selected);
                        TextView tv = item.findViewById(R.id.tv);
                        Integer tag = (Integer) tv.getTag();
                        UserInvestigateResult result = new UserInvestigateResult(position + 1, tag, s, "");
                        activity.results.put(activity.getCurrentPage(), result);

                        activity.nextPage();

                        LogUtils.log("UserInvestigatePageAdap", "questionId:" + (position + 1) + "" + s + " AnswerID=" + tag);
                    }
                } else {
                    View item = listView.getChildAt((int) selected);
                    TextView tv = item.findViewById(R.id.tv);
                    Integer tag = (Integer) tv.getTag();
                    // Options other than the last are saved with empty text and an empty phone.
                    UserInvestigateResult result = new UserInvestigateResult(position + 1, tag, "", "");
                    activity.results.put(activity.getCurrentPage(), result);

                    activity.nextPage();
                    LogUtils.log("UserInvestigatePageAdap", "questionId:" + (position + 1) + " s= AnswerID=" + tag);
                }
            } else {
                ToastUtils.showErrorToast("");
            }
        } else {
            ToastUtils.showErrorToast("");
        }
    }

    /**
     * Handles the step button on middle pages with the same rules as `onNextClick`, but finds the
     * list by id and always advances with `nextPage`.
     */
    private void onSubmitClick(int position, View view) {
        RelativeLayout layout = (RelativeLayout) pages.get(position);
        SelfAdaptionListView listView = (SelfAdaptionListView) layout.findViewById(R.id.rv);
        EditText editText = layout.findViewById(R.id.ev);
        String s = editText.getText().toString();

        Object selected = SharedPrefsUtils.getObject("productProperty", "user_investigate_page_" + activity.getCurrentPage());

        if (selected != null || !TextUtils.isEmpty(s)) {//如果点击过或者输入框有值
            UserQuestions question = questions.get(position);
            if (question != null && selected != null) {
                if (((int) selected) == (question.getAnswers().size() - 1)) {//最后一个选项
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.showErrorToast("");
                    } else {
                        View item = listView.getChildAt((int) selected);
                        TextView tv = item.findViewById(R.id.tv);
                        Integer tag = (Integer) tv.getTag();
                        UserInvestigateResult result = new UserInvestigateResult(position + 1, tag, s, "");
                        activity.results.put(activity.getCurrentPage(), result);

                        activity.nextPage();
                        LogUtils.log("UserInvestigatePageAdap", "position:" + (position + 1) + "" + s + " AnswerID=" + tag);
                    }
                } else {
                    View item = listView.getChildAt((int) selected);
                    TextView tv = item.findViewById(R.id.tv);
                    Integer tag = (Integer) tv.getTag();
                    UserInvestigateResult result = new UserInvestigateResult(position + 1, tag, "", "");
                    activity.results.put(activity.getCurrentPage(), result);

                    activity.nextPage();
                    LogUtils.log("UserInvestigatePageAdap", "position:" + (position + 1) + " s= AnswerID=" + tag);
                }
            } else {
                ToastUtils.showErrorToast("");
            }
        } else {
            ToastUtils.showErrorToast("");
        }
    }

    /**
     * Steps back one page; results already recorded for later pages stay in `activity.results`.
     */
    private void onBackClick(View view) {
        activity.previousPage();
    }
}
