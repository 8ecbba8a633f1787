/*
 * Lists the current user's invoiceable orders, lets the user tick them one by one or all at once,
 * keeps a running total and count, and passes the chosen orders to
 * FillInInvoiceInformationActivity. Each onResume reloads the orders from mUserApi on an io thread
 * and handles the reply on the main thread, refilling invoiceEntities in place, which is the list
 * the adapter was built with. Every tick change, from a row tap or the select-all row, goes
 * through refreshTotal. refreshTotal rebuilds checkedInvoiceEntities and totalAmount from the
 * entities' checked flags and enables nextStep only when something is ticked.
 */
package cn.seldarix.pony.ui.activities;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.InvoiceModel;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.adapter.InvoiceOrderListAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetInvoiceActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.ll_bottom)
    RelativeLayout ll_bottom;
    @BindView(R.id.txt_has_no_orders)
    TextView ll_has_no_orders;
    @BindView(R.id.cb)
    CheckBox cbSelectAll;
    @BindView(R.id.nextStep)
    TextView nextStep;

    /**
     * Created on the first non-empty response and reused afterwards; it is null until then, which
     * refreshTotal checks before notifying it.
     */
    InvoiceOrderListAdapter adapter;
    List<InvoiceModel.InvoiceEntity> invoiceEntities;//该用户可开票的订单
    /**
     * Rebuilt from scratch by every refreshTotal call, in invoiceEntities order; it is the list
     * handed to the next screen, so it must hold exactly the ticked entities.
     */
    ArrayList<InvoiceModel.InvoiceEntity> checkedInvoiceEntities;

    /**
     * Sum of the checked orders' prices, exact to the cent, e.g. 120.5 + 80 = 200.5.
     */
    BigDecimal totalAmount = BigDecimal.ZERO;

    @OnClick({R.id.rl_checkAll, R.id.nextStep})
    public void doClick(View v) {
        switch (v.getId()) {
            // The select-all row toggles against the checkbox's current state, which refreshTotal
            // reads before flipping it.
            case R.id.rl_checkAll:
                refreshTotal(true);
                break;
            // Packs the ticked entities and the total as text, e.g. "200.5", under the two
            // HawkUtils keys and opens the next screen; refreshTotal keeps nextStep disabled while
            // nothing is ticked.
            case R.id.nextStep:
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(HawkUtils.PREF_CHECKED_ORDERS, checkedInvoiceEntities);
                bundle.putString(HawkUtils.PREF_CHECKED_INVOICES_AMOUNT, String.valueOf(totalAmount));
                startActivity(FillInInvoiceInformationActivity.class, bundle);
                break;
        }
    }

    /**
     * @param isAll true 点全选时调用
     *              false item checked时改变时调用
     */
    private void refreshTotal(boolean isAll) {
        // Both outputs start empty on each call, so repeated calls never count an order twice.
        checkedInvoiceEntities.clear();
        totalAmount = BigDecimal.ZERO;
        if (isAll) {
            // Not yet checked means this tap selects everything: every entity is flagged and
            // summed, e.g. prices 120.5 and 80 give 200.5 with a count of 2.
            if (!cbSelectAll.isChecked()) {
                for (InvoiceModel.InvoiceEntity entity : invoiceEntities) {
                    entity.setChecked(true);
                    checkedInvoiceEntities.add(entity);
                    // Each price must parse as a decimal number, or new BigDecimal throws
                    // NumberFormatException.
                    totalAmount = totalAmount.add(new BigDecimal(entity.price));
                }
                cbSelectAll.setChecked(true);
            } else {
                // Already checked means this tap clears everything; checkedInvoiceEntities and
                // totalAmount keep the empty values set above.
                for (InvoiceModel.InvoiceEntity entity : invoiceEntities) {
                    entity.setChecked(false);
                    totalAmount = BigDecimal.ZERO;
                }
                cbSelectAll.setChecked(false);
            }
            // Rows repaint from the entities' flags; the null check covers a tap before the first
            // list has loaded.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {

            // Row-tap path: the caller has already changed the flags, so the selection is read
            // back from them rather than tracked step by step.
            for (InvoiceModel.InvoiceEntity entity : invoiceEntities) {
                if (entity.isChecked()) {
                    checkedInvoiceEntities.add(entity);
                }
            }
            for (InvoiceModel.InvoiceEntity entity : checkedInvoiceEntities) {
                totalAmount = totalAmount.add(new BigDecimal(entity.price));
            }
        }
        // The format string takes the total as text and then the count, e.g. 200.5 and 2.
        total.setText(String.format(getResources().getString(R.string.txt_invoice_total_amount),
                String.valueOf(totalAmount), checkedInvoiceEntities.size()));

        // Proceeding is possible only with at least one ticked order.
        if (checkedInvoiceEntities.size() > 0) {
            nextStep.setEnabled(true);
        } else {
            nextStep.setEnabled(false);
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Shows a total of 0 and a count of 0 before any data arrives.
        total.setText(String.format(getResources().getString(R.string.txt_invoice_total_amount),
                String.valueOf(totalAmount), 0));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts 30 px above every row except the first, which gets 10 px.
                outRect.top = 30;
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = 10;
                }
            }
        });
        // refreshTotal and the response handler both use these lists, so they must exist before
        // the first reply is processed.
        invoiceEntities = new ArrayList<>();
        checkedInvoiceEntities = new ArrayList<>();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, including the return from the next screen, refills the list
        // and clears the select-all box.
        getInvoices();
    }

    private void getInvoices() {
        // The request runs on an io thread and onSuccess runs on the main thread, which it needs
        // because it touches views.
        mUserApi.invoices(UserManager.getInstance().getUserCId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<InvoiceModel>(mContext) {
                    @Override
                    protected void onSuccess(InvoiceModel invoiceModel) {
                        // An empty result hides the list and the bottom bar and shows the
                        // no-orders text instead.
                        if (invoiceModel.data.isEmpty()) {
                            ll_bottom.setVisibility(View.GONE);
                            ll_has_no_orders.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            ll_bottom.setVisibility(View.VISIBLE);
                            ll_has_no_orders.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // The contents are swapped rather than a new list assigned, so the
                            // list given to the adapter and the one refreshTotal iterates stay the
                            // same object.
                            invoiceEntities.clear();
                            invoiceEntities.addAll(invoiceModel.data);
                            // Select-all is cleared and the totals are recomputed from the fresh
                            // entities' own checked flags.
                            cbSelectAll.setChecked(false);
                            refreshTotal(false);
                            if (adapter == null) {
                                adapter = new InvoiceOrderListAdapter(invoiceEntities, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Each row's tag is read as its entity; the tap flips the
                                        // entity's flag and the row's checkbox together, so the
                                        // row changes without a rebind, and then the total is
                                        // recomputed.
                                        InvoiceModel.InvoiceEntity item = (InvoiceModel.InvoiceEntity) v.getTag();
                                        if (!item.isChecked()) {
                                            item.setChecked(true);
                                            ((CheckBox) v.findViewById(R.id.cb)).setChecked(true);
                                            refreshTotal(false);
                                        } else {
                                            item.setChecked(false);
                                            ((CheckBox) v.findViewById(R.id.cb)).setChecked(false);
                                            refreshTotal(false);
                                        }
                                    }
                                });
                                mRecyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_get_invoice;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "按行程开发票";
    }
}
