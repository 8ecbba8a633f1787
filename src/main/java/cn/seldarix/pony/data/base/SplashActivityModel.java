package cn.seldarix.pony.data.base;

/**
 * Media shown on the splash screen (ConfigService.getSplashActivity).
 */
public class SplashActivityModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * url is the image; action "2" opens link as an advert page.
     */
    public static class DataBean {
        private String url;
        private String action;
        private String link;

        public String getUrl() {
            return url;
        }

        public String getAction() {
            return action;
        }

        public String getLink() {
            return link;
        }
    }
}
