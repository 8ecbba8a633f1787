/*
 * Shows one activity order that was passed in the launching intent as a serialized
 * ActivityListEntity. initViews reads the entity and turns its string type "1" to "4" into an
 * index from 0 to 3, or -1 for anything else. A second switch uses that index to choose the type
 * icon and the wording of the address and seats lines. Date, title, quantity and amount are filled
 * the same way for every type, including unknown ones.
 */
package cn.seldarix.pony.ui.activities;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.activities.ActivityListOrder;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.base.BaseActivity;

public class OrderListActivityDetailActivity extends BaseActivity {
    /**
     * Set only in initViews from the intent extra and used at once, so the intent must carry it or
     * getType throws.
     */
    ActivityListOrder.ActivityListEntity activityListEntity;
    @BindView(R.id.iv_order_type_icon)
    ImageView imageView;
    @BindView(R.id.dateTime)
    TextView dateTime;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.seats)
    TextView seats;
    @BindView(R.id.txt_order_total_price)
    TextView price;
    @BindView(R.id.number)
    TextView number;


    @Override
    protected void initViews() {
        // The extra stored under PREF_ACTIVITY_ORDER_LIST must be an ActivityListEntity; any other
        // serializable type causes a ClassCastException.
        activityListEntity = (ActivityListOrder.ActivityListEntity) getIntent().getSerializableExtra(HawkUtils.PREF_ACTIVITY_ORDER_LIST);
        String type = activityListEntity.getType();
        int string2Int = -1;

        // Turns "1".."4" into 0..3. Any other value gives -1, which no case below matches, so the
        // icon, address and seats keep their layout defaults. A null type throws here, because a
        // switch on a null String throws NullPointerException.
        switch (type) {
            case "1":
                string2Int = 0;
                break;
            case "2":
                string2Int = 1;
                break;
            case "3":
                string2Int = 2;
                break;
            case "4":
                string2Int = 3;
                break;
            default:
                string2Int = -1;
        }
        switch (string2Int) {
            // Ticket type "3", "2" or "1" picks the seat label; any other value leaves seats
            // unchanged, and a null ticket type throws on equals.
            case 0://音乐会
                imageView.setImageResource(R.mipmap.ic_tag_concert);
                address.setText("场馆:" + activityListEntity.getSubtitle());
                if (activityListEntity.getTicket_type().equals("3")) {
                    seats.setText("座位:看台");
                } else if (activityListEntity.getTicket_type().equals("2")) {
                    seats.setText("座位:外场");
                } else if (activityListEntity.getTicket_type().equals("1")) {
                    seats.setText("座位:内场");
                }
                break;
            case 1:
                imageView.setImageResource(R.mipmap.ic_tag_marathons);
                // Country and city are joined with " -"; for example, country "A" and city "B"
                // give "地区:A -B".
                address.setText("地区:" + activityListEntity.getCountry() + " -" + activityListEntity.getCity());
                seats.setText("赛事:" + activityListEntity.getSubtitle());
                break;
            case 2:
                imageView.setImageResource(R.mipmap.ic_tag_gloves);
                address.setText("地区:" + activityListEntity.getCountry() + " -" + activityListEntity.getCity());
                seats.setText("球场:" + activityListEntity.getSubtitle());
                break;
            // This type shows only the country, not the city.
            case 3:
                address.setText("地区:" + activityListEntity.getCountry());
                seats.setText("目的地:" + activityListEntity.getSubtitle());
                imageView.setImageResource(R.mipmap.ic_tag_custom_trip);
                break;
        }
        // These four lines run for every type, including -1. The amount is shown as received after
        // the yuan sign, with no number formatting.
        dateTime.setText(activityListEntity.getStart_time());
        title.setText(activityListEntity.getTitle());
        number.setText("数量:" + activityListEntity.getNumber());
        price.setText("¥" + activityListEntity.getAmount());

    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_order_list_activity;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "详情";
    }
}
