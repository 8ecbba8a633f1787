/*
 * Passenger-count picker for an order. It inflates a layout with three counters (adults, children,
 * child seats) and a summary text, and keeps them in step within a fixed number of car seats. A
 * caller creates a Builder with the seat count and calls build(layout), which hands the Builder to
 * setBuilder. That step configures the counters and must come before any count change, because
 * every listener reads the Builder. Each counter's listener rewrites the summary, copies the
 * counts into the Builder, narrows the other counter's maximum and forwards the change to the
 * registered OnPassengerPlanningChangeListener, while Builder.reSetCarSeats later shifts the
 * maximums when the seat total changes.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;

/**
 * 订单人数选择控件
 *
 */
public class PassengerQuantityNumberSelectLayout extends FrameLayout {

    /**
     * These views are assigned by ButterKnife.bind in init through the generated binding class, so
     * they are set before the constructor returns and null again after unbind.
     */
    @BindView(R.id.ll_container_passenger_quantity)
    RelativeLayout ll_container_passenger_quantity;
    @BindView(R.id.expandable_passenger_quantity_container)
    LinearLayout expandable_passenger_quantity_container;
    @BindView(R.id.rl_passenger_quantity_children_seats)
    RelativeLayout rl_passenger_quantity_children_seats;
    @BindView(R.id.rl_passenger_quantity_children_seats_jp)
    RelativeLayout rl_passenger_quantity_children_seats_jp;
    @BindView(R.id.rl_passenger_quantity_children)
    RelativeLayout rl_passenger_quantity_children;
    @BindView(R.id.txt_passenger_quantity)
    TextView txt_passenger_quantity;
    @BindView(R.id.txt_children_seats)
    TextView txt_children_seats;
    @BindView(R.id.txt_children_title)
    TextView txt_children_title;
    @BindView(R.id.cl_adult_quantity)
    CountableLayout cl_adult_quantity;
    @BindView(R.id.cl_children_quantity)
    CountableLayout cl_children_quantity;
    @BindView(R.id.cl_children_seats)
    CountableLayout cl_children_seats;



    /**
     * May stay null; every call site checks it before use.
     */
    OnPassengerPlanningChangeListener onPassengerPlanningChangeListener;


    public static boolean IS_PASSENGER_INFLUENCES_PRICE;

    /**
     * True until the first adult or children change has been reported, so the receiver can tell
     * the first report apart; seat changes neither read nor clear it.
     */
    private boolean IS_FIST_CHANGE_QUANTITY = true;
    /**
     * When false, the seat count follows the children count: the summary uses the children number
     * for seats, and the fixed text row is shown instead of the seat counter.
     */
    private boolean childrenSeatsCountable = true;
    /**
     * When false, both seat rows stay hidden and the summary uses the format without seats.
     */
    private boolean enableChildrenSeats = true;
    private int jpChildrenSeats;

    /**
     * @return if is expand
     */
    private boolean isExpand() {
        // isShown is also false when this widget or an ancestor is not visible, not only when the
        // container is GONE.
        return expandable_passenger_quantity_container.isShown();
    }

    private void expand() {
        expandable_passenger_quantity_container.setVisibility(VISIBLE);
    }

    private void collapse() {
        expandable_passenger_quantity_container.setVisibility(GONE);
    }

    private CountableLayout.Builder adultBuilder;
    private CountableLayout.Builder childrenBuilder;
    private CountableLayout.Builder childrenSeatsBuilder;
    /**
     * Shared with the caller: refreshQuantity writes the current counts into it, so the caller
     * reads the selections from its own Builder.
     */
    private Builder builder;


    public PassengerQuantityNumberSelectLayout(Context context) {
        this(context, null);
    }

