// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): the service
// evaluation of a session. The choices are the SDK's default five grades; a submitted evaluation
// is stored on the message's attachment (there is no Qiyu server to send it to).
package com.qiyukf.unicorn;

import android.os.Handler;
import android.os.Looper;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.model.message.attachment.EvaluateAttachment;
import com.qiyukf.unicorn.model.message.option.EvaluateOption;

import java.util.ArrayList;
import java.util.List;

public class EvaluationManager {
    private static final int CODE_OK = 200;
    private static final int CODE_BAD_ARGUMENT = 414;

    private final EvaluateOption defaultOption;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    EvaluationManager() {
        List<EvaluateOption.EvaluateOptionItem> items = new ArrayList<>();
        String[] names = {"非常满意", "满意", "一般", "不满意", "非常不满意"};
        for (int i = 0; i < names.length; i++) {
            items.add(new EvaluateOption.EvaluateOptionItem(100 - 25 * i, names[i]));
        }
        defaultOption = new EvaluateOption(items);
    }

    /** The choices offered in a session; every session uses the default grades. */
    public EvaluateOption getEvaluateOption(String sessionId) {
        return defaultOption;
    }

    /** Answers on the main thread: 200 when stored, 414 for an item id not among the choices. */
    public void submitEvaluation(IMMessage message, int itemId, String content, final RequestCallbackWrapper callback) {
        final int code;
        if (message.getAttachment() instanceof EvaluateAttachment) {
            EvaluateAttachment attachment = (EvaluateAttachment) message.getAttachment();
            EvaluateOption option = attachment.getEvaluateOption();
            if (option == null || option.getItems() == null) {
                option = getEvaluateOption(message.getSessionId());
            }
            EvaluateOption.EvaluateOptionItem chosen = null;
            for (EvaluateOption.EvaluateOptionItem item : option.getItems()) {
                if (item.getId() == itemId) {
                    chosen = item;
                }
            }
            if (chosen != null) {
                attachment.setEvaluated(chosen.getName(), content);
            }
            code = chosen != null ? CODE_OK : CODE_BAD_ARGUMENT;
        } else {
            code = CODE_BAD_ARGUMENT;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(code, null, null);
                }
            }
        });
    }
}
