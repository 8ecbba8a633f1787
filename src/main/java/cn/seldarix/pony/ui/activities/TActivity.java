/*
 * Plain activity that only sets the activity_default layout and adds no behaviour.
 */
package cn.seldarix.pony.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import cn.seldarix.pony.R;

public class TActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);

    }
}
