package cn.seldarix.pony.ui.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the view of one banner page.
 *
 * @param <T> the page's data
 */
public interface Holder<T> {
    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
