/*
 * Connects the normal invoice form's eight view fields and pay button to the layout, and clears
 * them again. The constructor looks up and casts each view by id, stores it on the fragment, and
 * attaches a debounced click listener to the pay button that forwards to doClick. unbind nulls the
 * fields, removes the listener and may be called only once.
 */
package cn.seldarix.pony.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ClearEditText;

public class FillInNormalInvoiceInfoFragment_ViewBinding<T extends FillInNormalInvoiceInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View payView;

  @UiThread
  public FillInNormalInvoiceInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws an exception that names the field.
    target.edtInvoiceCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_invoice_company_name, "field 'edtInvoiceCompanyName'", ClearEditText.class);
    target.edtContact = Utils.findRequiredViewAsType(source, R.id.edt_value_contacts, "field 'edtContact'", ClearEditText.class);
    target.edtContactPhone = Utils.findRequiredViewAsType(source, R.id.edt_value_contacts_phone, "field 'edtContactPhone'", ClearEditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_value_note, "field 'edtAddress'", ClearEditText.class);
    target.txtInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.txt_value_invoice_amount, "field 'txtInvoiceAmount'", TextView.class);
    target.txtTaxesAmount = Utils.findRequiredViewAsType(source, R.id.txt_taxes_amount, "field 'txtTaxesAmount'", TextView.class);
    target.edtInvoiceTaxpayer = Utils.findRequiredViewAsType(source, R.id.edt_invoice_taxpayer, "field 'edtInvoiceTaxpayer'", ClearEditText.class);
    target.edtMail = Utils.findRequiredViewAsType(source, R.id.edt_value_mail, "field 'edtMail'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.pay, "method 'doClick'");
    payView = view;
    // A quick repeat tap is dropped before it reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtInvoiceCompanyName = null;
    target.edtContact = null;
    target.edtContactPhone = null;
    target.edtAddress = null;
    target.txtInvoiceAmount = null;
    target.txtTaxesAmount = null;
    target.edtInvoiceTaxpayer = null;
    target.edtMail = null;

    // Detaching the listener drops its reference to the fragment.
    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
