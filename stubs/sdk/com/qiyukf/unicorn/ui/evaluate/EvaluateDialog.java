// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): the service
// evaluation dialog, built in code: one choice per grade, an optional remark and a submit
// button. Leaving it with something entered asks the listener to confirm first.
package com.qiyukf.unicorn.ui.evaluate;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qiyukf.unicorn.UnicornSdk;
import com.qiyukf.unicorn.model.message.attachment.EvaluateAttachment;
import com.qiyukf.unicorn.model.message.option.EvaluateOption;

import java.util.List;

public class EvaluateDialog extends Dialog {

    public interface SubmitListener {
        /** @param index position of the chosen grade in the option's item list */
        void onSubmit(int index, String content);

        /** Called when the user leaves the dialog; confirm is true when something was entered. */
        void showConfirmDialog(boolean confirm);
    }

    private final RadioGroup grades;
    private final EditText remark;
    private final Button submit;
    private final ProgressBar progress;
    private SubmitListener submitListener;
    private boolean submitEnabled = true;

    public EvaluateDialog(Context context, EvaluateAttachment attachment) {
        super(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText("请对本次服务做出评价");
        root.addView(title);

        // The same fallback as the row that opens the dialog: the attachment's grades, else the session's.
        EvaluateOption option = attachment.getEvaluateOption();
        if (option == null || option.getItems() == null) {
            option = UnicornSdk.getSessionManager().getEvaluationManager().getEvaluateOption(null);
        }
        grades = new RadioGroup(context);
        List<EvaluateOption.EvaluateOptionItem> items = option.getItems();
        for (int i = 0; i < items.size(); i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i + 1);
            button.setText(items.get(i).getName());
            grades.addView(button);
        }
        grades.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateSubmit();
            }
        });
        root.addView(grades);

        remark = new EditText(context);
        remark.setHint("补充说明（选填）");
        root.addView(remark);

        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        root.addView(progress);

        submit = new Button(context);
        submit.setText("提交");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitListener != null && grades.getCheckedRadioButtonId() > 0) {
                    submitListener.onSubmit(grades.getCheckedRadioButtonId() - 1, remark.getText().toString().trim());
                }
            }
        });
        root.addView(submit);
        setContentView(root);
        updateSubmit();
    }

    private void updateSubmit() {
        submit.setEnabled(submitEnabled && grades.getCheckedRadioButtonId() > 0);
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setSubmitEnabled(boolean enabled) {
        submitEnabled = enabled;
        updateSubmit();
    }

    public void setProgressVisible(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        boolean entered = grades.getCheckedRadioButtonId() > 0 || remark.length() > 0;
        if (entered && submitListener != null) {
            // Kept, only hidden, so it can come back if the user does not give up.
            hide();
            submitListener.showConfirmDialog(true);
        } else {
            if (submitListener != null) {
                submitListener.showConfirmDialog(false);
            }
            cancel();
        }
    }
}
