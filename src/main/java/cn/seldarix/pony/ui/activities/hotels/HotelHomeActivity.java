/*
 * Sets up the starting hotel search. When the screen is built, it fills a new filter condition
 * with a stay from tomorrow to the day after, stores it in the shared HotelSearchManager, and
 * saves a one-entry room guest list through Hawk. The three containers open the destination, date
 * and guest pickers, and the search view opens the result list. onResume redraws every field from
 * the manager's current condition, so the screen shows whatever the condition holds when it comes
 * back to the front.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.hotel.HotelCitiesEntity;
import cn.seldarix.pony.ui.activities.hotels.data.HotelSearchManager;
import cn.seldarix.pony.ui.activities.hotels.data.RoomGuestInfo;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.utils.DateUtils;

import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.Date;

public class HotelHomeActivity extends BaseActivity {

    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.txtValueDestination)
    TextView txtValueDestination;
    @BindView(R.id.txtValueStartDate)
    TextView txtValueStartDate;
    @BindView(R.id.txtValueEndDate)
    TextView txtValueEndDate;
    @BindView(R.id.txtValueStartWeekDay)
    TextView txtValueStartWeekDay;
    @BindView(R.id.txtValueEndWeekDay)
    TextView txtValueEndWeekDay;
    @BindView(R.id.txtValueCountPerRoom)
    TextView txtValueCountPerRoom;
    @BindView(R.id.destinationContainer)
    ConstraintLayout destinationContainer;
    @BindView(R.id.dateContainer)
    ConstraintLayout dateContainer;
    @BindView(R.id.roomContainer)
    ConstraintLayout roomContainer;
    @BindView(R.id.checkDay)
    TextView checkDay;
    /**
     * Shared search manager: initViews writes the condition into it and onResume reads it back.
     */
    private HotelSearchManager instance;

    @Override
    protected void initViews() {
        super.initViews();
        instance = HotelSearchManager.getInstance(hotelServices);

        // A fresh condition replaces whatever the manager held, so each time this screen is built
        // the search resets to these defaults.
        HotelSearchManager.FilterCondition condition = new HotelSearchManager.FilterCondition();
        Date today = new Date();
        // Both dates are computed from the same today value; the end date is not derived from the
        // start date.
        Date startDate = DateUtils.tomorrow(today);
        condition.setStartDate(startDate);
        Date endDate = DateUtils.dayAfterTomorrow(today);
        condition.setEndDate(endDate);
        // Each date is kept in three forms: the Date, a display string and the request string from
        // convertDate. onResume tests one form and shows another, so all three must be set
        // together whenever the dates change.
        condition.setShow_in_date(DateUtils.convert2HotelShowDate(startDate));
        condition.setShow_out_date(DateUtils.convert2HotelShowDate(endDate));
        condition.setIn_date(DateUtils.convertDate(startDate));
        condition.setOut_date(DateUtils.convertDate(endDate));
        // Fixed labels for the default dates; they are stored as text, not computed from startDate
        // or endDate.
        condition.setStartWeekDay("明天");
        condition.setEndWeekDay("后天");
        condition.setFilterDates(Arrays.asList(startDate, endDate));

        // Overwrites the stored guest list under HOTEL_ROOM_GUEST_INFOS with a single
        // RoomGuestInfo(1, 0), discarding any earlier value.
        Hawk.put(HawkUtils.HOTEL_ROOM_GUEST_INFOS, Arrays.asList(new RoomGuestInfo(1, 0)));
        instance.setFilterCondition(condition);
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_hotel_home;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "全球酒店";
    }


    @OnClick({R.id.destinationContainer, R.id.dateContainer, R.id.roomContainer, R.id.search})
    public void doClick(View view) {
        // Dispatches on the clicked view's id; the cases match the four views this method is bound
        // to.
        switch (view.getId()) {
            case R.id.destinationContainer:
                startActivity(ChooseInternationalCitiesActivity.class);
                break;
            case R.id.dateContainer:
                Bundle bundle = new Bundle();
                // The date picker receives its mode as a Serializable extra under
                // HOTEL_DATE_SELECTOR.
                bundle.putSerializable(HawkUtils.HOTEL_DATE_SELECTOR, SelectDateInHotelActivity.DateSelectorMode.SEARCH);
                startActivity(SelectDateInHotelActivity.class, bundle);

                break;
            case R.id.roomContainer:
                // Reuses the bundle variable declared in the dateContainer case, because all cases
                // share one switch scope, so it must be given a new Bundle here before use.
                bundle = new Bundle();
                bundle.putSerializable(HawkUtils.GUEST_SELECTOR, SelectHotelRoomGuestActivity.GuestSelectorMode.NORMAL);
                startActivity(SelectHotelRoomGuestActivity.class, bundle);
                break;
            case R.id.search:
                startActivity(HotelListActivity.class);

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The destination text changes only once the condition holds a city entity; until then the
        // layout's own text stays.
        HotelCitiesEntity entity = instance.getFilterCondition().getEntity();
        if (entity != null)
            txtValueDestination.setText(entity.getCity_name_cn());

        // Presence is tested on the request-format date, but the display string is what gets
        // shown.
        if (instance.getFilterCondition().getIn_date() != null)
            txtValueStartDate.setText(instance.getFilterCondition().getShow_in_date());

        if (instance.getFilterCondition().getOut_date() != null)
            txtValueEndDate.setText(instance.getFilterCondition().getShow_out_date());

        // The counts are joined straight from the condition's getters; for example, 2 adults, 1
        // child and 1 room read 2成人1儿童,(共1间).
        txtValueCountPerRoom.setText(instance.getFilterCondition().getAdultNum() + "成人" + instance.getFilterCondition().getChildNum() + "儿童,(共" + instance.getFilterCondition().getRooms_num() + "间)");
        checkDay.setText("共" + instance.getFilterCondition().getCheckDay() + "晚");
        txtValueStartWeekDay.setText(instance.getFilterCondition().getStartWeekDay());
        txtValueEndWeekDay.setText(instance.getFilterCondition().getEndWeekDay());
    }
}
