/*
 * Wraps the customer's invoice history as a list of flat, read-only invoice records. Every field
 * is text with a getter and no setter, so an entry only gets its values from the answer it is
 * built from.
 */
package cn.seldarix.pony.data.user.model;

import cn.seldarix.pony.data.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Invoices the customer asked for (UserService.invoiceHistory).
 */
public class InvoicesHistoryModel extends BaseModel {
    /**
     * Never assigned here, so it stays null unless the answer fills it; check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One invoice. Serializable: the list hands it to the detail screen in a Bundle.
     * type "1" is a normal invoice, any other value a special one; the detail screen picks its
     * layout by it.
     */
    public static class DataBean implements Serializable {
        private String invoice_id;
        /**
         * A String, so test it with "1".equals(type), which also treats a null type as not normal.
         */
        private String type;
        private String status;
        private String amount;
        /**
         * amount and tax_fee are both text; parse each before adding them or showing a total.
         */
        private String tax_fee;
        /**
         * Kept as sent; the class fixes no date format, so any parsing must match the answer's.
         */
        private String created_at;
        /**
         * The company and bank fields are held for every invoice type; nothing here clears them
         * for a normal invoice, so a screen that hides them must do so itself.
         */
        private String company;
        private String taxes_no;
        private String company_address;
        private String company_tel;
        private String bank_name;
        private String bank_account;
        /**
         * Receiver, mobile and address are the delivery contact, each possibly null when the
         * answer leaves it out.
         */
        private String receiver;
        private String mobile;
        private String address;

        public String getInvoice_id() {
            return invoice_id;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getAmount() {
            return amount;
        }

        public String getTax_fee() {
            return tax_fee;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCompany() {
            return company;
        }

        public String getTaxes_no() {
            return taxes_no;
        }

        public String getCompany_address() {
            return company_address;
        }

        public String getCompany_tel() {
            return company_tel;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }
}
