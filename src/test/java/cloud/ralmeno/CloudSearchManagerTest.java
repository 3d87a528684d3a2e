package cloud.ralmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briretia.wadwzh.Loop;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The cloud (geo) search module, called as a caller would, against the stand-in's places. */
@RunWith(RobolectricTestRunner.class)
public class CloudSearchManagerTest {
    private final List<Object> results = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();
    private CloudSearchManager manager;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Before
    public void init() {
        manager = new CloudSearchManager();
        manager.init(new SearchListener() {
            @Override
            public void onPoiSearchResult(PoiSearchResult result, int error) {
                results.add(result);
                errors.add(error);
            }

            @Override
            public void onDetailResult(DetailResult result, int error) {
                results.add(result);
                errors.add(error);
            }
        });
    }

    private static <T extends CloudRequest> T keyed(T request) {
        request.ak = "test-ak";
        request.geotableId = 1000;
        return request;
    }

    /** Waits for the next answer: the titles found, or "error N". */
    private String next() {
        int n = results.size();
        assertTrue(Loop.until(() -> results.size() > n));
        Object r = results.get(n);
        if (r == null) return "error " + errors.get(n);
        if (r instanceof DetailResult) return ((DetailResult) r).poi.title;
        List<String> titles = new ArrayList<>();
        for (CloudPoi p : ((PoiSearchResult) r).poiList) titles.add(p.title);
        return String.join(",", titles);
    }

    @Test
    public void nearbyLocalBoundAndDetailGetTheMatchingPlaces() {
        NearbySearchRequest nearby = keyed(new NearbySearchRequest());
        nearby.location = "116.4707,39.9965";
        nearby.radius = 8000;
        assertTrue(manager.searchNearby(nearby));
        assertEquals("望京咖啡馆,三里屯酒吧", next());

        LocalSearchRequest local = keyed(new LocalSearchRequest());
        local.region = "上海市";
        local.query = "咖啡";
        assertTrue(manager.searchLocal(local));
        assertEquals("外滩咖啡馆", next());

        BoundSearchRequest bound = keyed(new BoundSearchRequest());
        bound.bounds = "116.44,39.90;116.47,39.94";
        assertTrue(manager.searchBound(bound));
        assertEquals("三里屯酒吧,国贸电影院", next());

        DetailRequest detail = keyed(new DetailRequest());
        detail.uid = 3003;
        assertTrue(manager.requestDetail(detail));
        assertEquals("国贸电影院", next());
    }

    @Test
    public void requestsWithoutAValidKeyOrTableAreNotSentAndNoMatchReportsNoData() {
        NearbySearchRequest noAk = keyed(new NearbySearchRequest());
        noAk.location = "116.4707,39.9965";
        noAk.ak = null;
        assertFalse(manager.searchNearby(noAk));
        noAk.ak = "k123456789k123456789k123456789k123456789k123456789x";
        assertFalse(manager.searchNearby(noAk));
        DetailRequest noTable = keyed(new DetailRequest());
        noTable.geotableId = 0;
        assertFalse(manager.requestDetail(noTable));
        Loop.forward(500);
        assertTrue(results.isEmpty());

        LocalSearchRequest none = keyed(new LocalSearchRequest());
        none.region = "广州市";
        assertTrue(manager.searchLocal(none));
        assertEquals("error " + SearchResponse.STATUS_NO_DATA, next());
        assertNull(results.get(0));
    }
}
