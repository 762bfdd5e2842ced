/*
 * Tests routing through ARouter. A qyq deep link given to SchemeFilterActivity starts the routed
 * FirstActivity, with query parameters as string extras. An unknown route, or an intent with no
 * link, finishes the filter. An unknown path sent through RouterUtils reaches
 * LoginDegradeServiceImpl and starts nothing.
 */
package com.download.lucky.happy.fancy.router;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.download.lucky.happy.fancy.demo.FirstActivity;
import com.download.lucky.happy.fancy.router.activity.SchemeFilterActivity;
import com.download.lucky.happy.fancy.router.interceptor.LoginDegradeServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.download.lucky.happy.fancy.RobolectricScreens.idleUntil;
import static com.download.lucky.happy.fancy.RobolectricScreens.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void deepLinkOpensRoutedScreenWithQueryParameters() {
        // The query parameter k=v should arrive as the string extra "k".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("qyq://app.example/native/First?k=v"));
        Robolectric.buildActivity(SchemeFilterActivity.class, link).setup();

        Intent started = nextStartedActivity();
        assertEquals(FirstActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("v", started.getStringExtra("k"));
    }

    @Test
    public void linkToAnUnknownRouteOrNoLinkClosesTheFilter() {
        Intent lost = new Intent(Intent.ACTION_VIEW, Uri.parse("qyq://app.example/native/nowhere"));
        SchemeFilterActivity filter = Robolectric.buildActivity(SchemeFilterActivity.class, lost).setup().get();
        // For the unknown route, finishing happens only after the loopers run; with no link at
        // all, the filter is already finishing right after setup.
        assertTrue(idleUntil(filter::isFinishing));
        assertTrue(Robolectric.buildActivity(SchemeFilterActivity.class).setup().get().isFinishing());
    }

    @Test
    public void unknownPathFallsToDegradeServiceAndOpensNothing() {
        // Confirms the router resolves its degrade service to this implementation before testing
        // what it does.
        assertTrue(ARouter.getInstance().navigation(DegradeService.class) instanceof LoginDegradeServiceImpl);

        RouterUtils.routerGoWithOutParma("/native/nowhere");

        // null means no activity was started.
        assertNull(nextStartedActivity());
    }
}
