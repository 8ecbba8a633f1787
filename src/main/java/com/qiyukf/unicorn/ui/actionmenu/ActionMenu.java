/*
 * Builds a horizontal action bar inside a host ViewGroup. When there are three or more items, all
 * but the first are folded into a drop-down popup that a "more" icon opens. attach must run first:
 * it captures the container's context and installs the bar, and setItems returns early until then.
 * setItems rebuilds the views only when the new list differs, element by element, from the
 * previous one. Each item view closes the popup and then forwards the click to the registered
 * ItemClickListener, with icons and text colours chosen by the customization's title bar style.
 */
package com.qiyukf.unicorn.ui.actionmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qiyukf.basesdk.common.util.DisplayUtil;
import com.qiyukf.nim.uikit.ImageLoader;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.util.ViewHelper;
import com.qiyukf.unicorn.ui.evaluate.MenuItemDecorator;

import java.util.List;

public final class ActionMenu {

    private ViewGroup container;

    private LinearLayout barLayout;

    /**
     * Holds the popup built by showFoldedMenu, so it stays null until a list of three or more
     * items has been set.
     */
    private PopupWindow popupWindow;

    private Context context;

    private ItemClickListener itemClickListener;

    private MenuItemDecorator itemDecorator;

    /**
     * The last list applied by setItems, kept so that an equal list on the next call skips the
     * rebuild.
     */
    private List<ActionMenuItem> items;

    /**
     * May be null, in which case isLightTitleBar treats the title bar as dark.
     */
    private UICustomization uiCustomization;

    public interface ItemClickListener {

        void onItemClick(ActionMenuItem item);
    }

    public ActionMenu(UICustomization uiCustomization) {
        this.uiCustomization = uiCustomization;
    }

    /**
     * A null container is ignored, which leaves the menu detached so setItems keeps returning
     * early. Existing children are removed so the new bar is the container's only child. After
     * re-attaching, an equal list passed to setItems does not rebuild, because the stored list
     * still matches.
     */
    public final void attach(ViewGroup container) {
        if (container == null) {
            return;
        }

        this.container = container;

        context = container.getContext();

        barLayout = new LinearLayout(context);
        barLayout.setOrientation(LinearLayout.HORIZONTAL);
        barLayout.setGravity(Gravity.CENTER_VERTICAL);
        barLayout.setPadding(DisplayUtil.dipToPx(10f), 0, DisplayUtil.dipToPx(10f), 0);

        this.container.removeAllViews();
        this.container.addView(barLayout);
    }

    public final void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final void setItemDecorator(MenuItemDecorator itemDecorator) {
        this.itemDecorator = itemDecorator;
    }

