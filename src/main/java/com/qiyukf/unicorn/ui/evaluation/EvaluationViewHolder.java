/*
 * Renders a chat message that carries an EvaluateAttachment. Before evaluation it shows an
 * invitation with a submit button, and afterwards a thanks line with clickable links, chosen from
 * the attachment's evaluated flag on every refresh. When no custom evaluation is registered, the
 * button opens an EvaluateDialog. Its submit callback resolves the chosen option's id and sends it
 * through the session's evaluation manager. On a 200 result the dialog closes, and on any other
 * code it is re-enabled with an error toast.
 */
package com.qiyukf.unicorn.ui.evaluation;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qiyukf.basesdk.common.util.ToastUtil;
import com.qiyukf.nim.uikit.session.viewholder.MessageViewHolderBase;
import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornManager;
import com.qiyukf.unicorn.UnicornSdk;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.model.message.option.EvaluateOption;
import com.qiyukf.unicorn.model.message.attachment.EvaluateAttachment;
import com.qiyukf.unicorn.ui.evaluate.EvaluateDialog;
import com.qiyukf.unicorn.widget.dialog.DialogHelper;

import java.util.List;

public class EvaluationViewHolder extends MessageViewHolderBase {

    private View invitationLayout;
    private TextView invitationText;
    private Button submitButton;
    private TextView thanksText;

    /**
     * The dialog opened by this holder, cleared after a successful submit so that later callbacks
     * skip it. The callbacks read this field rather than a captured reference, so they act on
     * whichever dialog was opened last.
     */
    EvaluateDialog evaluateDialog;


    @Override
    protected final int getLayoutId() {
        return R.layout.ysf_message_item_evaluation;
    }

    @Override
    protected final void initViews() {
        invitationLayout = view.findViewById(R.id.ysf_message_item_evaluation_invitation_layout);
        invitationText = (TextView) view.findViewById(R.id.ysf_message_item_evaluation_invitation);
        submitButton = (Button) view.findViewById(R.id.ysf_btn_message_item_evaluation);
        thanksText = (TextView) view.findViewById(R.id.ysf_message_item_evaluation_thanks);

        // Only the thanks text takes the global tips styling. A size of zero or below, or a colour
        // of 0, leaves the layout's default.
        UICustomization uiCustom = UnicornSdk.getOptions().uiCustomization;
        if (uiCustom != null) {
            if (uiCustom.tipsTextSize > 0) {
                thanksText.setTextSize(uiCustom.tipsTextSize);
            }
            if (uiCustom.tipsTextColor != 0) {
                thanksText.setTextColor(uiCustom.tipsTextColor);
            }
        }
    }

    @Override
    protected final void refreshView() {
        final EvaluateAttachment attachment = (EvaluateAttachment) message.getAttachment();
        boolean evaluated = attachment.isEvaluated();
        // Both visibilities are set on every refresh, so exactly one of the invitation and the
        // thanks line shows.
        invitationLayout.setVisibility(evaluated ? View.GONE : View.VISIBLE);
        thanksText.setVisibility(evaluated ? View.VISIBLE : View.GONE);
        if (!evaluated) {
            invitationText.setText(attachment.getDisplayText(context));
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UnicornManager.getInstance().getCustomEvaluation() != null) {
                        UnicornManager.getInstance();
                    } else {
                        evaluateDialog = new EvaluateDialog(context, (EvaluateAttachment) message.getAttachment());
                        // Touches outside the dialog do not cancel it.
                        evaluateDialog.setCanceledOnTouchOutside(false);
                        evaluateDialog.setSubmitListener(new EvaluateDialog.SubmitListener() {
                            @Override
                            public void onSubmit(int index, String content) {
                                // 提交
                                evaluateDialog.setSubmitEnabled(false);
                                // Submit stays disabled and progress visible until the result
                                // arrives, so a pending request cannot be sent again from the
                                // dialog.
                                evaluateDialog.setProgressVisible(true);
                                EvaluateOption option = ((EvaluateAttachment) message
                                        .getAttachment()).getEvaluateOption();
                                // Falls back to the session's evaluation option when the
                                // attachment has none, or has one without items. The index
                                // reported by the dialog selects the item, so index 2 picks the
                                // third item and its id is what gets submitted.
                                if (option == null || option.getItems() == null) {
                                    option = UnicornSdk.getSessionManager().getEvaluationManager()
                                            .getEvaluateOption(message.getSessionId());
                                }
                                List<EvaluateOption.EvaluateOptionItem> items = option.getItems();
                                EvaluateOption.EvaluateOptionItem item = items.get(index);
                                int itemId = item.getId();
                                UnicornSdk.getSessionManager().getEvaluationManager()
                                        .submitEvaluation(message, itemId, content, new RequestCallbackWrapper() {
                                            @Override
                                            public void onResult(int code, Object result, Throwable exception) {
                                                // Code 200 cancels the dialog and clears the field.
                                                // Any other code re-enables submit, hides progress
                                                // and shows a network-error toast, but only while
                                                // the dialog is still showing.
                                                if (code == 200
                                                        && evaluateDialog != null) {
                                                    evaluateDialog.cancel();
                                                    evaluateDialog = null;
                                                } else if (code != 200
                                                        && evaluateDialog != null
                                                        && evaluateDialog.isShowing()) {
                                                    evaluateDialog.setSubmitEnabled(true);
                                                    evaluateDialog.setProgressVisible(false);
                                                    ToastUtil.showToast(context.getString(R.string.ysf_evaluation_submit_net_error_text));
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void showConfirmDialog(boolean confirm) {
                                // When asked to confirm, shows a yes/no dialog, and which == 1
                                // shows the evaluation dialog again.
                                if (confirm) {
                                    DialogHelper.showDialog(context, null, context.getString(R.string.ysf_evaluation_dialog_message),
                                            context.getString(R.string.ysf_yes), context.getString(R.string.ysf_no),
                                            false, new DialogHelper.DialogClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    if (which == 1 && evaluateDialog != null) {
                                                        evaluateDialog.show();
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                        // Shown only after the submit listener is wired, so the callbacks are in
                        // place before any input.
                        evaluateDialog.show();
                    }
                }
            });
        } else {
            thanksText.setText(attachment.getDisplayText(context));
            // LinkMovementMethod makes link spans in the display text respond to taps.
            thanksText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected final boolean shouldShowBubble() {
        return true;
    }

    @Override
    protected final boolean isContentCentered() {
        return false;
    }

}
