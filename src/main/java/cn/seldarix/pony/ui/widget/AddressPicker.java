/*
 * A LinearLayout that, once inflated from XML, adds a wheel layout as its child and fills its day
 * wheel with the keys of the address map held in the app-wide prefs, so the user can spin to one
 * address. The chosen address is read back from that same wheel. onFinishInflate runs only on XML
 * inflation, so a picker built in code never sets up the wheel and getSelectedAddress needs that
 * inflation first.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.prefs.OverallPrefs;

import java.util.ArrayList;
import java.util.Set;

public class AddressPicker extends LinearLayout {

    private WheelView mWheelDays;
    private WheelView mWheelHours;
    private WheelView mWheelMinutes;

    /**
     * 0=DAY 1=MINUTE
     */

    private static final int TYPE_DAY = 0;
    private static final int TYPE_MINUTE = 1;

    private ArrayList<String> keySetStrings;


    private int type;

    public AddressPicker(Context context) {
        this(context, null);
    }

    public AddressPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.wheel_start_time, this);
        mWheelDays = (WheelView) findViewById(R.id.wheel_days);
        // The wheel lists addresses in the key set's iteration order; an empty map gives an empty
        // wheel.
        Set<String> addresses = OverallPrefs.getInstance().getHkAddressMap().keySet();
        keySetStrings = new ArrayList<>();
        for (String address : addresses) {
            keySetStrings.add(address);
        }
        mWheelDays.setData(keySetStrings);


    }


    /**
     * Returns the wheel's current text, which is one of the map keys copied in onFinishInflate.
     */
    public String getSelectedAddress() {


        return mWheelDays.getSelectedText();
    }
}
