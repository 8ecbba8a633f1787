/*
 * Connects a hot-area row holder to its views and disconnects it again. The constructor looks up
 * each of the twenty-one fields by resource id within the given row view and assigns it to the
 * holder. Unbind sets the same fields back to null and then drops its own reference to the holder.
 * Construction must come first, and unbind may run only once, since a second call finds the
 * reference cleared and throws.
 */
package cn.seldarix.pony.ui.fragments.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class HomeFragmentHotAreaViewHolder_ViewBinding<T extends HomeFragmentHotAreaViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled; it is null once unbind has run, which is how a repeat call
   * is detected.
   */
  protected T target;

  @UiThread
  public HomeFragmentHotAreaViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the row layout lacks the id, ButterKnife throws with the quoted
    // field name in its message rather than leaving the field null.
    target.hotAreaContainer = Utils.findRequiredView(source, R.id.hotAreaContainer, "field 'hotAreaContainer'");
    target.load = Utils.findRequiredView(source, R.id.loadHotArea, "field 'load'");
    // The typed lookups also cast the found view, so a layout where, say, icon1 is not an
    // ImageView fails here instead of at first use.
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", ImageView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.icon3, "field 'icon3'", ImageView.class);
    target.icon4 = Utils.findRequiredViewAsType(source, R.id.icon4, "field 'icon4'", ImageView.class);
    target.icon5 = Utils.findRequiredViewAsType(source, R.id.icon5, "field 'icon5'", ImageView.class);
    target.icon6 = Utils.findRequiredViewAsType(source, R.id.icon6, "field 'icon6'", ImageView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", TextView.class);
    target.txt6 = Utils.findRequiredViewAsType(source, R.id.txt6, "field 'txt6'", TextView.class);
    target.hotArea1 = Utils.findRequiredViewAsType(source, R.id.hotArea1, "field 'hotArea1'", ConstraintLayout.class);
    target.hotArea2 = Utils.findRequiredViewAsType(source, R.id.hotArea2, "field 'hotArea2'", ConstraintLayout.class);
    target.hotArea3 = Utils.findRequiredViewAsType(source, R.id.hotArea3, "field 'hotArea3'", ConstraintLayout.class);
    target.hotArea4 = Utils.findRequiredViewAsType(source, R.id.hotArea4, "field 'hotArea4'", ConstraintLayout.class);
    target.hotArea5 = Utils.findRequiredViewAsType(source, R.id.hotArea5, "field 'hotArea5'", ConstraintLayout.class);
    target.hotArea6 = Utils.findRequiredViewAsType(source, R.id.hotArea6, "field 'hotArea6'", ConstraintLayout.class);
    target.showMore = Utils.findRequiredViewAsType(source, R.id.showMore, "field 'showMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the null check and the clearing below work on one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotAreaContainer = null;
    target.load = null;
    target.icon1 = null;
    target.icon2 = null;
    target.icon3 = null;
    target.icon4 = null;
    target.icon5 = null;
    target.icon6 = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.txt6 = null;
    target.hotArea1 = null;
    target.hotArea2 = null;
    target.hotArea3 = null;
    target.hotArea4 = null;
    target.hotArea5 = null;
    target.hotArea6 = null;
    target.showMore = null;

    // Clearing the reference last marks this binding as spent and releases the holder.
    this.target = null;
  }
}
