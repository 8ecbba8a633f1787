// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): an evaluation
// invitation in the chat; once evaluated it carries the chosen grade and remark.
package com.qiyukf.unicorn.model.message.attachment;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.unicorn.model.message.option.EvaluateOption;

public class EvaluateAttachment implements MsgAttachment {
    private final EvaluateOption evaluateOption;
    private boolean evaluated;
    private String grade;
    private String remark;

    /** @param evaluateOption the grades to offer; null uses the session's */
    public EvaluateAttachment(EvaluateOption evaluateOption) {
        this.evaluateOption = evaluateOption;
    }

    public EvaluateOption getEvaluateOption() {
        return evaluateOption;
    }

    public boolean isEvaluated() {
        return evaluated;
    }

    public void setEvaluated(String grade, String remark) {
        this.evaluated = true;
        this.grade = grade;
        this.remark = remark;
    }

    /** The invitation, or once evaluated the thanks with the grade given. */
    public CharSequence getDisplayText(Context context) {
        if (!evaluated) {
            return "请对本次服务进行评价";
        }
        return "感谢您的评价：" + grade + (TextUtils.isEmpty(remark) ? "" : "（" + remark + "）");
    }
}
