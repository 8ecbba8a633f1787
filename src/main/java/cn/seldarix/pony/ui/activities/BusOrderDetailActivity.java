/*
 * Shows a bus order's details from a parcelled order passed in the launching Intent. It also
 * offers three click actions: a toggle that lists the order's ticket places as extra rows, a link
 * to a ticket and boarding rules web page, and a dialog showing the ticket place text.
 * processLogic reads the order into tag and fills the bound views. doClick and its helpers read
 * the same tag later, so they rely on processLogic having run first. The isCollapse flag records
 * whether the extra place rows are currently present in mTicketPlaceLayout.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.bus.model.BusOrderResp;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.KeyValueLinearLayout;
import cn.seldarix.pony.ui.widget.RoundDialog;
import cn.seldarix.pony.utils.ScreenUtils;

public class BusOrderDetailActivity extends BaseActivity {

    @BindView(R.id.schedule_time)
    TextView scheduleTime;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.depature)
    TextView depature;
    @BindView(R.id.destination)
    TextView destination;
    @BindView(R.id.nickname)
    KeyValueLinearLayout nickname;
    @BindView(R.id.selfphone)
    KeyValueLinearLayout selfphone;
    @BindView(R.id.date)
    KeyValueLinearLayout date;
    @BindView(R.id.passengerCount)
    KeyValueLinearLayout passengerCount;
    @BindView(R.id.cbBalance)
    CheckBox cbBalance;
    @BindView(R.id.credit)
    TextView credit;
    @BindView(R.id.balancePay)
    RelativeLayout balancePay;
    @BindView(R.id.cbWx)
    CheckBox cbWx;
    @BindView(R.id.wxPay)
    RelativeLayout wxPay;
    @BindView(R.id.cbAli)
    CheckBox cbAli;
    @BindView(R.id.aliPay)
    RelativeLayout aliPay;
    @BindView(R.id.pay)
    TextView pay;

    /**
     * Order read from the Intent extras in processLogic; it stays null until then, and the click
     * handlers all read it.
     */
    BusOrderResp.DataBean tag;
    @BindView(R.id.collapseTicketPlace)
    LinearLayout mTicketPlaceLayout;

    /**
     * True while no place rows have been added; addTicketPlace sets it false and the collapse
     * branch sets it back to true.
     */
    boolean isCollapse = true;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_bus_order_detail;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "订单详情";
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // The launching Intent must carry a parcelled order under HawkUtils.BUS_ORDER_DETAIL.
        tag = getIntent().getExtras().getParcelable(HawkUtils.BUS_ORDER_DETAIL);

        scheduleTime.setText(tag.getStart_time());
        date.setValue(tag.getStart_date());
        // String concatenation puts the yen sign before the amount, so an amount of 35 shows as
        // "¥35".
        price.setText("¥" + tag.getAmount());
        depature.setText(tag.getDeparture_address());
        destination.setText(tag.getDestination_address());

        nickname.setValue(tag.getContact());
        selfphone.setValue(tag.getMobile());
        passengerCount.setValue(tag.getNumber());


    }

    @OnClick({R.id.collapseTicketPlace, R.id.buy_rule, R.id.off_car_location})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.collapseTicketPlace:
                // The click toggles: it adds rows when they are absent and removes them when they
                // are present.
                if (isCollapse) {
                    addTicketPlace();
                } else {
                    isCollapse = true;

                    // remove from the end so indices stay valid; the first child is kept
                    for (int i = mTicketPlaceLayout.getChildCount() - 1; i >= 0; i--) {

                        // With one original child plus three added rows, the loop removes indices
                        // 3, 2 and 1, leaving one child.
                        if (i != 0) {
                            mTicketPlaceLayout.removeViewAt(i);
                        }
                    }

                }

                break;
            case R.id.buy_rule:
                // Title and URL travel under the HawkUtils keys that WebViewActivity reads from
                // the bundle.
                Bundle bundle = new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "购票乘车规则");
                bundle.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_ticket_notice));
                startActivity(WebViewActivity.class, bundle);

                break;
            case R.id.off_car_location:

                showNoticeTips();

                break;
        }
    }

    /**
     * Builds a new dialog on each call and shows the whole ticket place string, without splitting
     * it.
     */
    private void showNoticeTips() {

        final RoundDialog roundDialog = new RoundDialog(mContext, R.style.round_dialog);
        roundDialog.setContentView(R.layout.dialog_round_normal);
        ((TextView) roundDialog.findViewById(R.id.title)).setText("取票点");

        roundDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The guard makes the submit button call dismiss only while the dialog is on
                // screen.
                if (roundDialog.isShowing()) {
                    roundDialog.dismiss();
                }
            }
        });

        ((TextView) roundDialog.findViewById(R.id.showContent)).setText(tag.getTicket_place());

        roundDialog.show();

    }

    /**
     * Splits the ticket places on "/" and appends one padded TextView per part after the existing
     * children. "A/B/C" gives three rows. Because String.split drops trailing empty strings,
     * "A/B/" gives two rows, while "/A" keeps a leading empty row.
     */
    private void addTicketPlace() {
        isCollapse = false;
        String[] places = tag.getTicket_place().split("/");

        for (int i = 0; i < places.length; i++) {
            TextView textView = new TextView(mContext);
            // 12dp is converted to pixels for the current screen density, and the cast truncates
            // any fraction.
            int padding = (int) ScreenUtils.dpToPx(mContext, 12);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(places[i]);
            mTicketPlaceLayout.addView(textView);
        }

    }
}
