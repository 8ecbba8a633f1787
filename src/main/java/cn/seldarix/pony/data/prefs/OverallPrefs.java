/*
 * Holds the app-wide configuration from a ConfigModel in one instance. setOverallData persists the
 * model through Hawk, copies its string settings into fields, rebuilds the address lists and the
 * address map, and splits the working hours. The getters parse those strings on each call, turning
 * minutes into hours and metres into kilometres. initCarpoolDepartureTimeRange builds the day,
 * hour and minute picker labels from the current clock and the carpool lead time, and
 * convertTimeStr and convertTimeStrWithDay turn a picked label back into "yyyy-MM-dd HH:mm:ss".
 * setOverallData has to run first, because the numeric getters and the picker builders parse
 * fields that are empty or null until then.
 */
package cn.seldarix.pony.data.prefs;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateFormat;

import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.config.HawkUtils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverallPrefs {

    private static OverallPrefs ourInstance = new OverallPrefs();
    ConfigLoadSuccessCallBack callBack;
    private boolean isHasConfig = false;
    private String searchAreaRange = "";
    /**
     * These lists are handed out directly and always carry a "全部" placeholder at index 0;
     * setOverallData refills them in place, so callers already holding a list see the new content.
     */
    private List<ConfigModel.HKAddress> containAllAddress = new ArrayList<>();
    private List<ConfigModel.SZAddress> containAllSzAddress = new ArrayList<>();
    private String carPoolDialogTips = "";
    private String charterCarDialogTips = "";
    private String charterOrderTimeLimit = "";
    private String mc_car_charter_order_time_limit;
    private String cross_sea_bridge_time_limit;
    private String carPoolOrderTimeLimit = "";
    private String maximum_passenger = "";
    /**
     * Keyed by address_name and filled only from the real HK addresses, without the placeholder.
     * The map is not cleared between loads, so a name dropped from a later config still resolves
     * to its old entry.
     */
    private Map<String, ConfigModel.HKAddress> hkAddressMap = new HashMap<>();
    private List<ConfigModel.Customs> customs;
    private boolean backBusRouteCanUse = true;
    private Bitmap horseBitmap;
    private String working_time, car_charter_rebate, none_working_time_fee, extra_fee, time;
    private String driver_dispatch_time_limit;
    private String adval_tax_rate;
    private String tax_rate;
    private String defaultHKId, ic_horse;
    private String special_str;

    private String workingTimeStartHour,workingTimeStartMinute;
    private String workingTimeEndHour,workingTimeEndMinute;
    /**
     * The stored value is in minutes, and integer division gives whole hours, e.g. "150" gives 2.
     * Before setOverallData the field is null and parsing throws.
     */
    public int getMc_car_charter_order_time_limit() {
        return Integer.valueOf(mc_car_charter_order_time_limit) / 60;
    }

    public void setMc_car_charter_order_time_limit(String mc_car_charter_order_time_limit) {
        this.mc_car_charter_order_time_limit = mc_car_charter_order_time_limit;
    }

    public int getCross_sea_bridge_time_limit() {
        return Integer.valueOf(cross_sea_bridge_time_limit) / 60;
    }

    public String getTime() {
        return time;
    }

    public String getSpecial_str() {
        return special_str;
    }

    public static OverallPrefs getInstance() {
        if (ourInstance == null) {
            synchronized (OverallPrefs.class) {
                ourInstance = new OverallPrefs();
            }
        }
        return ourInstance;
    }

    /**
     * roll changes the day without carrying into the month, so stepping back from the 1st wraps to
     * the last day of the same month, e.g. 28 for February in a non-leap year.
     */
    public static int getCurrentMonthLastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
        calendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    public String getCarCharterRebate() {
        return car_charter_rebate;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public String getAdval_tax_rate() {
        return adval_tax_rate;
    }

    public Bitmap getHorseIconBitmap() {
        return horseBitmap;
    }

    /**
     * Formats a minute count as hours plus minutes, e.g. "90" gives "1小时30分钟" and "120" gives
     * "2小时"; an empty or null value gives "".
     */
    public String getDriverDispatchTimeLimit() {
        String expectDepartureTime = "";
        if (!TextUtils.isEmpty(driver_dispatch_time_limit)) {
            if (Integer.valueOf(driver_dispatch_time_limit) % 60 == 0) {
                expectDepartureTime = Integer.valueOf(driver_dispatch_time_limit) / 60 + "小时";
            } else {
                expectDepartureTime = Integer.valueOf(driver_dispatch_time_limit) / 60 + "小时" + Integer.valueOf(driver_dispatch_time_limit) % 60 + "分钟";
            }
        }
        return expectDepartureTime;
    }

    /**
     * Only valid after setOverallData; a missing or non-numeric value makes the parse throw.
     */
    public float getExtraFee() {
        return Float.valueOf(extra_fee);
    }

    /**
     * Picker label lists that stay null until initCarpoolDepartureTimeRange (or the public gen
     * methods for the minute lists) build them.
     */
    private ArrayList<String> mCarpoolDepartureTimeDayList;
    private ArrayList<String> mRestrictionsHourList;
    private ArrayList<String> mHourList;
    private ArrayList<String> mMinuteRangList;
    private ArrayList<String> mRestrictionMinuteRangList;
    public float getNoneWorkingTimeFee() {
        return Float.valueOf(none_working_time_fee);
    }

    public String getWorkingTime() {
        return working_time;
    }

    public String getCarPoolDialogTips() {
        return carPoolDialogTips;
    }

    public String getCharterCarDialogTips() {
        return charterCarDialogTips;
    }

    public String getMaximum_passenger() {
        return maximum_passenger;
    }

    public ArrayList<String> getMinuteRangList() {
       return mMinuteRangList;
    }

    public ArrayList<String> getRestrictionMinuteRangList() {
        return mRestrictionMinuteRangList;
    }

    public Map<String, ConfigModel.HKAddress> getHkAddressMap() {
        return hkAddressMap;
    }

    public ArrayList<String> getRestrictionsHourList() {
        return mRestrictionsHourList;
    }

    public ArrayList<String> getHourList() {
        return mHourList;
    }

    public ArrayList<String> getCarpoolDepartureTimeDayList() {
        return mCarpoolDepartureTimeDayList;
    }

    private ConfigModel config;

    private OverallPrefs() {
    }

    /**
     * Hawk.put runs first, so the config is stored even if a later step throws. The fields must be
     * copied before initWorkTime, which splits working_time, and initHKAddressCollection, which
     * reads config.
     */
    public void setOverallData(ConfigModel configModel) {
        config = configModel;
        Hawk.put(HawkUtils.PREF_OVERALL_CONFIG, config);
        searchAreaRange = config.data.app_config.order_search_distance_limit;
        carPoolDialogTips = config.data.app_config.car_pool_pay_tips;
        charterCarDialogTips = config.data.app_config.car_charter_pay_tips;
        charterOrderTimeLimit = config.data.app_config.car_charter_order_time_limit;
        carPoolOrderTimeLimit = config.data.app_config.car_pool_order_time_limit;
        mc_car_charter_order_time_limit = config.data.app_config.mc_car_charter_order_time_limit;
        cross_sea_bridge_time_limit = config.data.app_config.cross_sea_bridge_time_limit;
        maximum_passenger = config.data.app_config.maximum_passenger;
        customs = this.config.data.customs;
        working_time = this.config.data.app_config.working_time;
        car_charter_rebate = this.config.data.app_config.car_charter_rebate;
        none_working_time_fee = this.config.data.app_config.none_working_time_fee;
        extra_fee = this.config.data.app_config.extra_fee;
        driver_dispatch_time_limit = this.config.data.app_config.driver_dispatch_time_limit;
        ic_horse = this.config.data.app_config.ic_horse;
        special_str = this.config.data.app_config.special_str;
        // Clearing before addAll stops repeated loads from duplicating addresses; the placeholder
        // is inserted after the fill so it lands at index 0.
        containAllAddress.clear();
        containAllSzAddress.clear();
        containAllAddress.addAll(this.config.data.address.hk);
        containAllSzAddress.addAll(this.config.data.address.sz);
        containAllAddress.add(0, new ConfigModel.HKAddress(null, "全部", null, null, null, null, null));
        containAllSzAddress.add(0, new ConfigModel.SZAddress(null, "全部", null, null, null));
        sliders = configModel.data.sliders;
        time = this.config.data.time;
        tax_rate = this.config.data.app_config.tax_rate;
        adval_tax_rate = this.config.data.app_config.adval_tax_rate;
        initWorkTime();
        initHKAddressCollection();
    }

    /**
     * Defaults to true and is changed only through setIsBackEnable, never by setOverallData.
     */
    public boolean isBackBusRouteEnable() {
        return backBusRouteCanUse;
    }

    public void setIsBackEnable(boolean isBackEnable) {
        this.backBusRouteCanUse = isBackEnable;
    }


    private List<ConfigModel.SlideEntity> sliders;

    public List<ConfigModel.SlideEntity> getSliders() {
        return sliders;
    }

    /**
     * The parts are null until initWorkTime runs, so calling these getters earlier throws.
     */
    public int getWorkingTimeStartHour() {
        return Integer.valueOf(workingTimeStartHour);
    }

    public void setWorkingTimeStartHour(String workingTimeStartHour) {
        this.workingTimeStartHour = workingTimeStartHour;
    }

    public int getWorkingTimeStartMinute() {
        return Integer.valueOf(workingTimeStartMinute);
    }

    public void setWorkingTimeStartMinute(String workingTimeStartMinute) {
        this.workingTimeStartMinute = workingTimeStartMinute;
    }

    public int getWorkingTimeEndHour() {
        return Integer.valueOf(workingTimeEndHour);
    }

    public void setWorkingTimeEndHour(String workingTimeEndHour) {
        this.workingTimeEndHour = workingTimeEndHour;
    }

    public int getWorkingTimeEndMinute() {
        return Integer.valueOf(workingTimeEndMinute);
    }

    public void setWorkingTimeEndMinute(String workingTimeEndMinute) {
        this.workingTimeEndMinute = workingTimeEndMinute;
    }

    /**
     * Expects "H:m-H:m", e.g. "08:30-20:00" gives start "08"/"30" and end "20"/"00". With more
     * than two ranges the last one sets the end; a segment without ":" makes split(":")[1] throw.
     */
    private void initWorkTime() {
        String[] timeArray = working_time.split("-");
        for (int i = 0; i < timeArray.length; i++) {
            if (i == 0) {
                 workingTimeStartHour = timeArray[0].split(":")[0];
                 workingTimeStartMinute = timeArray[0].split(":")[1];
            } else {
                workingTimeEndHour = timeArray[i].split(":")[0];
                workingTimeEndMinute = timeArray[i].split(":")[1];
            }
        }
    }

    private void initHKAddressCollection() {
        for (ConfigModel.HKAddress hkAddress : config.data.address.hk) {
            hkAddressMap.put(hkAddress.address_name, hkAddress);
        }

    }


    public List<ConfigModel.Customs> getCustoms() {
        return customs;
    }


    /**
     * Collects, in config order, the customs whose city_id equals region plus those whose city_id
     * is "0", then rotates the first three so a, b, c become b, c, a. There must be at least three
     * matches or get throws; if region is "0", every "0" entry matches both checks and is added
     * twice.
     */
    public List<ConfigModel.Customs> getCustomsWithRegion(String region) {
        List<ConfigModel.Customs> customsList = new ArrayList<>();
        for (ConfigModel.Customs customs : customs) {
            if (customs.city_id.equals(region)) {
                customsList.add(customs);
            }
            if (customs.city_id.equals("0")) {
                customsList.add(customs);
            }
        }
        ConfigModel.Customs customsTemp = customsList.get(0);
        customsList.set(0, customsList.get(1));
        customsList.set(1, customsList.get(2));
        customsList.set(2, customsTemp);
        return customsList;
    }

    /**
     * Covers thirty days from now: day 0 is labelled "今天" only while the lead time still ends
     * today, days 1 and 2 are "明天" and "后天", and the rest are "MM月dd日". The list therefore has 29
     * or 30 entries, with every index shifted down by one when today is dropped.
     */
    private void genCarPoolDepartureTimeDayRange() {
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currentDate = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        ArrayList<String> dayList = new ArrayList<>();
        long today = System.currentTimeMillis();
        for (int i = 0; i < 30; i++) {
            if (i > 0) {
                // One day is 86,400,000 ms, which fits in an int before it is widened to the long.
                today += 24 * 60 * 60 * 1000;
            }
            String day = DateFormat.format("MM月dd日", today).toString();
            if (i == 0) {
                if (!isOutToTomorrow(carPoolOrderTimeLimit)) {
                    dayList.add("今天");
                }
            } else if (i == 1) {

                dayList.add("明天");

            } else if (i == 2) {

                dayList.add("后天");
            } else {
                dayList.add(day);
            }
        }
        mCarpoolDepartureTimeDayList = dayList;
    }

    /**
     * Produces 24 labels, "00点" through "23点", with single digits zero-padded.
     */
    private void genCarPoolDepartureTimeHourRange() {
        ArrayList<String> hourList = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                hourList.add("0" + i + "点");
            } else {
                hourList.add(i + "点");
            }
        }
        mHourList = hourList;
    }

    /**
     * Starts at the current hour plus the lead time in whole hours, e.g. at 14 with "180" this
     * gives 17点 to 23点. Past midnight, the second loop wraps, e.g. at 22 with "180" this gives
     * "01点" to "23点".
     */
    private void genCarPoolDepartureTimeRestrictionsHourRange(String hour) {
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currentDate = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        ArrayList<String> restrictionsHourList = new ArrayList<>();
        String startHour = DateFormat.format("HH", System.currentTimeMillis()).toString();
        for (int i = Integer.valueOf(startHour) + Integer.valueOf(hour) / 60; i <= 23; i++) {
            restrictionsHourList.add((i < 10 ? "0" : "") + i + "点");
        }
        if (isOutToTomorrow(hour)) {
            for (int i = Integer.valueOf(startHour) + Integer.valueOf(hour) / 60 - 24; i <= 23; i++) {
                if (i < 10) {
                    restrictionsHourList.add("0" + i + "点");
                } else {
                    restrictionsHourList.add(i + "点");
                }
            }

        }
        mRestrictionsHourList = restrictionsHourList;
    }

    /**
     * Whole hours of lead time are added to the current hour, e.g. at 21 with "180" the sum is 24
     * > 23, so true; at 20 it is 23, so false. Leftover minutes below 60 are dropped by the
     * integer division.
     */
    private boolean isOutToTomorrow(String hour) {
        String startHour = DateFormat.format("HH", System.currentTimeMillis()).toString();
        return Integer.valueOf(startHour) + Integer.valueOf(hour) / 60 > 23;
    }

    /**
     * Keeps only the multiples of ten below 60, giving six labels, "00分" through "50分".
     */
    public void genMinuteRangeList() {
        ArrayList<String> minuteRangeList = new ArrayList<>();
        for (int i = 0; i <= 60; i++) {
            if (i % 10 == 0 && i < 60) {
                if (i == 0) {
                    minuteRangeList.add("00分");
                } else {
                    minuteRangeList.add(i + "分");
                }
            }
        }
        mMinuteRangList = minuteRangeList;
    }

    /**
     * Starts at the current minute and keeps each later multiple of ten below 60, e.g. minute 23
     * gives "30分", "40分", "50分" and minute 0 gives all six. Minute 50 gives only "50分", and 51 to
     * 59 take the else branch on the first pass, add "50分" and stop.
     */
    public void genRestrictionMinuteRangeList() {
        ArrayList<String> restrictionMinuteRangeList = new ArrayList<>();
        String minute = DateFormat.format("mm", System.currentTimeMillis()).toString();
        for (int i = Integer.valueOf(minute); i <= 60; i++) {
            if (i % 10 == 0 && i < 60) {
                if (i == 0) {
                    restrictionMinuteRangeList.add("00分");
                } else {
                    restrictionMinuteRangeList.add(i + "分");
                }
            } else if (Integer.valueOf(minute) > 50 && Integer.valueOf(minute) < 60) {
                restrictionMinuteRangeList.add("50分");
                break;
            }
        }
        mRestrictionMinuteRangList = restrictionMinuteRangeList;
    }

    /**
     * Must run after setOverallData: carPoolOrderTimeLimit starts as "", and Integer.valueOf("")
     * throws in the day and hour builders. Each builder reads the clock, so the lists only match
     * the moment of this call.
     */
    public void initCarpoolDepartureTimeRange() {
        genCarPoolDepartureTimeDayRange();
        genCarPoolDepartureTimeHourRange();
        genCarPoolDepartureTimeRestrictionsHourRange(carPoolOrderTimeLimit);
        genMinuteRangeList();
        genRestrictionMinuteRangeList();
    }

    public String getCarPoolOrderTimeLimit() {
        String expectDepartureTime = "";
        if (!TextUtils.isEmpty(carPoolOrderTimeLimit)) {
            if (Integer.valueOf(carPoolOrderTimeLimit) % 60 == 0) {
                expectDepartureTime = Integer.valueOf(carPoolOrderTimeLimit) / 60 + "小时";
            } else {
                expectDepartureTime = Integer.valueOf(carPoolOrderTimeLimit) / 60 + "小时" + Integer.valueOf(carPoolOrderTimeLimit) % 60 + "分钟";
            }
        }
        return expectDepartureTime;
    }

    /**
     * Converts metres to kilometres by integer division, e.g. "3500" gives "3"; an empty value
     * falls back to "3".
     */
    public String getSearchAreaRange() {
        if (!TextUtils.isEmpty(searchAreaRange)) {
            return Integer.valueOf(searchAreaRange) / 1000 + "";
        } else {
            return "3";
        }
    }

    /**
     * Returns null before any config is loaded, the id of the first SZ address whose name matches
     * exactly, or "" when none matches.
     */
    public String matchCustomerAddressId(String name) {
        if (config != null) {
            String id = "";
            for (ConfigModel.SZAddress szAddress : config.data.address.sz) {
                if (szAddress.address_name.equals(name)) {
                    id = szAddress.address_id;
                    return id;
                }
            }
            return id;

        } else {
            return null;
        }
    }

    public List<ConfigModel.HKAddress> getHKAddresses() {
        return containAllAddress;
    }

    public List<ConfigModel.SZAddress> getSZAddresses() {
        return containAllSzAddress;
    }

    /**
     * For a relative day, substring(2) strips the two-character prefix, e.g. "今天 14点30分" becomes
     * "14:30" and the result is today's "yyyy-MM-dd 14:30:00"; "明天 09点" becomes "09:" plus "00". A
     * date label such as "03月05日 14点30分" becomes "03-05 14:30" after the year prefix. The relative
     * days are offset by fixed 24-hour steps.
     */
    public String convertTimeStr(String time) {
        long currentTime = System.currentTimeMillis();
        String date = "";
        String timePart = "";
        if (time.contains("今天")) {
            timePart = time.substring(2, time.length()).trim();
            date = DateFormat.format("yyyy-MM-dd", currentTime).toString().trim() + " ";
            String time_temp = timePart.replace(" ", "").replace("点", ":");
            if (time_temp.contains("分")) {
                time_temp = time_temp.replace("分", "");
            } else {
                time_temp += "00";
            }
            timePart = time_temp;
        } else if (time.contains("明天")) {
            timePart = time.substring(2, time.length());
            long aDayLater = currentTime + 24 * 60 * 60 * 1000;
            date = DateFormat.format("yyyy-MM-dd", aDayLater).toString() + " ";
            timePart = timePart.replace(" ", "").replace("点", ":");
            if (timePart.contains("分")) {
                timePart = timePart.replace("分", "");
            } else {
                timePart += "00";
            }
        } else if (time.contains("后天")) {
            timePart = time.substring(2, time.length());
            long aDayLater = currentTime + 24 * 60 * 60 * 1000 * 2;
            date = DateFormat.format("yyyy-MM-dd", aDayLater).toString() + " ";
            timePart = timePart.replace(" ", "").replace("点", ":");
            if (timePart.contains("分")) {
                timePart = timePart.replace("分", "");
            } else {
                timePart += "00";
            }
        } else {
            // Date labels carry no year, so the year is taken from the current date, moving to the
            // next year for a month earlier than the current one.
            String year = labelYear(currentTime, time);
            date = year + "-";
            time = time.replace(" ", "").replace("月", "-").replace("日", " ").replace("点", ":");
            if (time.contains("分")) {
                time = time.replace("分", "");
            } else {
                time += "00";
            }
            timePart = time;
        }
        return date + timePart + ":" + "00";
    }

    /**
     * Gives midnight of the picked day, e.g. "后天" gives the date two days ahead plus " 00:00:00",
     * and "03月05日" gives the year, then "-03-05 00:00:00".
     */
    public String convertTimeStrWithDay(String time) {
        long currentTime = System.currentTimeMillis();
        String date = "";
        if (time.contains("今天")) {
            date = DateFormat.format("yyyy-MM-dd", currentTime).toString().trim();
        } else if (time.contains("明天")) {
            long aDayLater = currentTime + 24 * 60 * 60 * 1000;
            date = DateFormat.format("yyyy-MM-dd", aDayLater).toString();
        } else if (time.contains("后天")) {
            long aDayLater = currentTime + 24 * 60 * 60 * 1000 * 2;
            date = DateFormat.format("yyyy-MM-dd", aDayLater).toString();
        } else {
            String year = labelYear(currentTime, time);
            time = time.replace(" ", "").replace("月", "-").replace("日", "").replace("点", ":");
            date = year + "-" + time;
        }
        return date + " " + "00:00:00";
    }

    /**
     * A label month earlier than the current month goes to next year, e.g. in December "01月10日"
     * gives the next year while "12月20日" keeps the current one. m > 0 requires text before "月", so
     * labels without it keep the current year.
     */
    private static String labelYear(long currentTime, String label) {
        int year = Integer.valueOf(DateFormat.format("yyyy", currentTime).toString().trim());
        int m = label.indexOf("月");
        if (m > 0 && Integer.valueOf(label.substring(0, m).trim())
                < Integer.valueOf(DateFormat.format("MM", currentTime).toString().trim())) {
            year++;
        }
        return String.valueOf(year);
    }

    /**
     * Returns null for an unknown name, and for every name before setOverallData fills the map.
     */
    public ConfigModel.HKAddress matchAddressEntity(String address_name) {
        return hkAddressMap.get(address_name);

    }

    public void setConfigLoadSuccessCallBack(ConfigLoadSuccessCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ConfigLoadSuccessCallBack {
        void onConfigLoadSuccess(Bitmap horseIconBitmap);
    }

    /**
     * The value is in minutes and is returned as whole hours; before setOverallData the field is
     * "" and parsing throws.
     */
    public int getCharterOrderTimeLimit() {
        return Integer.valueOf(charterOrderTimeLimit) / 60;
    }

    public String getDefaultHKId() {
        return null;
    }
}
