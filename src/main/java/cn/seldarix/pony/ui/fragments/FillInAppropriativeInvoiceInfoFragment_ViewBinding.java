/*
 * Connects the special invoice form's view fields and pay button to the inflated layout, and
 * disconnects them again. The constructor looks up each view by id, casts it to the field's type
 * and stores it on the target fragment. It then attaches a debounced click listener to the pay
 * button that calls the fragment's doClick. unbind clears the same fields and the listener, and
 * works only once per binding.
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

public class FillInAppropriativeInvoiceInfoFragment_ViewBinding<T extends FillInAppropriativeInvoiceInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View payView;

  @UiThread
  public FillInAppropriativeInvoiceInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type. The layout must therefore contain all eleven views plus the pay button.
    target.edtInvoiceCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_invoice_company_name, "field 'edtInvoiceCompanyName'", ClearEditText.class);
    target.edtInvoiceTaxpayer = Utils.findRequiredViewAsType(source, R.id.edt_invoice_taxpayer, "field 'edtInvoiceTaxpayer'", ClearEditText.class);
    target.edtInvoiceCompanyAddress = Utils.findRequiredViewAsType(source, R.id.edt_invoice_company_address, "field 'edtInvoiceCompanyAddress'", ClearEditText.class);
    target.edtContact = Utils.findRequiredViewAsType(source, R.id.edt_value_contacts, "field 'edtContact'", ClearEditText.class);
    target.edtInvoiceCompanyMobile = Utils.findRequiredViewAsType(source, R.id.edt_invoice_company_mobile, "field 'edtInvoiceCompanyMobile'", ClearEditText.class);
    target.edtInvoiceBankName = Utils.findRequiredViewAsType(source, R.id.edt_invoice_bank_account, "field 'edtInvoiceBankName'", ClearEditText.class);
    target.edtInvoiceBankAccount = Utils.findRequiredViewAsType(source, R.id.edt_invoice_account, "field 'edtInvoiceBankAccount'", ClearEditText.class);
    target.edtContactPhone = Utils.findRequiredViewAsType(source, R.id.edt_value_contacts_phone, "field 'edtContactPhone'", ClearEditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_value_note, "field 'edtAddress'", ClearEditText.class);
    target.txtInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.txt_value_invoice_amount, "field 'txtInvoiceAmount'", TextView.class);
    target.txtTaxesAmount = Utils.findRequiredViewAsType(source, R.id.txt_taxes_amount, "field 'txtTaxesAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "method 'doClick'");
    payView = view;
    // The debouncing listener drops a quick repeat tap, so two fast taps do not both reach
    // doClick.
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

    // Nulling the fields stops the fragment holding views after its view is gone.
    target.edtInvoiceCompanyName = null;
    target.edtInvoiceTaxpayer = null;
    target.edtInvoiceCompanyAddress = null;
    target.edtContact = null;
    target.edtInvoiceCompanyMobile = null;
    target.edtInvoiceBankName = null;
    target.edtInvoiceBankAccount = null;
    target.edtContactPhone = null;
    target.edtAddress = null;
    target.txtInvoiceAmount = null;
    target.txtTaxesAmount = null;

    // Removing the listener also drops the anonymous listener's reference to the fragment.
    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
