/*
 * Fills the view fields of an InvoiceDetailActivity from source and routes its pay button to
 * doClick, then clears both on unbind. Six text fields are required, five are optional, and the
 * pay button is required. A required id missing from source makes the lookup throw, while a
 * missing optional one leaves its field null.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class InvoiceDetailActivity_ViewBinding<T extends InvoiceDetailActivity> implements Unbinder {
  protected T target;

  private View payView;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks that the view is a TextView, and the quoted string names
    // the field in its error message.
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_invoice_company_name, "field 'txtCompanyName'", TextView.class);
    target.txtInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.txt_value_invoice_amount, "field 'txtInvoiceAmount'", TextView.class);
    target.txtContacts = Utils.findRequiredViewAsType(source, R.id.edt_value_contacts, "field 'txtContacts'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.edt_value_contacts_phone, "field 'txtMobile'", TextView.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.edt_value_note, "field 'txtNote'", TextView.class);
    target.txtTaxesAmount = Utils.findRequiredViewAsType(source, R.id.txt_taxes_amount, "field 'txtTaxesAmount'", TextView.class);
    // Optional lookups return null when the view is absent, which is why the activity marks these
    // fields Nullable.
    target.txtTaxpayer = Utils.findOptionalViewAsType(source, R.id.edt_invoice_taxpayer, "field 'txtTaxpayer'", TextView.class);
    target.txtCompanyAddress = Utils.findOptionalViewAsType(source, R.id.edt_invoice_company_address, "field 'txtCompanyAddress'", TextView.class);
    target.txtCompanyTel = Utils.findOptionalViewAsType(source, R.id.edt_invoice_company_mobile, "field 'txtCompanyTel'", TextView.class);
    target.txtBankAccount = Utils.findOptionalViewAsType(source, R.id.edt_invoice_bank_account, "field 'txtBankAccount'", TextView.class);
    target.txtBankName = Utils.findOptionalViewAsType(source, R.id.edt_invoice_account, "field 'txtBankName'", TextView.class);
    // The pay button view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.pay, "method 'doClick'");
    payView = view;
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.txtCompanyName = null;
    target.txtInvoiceAmount = null;
    target.txtContacts = null;
    target.txtMobile = null;
    target.txtNote = null;
    target.txtTaxesAmount = null;
    target.txtTaxpayer = null;
    target.txtCompanyAddress = null;
    target.txtCompanyTel = null;
    target.txtBankAccount = null;
    target.txtBankName = null;

    payView.setOnClickListener(null);
    payView = null;

    // Clearing target makes any later unbind call fail at the check above.
    this.target = null;
  }
}
