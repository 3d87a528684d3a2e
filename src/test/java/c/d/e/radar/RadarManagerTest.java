package c.d.e.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.model.LatLng;
import com.briretia.wadwzh.Loop;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The radar module, called as a caller would: upload positions, search nearby users. */
@RunWith(RobolectricTestRunner.class)
public class RadarManagerTest {
    private final List<RadarResponse> responses = new ArrayList<>();
    private final List<RadarResultCode> codes = new ArrayList<>();

    @After
    public void destroy() {
        if (RadarManager.getInstance() != null) RadarManager.getInstance().destroy();
    }

    private static RadarLocationInfo at(double lat, double lng) {
        RadarLocationInfo info = new RadarLocationInfo();
        info.location = new LatLng(lat, lng);
        info.tag = "hi";
        return info;
    }

    /** One user's device: a fresh manager that uploads the position. */
    private static void upload(String user, double lat, double lng) {
        RadarManager.createInstance().setUserId(user);
        assertTrue(RadarManager.getInstance().uploadLocation(at(lat, lng)));
        RadarManager.getInstance().destroy();
    }

    private RadarManager listening(String user) {
        RadarManager radar = RadarManager.createInstance();
        radar.setUserId(user);
        radar.addListener(new RadarSearchListener() {
            @Override
            public void onGetNearbyInfoResult(RadarResponse response, RadarResultCode resultCode) {
                responses.add(response);
                codes.add(resultCode);
            }

            @Override
            public void onUploadInfoResult(RadarResultCode resultCode) {
            }

            @Override
            public void onClearInfoResult(RadarResultCode resultCode) {
            }
        });
        return radar;
    }

    /** Live timer threads (each manager holds one). */
    private static long timers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void searchNearOneUserFindsTheOthersByDistance() {
        long before = timers();
        upload("radar-far", 39.9087, 116.4605);
        upload("radar-near", 39.9900, 116.4700);
        // a destroyed manager leaves no timer thread behind
        assertTrue(Loop.until(() -> timers() == before));
        RadarManager radar = listening("radar-me");
        assertTrue(radar.uploadLocation(at(39.9965, 116.4707)));
        assertTrue(radar.searchNearby(new RadarSearchOption().setRadius(20000)));
        assertTrue(Loop.until(() -> !responses.isEmpty()));

        assertEquals(RadarResultCode.RADAR_NO_ERROR, codes.get(0));
        List<RadarInfo> found = responses.get(0).contents;
        assertEquals(2, found.size());
        assertEquals("radar-near", found.get(0).uid);
        assertEquals("radar-far", found.get(1).uid);
        assertTrue(found.get(0).distance < found.get(1).distance);
        assertEquals(39.99, found.get(0).location.latitude, 1e-6);
    }

    @Test
    public void anEmptySearchReportsNoResultAndACentreIsNeeded() {
        RadarManager radar = listening("radar-alone");
        assertFalse(radar.searchNearby(new RadarSearchOption()));
        assertTrue(radar.searchNearby(new RadarSearchOption().setCenter(new LatLng(22.5431, 114.0579)).setRadius(1000)));
        assertTrue(Loop.until(() -> !responses.isEmpty()));
        assertEquals(RadarResultCode.RADAR_NO_RESULT, codes.get(0));
        assertEquals(0, responses.get(0).totalCount);
        assertNull(responses.get(0).contents);

        assertTrue(radar.uploadLocation(at(22.5431, 114.0579)));
        assertFalse(radar.uploadLocation(at(22.5432, 114.0579)));
    }
}
