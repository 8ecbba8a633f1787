/*
 * Holds one parsed notice response: data wraps a list of DataBean entries, each carrying a title,
 * body text, link and creation time as plain strings. Nothing in these classes assigns the fields,
 * so values arrive only from whatever fills them from outside, and an absent data or list reaches
 * callers as null.
 */
package cn.seldarix.pony.data.user.model;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

/**
 * Notices to all customers, one page (ConfigService.noticesMessage).
 */
public class NoticeMessageModel extends BaseModel {
    private NoticeList data;

    public NoticeList getData() {
        return data;
    }

    public static class NoticeList {
        private List<DataBean> list;

        public List<DataBean> getList() {
            return list;
        }
    }

    /**
     * link is the page opened when the notice is tapped.
     */
    public static class DataBean {
        private String title;
        private String content;
        private String link;
        private String created_at;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
