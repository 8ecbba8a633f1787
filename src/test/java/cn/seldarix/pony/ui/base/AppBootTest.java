package cn.seldarix.pony.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.seldarix.pony.Host;
import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.data.api.RetrofitAdapter;
import cn.seldarix.pony.ui.activities.AboutUsActivity;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application from the manifest boots, and a screen gets its services from the object graph. */
@RunWith(RobolectricTestRunner.class)
public class AppBootTest {

    @Test
    public void screenGetsItsServicesAsProxiesOnTheConfiguredBaseUrl() {
        Host.backend();
        assertTrue(RuntimeEnvironment.getApplication() instanceof PonyApplicationTinkerDelegate);
        assertSame(RuntimeEnvironment.getApplication(), PonyApplicationTinkerDelegate.getInstance());

        BaseActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();

        Object[] services = {screen.mUserApi, screen.mCarPoolApi, screen.mCharterApi, screen.mBusService,
                screen.mapService, screen.airportService, screen.activityService, screen.hotelServices,
                screen.customService};
        for (Object service : services) {
            assertTrue(String.valueOf(service), Proxy.isProxyClass(service.getClass()));
        }
        assertNotNull(screen.mOverAllConfig);
        assertEquals(System.getProperty("pony.baseUrl"), RetrofitAdapter.getInstance().baseUrl().toString());
    }
}
