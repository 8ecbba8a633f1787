/*
 * Collects the company, tax, bank and mailing details for an invoice covering a set of selected
 * orders, shows the amount and the tax on it, then asks the server to create the invoice and opens
 * the pay screen. newInstance packs the order list and amount into arguments, onCreate unpacks
 * them and joins the order ids, and initView shows the amount, computes the tax and prefills the
 * contact from the stored user. A tap on pay runs check, sends createInvoices on an IO thread and,
 * on success, keeps the returned id and calls skip2pay. The id field is shared state: once it is
 * set, later taps skip creation and go straight to payment.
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

public class FillInAppropriativeInvoiceInfoFragment extends BaseFragment {
    @BindView(R.id.edt_invoice_company_name)
    ClearEditText edtInvoiceCompanyName;
    @BindView(R.id.edt_invoice_taxpayer)
    ClearEditText edtInvoiceTaxpayer;
    @BindView(R.id.edt_invoice_company_address)
    ClearEditText edtInvoiceCompanyAddress;
    @BindView(R.id.edt_value_contacts)
    ClearEditText edtContact;
    @BindView(R.id.edt_invoice_company_mobile)
    ClearEditText edtInvoiceCompanyMobile;
    @BindView(R.id.edt_invoice_bank_account)
    ClearEditText edtInvoiceBankName;
    @BindView(R.id.edt_invoice_account)
    ClearEditText edtInvoiceBankAccount;
    @BindView(R.id.edt_value_contacts_phone)
    ClearEditText edtContactPhone;
    @BindView(R.id.edt_value_note)
    ClearEditText edtAddress;
    @BindView(R.id.txt_value_invoice_amount)
    TextView txtInvoiceAmount;
    @BindView(R.id.txt_taxes_amount)
    TextView txtTaxesAmount;
    /**
     * Selected orders read back from the arguments; only onCreate uses them, to build ordersId.
     */
    private ArrayList<InvoiceModel.InvoiceEntity> checkedOrders;
    /**
     * Invoice total as a decimal string. It is shown with a ¥ prefix, multiplied by the rate to
     * get the tax, and sent to the server unchanged.
     */
    private String amount;
    /**
     * Comma-joined order ids sent with the create request; it stays null if the order list is
     * empty.
     */
    String ordersId;
    /**
     * Tax rounded to cents in initView, used both for the request string and for the pay screen
     * price.
     */
    private double taxes;
    /**
     * These strings are filled by check from the trimmed inputs and read by createInvoice, so they
     * hold old values until check runs.
     */
    private String companyName ;
    private String invoiceTaxpayer ;
    private String invoiceCompanyAddress ;
    private String invoiceCompanyMobile;
    private String bankName ;
    private String bankAccount ;
    private String addressStr;
    private String contact;
    private String contactPhoneStr;
    /**
     * Last successful server reply; only its data field is read, into id.
     */
    private CreateInvoiceModel response;
    /**
     * Server id of the created invoice. It stays null until a create request succeeds, and doClick
     * uses that null to choose between creating and paying.
     */
    private String id;



    /**
     * Stores both values under the HawkUtils keys that onCreate reads back, so they come from the
     * arguments and not from constructor fields.
     */
    public static Fragment newInstance(ArrayList<InvoiceModel.InvoiceEntity> modelList,String amount) {
        FillInAppropriativeInvoiceInfoFragment fragment = new FillInAppropriativeInvoiceInfoFragment();
        Bundle b = new Bundle();
        b.putParcelableArrayList(HawkUtils.PREF_CHECKED_ORDERS,modelList);
        b.putString(HawkUtils.PREF_CHECKED_INVOICES_AMOUNT,amount);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both keys must be present; without the order list the loop below throws a
        // NullPointerException.
        checkedOrders = (ArrayList<InvoiceModel.InvoiceEntity>) getArguments().get(HawkUtils.PREF_CHECKED_ORDERS);
        amount = (String) getArguments().get(HawkUtils.PREF_CHECKED_INVOICES_AMOUNT);


        // Joins ids in list order, so ids "a1" then "b2" give "a1,b2". The null check keeps a
        // comma from appearing before the first id.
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
        return R.layout.fragment_invoice_fill_in_proprietary;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        txtInvoiceAmount.setText("¥"+amount);

        // The stored user supplies the default contact name and phone; the user can still edit
        // both before check reads them.
        UserManager.User user  = UserManager.getInstance().getStorageUser();
        final String phone = user.getPhone();
        final String nickName = user.getUserName();
        // Amount and rate are both decimal strings, and a non-numeric one throws
        // NumberFormatException. For example, amount "120" and rate "0.5" give 60.0; the tax is
        // rounded to cents.
        taxes = Math.round(Double.valueOf(amount)*Double.valueOf(OverallPrefs.getInstance().getAdval_tax_rate())*100)/100.0;
        // The tax is formatted to two decimals and put into the txt_tax_point string, so 60.0 is
        // shown as 60.00.
        txtTaxesAmount.setText(String.format(getResources().getString(R.string.txt_tax_point),String.format("%.2f",taxes)));
        edtContact.setText(nickName);
        edtContactPhone.setText(phone);
        // Moves the cursor to the end of the prefilled text, using the lengths of the values just
        // set.
        Selection.setSelection(edtContact.getText(),nickName.length());
        Selection.setSelection(edtContactPhone.getText(),phone.length());
    }

    /**
     * Reads all nine fields, trimmed, into the member strings, then tests them in form order. At
     * the first empty one it passes that field's message to TS.SL and returns false. A field
     * holding only spaces counts as empty.
     */
    private boolean check(){
        companyName = edtInvoiceCompanyName.getText().toString().trim();
        invoiceTaxpayer = edtInvoiceTaxpayer.getText().toString().trim();
        invoiceCompanyAddress = edtInvoiceCompanyAddress.getText().toString().trim();
        invoiceCompanyMobile = edtInvoiceCompanyMobile.getText().toString().trim();
        bankName = edtInvoiceBankName.getText().toString().trim();
        bankAccount = edtInvoiceBankAccount.getText().toString().trim();
        contact = edtContact.getText().toString().trim();
        contactPhoneStr = edtContactPhone.getText().toString().trim();
        addressStr = edtAddress.getText().toString().trim();

        if (TextUtils.isEmpty(companyName)){
            TS.SL("请填写公司名称");
            return false;
        }
        if (TextUtils.isEmpty(invoiceTaxpayer)){
            TS.SL("请填写纳税人识别号");
            return false;
        }
        if (TextUtils.isEmpty(invoiceCompanyAddress)){
            TS.SL("请填写公司注册地址");
            return false;
        }
        if (TextUtils.isEmpty(invoiceCompanyMobile)){
            TS.SL("请填写公司电话");
            return false;
        }
        if (TextUtils.isEmpty(bankName)){
            TS.SL("请填写开户行");
            return false;
        }
        if (TextUtils.isEmpty(bankAccount)){
            TS.SL("请填写开户账号");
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

        return true;
    }

    /**
     * Bound to the pay button. With no invoice id it starts creation, which moves on to payment
     * only when the server answers; a failed request leaves id null, so the next tap tries again.
     * With an id, it goes straight to payment, so a later tap does not create a second invoice.
     */
    @OnClick(R.id.pay)
    public void doClick(View view){
        if (view.getId() == R.id.pay){
            if (id == null){
                createInvoice();
                return;
            }
            skip2pay();
        }
    }


    /**
     * Nothing is sent unless every field passes check.
     */
    private void createInvoice(){
        if (check()){
            // String.valueOf(60.0) is "60.0". Its single digit after the point gets a zero, giving
            // "60.00", while "60.25" already has two digits and is kept as it is.
            String taxesStr = String.valueOf(taxes);
            int start=taxesStr.indexOf(".")+1;
            int end=taxesStr.length();
            String  mm =taxesStr.substring(start,end);
            if(mm.length()==1){
                taxesStr = taxesStr+"0";
            }
            // The first argument is "2" here and "1" in the normal invoice form. This form also
            // sends the company phone, address and bank details, and its last argument is empty.
            userService.createInvoices("2",UserManager.getInstance().getUserCId(),
                    ordersId,
                    amount,
                    companyName,
                    contact,
                    contactPhoneStr,
                    addressStr,
                    invoiceTaxpayer,
                    taxesStr,
                    invoiceCompanyMobile,
                    invoiceCompanyAddress,
                    bankName,
                    bankAccount,
                    "服务费(待租车)",
                    "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<CreateInvoiceModel>(getActivity() ) {
                        // Because of observeOn this runs on the main thread, so it can start an
                        // activity; subscribeOn puts the request itself on an IO thread.
                        @Override
                        protected void onSuccess(CreateInvoiceModel createInvoiceModel) {
                            response = createInvoiceModel;
                            // Saving the id before skip2pay lets later taps skip creation.
                            id = response.data;
                            skip2pay();
                        }
                    });

        }

    }

    /**
     * The pay screen gets the invoice id and the tax as its price, with two decimals, for example
     * "60.00", like the string sent to the server.
     */
    private void skip2pay(){
        PayModel payModel = new PayModel();
        payModel.setOrderId(id);
        payModel.setPriceModel(new PriceModel(String.format("%.2f",taxes)));
        Bundle bundle = new Bundle();
        bundle.putSerializable(HawkUtils.PREF_PAY_INFORMATION,payModel);
        // Both values go into one bundle that startActivity passes under BUNDLE_PAY_INFO; the host
        // activity must be a BaseActivity for the cast.
        bundle.putString(HawkUtils.PREF_ORDER_TYPE,"1");
        ((BaseActivity)getActivity()).startActivity(OrderPayActivity.class,HawkUtils.BUNDLE_PAY_INFO,bundle);
    }
}
