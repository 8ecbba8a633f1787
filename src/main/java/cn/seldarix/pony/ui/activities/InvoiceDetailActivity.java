/*
 * Shows one invoice passed in the intent and starts payment of its tax fee.
 * setContentViewLayoutResId reads the invoice from the extras and picks a layout by its type.
 * initViews then fills the bound fields, and the pay button opens OrderPayActivity with a PayModel
 * built from the invoice. The invoice is assigned only in setContentViewLayoutResId, so initViews
 * and doClick depend on that method having run first.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.base.PriceModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.InvoicesHistoryModel;
import cn.seldarix.pony.ui.base.BaseActivity;

public class InvoiceDetailActivity extends BaseActivity {

    private String type;
    /**
     * Read from the intent extras under the PREF_INVOICE key.
     */
    InvoicesHistoryModel.DataBean invoice;
    @BindView(R.id.edt_invoice_company_name)
    TextView txtCompanyName;
    @BindView(R.id.txt_value_invoice_amount)
    TextView txtInvoiceAmount;
    @BindView(R.id.edt_value_contacts)
    TextView txtContacts;
    @BindView(R.id.edt_value_contacts_phone)
    TextView txtMobile;
    @BindView(R.id.edt_value_note)
    TextView txtNote;
    @BindView(R.id.txt_taxes_amount)
    TextView txtTaxesAmount;
    /**
     * These views are bound optionally, so they stay null when the chosen layout lacks them.
     */
    @Nullable
    @BindView(R.id.edt_invoice_taxpayer)
    TextView txtTaxpayer;
    @Nullable
    @BindView(R.id.edt_invoice_company_address)
    TextView txtCompanyAddress;
    @Nullable
    @BindView(R.id.edt_invoice_company_mobile)
    TextView txtCompanyTel;
    @Nullable
    @BindView(R.id.edt_invoice_bank_account)
    TextView txtBankAccount;
    @Nullable
    @BindView(R.id.edt_invoice_account)
    TextView txtBankName;

    @Override
    protected void initViews() {
        super.initViews();
        type = invoice.getType();
        txtCompanyName.setText(invoice.getCompany());
        txtInvoiceAmount.setText(invoice.getAmount());
        txtContacts.setText(invoice.getReceiver());
        txtMobile.setText(invoice.getMobile());
        txtNote.setText(invoice.getAddress());
        // The txt_tax_point resource is a format pattern, and the tax fee fills its placeholder.
        txtTaxesAmount.setText(String.format(getResources().getString(R.string.txt_tax_point),invoice.getTax_fee()));

        // Each optional field is written only when its value is non-empty. A blank value leaves
        // the layout's default text in place.
        if (!TextUtils.isEmpty(invoice.getTaxes_no())){
            txtTaxpayer.setText(invoice.getTaxes_no());
        }
        if (!TextUtils.isEmpty(invoice.getCompany_address())){
            txtCompanyAddress.setText(invoice.getCompany_address());
        }
        if (!TextUtils.isEmpty(invoice.getCompany_tel())){
            txtCompanyTel.setText(invoice.getCompany_tel());
        }
        if (!TextUtils.isEmpty(invoice.getBank_account())){
            txtBankAccount.setText(invoice.getBank_account());
        }
        if (!TextUtils.isEmpty(invoice.getBank_name())){
            txtBankName.setText(invoice.getBank_name());
        }
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "发票详情";
    }

    @Override
    protected int setContentViewLayoutResId() {
        invoice = (InvoicesHistoryModel.DataBean) getIntent().getExtras().get(HawkUtils.PREF_INVOICE);
        // Type "1" selects the normal invoice layout, and any other value, such as "2", selects
        // the proprietary layout. Calling equals on getType() requires a non-null type.
        if (invoice.getType().equals("1")){
            return R.layout.activity_normal_invoice_detail;
        }else {
            return R.layout.activity_proprietary_invoice_detail;
        }
    }

    @OnClick(R.id.pay)
    public void doClick(View view){
        PayModel model = new PayModel();
        model.setOrderId(invoice.getInvoice_id());
        // Appending "" turns the tax fee into its string form for PriceModel; for example, a fee
        // of 12.5 becomes "12.5".
        model.setPriceModel(new PriceModel(invoice.getTax_fee()+""));

        Bundle bundle = new Bundle();
        bundle.putSerializable(HawkUtils.PREF_PAY_INFORMATION, model);
        // The order type is passed as the string "1" under PREF_ORDER_TYPE, alongside the pay
        // model.
        bundle.putString(HawkUtils.PREF_ORDER_TYPE, "1");
        // The whole bundle is handed to OrderPayActivity under the BUNDLE_PAY_INFO key.
        startActivity(OrderPayActivity.class, HawkUtils.BUNDLE_PAY_INFO, bundle);
    }

}
