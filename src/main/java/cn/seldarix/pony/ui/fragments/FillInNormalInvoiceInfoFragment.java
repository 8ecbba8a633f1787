/*
 * Collects the company, taxpayer, contact, address and email details for an invoice covering a set
 * of selected orders, shows the amount and its tax, then asks the server to create the invoice and
 * opens the pay screen. The flow matches the special invoice form: arguments are read in onCreate,
 * the tax and contact defaults are set in initView, and a tap on pay validates the fields and
 * sends createInvoices on an IO thread. A successful reply stores the invoice id and calls
 * skip2Pay. Once the id is set, later taps go straight to payment without creating a second
 * invoice.
 */
package cn.seldarix.pony.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.base.PriceModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.prefs.OverallPrefs;
import cn.seldarix.pony.data.user.model.CreateInvoiceModel;
import cn.seldarix.pony.data.user.model.InvoiceModel;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.OrderPayActivity;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.utils.TS;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FillInNormalInvoiceInfoFragment extends BaseFragment {
    @BindView(R.id.edt_invoice_company_name)
    ClearEditText edtInvoiceCompanyName;
    @BindView(R.id.edt_invoice_taxpayer)
    ClearEditText edtInvoiceTaxpayer;
    @BindView(R.id.edt_value_contacts)
    ClearEditText edtContact;
    @BindView(R.id.edt_value_contacts_phone)
    ClearEditText edtContactPhone;
    @BindView(R.id.edt_value_mail)
    ClearEditText edtMail;
    @BindView(R.id.edt_value_note)
    ClearEditText edtAddress;
    @BindView(R.id.txt_value_invoice_amount)
    TextView txtInvoiceAmount;
    @BindView(R.id.txt_taxes_amount)
    TextView txtTaxesAmount;
    /**
     * Selected orders from the arguments; only onCreate uses them, to build ordersId.
     */
    private ArrayList<InvoiceModel.InvoiceEntity> checkedOrders;
    private String amount;
    /**
     * Comma-joined order ids for the request; null when the list is empty.
     */
    String ordersId;
    /**
     * Tax rounded to cents, used for the request string and the pay price.
     */
    private double taxes;
    private String companyName ;
    private String invoiceTaxpayer ;
    private String contact;
    private String contactPhoneStr;
    /**
     * Invoice id from the server; null until creation succeeds, which is what doClick tests.
     */
    String id;
    private String addressStr;
    private String email;


    /**
     * Stores the order list and amount under the keys that onCreate reads back.
     */
    public static Fragment newInstance(ArrayList<InvoiceModel.InvoiceEntity> modelList,String amount) {
        FillInNormalInvoiceInfoFragment fragment = new FillInNormalInvoiceInfoFragment();
        Bundle b = new Bundle();
        b.putParcelableArrayList(HawkUtils.PREF_CHECKED_ORDERS,modelList);
        b.putString(HawkUtils.PREF_CHECKED_INVOICES_AMOUNT,amount);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkedOrders = (ArrayList<InvoiceModel.InvoiceEntity>) getArguments().get(HawkUtils.PREF_CHECKED_ORDERS);
        amount = (String) getArguments().get(HawkUtils.PREF_CHECKED_INVOICES_AMOUNT);


        // Ids "a1" then "b2" give "a1,b2"; the null check avoids a comma before the first id.
        for (InvoiceModel.InvoiceEntity order : checkedOrders){
            if (ordersId != null){
                ordersId = ordersId +  ","+order.order_id;
            }else {
                ordersId = order.order_id;
            }

        }
    }

    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.fragment_invoice_fill_in;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        txtInvoiceAmount.setText("¥"+amount);

        UserManager.User user  = UserManager.getInstance().getStorageUser();
        final String phone = user.getPhone();
        final String nickName = user.getUserName();
        // This form multiplies by getTax_rate, while the other form uses getAdval_tax_rate. Both
        // are parsed as strings, so "120" × "0.5" gives 60.0, rounded to cents, and a non-numeric
        // value throws.
        taxes = Math.round(Double.valueOf(amount)*Double.valueOf(OverallPrefs.getInstance().getTax_rate())*100)/100.0;
        // Shows the tax with two decimals inside the txt_tax_point string, for example 60.00.
        txtTaxesAmount.setText(String.format(getResources().getString(R.string.txt_tax_point),String.format("%.2f",taxes)));
        edtContact.setText(nickName);
        edtContactPhone.setText(phone);
        // Places the cursor after the prefilled contact name and phone.
        Selection.setSelection(edtContact.getText(),nickName.length());
        Selection.setSelection(edtContactPhone.getText(),phone.length());
    }

    /**
     * Reads the six fields, trimmed, then tests them in form order and stops at the first empty
     * one. It passes that field's message to TS.SL and returns false; a field of only spaces
     * counts as empty.
     */
    private boolean check(){
        companyName = edtInvoiceCompanyName.getText().toString().trim();
        invoiceTaxpayer = edtInvoiceTaxpayer.getText().toString().trim();
        contact = edtContact.getText().toString().trim();
        contactPhoneStr = edtContactPhone.getText().toString().trim();
        addressStr = edtAddress.getText().toString().trim();
        email = edtMail.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)){
            TS.SL("请填写公司名称");
            return false;
        }

        if (TextUtils.isEmpty(invoiceTaxpayer)){
            TS.SL("请填写纳税人识别号");
            return false;
        }

        if (TextUtils.isEmpty(contact)){
            TS.SL("请填写联系人名称");
            return false;
        }
        if (TextUtils.isEmpty(contactPhoneStr)){
            TS.SL("请填写联系人电话号码");
            return false;
        }
        if (TextUtils.isEmpty(addressStr)){
            TS.SL("请填写收件地址信息");
            return false;
        }

        if (TextUtils.isEmpty(email)){
            TS.SL("请填写电子邮箱");
            return false;
        }
        return true;
    }

    @OnClick(R.id.pay)
    public void doClick(View view){
        // Without an id it creates the invoice, and payment follows only on success; a failed
        // request leaves id null so the next tap retries. With an id it goes straight to payment.
        if (view.getId() == R.id.pay){
            if (id == null){
                createInvoice();
                return;
            }
            skip2Pay();
        }
    }

    private void createInvoice(){
        // The tax string is built here, before check: "60.0" gets a zero to become "60.00", while
        // "60.25" is kept as it is.
        String taxesStr = String.valueOf(taxes);
        int start=taxesStr.indexOf(".")+1;
        int end=taxesStr.length();
        String  mm =taxesStr.substring(start,end);
        if(mm.length()==1){
            taxesStr = taxesStr+"0";
        }

        if (check()){
            // The first argument is "1" here and "2" in the special form. The four company phone,
            // address and bank arguments are empty, and the email goes last.
            userService.createInvoices("1",UserManager.getInstance().getUserCId(),
                    ordersId,
                    amount,
                    companyName,
                    contact,
                    contactPhoneStr,
                    addressStr,
                    invoiceTaxpayer,
                    taxesStr,
                    "",
                    "",
                    "",
                    "",
                    "服务费(待租车)",
                    email)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new NetSubscriber<CreateInvoiceModel>(getActivity()) {
                // Because of observeOn this runs on the main thread, so it can start the pay
                // activity.
                @Override
                protected void onSuccess(CreateInvoiceModel response) {
                    id = response.data;
                    skip2Pay();
                }
            });
        }

    }


    /**
     * Passes the invoice id and the tax with two decimals, for example "60.00", as the price for
     * the pay screen.
     */
    private void skip2Pay(){
        PayModel payModel = new PayModel();
        payModel.setOrderId(id);
        payModel.setPriceModel(new PriceModel(String.format("%.2f",taxes)));
        Bundle bundle = new Bundle();
        bundle.putSerializable(HawkUtils.PREF_PAY_INFORMATION,payModel);
        // Both values travel in one bundle passed under BUNDLE_PAY_INFO; the host activity must be
        // a BaseActivity.
        bundle.putString(HawkUtils.PREF_ORDER_TYPE,"1");
        ((BaseActivity)getActivity()).startActivity(OrderPayActivity.class,HawkUtils.BUNDLE_PAY_INFO,bundle);
    }

}