    public PassengerQuantityNumberSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PassengerQuantityNumberSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout as a child of this FrameLayout, and
        // ButterKnife then binds from that tree.
        View view = View.inflate(context, R.layout.ll_passenger_quantity_select_normal, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Called from Builder.build; configures all three counters from the Builder's car seats and
     * then shows the expandable container.
     */
    public void setBuilder(Builder builder) {
        this.builder = builder;
        initCountableLayoutBuilder();
        expand();
    }



    /**
     * With child seats enabled the string resource gets adults and seats, otherwise adults only;
     * the result replaces any text set by setPassengerDesc.
     */
    private void setFormatPassengerQuantityString(int adultQuantity, int childrenQuantity, int childrenSeats) {
        String text;
        if (enableChildrenSeats) {
            text = String.format(getResources().getString(R.string.txt_passenger_quantity), adultQuantity, childrenSeats);
        } else {
            text = String.format(getResources().getString(R.string.txt_passenger_quantity_no_children_seats), adultQuantity);
        }
        txt_passenger_quantity.setText(text);
    }

    public void setPassengerDesc(String desc) {
        txt_passenger_quantity.setText(desc);
    }

    public void setChildrenCountTitle(String title) {
        txt_children_title.setText(title);
    }

    /**
     * Returns whatever the summary shows, whether it was written by a count change or by
     * setPassengerDesc.
     */
    public String getQuantityDesc() {
        return txt_passenger_quantity.getText().toString().trim();
    }

    private void initCountableLayoutBuilder() {
        // Adults and children each start with the full car seats as their maximum; adults start at
        // 1, children at 0, and the seat counter's maximum copies the children maximum.
        adultBuilder = new CountableLayout.Builder()
                .setMaxCount(builder.getCarSeats())
                .setMinCount(0)
                .setInitCount(1)
                .build(cl_adult_quantity);
        childrenBuilder = new CountableLayout.Builder()
                .setMaxCount(builder.getCarSeats())
                .setMinCount(0)
                .setInitCount(0)
                .build(cl_children_quantity);
        childrenSeatsBuilder = new CountableLayout.Builder()
                .setMaxCount(childrenBuilder.getMaxCount())
                .setMinCount(0)
                .setInitCount(0)
                .build(cl_children_seats);

        // 初始化监听事件
        cl_adult_quantity.setOnCountChangeListener(new CountableLayout.OnQuantityChangeWrapper() {
            @Override
            public void onQuantityChange(int quantity) {
                setFormatPassengerQuantityString(quantity, cl_children_quantity.getCurrentQuantity(), cl_children_seats.getCurrentQuantity());
                refreshQuantity(quantity, cl_children_quantity.getCurrentQuantity(), cl_children_seats.getCurrentQuantity());
                // Children can fill only the seats left by adults: with 7 car seats and 3 adults,
                // the children maximum becomes 4.
                childrenBuilder.setMaxCount(builder.getCarSeats() - quantity); // 重新设置儿童人数上限
                // if increment view disable
                if (quantity == adultBuilder.getMaxCount()) {
                    // The adult maximum is reset to car seats minus children, so reaching it means
                    // every seat is taken: with 7 seats and 2 children, 5 adults block adding
                    // children.
                    cl_children_quantity.disableIncrementView();
                } else {
                    cl_children_quantity.enableIncrementView();
                }

                if (onPassengerPlanningChangeListener != null) {
                    onPassengerPlanningChangeListener.onPassengerChangeListener(quantity, cl_children_quantity.getCurrentQuantity(), IS_FIST_CHANGE_QUANTITY);
                }
                // Cleared only after the listener call, so the first report carries true.
                IS_FIST_CHANGE_QUANTITY = false;
            }
        });
        cl_children_quantity.setOnCountChangeListener(new CountableLayout.OnQuantityChangeWrapper() {
            @Override
            public void onQuantityChange(int quantity) {
                // Without a seat counter, one seat per child is assumed, so the children count
                // doubles as the seat count in the summary.
                if (!childrenSeatsCountable) {
                    setFormatPassengerQuantityString(cl_adult_quantity.getCurrentQuantity(), quantity, quantity);
                } else {
                    setFormatPassengerQuantityString(cl_adult_quantity.getCurrentQuantity(), quantity, cl_children_seats.getCurrentQuantity());
                }
                // Mirror of the adult listener: with 7 car seats and 2 children, adults may go up
                // to 5.
                adultBuilder.resetMaxCount(builder.getCarSeats() - quantity);
                refreshQuantity(cl_adult_quantity.getCurrentQuantity(), quantity, cl_children_seats.getCurrentQuantity());

                // Seats can't exceed children: with 3 seats selected and children dropping to 2,
                // the seat counter is set back to 2.
                if (cl_children_seats.getCurrentQuantity() > quantity) {
                    cl_children_seats.setCurrentQuantity(quantity);
                }

                if (childrenSeatsCountable) {
                    if (quantity > 0 && enableChildrenSeats) {
                        rl_passenger_quantity_children_seats.setVisibility(VISIBLE);
                        // The seat counter's maximum follows the children count, so each child has
                        // at most one seat.
                        childrenSeatsBuilder.resetMaxCount(quantity);
                    } else {
                        rl_passenger_quantity_children_seats.setVisibility(GONE);
                    }
                } else {
                    if (quantity > 0 && enableChildrenSeats) {
                        rl_passenger_quantity_children_seats_jp.setVisibility(VISIBLE);
                        // The fixed row is plain text showing the children count with the unit 个,
                        // not a counter.
                        txt_children_seats.setText(quantity + "个");
                    } else {
                        rl_passenger_quantity_children_seats_jp.setVisibility(GONE);
                    }
                }



                if (onPassengerPlanningChangeListener != null) {
                    onPassengerPlanningChangeListener.onPassengerChangeListener(cl_adult_quantity.getCurrentQuantity(), quantity, IS_FIST_CHANGE_QUANTITY);
                    // Besides the combined report, the children count is also reported on its own.
                    onPassengerPlanningChangeListener.onChildrenQuantityChangeListener(quantity);
                }
                IS_FIST_CHANGE_QUANTITY = false;
            }
        });

        cl_children_seats.setOnCountChangeListener(new CountableLayout.OnQuantityChangeWrapper() {
            @Override
            public void onQuantityChange(int quantity) {
                // A seat change keeps adults and children as they are and reports only the new
                // seat count.
                setFormatPassengerQuantityString(cl_adult_quantity.getCurrentQuantity(), cl_children_quantity.getCurrentQuantity(), quantity);
                refreshQuantity(cl_adult_quantity.getCurrentQuantity(), cl_children_quantity.getCurrentQuantity(), quantity);
                if (onPassengerPlanningChangeListener != null) {
                    onPassengerPlanningChangeListener.onChildrenSeatsChangeListener(quantity);
                }
            }
        });
    }

    /**
     * Read at each children change, so a new value takes effect from the next change on.
     */
    public void canChildrenSeatsCountable(boolean b) {
        childrenSeatsCountable = b;
    }

    /**
     * Makes the children row visible; the listeners never change this row's visibility.
     */
    public void setChildEnable() {
        rl_passenger_quantity_children.setVisibility(VISIBLE);
    }
    /**
     * Read at each children change, like the countable flag, to decide whether any seat row is
     * shown.
     */
    public void canChildrenSeatsEnable(boolean b) {
        enableChildrenSeats = b;
    }

    /**
     * Writes the fixed seat row directly; the next children change overwrites it while seats
     * follow children.
     */
    public void setJpChildrenSeats(int quantity) {
            txt_children_seats.setText(quantity + "个");

    }

    public OnPassengerPlanningChangeListener getOnPassengerPlanningChangeListener() {
        return onPassengerPlanningChangeListener;
    }

    public void setOnPassengerPlanningChangeListener(OnPassengerPlanningChangeListener listener) {
        this.onPassengerPlanningChangeListener = listener;
    }

    /**
     * Copies the counts into the shared Builder; the passenger total is adults plus children,
     * seats not included: 2 adults, 1 child and 1 seat give 3.
     */
    private void refreshQuantity(int adultQuantity, int childrenQuantity, int childrenSeats) {
        builder.setSelectedAdultQuantity(adultQuantity);
        builder.setSelectedChildrenQuantity(childrenQuantity);
        builder.setSelectedChildrenSeats(childrenSeats);
        builder.setPassengerQuantity(adultQuantity + childrenQuantity);
    }

    /**
     * Holds the car seat count and the latest selections. build ties it to a layout, after which
     * the layout writes counts back into it. Selections start at 1 passenger and 1 adult, matching
     * the adult counter's initial count of 1.
     */
    public static class Builder {

        private int passengerQuantity = 1;
        private int selectedAdultQuantity = 1;
        private int selectedChildrenQuantity;
        private int selectedChildrenSeats;
        private int carSeats;
        private int maxAdultQuantity;
        private int minAdultQuantity;
        private int maxChildrenQuantity;
        private int minChildrenQuantity;
        private int childrenSeats;


        /**
         * Set by build; reSetCarSeats dereferences it, so build must be called first.
         */
        PassengerQuantityNumberSelectLayout layout;

        public int getPassengerQuantity() {
            return passengerQuantity;
        }

        public void setPassengerQuantity(int passengerQuantity) {
            this.passengerQuantity = passengerQuantity;
        }

        public int getSelectedAdultQuantity() {
            return selectedAdultQuantity;
        }

        public Builder(int carSeats) {
            this.carSeats = carSeats;
        }

        public void setSelectedAdultQuantity(int selectedAdultQuantity) {
            this.selectedAdultQuantity = selectedAdultQuantity;
        }

        public int getSelectedChildrenQuantity() {
            return selectedChildrenQuantity;
        }

        public void setSelectedChildrenQuantity(int selectedChildrenQuantity) {
            this.selectedChildrenQuantity = selectedChildrenQuantity;
        }

        public int getSelectedChildrenSeats() {
            return selectedChildrenSeats;
        }

        public void setSelectedChildrenSeats(int selectedChildrenSeats) {
            this.selectedChildrenSeats = selectedChildrenSeats;
        }

        public int getCarSeats() {
            return carSeats;
        }

        /**
         * Changes the stored value only; unlike reSetCarSeats it leaves the counter maximums
         * untouched, though later listener events use the new value.
         */
        public void setCarSeats(int carSeats) {
            this.carSeats = carSeats;
        }

        public int getMaxAdultQuantity() {
            return maxAdultQuantity;
        }

        private Builder setMaxAdultQuantity(int maxAdultQuantity) {
            this.maxAdultQuantity = maxAdultQuantity;

            return this;
        }

        public int getMinAdultQuantity() {
            return minAdultQuantity;
        }

        public Builder setMinAdultQuantity(int minAdultQuantity) {
            this.minAdultQuantity = minAdultQuantity;

            return this;
        }

        public int getMaxChildrenQuantity() {
            return maxChildrenQuantity;
        }

        public Builder setMaxChildrenQuantity(int maxChildrenQuantity) {
            this.maxChildrenQuantity = maxChildrenQuantity;

            return this;
        }

        public int getMinChildrenQuantity() {
            return minChildrenQuantity;
        }

        public Builder setMinChildrenQuantity(int minChildrenQuantity) {
            this.minChildrenQuantity = minChildrenQuantity;

            return this;
        }

        public int getChildrenSeats() {
            return childrenSeats;
        }

        public Builder setChildrenSeats(int childrenSeats) {
            this.childrenSeats = childrenSeats;

            return this;
        }

        public Builder build(PassengerQuantityNumberSelectLayout layout) {
            this.layout = layout;
            layout.setBuilder(this);

            return this;
        }

        /**
         * The stored seat count changes only after reSetAllBuilder succeeds, because that method
         * reads the old value from this Builder to work out the difference.
         */
        public Builder reSetCarSeats(int carSeats) {
            if(layout.reSetAllBuilder(carSeats)) {
                this.carSeats = carSeats;
            }
            return this;
        }
    }

    public interface OnChildrenSeatsChangeListener {
        void onChildrenSeatsChange(int quantity);
    }

    public interface OnPassengerPlanningChangeListener {
        /**
         * firstChange is true only for the first adult or children report.
         */
        void onPassengerChangeListener(int adultQuantity, int childrenQuantity, boolean firstChange);
        void onChildrenQuantityChangeListener(int quantity);
        void onChildrenSeatsChangeListener(int quantity);
    }

    /**
     *  重置所有数值
     *
     * @param carSeats 重置之后的车座数目
     * @return 重置是否成功标示
     */
    private boolean reSetAllBuilder(int carSeats) {
        // Rejects a seat total below the passengers already chosen: with 3 adults and 2 children,
        // going down to 4 seats shows a toast and returns false, leaving every value as it was.
        if (cl_adult_quantity.getCurrentQuantity() + cl_children_quantity.getCurrentQuantity() > carSeats) {
            Toast.makeText(getContext(), "wrong", Toast.LENGTH_SHORT).show();
            return false;
        }

        int firstSeat = this.builder.getCarSeats();
        // Both maximums move by the difference instead of being recomputed: going from 5 to 7
        // seats raises an adult maximum of 3 to 5; the seat counter's maximum is left as it is.
        int seats = carSeats - firstSeat;


        adultBuilder.resetMaxCount(adultBuilder.getMaxCount() + seats);
        childrenBuilder.resetMaxCount(childrenBuilder.getMaxCount() + seats);

        return true;
    }

}
