/*
 * Holds the hotels found for a search, plus state that the detail screen adds to each hotel while
 * the customer picks a stay. A HotelsBean starts with the fields from the answer; the screen then
 * stores the dates, night count, rooms, guests and later loaded facilities and pictures on the
 * same object. Because that object travels on in a Bundle, everything stored in it must be
 * serializable, which is why the facility list is copied into an ArrayList.
 */
package cn.seldarix.pony.data.hotel;

import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.ui.activities.hotels.data.RoomGuestInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Hotels found for the search filter (HotelServices.searchHotels).
 */
public class HotelSearchResult extends BaseModel {
    /**
     * Never assigned here; null unless the answer fills it, so guard before calling getHotels.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String star_rating;
        private List<HotelsBean> hotels;

        public String getStar_rating() {
            return star_rating;
        }

        public List<HotelsBean> getHotels() {
            return hotels;
        }

        /**
         * One hotel. Serializable: the list hands it to the detail screen in a Bundle, and a chosen
         * room keeps it. The first fields come from the answer; the rest are filled in by the detail
         * screen (stay dates, guests, rooms, facilities and pictures loaded later).
         */
        public static class HotelsBean implements Serializable {
            private String hotel_id;
            private String hotel_name;
            private String address;
            private String image;
            private String lowest_price;
            private String position;

            /**
             * The Date list, the two date texts and checkDay are set one by one and nothing here
             * keeps them consistent, so code that changes the stay must update all four together.
             */
            private List<Date> selectedDates;
            private String startDateStr;
            private String endDateStr;
            /**
             * Primitive, so 0 until setCheckDay is called; 0 means not yet set rather than a
             * zero-night stay.
             */
            private int checkDay;
            private int roomNum;
            private List<RoomGuestInfo> guestInfo;
            private String guestRoomsDesc;
            /**
             * Starts false in a new object and is serialized with the rest, so a hotel handed on
             * after loading still reports its facilities as loaded.
             */
            private boolean getFacilities;
            private List<HotelFacility.DataBean> preViewFacilitys;
            private List<String> gallery;

            public String getHotel_id() {
                return hotel_id;
            }

            public String getHotel_name() {
                return hotel_name;
            }

            public String getAddress() {
                return address;
            }

            public String getImage() {
                return image;
            }

            public String getLowest_price() {
                return lowest_price;
            }

            /**
             * Where the hotel lies; the map page gets it as its position parameter.
             */
            public String getPosition() {
                return position;
            }

            public List<Date> getSelectedDates() {
                return selectedDates;
            }

            /**
             * Stores the caller's list itself, unlike setPreViewFacility, so later changes to that
             * list show here and a non-serializable list breaks the Bundle.
             */
            public void setSelectedDates(List<Date> selectedDates) {
                this.selectedDates = selectedDates;
            }

            public String getStartDateStr() {
                return startDateStr;
            }

            public void setStartDateStr(String startDateStr) {
                this.startDateStr = startDateStr;
            }

            public String getEndDateStr() {
                return endDateStr;
            }

            public void setEndDateStr(String endDateStr) {
                this.endDateStr = endDateStr;
            }

            public int getCheckDay() {
                return checkDay;
            }

            public void setCheckDay(int checkDay) {
                this.checkDay = checkDay;
            }

            public void setRoomNum(int roomNum) {
                this.roomNum = roomNum;
            }

            /**
             * Also keeps the given list as is; the same serializable rule holds for it.
             */
            public void setGuestInfo(List<RoomGuestInfo> guestInfo) {
                this.guestInfo = guestInfo;
            }

            public String getGuestRoomsDesc() {
                return guestRoomsDesc;
            }

            public void setGuestRoomsDesc(String guestRoomsDesc) {
                this.guestRoomsDesc = guestRoomsDesc;
            }

            /**
             * True once the facilities have been loaded.
             */
            public boolean isGetFacilities() {
                return getFacilities;
            }

            public void setGetFacilities(boolean getFacilities) {
                this.getFacilities = getFacilities;
            }

            public List<HotelFacility.DataBean> getPreViewFacilitys() {
                return preViewFacilitys;
            }

            /**
             * Keeps a copy: callers pass a subList view, which cannot be serialized.
             */
            public void setPreViewFacility(List<HotelFacility.DataBean> preViewFacility) {
                // With a null argument the field becomes null; otherwise a fresh ArrayList holds
                // the same DataBean elements, so changes to the caller's list do not reach this
                // copy.
                this.preViewFacilitys = preViewFacility == null ? null : new ArrayList<>(preViewFacility);
            }

            public List<String> getGallery() {
                return gallery;
            }

            public void setGallery(List<String> gallery) {
                // Kept as given, not copied; passing a subList view here would make the hotel fail
                // to serialize, because such a view is not Serializable.
                this.gallery = gallery;
            }
        }
    }
}
