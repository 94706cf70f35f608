package com.tuya.smart.framework.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.api.service.PageRouteService;
import com.tuya.smart.api.service.SchemeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Page routing as the app reaches it: UrlRouter hands a url to the SchemeService found through
 * MicroServiceManager (SchemeServiceImpl2), which reports what it can't route to its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeServiceImpl2Test {

    @Test
    public void urlsThatCantBeRoutedAreReportedWithTheirCause() {
        Application app = RuntimeEnvironment.getApplication();
        SchemeService service = MicroServiceManager.getInstance()
                .findServiceByInterface(SchemeService.class.getName());
        assertTrue(service instanceof SchemeServiceImpl2);
        List<String> failures = new ArrayList<>();
        service.registerRouteEventListener((type, b) -> failures.add(type + " " + b.target));

        UrlRouter.execute(app, "ftp://x/y");              // foreign scheme
        UrlRouter.execute(app, "TUYASMART:///path");      // own scheme (any case), no target
        UrlRouter.execute(app, "https://example.org/");   // web url, no H5Service
        UrlRouter.execute(app, "tuyaSmart://nosuchpage?a=1");
        assertEquals(List.of("1 ", "1 ", "2 ", "3 nosuchpage"), failures);

        String scheme = service.getAppScheme();
        service.setScheme("robotlife");
        assertTrue(service.isSchemeSupport("RobotLife") && service.isSchemeSupport("tuyasmart"));
        service.setScheme(scheme);
        service.registerRouteEventListener(null);
    }

    @Test
    public void pageRouteServiceGivesNothingForAnUnknownTarget() {
        PageRouteService pages = MicroServiceManager.getInstance()
                .findServiceByInterface(PageRouteService.class.getName());
        assertEquals(null, pages.routePage(new UrlBuilder(RuntimeEnvironment.getApplication(), "nosuchpage")));
        assertEquals(null, pages.routePage(null));
    }
}
