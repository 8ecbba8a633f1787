/*
 * Models the room search response as nested beans: the result wraps one DataBean whose fields
 * match the searchRooms query parameters by name, and which holds a RoomsBean with a plus rate and
 * two rate-plan lists, standard and deluxe. Both lists use StandardBean, which also acts as a
 * child row of the expandable data provider and is Serializable along with its nested price and
 * cancellation beans. StandardBean also carries fields filled through its own setters: an attached
 * hotel, a room count and a price after the plus rate.
 */
package cn.seldarix.pony.data.hotel;

import cn.seldarix.pony.data.AbstractAddRemoveExpandableDataProvider;
import cn.seldarix.pony.data.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class HotelRoomsResult extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a HotelRoomsResult instance.
     */
    public static class DataBean {
        private String hotel_id;
        /**
         * Dates stay as strings; nothing in these beans parses or compares them.
         */
        private String in_date;
        private String out_date;

        /**
         * room_num is an int while the guest counts are Strings, so adult_num and children_num
         * need converting before any arithmetic.
         */
        private int room_num;
        private String adult_num;
        private String children_num;


        private RoomsBean rooms;


        public String getHotel_id() {
            return hotel_id;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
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


        public int getRoom_num() {
            return room_num;
        }

        public void setRoom_num(int room_num) {
            this.room_num = room_num;
        }

        public String getAdult_num() {
            return adult_num;
        }

        public void setAdult_num(String adult_num) {
            this.adult_num = adult_num;
        }

        public String getChildren_num() {
            return children_num;
        }

        public void setChildren_num(String children_num) {
            this.children_num = children_num;
        }

        public RoomsBean getRooms() {
            return rooms;
        }

        public void setRooms(RoomsBean rooms) {
            this.rooms = rooms;
        }

        public static class RoomsBean {

            /**
             * plus_rate stays text and nothing here applies it; each plan's afterPlusRatePrice
             * holds whatever value a caller sets.
             */
            private String plus_rate;
            /**
             * standard and deluxe share the StandardBean type, so code handling one list works
             * unchanged on the other; either stays null if never set.
             */
            private List<StandardBean> standard;
            private List<StandardBean> deluxe;

            public String getPlus_rate() {
                return plus_rate;
            }

            public void setPlus_rate(String plus_rate) {
                this.plus_rate = plus_rate;
            }

            public List<StandardBean> getStandard() {
                return standard;
            }

            public void setStandard(List<StandardBean> standard) {
                this.standard = standard;
            }

            public List<StandardBean> getDeluxe() {
                return deluxe;
            }

            public void setDeluxe(List<StandardBean> deluxe) {
                this.deluxe = deluxe;
            }

            /**
             * One rate plan. As a ChildData it supplies the row text and id; as Serializable it
             * needs every non-transient field, including selectedHotelRoom when non-null, to be
             * serializable as well.
             */
            public static class StandardBean extends AbstractAddRemoveExpandableDataProvider.ChildData implements Serializable{

                private String hotel_id;
                private String rate_plan_id;
                private String rate_plan_name;
                private String bed_type;
                private String breakfast_type;
                private String max_occupancy;
                private String inventory_count;
                private String room_status;
                private String currency;
                /**
                 * Prices and counts are all Strings here; total_price, inventory_count and the
                 * occupancies need parsing before any comparison or sum.
                 */
                private String total_price;
                private String standard_occupancy;
                /**
                 * Per-date prices as PriceListBean entries; null when never set.
                 */
                private List<PriceListBean> price_list;
                /**
                 * Cancellation rules as from-date and amount pairs.
                 */
                private List<CancellationPolicyBean> cancellation_policy;

                /**
                 * id has no setter in this class; getChildId parses it, so it must hold a decimal
                 * int before that call.
                 */
                private String id;
                /**
                 * Hotel entry attached through setSelectedHotelRoom; the only field typed from
                 * HotelSearchResult.
                 */
                private HotelSearchResult.DataBean.HotelsBean selectedHotelRoom;
                /**
                 * Room count for this plan, kept apart from the room_num field in DataBean.
                 */
                private int roomNum;
                /**
                 * An int, unlike total_price, so it holds whole units only; the value is whatever
                 * setAfterPlusRatePrice was given.
                 */
                private int afterPlusRatePrice;

                public int getAfterPlusRatePrice() {
                    return afterPlusRatePrice;
                }

                public void setAfterPlusRatePrice(int afterPlusRatePrice) {
                    this.afterPlusRatePrice = afterPlusRatePrice;
                }

                public HotelSearchResult.DataBean.HotelsBean getSelectedHotelRoom() {
                    return selectedHotelRoom;
                }



                public String getHotel_id() {
                    return hotel_id;
                }

                public void setHotel_id(String hotel_id) {
                    this.hotel_id = hotel_id;
                }

                public String getRate_plan_id() {
                    return rate_plan_id;
                }

                public void setRate_plan_id(String rate_plan_id) {
                    this.rate_plan_id = rate_plan_id;
                }

                public String getRate_plan_name() {
                    return rate_plan_name;
                }

                public void setRate_plan_name(String rate_plan_name) {
                    this.rate_plan_name = rate_plan_name;
                }

                public String getBed_type() {
                    return bed_type;
                }

                public void setBed_type(String bed_type) {
                    this.bed_type = bed_type;
                }

                public String getBreakfast_type() {
                    return breakfast_type;
                }

                public void setBreakfast_type(String breakfast_type) {
                    this.breakfast_type = breakfast_type;
                }

                public String getMax_occupancy() {
                    return max_occupancy;
                }

                public void setMax_occupancy(String max_occupancy) {
                    this.max_occupancy = max_occupancy;
                }

                public String getInventory_count() {
                    return inventory_count;
                }

                public void setInventory_count(String inventory_count) {
                    this.inventory_count = inventory_count;
                }

                public String getRoom_status() {
                    return room_status;
                }

                public void setRoom_status(String room_status) {
                    this.room_status = room_status;
                }

                public String getCurrency() {
                    return currency;
                }

                public void setCurrency(String currency) {
                    this.currency = currency;
                }

                public String getTotal_price() {
                    return total_price;
                }

                public void setTotal_price(String total_price) {
                    this.total_price = total_price;
                }

                public String getStandard_occupancy() {
                    return standard_occupancy;
                }

                public void setStandard_occupancy(String standard_occupancy) {
                    this.standard_occupancy = standard_occupancy;
                }

                public List<PriceListBean> getPrice_list() {
                    return price_list;
                }

                public void setPrice_list(List<PriceListBean> price_list) {
                    this.price_list = price_list;
                }

                public List<CancellationPolicyBean> getCancellation_policy() {
                    return cancellation_policy;
                }

                public void setCancellation_policy(List<CancellationPolicyBean> cancellation_policy) {
                    this.cancellation_policy = cancellation_policy;
                }

                @Override
                public String getText() {
                    // Uses rate_plan_name as the row text, null until set.
                    return getRate_plan_name();
                }

                @Override
                public long getChildId() {
                    // Integer.valueOf parses id as a decimal int and the result widens to long;
                    // for example "42" gives 42L, while null, "4.2" or a value above 2147483647
                    // throws NumberFormatException.
                    return Integer.valueOf(id);
                }

                public void setRoomNum(int roomNum) {
                    this.roomNum = roomNum;
                }

                public int getRoomNum() {
                    return roomNum;
                }

                /**
                 * Stores the reference as passed, so later changes to that hotel object show
                 * through this plan.
                 */
                public void setSelectedHotelRoom(HotelSearchResult.DataBean.HotelsBean hotel) {
                    selectedHotelRoom = hotel;
                }

                /**
                 * The field stay_date is reached through getStayDate and setStayDate, unlike the
                 * underscore-named accessors elsewhere in these beans.
                 */
                public static class PriceListBean implements Serializable{

                    private String price;
                    private String stay_date;

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public String getStayDate() {
                        return stay_date;
                    }

                    public void setStayDate(String StayDate) {
                        this.stay_date = StayDate;
                    }
                }

                /**
                 * Fields start with capitals, FromDate and Amount, unlike the other beans; both
                 * are kept as text, so dates and amounts need parsing before use.
                 */
                public static class CancellationPolicyBean implements Serializable{

                    private String FromDate;
                    private String Amount;

                    public String getFromDate() {
                        return FromDate;
                    }

                    public void setFromDate(String FromDate) {
                        this.FromDate = FromDate;
                    }

                    public String getAmount() {
                        return Amount;
                    }

                    public void setAmount(String Amount) {
                        this.Amount = Amount;
                    }
                }
            }
        }
    }
}
