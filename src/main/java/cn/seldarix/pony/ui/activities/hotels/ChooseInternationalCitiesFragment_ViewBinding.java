/*
 * Binds the city picker fragment's views to its fields by id, with no click handling. unbind nulls
 * each field and the target, so a second unbind call throws IllegalStateException.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.SlideBar;

public class ChooseInternationalCitiesFragment_ViewBinding<T extends ChooseInternationalCitiesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseInternationalCitiesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    // The field name differs from the id: rvInitialCities is bound to rvInitialGroupLetters.
    target.rvInitialGroupLetters = Utils.findRequiredViewAsType(source, R.id.rvInitialCities, "field 'rvInitialGroupLetters'", RecyclerView.class);
    target.slideBar = Utils.findRequiredViewAsType(source, R.id.letterIndexes, "field 'slideBar'", SlideBar.class);
    target.edtSearchAirports = Utils.findRequiredViewAsType(source, R.id.edtSearchAirports, "field 'edtSearchAirports'", ClearEditText.class);
    // Plain View fields use findRequiredView, which checks only that the id exists, since no cast
    // is needed.
    target.searchResultContainer = Utils.findRequiredView(source, R.id.resultContainer, "field 'searchResultContainer'");
    target.searchLoading = Utils.findRequiredView(source, R.id.loading, "field 'searchLoading'");
    target.letterContainer = Utils.findRequiredView(source, R.id.letterIndexesContainer, "field 'letterContainer'");
    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows the bindings were already cleared, so a repeated unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSearchResult = null;
    target.rvInitialGroupLetters = null;
    target.slideBar = null;
    target.edtSearchAirports = null;
    target.searchResultContainer = null;
    target.searchLoading = null;
    target.letterContainer = null;
    // After this the fragment keeps no references into the destroyed view tree.
    target.rootLayout = null;

    this.target = null;
  }
}
