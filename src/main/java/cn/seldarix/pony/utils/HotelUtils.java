package cn.seldarix.pony.utils;

import cn.seldarix.pony.data.hotel.HotelRoomsResult;
import cn.seldarix.pony.ui.activities.hotels.data.RoomGuestInfo;
import cn.seldarix.pony.ui.widget.NameLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Request fields and sums of the hotel search and booking.
 */
public class HotelUtils {

    public static int getSearchAdultCount(List<RoomGuestInfo> rooms) {
        int count = 0;
        for (RoomGuestInfo room : rooms) {
            count += room.getAdultCount();
        }
        return count;
    }

    public static int getSearchChildrenCount(List<RoomGuestInfo> rooms) {
        int count = 0;
        for (RoomGuestInfo room : rooms) {
            count += room.getChildCount();
        }
        return count;
    }

    public static int getTotalRoomPersonNum(List<RoomGuestInfo> rooms) {
        int count = 0;
        for (RoomGuestInfo room : rooms) {
            count += room.getPersonNum();
        }
        return count;
    }

    /** The children's ages of all rooms, comma separated ("3,7,5"); "" without children. */
    public static String assemblingChildrenAgesField(List<RoomGuestInfo> rooms) {
        StringBuilder sb = new StringBuilder();
        if (rooms != null) {
            for (RoomGuestInfo room : rooms) {
                String ages = room.getChildrenAgesStr();
                if (ages.length() > 0) {
                    sb.append(sb.length() > 0 ? "," : "").append(ages);
                }
            }
        }
        return sb.toString();
    }

    /**
     * The rooms as a JSON array, one object per room:
     * [{"adult_num":2,"children_num":1,"children_ages":"3"}, ...]; "[]" without rooms.
     */
    public static String assemblingRoomsField(List<RoomGuestInfo> rooms) {
        JsonArray array = new JsonArray();
        if (rooms != null) {
            for (RoomGuestInfo room : rooms) {
                JsonObject object = new JsonObject();
                object.addProperty("adult_num", room.getAdultCount());
                object.addProperty("children_num", room.getChildCount());
                object.addProperty("children_ages", room.getChildrenAgesStr());
                array.add(object);
            }
        }
        return array.toString();
    }

    /** One guest name per room, comma separated; null while any room's name is incomplete. */
    public static String assemblingContactField(List<NameLayout> nameLayouts) {
        StringBuilder sb = new StringBuilder();
        for (NameLayout nameLayout : nameLayouts) {
            String name = nameLayout.getFullName();
            if (name == null) {
                return null;
            }
            sb.append(sb.length() > 0 ? "," : "").append(name);
        }
        return sb.toString();
    }

    /**
     * The lowest per-night price of the rooms after the mark-up, as the room list shows it:
     * floor(total × (1 + rate) / nights) + 1. 0 when there is no room.
     */
    public static int getRoomLowestPriceWithPlusRate(List<HotelRoomsResult.DataBean.RoomsBean.StandardBean> rooms,
                                                     Float plusRate, int checkDays) {
        int lowest = 0;
        int nights = Math.max(1, checkDays);
        for (HotelRoomsResult.DataBean.RoomsBean.StandardBean room : rooms) {
            int price = (int) Math.floor(Integer.valueOf(room.getTotal_price()) * (plusRate + 1) / nights) + 1;
            if (lowest == 0 || price < lowest) {
                lowest = price;
            }
        }
        return lowest;
    }

    /**
     * A hotel name without its English part: "香格里拉大酒店 Shangri-La Hotel" → "香格里拉大酒店".
     * The cut starts at the first Latin letter after the last Chinese character, and the blanks
     * and opening brackets left before it go too. Names without Chinese characters stay as they are.
     */
    public static String removeHotelEnUsName(String name) {
        if (name == null) {
            return null;
        }
        int lastChinese = -1;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c >= '\u4e00' && c <= '\u9fff') {
                lastChinese = i;
            }
        }
        if (lastChinese < 0) {
            return name;
        }
        int cut = lastChinese + 1;
        while (cut < name.length() && !isLatinLetter(name.charAt(cut))) {
            cut++;
        }
        String kept = name.substring(0, cut);
        int end = kept.length();
        while (end > lastChinese + 1 && " \t(（[【-—/|,，".indexOf(kept.charAt(end - 1)) >= 0) {
            end--;
        }
        return kept.substring(0, end);
    }

    private static boolean isLatinLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }
}
