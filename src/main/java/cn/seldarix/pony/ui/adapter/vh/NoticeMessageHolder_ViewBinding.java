/*
 * Assigns and clears the title, content and date text views of a NoticeMessageHolder. The
 * constructor resolves each view by id under source and casts it to TextView. unbind reverses this
 * by nulling the three fields and then target.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class NoticeMessageHolder_ViewBinding<T extends NoticeMessageHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeMessageHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtNoticeMessageTitle = Utils.findRequiredViewAsType(source, R.id.txt_notice_message_title, "field 'txtNoticeMessageTitle'", TextView.class);
    target.txtNoticeMessageContent = Utils.findRequiredViewAsType(source, R.id.txt_notice_message_content, "field 'txtNoticeMessageContent'", TextView.class);
    // A missing view, or one that is not a TextView, at any of these ids throws while the holder
    // is built, and the error names the quoted field.
    target.txtNoticeMessageDate = Utils.findRequiredViewAsType(source, R.id.txt_notice_message_date, "field 'txtNoticeMessageDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtNoticeMessageTitle = null;
    target.txtNoticeMessageContent = null;
    target.txtNoticeMessageDate = null;

    this.target = null;
  }
}
