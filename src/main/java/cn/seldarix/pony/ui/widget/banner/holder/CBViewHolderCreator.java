package cn.seldarix.pony.ui.widget.banner.holder;

/**
 * Gives the banner a new {@link Holder} for each page it builds.
 */
public interface CBViewHolderCreator<H extends Holder<?>> {
    H createHolder();
}
