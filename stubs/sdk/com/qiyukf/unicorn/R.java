// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): the SDK's
// resource ids. As with any library, its resources are merged into the app's, so each id is the
// app's id of the same ysf_* resource (the resources live in the app's src/main/res).
package com.qiyukf.unicorn;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int ysf_title_bar_text_color_dark_selector = cn.seldarix.pony.R.color.ysf_title_bar_text_color_dark_selector;
        public static final int ysf_title_bar_text_color_light_selector = cn.seldarix.pony.R.color.ysf_title_bar_text_color_light_selector;
    }

    public static final class dimen {
        public static final int ysf_title_bar_icon_size = cn.seldarix.pony.R.dimen.ysf_title_bar_icon_size;
    }

    public static final class drawable {
        public static final int ysf_ic_menu_more_dark = cn.seldarix.pony.R.drawable.ysf_ic_menu_more_dark;
        public static final int ysf_ic_menu_more_light = cn.seldarix.pony.R.drawable.ysf_ic_menu_more_light;
        public static final int ysf_menu_panel_background = cn.seldarix.pony.R.drawable.ysf_menu_panel_background;
    }

    public static final class id {
        public static final int ysf_action_menu_icon = cn.seldarix.pony.R.id.ysf_action_menu_icon;
        public static final int ysf_action_menu_title = cn.seldarix.pony.R.id.ysf_action_menu_title;
        public static final int ysf_btn_message_item_evaluation = cn.seldarix.pony.R.id.ysf_btn_message_item_evaluation;
        public static final int ysf_message_item_evaluation_invitation = cn.seldarix.pony.R.id.ysf_message_item_evaluation_invitation;
        public static final int ysf_message_item_evaluation_invitation_layout = cn.seldarix.pony.R.id.ysf_message_item_evaluation_invitation_layout;
        public static final int ysf_message_item_evaluation_thanks = cn.seldarix.pony.R.id.ysf_message_item_evaluation_thanks;
    }

    public static final class layout {
        public static final int ysf_include_divider = cn.seldarix.pony.R.layout.ysf_include_divider;
        public static final int ysf_message_item_evaluation = cn.seldarix.pony.R.layout.ysf_message_item_evaluation;
        public static final int ysf_service_action_menu_item = cn.seldarix.pony.R.layout.ysf_service_action_menu_item;
        public static final int ysf_service_action_menu_item_folded = cn.seldarix.pony.R.layout.ysf_service_action_menu_item_folded;
    }

    public static final class string {
        public static final int ysf_evaluation_dialog_message = cn.seldarix.pony.R.string.ysf_evaluation_dialog_message;
        public static final int ysf_evaluation_submit_net_error_text = cn.seldarix.pony.R.string.ysf_evaluation_submit_net_error_text;
        public static final int ysf_no = cn.seldarix.pony.R.string.ysf_no;
        public static final int ysf_yes = cn.seldarix.pony.R.string.ysf_yes;
    }
}
