/*
 * Runs hotel and room searches through a HotelServices interface and passes the results back to
 * callers through small listener interfaces. One shared instance is created by the first
 * getInstance(services) call. That instance also holds the current FilterCondition, which callers
 * store with setFilterCondition and which the hotel search and the first room search read their
 * parameters from. Each request is subscribed on the IO scheduler and observed on the Android main
 * thread, so the network work runs off the UI thread while the listener runs on it.
 */
package cn.seldarix.pony.ui.activities.hotels.data;

import android.content.Context;

import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.hotel.HotelCitiesEntity;
import cn.seldarix.pony.data.hotel.HotelRoomsResult;
import cn.seldarix.pony.data.hotel.HotelSearchResult;
import cn.seldarix.pony.data.hotel.HotelServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelSearchManager {
    /**
     * Created lazily and never reset; getInstance() returns null until getInstance(services) has
     * run.
     */
    private static HotelSearchManager ourInstance;
    private final HotelServices mHotelServices;
    private FilterCondition mFilterCondition;


    /**
     * Not synchronized, so the null check and the assignment assume calls from a single thread.
     * After the first call the services argument is ignored and the existing instance is returned.
     */
    public static HotelSearchManager getInstance(HotelServices services) {
        if (ourInstance == null) {
            ourInstance = new HotelSearchManager(services);
        }
        return ourInstance;
    }

    public static HotelSearchManager getInstance() {
        return ourInstance;
    }

    private HotelSearchManager(HotelServices services) {
        // A null service is rejected up front, so the searches never need to check it.
        if (services == null) {
            throw new IllegalArgumentException("初始化需要提供酒店服务接口");
        }
        mHotelServices = services;
    }

    /**
     * Requires setFilterCondition to have been called; with no condition set, the first getter
     * call throws a NullPointerException. Only the success result is passed to the listener; any
     * other outcome is left to NetSubscriber.
     */
    public void searchHotels(Context context, final onRequestHotelsSuccessListener onRequestHotelsSuccessListener) {
        String in_date = mFilterCondition.getIn_date();
        String out_date = mFilterCondition.getOut_date();
        String bed_type = mFilterCondition.getBed_type();
        String price_from = mFilterCondition.getPrice_from();
        String price_to = mFilterCondition.getPrice_to();
        String breakfast_type = mFilterCondition.getBreakfast_type();
        String city_code = mFilterCondition.getCity_code();
        String hotel_keyword = mFilterCondition.getHotel_keyword();
        String star = mFilterCondition.getStar();
        // The person count sent with the search is adults plus children from the condition, e.g. 2
        // adults and 1 child send 3.
        int personNum = mFilterCondition.getPersonNum();
        // Values are passed by position, and all but personNum are strings, so swapping two of
        // them here would still compile but send the wrong filter; check each one against the
        // HotelServices signature when editing.
        mHotelServices.searchHotels(in_date, out_date, city_code, hotel_keyword, price_from, price_to, star, breakfast_type, bed_type, personNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<HotelSearchResult>(context) {
                    @Override
                    protected void onSuccess(HotelSearchResult hotelsEntity) {
                        onRequestHotelsSuccessListener.onSuccess(hotelsEntity);

                    }
                });

    }

    /**
     * Builds the room query from the stored condition's dates, room count, adult and child counts
     * and children's ages, so the same need for setFilterCondition applies here.
     */
    public void searchRooms(Context context, String hotelId, final onRequestRoomsSuccessListener
            onRequestHotelsSuccessListener) {
        String in_date = mFilterCondition.getIn_date();
        String out_date = mFilterCondition.getOut_date();
        int rooms_num = mFilterCondition.getRooms_num();
        int childNum = mFilterCondition.getChildNum();
        int adultNum = mFilterCondition.getAdultNum();
        String children_ages = mFilterCondition.getChildren_ages();
        mFilterCondition.getPersonNum();

        mHotelServices.searchRooms(in_date, out_date, rooms_num, hotelId, childNum, children_ages,
                adultNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<HotelRoomsResult>(context) {
                    @Override
                    protected void onSuccess(HotelRoomsResult data) {
                        onRequestHotelsSuccessListener.onSuccess(data);
                    }
                });
    }

    /**
     * Sends the same request as the other overload, but with every value passed in, so it neither
     * reads nor needs the stored filter condition.
     */
    public void searchRooms(Context context, String hotelId, String inDate, String outDate, int rooms_num, int childNum,
                            int adultNum, String children_ages, final onRequestRoomsSuccessListener
                                    onRequestHotelsSuccessListener) {
        mHotelServices.searchRooms(inDate, outDate, rooms_num, hotelId, childNum, children_ages,
                adultNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<HotelRoomsResult>(context) {
                    @Override
                    protected void onSuccess(HotelRoomsResult data) {
                        onRequestHotelsSuccessListener.onSuccess(data);
                    }
                });
    }

    /**
     * Every later search uses this condition; the object is kept by reference, so changes made to
     * it afterwards affect later requests.
     */
    public void setFilterCondition(FilterCondition filterCondition) {
        this.mFilterCondition = filterCondition;
    }

    public FilterCondition getFilterCondition() {
        return mFilterCondition;
    }

    /**
     * Mutable set of search parameters that callers share through the manager. Its fields are
     * package-private, so code in this package can set them without going through the setters.
     */
    public static class FilterCondition {
        private String city_Name;

        /**
         * Starts with one RoomGuestInfo entry; the other constructor leaves roomGuestInfo null, so
         * code that reads getRoomGuestInfo must handle both cases.
         */
        public FilterCondition() {
            roomGuestInfo = new ArrayList<>();
            RoomGuestInfo e = new RoomGuestInfo(1, 0);
            roomGuestInfo.add(e);
        }

        /**
         * Sets only the dates, the city code and personNum; every other field keeps its declared
         * default.
         */
        public FilterCondition(String mIn_date, String mOut_date, String defaultCityCode,
                               int defaultPersonNum) {
            in_date = mIn_date;
            out_date = mOut_date;
            city_code = defaultCityCode;
            personNum = defaultPersonNum;

        }

        String in_date;
        String out_date;
        /**
         * Default city code, used until a caller sets another one.
         */
        String city_code = "6046393";
        String hotel_keyword = "";
        String price_from = "";
        String price_to = "";
        String star = "";
        String breakfast_type = "";
        String bed_type = "";
        int personNum;
        /**
         * The defaults describe one room with one adult and no children, so getPersonNum starts at
         * 1.
         */
        int adultNum = 1;
        int childNum = 0;
        /**
         * Sent unchanged as children_ages in room searches; it defaults to "0" while there are no
         * children.
         */
        String children_ages = "0";
        int rooms_num = 1;
        HotelCitiesEntity entity;
        String show_in_date;
        String show_out_date;
        private Date startDate;
        private Date endDate;

        /**
         * Display labels for the check-in and check-out days; nothing in this class derives them
         * from startDate or endDate.
         */
        String startWeekDay = "今天";

        public String getEndWeekDay() {
            return endWeekDay;
        }

        public void setEndWeekDay(String endWeekDay) {
            this.endWeekDay = endWeekDay;
        }

        public String getStartWeekDay() {
            return startWeekDay;
        }

        public void setStartWeekDay(String startWeekDay) {
            this.startWeekDay = startWeekDay;
        }

        String endWeekDay = "明天";
        int checkDay = 1;
        List<RoomGuestInfo> roomGuestInfo;
        private List<Date> filterDates;

        public int getRooms_num() {
            return rooms_num;
        }

        public void setRooms_num(int rooms_num) {
            this.rooms_num = rooms_num;
        }

        public String getChildren_ages() {
            return children_ages;
        }

        public void setChildren_ages(String children_ages) {
            this.children_ages = children_ages;
        }

        public int getCheckDay() {
            return checkDay;
        }

        public void setCheckDay(int checkDay) {
            this.checkDay = checkDay;
        }

        public int getChildNum() {
            return childNum;
        }

        public void setChildNum(int childNum) {
            this.childNum = childNum;
        }

        public int getAdultNum() {
            return adultNum;
        }

        public void setAdultNum(int adultNum) {
            this.adultNum = adultNum;
        }

        public HotelCitiesEntity getEntity() {
            return entity;
        }

        public void setEntity(HotelCitiesEntity entity) {
            this.entity = entity;
        }

        public String getIn_date() {
            return in_date;
        }

        public void setIn_date(String in_date) {
            this.in_date = in_date;
        }

        public String getOut_date() {
            return out_date;
        }

        public void setOut_date(String out_date) {
            this.out_date = out_date;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getHotel_keyword() {
            return hotel_keyword;
        }

        public void setHotel_keyword(String hotel_keyword) {
            this.hotel_keyword = hotel_keyword;
        }

        public String getPrice_from() {
            return price_from;
        }

        public void setPrice_from(String price_from) {
            this.price_from = price_from;
        }

        public String getPrice_to() {
            return price_to;
        }

        public void setPrice_to(String price_to) {
            this.price_to = price_to;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getBreakfast_type() {
            return breakfast_type;
        }

        public void setBreakfast_type(String breakfast_type) {
            this.breakfast_type = breakfast_type;
        }

        public String getBed_type() {
            return bed_type;
        }

        public void setBed_type(String bed_type) {
            this.bed_type = bed_type;
        }

        /**
         * Computed from adultNum and childNum instead of the personNum field, so setPersonNum and
         * the constructor's defaultPersonNum do not change the value returned here.
         */
        public int getPersonNum() {
            return adultNum + childNum;
        }

        public void setPersonNum(int personNum) {
            this.personNum = personNum;
        }

        public String getShow_in_date() {
            return show_in_date;
        }

        public void setShow_in_date(String show_in_date) {
            this.show_in_date = show_in_date;
        }

        public String getShow_out_date() {
            return show_out_date;
        }

        public void setShow_out_date(String show_out_date) {
            this.show_out_date = show_out_date;
        }

        public void setRoomGuestInfo(List<RoomGuestInfo> roomGuestInfo) {
            this.roomGuestInfo = roomGuestInfo;
        }

        public List<RoomGuestInfo> getRoomGuestInfo() {
            return roomGuestInfo;
        }

        public void setFilterDates(List<Date> filterDates) {
            this.filterDates = filterDates;
        }

        public List<Date> getFilterDates() {
            return filterDates;
        }

        public void setStartDate(Date startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(Date endDate) {
            this.endDate = endDate;
        }

        public Date getStartDate() {
            return startDate;
        }

        public Date getEndDate() {
            return endDate;
        }

        public void setCity_Name(String city_Name) {
            this.city_Name = city_Name;
        }

        public String getCity_Name() {
            return city_Name;
        }
    }

    /**
     * A price range option with a display description; from and to are kept as strings, matching
     * the price_from and price_to fields of FilterCondition.
     */
    public static class FilterPrice {
        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        String price_from;
        String price_to;
        String desc;

        public FilterPrice(String price_from, String price_to, String desc) {
            this.price_from = price_from;
            this.price_to = price_to;
            this.desc = desc;
        }

        public String getPrice_from() {
            return price_from;
        }

        public void setPrice_from(String price_from) {
            this.price_from = price_from;
        }

        public String getPrice_to() {
            return price_to;
        }

        public void setPrice_to(String price_to) {
            this.price_to = price_to;
        }


    }

    /**
     * Callback for a successful hotel search; it runs on the main thread because searchHotels
     * observes on it.
     */
    public interface onRequestHotelsSuccessListener {

        void onSuccess(HotelSearchResult hotelsEntity);
    }

    /**
     * Callback for a successful room search, also delivered on the main thread.
     */
    public interface onRequestRoomsSuccessListener {
        void onSuccess(HotelRoomsResult data);
    }
}