    /**
     * Compares by size and then by equals at each index, and any difference triggers a full
     * rebuild. For example, [A,B] followed by [A,C] rebuilds, while [A,B] followed by an equal
     * [A,B] returns at once. The new list is stored as the same reference that was passed in.
     */
    public final void setItems(List<ActionMenuItem> items) {
        if (container == null) {
            return;
        }

        boolean needUpdate = true;
        if (this.items != null && this.items.size() == items.size()) {
            needUpdate = false;
            for (int i = 0; i < this.items.size(); i++) {
                if (!this.items.get(i).equals(items.get(i))) {
                    needUpdate = true;
                    break;
                }
            }
        }

        if (!needUpdate) {
            return;
        }

        this.items = items;

        // Closes any open popup before its views are replaced, so it cannot stay on screen showing
        // rows from the old list.
        dismissPopup();

        // Every item is initialised with the attached context before any view is built from it.
        for (ActionMenuItem item : this.items) {
            item.init(context);
        }

        barLayout.removeAllViews();
        // Fewer than three items, including zero, are laid out inline. Two items, for example,
        // give two views with a 10 dp gap before the second.
        if (this.items.size() < 3) {
            // 若只有2个，则按简单布局添加
            for (int i = 0; i < this.items.size(); i++) {
                ActionMenuItem item = this.items.get(i);
                View view = createItemView(item, false);
                if (i > 0) {
                    LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llParams.leftMargin = DisplayUtil.dipToPx(10f);
                    view.setLayoutParams(llParams);
                }
                barLayout.addView(view);
            }
        } else {
            // 超过2个，则增加“更多”的弹出
            View firstItem = createItemView(this.items.get(0), false);
            // From three items up, only the first stays in the bar. Four items, for example, give
            // one inline view, the more icon and three popup rows.
            barLayout.addView(firstItem);

            ImageView moreImage = new ImageView(context);
            moreImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            moreImage
                    .setImageResource(isLightTitleBar() ? R.drawable.ysf_ic_menu_more_light : R.drawable.ysf_ic_menu_more_dark);
            moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is built at the end of this branch, so it exists by the time the
                    // icon is clicked. Clicking while it is showing just closes it.
                    if (popupWindow != null) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            return;
                        } else {
                            // Dims the host window to 0.3 alpha while the popup is open, and the
                            // popup's dismiss listener sets it back to 1.
                            Window window = ((Activity) context).getWindow();
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            attributes.alpha = 0.3f;
                            window.setAttributes(attributes);
                            // An x offset of bar width minus popup width lines up the right edges.
                            // For example, a 360 px bar and a 300 px popup give an offset of 60
                            // px.
                            popupWindow.showAsDropDown(barLayout,
                                    barLayout.getWidth() - popupWindow.getWidth(), 0);
                        }
                    }
                }
            });

            // The more icon uses the same square size as remote item icons and the same 10 dp left
            // margin as the inline items.
            int iconSize = (int) context.getResources().getDimension(R.dimen.ysf_title_bar_icon_size);
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            llParams.leftMargin = DisplayUtil.dipToPx(10f);
            barLayout.addView(moreImage, llParams);

            // 弹出
            showFoldedMenu(this.items);
        }
    }

    /**
     * Folded popup rows use their own layout and always take the dark icon and dark text selector.
     * Inline items switch to light resources only on a light title bar. A non-empty icon URL is
     * then loaded into the icon at the title-bar icon size.
     */
    private View createItemView(final ActionMenuItem item, boolean folded) {
        int layoutId = folded ? R.layout.ysf_service_action_menu_item_folded
                : R.layout.ysf_service_action_menu_item;
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        ImageView iconImg = (ImageView) view.findViewById(R.id.ysf_action_menu_icon);
        TextView titleTxt = (TextView) view.findViewById(R.id.ysf_action_menu_title);

        titleTxt.setText(item.getTitle());
        if (folded || !isLightTitleBar()) {
            iconImg.setImageResource(item.getDarkIconResId());
            titleTxt.setTextColor(context.getResources().getColorStateList(R.color.ysf_title_bar_text_color_dark_selector));
        } else {
            iconImg.setImageResource(item.getLightIconResId());
            titleTxt.setTextColor(context.getResources().getColorStateList(R.color.ysf_title_bar_text_color_light_selector));
        }

        if (!TextUtils.isEmpty(item.getIconUrl())) {
            int iconSize = (int) context.getResources().getDimension(R.dimen.ysf_title_bar_icon_size);
            ImageLoader.loadImage(item.getIconUrl(), iconImg, iconSize, iconSize);
        }

        // SHORT_TITLE caps the title at three ems and ends it with an ellipsis.
        if (item.getType() == ActionMenuItem.Type.SHORT_TITLE) {
            titleTxt.setMaxEms(3);
            titleTxt.setEllipsize(TextUtils.TruncateAt.END);
        }
        // EVALUATION items are forced disabled whatever isEnabled returns, and the decorator, if
        // one is set, then gets to restyle the view.
        ViewHelper.setEnabled(view, item.isEnabled());
        if (item.getType() == ActionMenuItem.Type.EVALUATION) {
            ViewHelper.setEnabled(view, false);
            if (itemDecorator != null) {
                itemDecorator.decorate(view);
            }
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a folded row hides the popup before the listener runs. For inline items
                // dismissPopup does nothing when no popup is showing.
                dismissPopup();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });

        return view;
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds the popup without showing it. It holds rows from index 1 onward, with a 0.5 dp
     * divider before every row but the first, so [A,B,C,D] gives rows B, C and D with two
     * dividers. Each call replaces the previous PopupWindow.
     */
    private void showFoldedMenu(List<ActionMenuItem> foldeds) {
        LinearLayout popLayout = new LinearLayout(context);
        popLayout.setOrientation(LinearLayout.VERTICAL);
        popLayout.setBackgroundResource(R.drawable.ysf_menu_panel_background);

        // 跳过第一个
        for (int i = 1; i < foldeds.size(); i++) {
            ActionMenuItem item = foldeds.get(i);
            if (i > 1) {
                View divider = LayoutInflater.from(context)
                        .inflate(R.layout.ysf_include_divider, popLayout, false);
                popLayout.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dipToPx(0.5f));
            }
            popLayout
                    .addView(createItemView(item, true), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(DisplayUtil.dipToPx(100f));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popLayout);
        // A transparent drawable leaves the panel's own background resource as the visible frame.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (context instanceof Activity) {
                    // Brings the window back to full opacity after the 0.3 dim that was applied
                    // when the popup opened.
                    Window window = ((Activity) context).getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.alpha = 1;
                    window.setAttributes(attributes);
                }
            }
        });
    }

    /**
     * The bar is light only when a customization is set and its titleBarStyle equals 1. Any other
     * value, or a null customization, counts as dark.
     */
    private boolean isLightTitleBar() {
        return this.uiCustomization != null
                && this.uiCustomization.titleBarStyle == 1;
    }
}
