/*
 * A NavigationView whose two-argument constructor reads the parent class's private mPresenter
 * field by reflection and prints it; the other constructors add nothing.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.support.design.internal.NavigationMenuPresenter;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class ReflectNavigationView extends NavigationView {
    public ReflectNavigationView(Context context) {
        super(context);
    }

    public ReflectNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any reflection failure, such as the field being absent, is caught and its stack trace
        // printed, so construction continues.
        try {
            Field presenter=this.getClass().getSuperclass().getDeclaredField("mPresenter");
            presenter.setAccessible(true);
            NavigationMenuPresenter o = (NavigationMenuPresenter) presenter.get(this);
            System.out.println(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ReflectNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
}
