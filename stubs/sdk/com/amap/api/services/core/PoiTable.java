// Stand-in for Amap search SDK (the real one needs Amap's servers): the small POI data set that the
// stand-in's POI search works on. Rows: name|address|city|city code|district|lat|lng.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PoiTable {

    private static final String[] ROWS = {
            "香港国际机场|大屿山赤鱲角机场路1号|香港特别行政区|1852|离岛区|22.308046|113.918480",
            "尖沙咀天星码头|尖沙咀梳士巴利道|香港特别行政区|1852|油尖旺区|22.293810|114.168626",
            "海港城|尖沙咀广东道3-27号|香港特别行政区|1852|油尖旺区|22.295320|114.168790",
            "朗豪坊|旺角亚皆老街8号|香港特别行政区|1852|油尖旺区|22.318418|114.168658",
            "香港会议展览中心|湾仔博览道1号|香港特别行政区|1852|湾仔区|22.283208|114.173541",
            "时代广场|铜锣湾勿地臣街1号|香港特别行政区|1852|湾仔区|22.278319|114.182209",
            "国际金融中心|中环金融街8号|香港特别行政区|1852|中西区|22.285030|114.158787",
            "香港迪士尼乐园|大屿山竹篙湾|香港特别行政区|1852|离岛区|22.312967|114.041282",
            "澳门国际机场|氹仔伟龙马路|澳门特别行政区|1853|嘉模堂区|22.149556|113.591573",
            "澳门威尼斯人|路氹金光大道望德圣母湾大马路|澳门特别行政区|1853|圣方济各堂区|22.147462|113.559951",
            "大三巴牌坊|大三巴街|澳门特别行政区|1853|花王堂区|22.197447|113.540878",
            "外港客运码头|友谊大马路|澳门特别行政区|1853|花地玛堂区|22.197070|113.558690",
            "澳门旅游塔|西湾湖景大马路|澳门特别行政区|1853|风顺堂区|22.180020|113.536667",
            "深圳宝安国际机场|宝安区宝安大道|深圳市|0755|宝安区|22.639258|113.810664",
            "深圳北站|龙华区致远中路|深圳市|0755|龙华区|22.609725|114.029113",
            "福田口岸|福田区福强路|深圳市|0755|福田区|22.516990|114.068260",
            "皇岗口岸|福田区皇岗路|深圳市|0755|福田区|22.521880|114.068890",
            "罗湖口岸|罗湖区建设路|深圳市|0755|罗湖区|22.532400|114.118370",
            "深圳湾口岸|南山区东滨路|深圳市|0755|南山区|22.503200|113.944900",
            "世界之窗|南山区深南大道9037号|深圳市|0755|南山区|22.536171|113.973286",
            "深圳会展中心|福田区福华三路|深圳市|0755|福田区|22.532310|114.057170",
            "广州白云国际机场|白云区机场路|广州市|020|白云区|23.392436|113.298786",
            "广州南站|番禺区石壁街道|广州市|020|番禺区|22.988730|113.269600",
            "广州东站|天河区林和中路|广州市|020|天河区|23.150700|113.324900",
            "天河城|天河区天河路208号|广州市|020|天河区|23.132300|113.322500",
            "广州塔|海珠区阅江西路222号|广州市|020|海珠区|23.106414|113.324553",
    };

    private static List<PoiItem> items;

    private PoiTable() {
    }

    public static synchronized List<PoiItem> all() {
        if (items == null) {
            List<PoiItem> list = new ArrayList<>();
            for (String row : ROWS) {
                String[] f = row.split("\\|");
                list.add(new PoiItem(new LatLonPoint(Double.parseDouble(f[5]), Double.parseDouble(f[6])),
                        f[0], f[1], f[2], f[3], f[4]));
            }
            items = Collections.unmodifiableList(list);
        }
        return items;
    }

    /** Whether the POI lies in the city given by name ("深圳", "深圳市", "香港") or city code ("1852"). */
    public static boolean inCity(PoiItem item, String city) {
        if (city == null || city.trim().isEmpty()) {
            return true;
        }
        String c = shortCityName(city.trim());
        return c.equals(item.getCityCode()) || c.equals(shortCityName(item.getCityName()));
    }

    private static String shortCityName(String name) {
        for (String suffix : new String[]{"特别行政区", "特別行政區", "市"}) {
            if (name.endsWith(suffix) && name.length() > suffix.length()) {
                return name.substring(0, name.length() - suffix.length());
            }
        }
        return name;
    }
}
