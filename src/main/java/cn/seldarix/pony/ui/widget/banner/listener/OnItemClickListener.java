package cn.seldarix.pony.ui.widget.banner.listener;

/**
 * Tap on a banner page; position is the index in the banner's data list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
