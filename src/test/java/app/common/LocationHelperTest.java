package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import com.briretia.wadwzh.AppState;
import com.briretia.wadwzh.Loop;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.activity.HomeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import backend.TestLogin;

/** The current location and its city on the box tab; location off asks to turn it on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationHelperTest.CityGeocoder.class)
public class LocationHelperTest {

    /** The device's geocoder: answers every place with the addresses the test sets. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        static final List<Address> ADDRESSES = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return ADDRESSES;
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    private ShadowLocationManager locations;

    @Before
    public void signIn() {
        AppState.clear();
        TestLogin.login("locator").addProperty("is_makeblind", 1);
        SpConfigUtils.setIsFirstOpen("YES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        CityGeocoder.ADDRESSES.clear();
    }

    @Test
    public void theFixShowsItsCityAndUpdatesStop() {
        Address address = new Address(Locale.CHINA);
        address.setLocality("杭州市");
        CityGeocoder.ADDRESSES.add(address);
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Loop.forward(200);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        locations.simulateLocation(fix);
        Loop.forward(100);
        assertEquals("杭州市", ((TextView) home.findViewById(R.id.blind_box_city)).getText().toString());
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void locationOffAsksToTurnItOnAndAnUnknownPlaceHasNoName() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Robolectric.buildActivity(HomeActivity.class).setup();
        Loop.forward(200);
        boolean asked = false;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            asked |= Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(i.getAction());
        }
        assertTrue(asked);
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        assertEquals("", LocationHelper.getAddress(30.27, 120.15));
    }
}
