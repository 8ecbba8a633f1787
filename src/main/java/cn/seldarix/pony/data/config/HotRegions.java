package cn.seldarix.pony.data.config;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

/**
 * Popular countries and regions shown on the home page (ConfigService.hotRegions).
 */
public class HotRegions extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * img is the tile picture, img_banner the wide picture of the region's own page.
     */
    public static class DataBean {
        private String region_id;
        private String parent_id;
        private String name;
        private String img;
        private String img_banner;

        public String getRegion_id() {
            return region_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getImg_banner() {
            return img_banner;
        }
    }
}
