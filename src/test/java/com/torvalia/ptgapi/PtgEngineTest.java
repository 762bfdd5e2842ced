/*
 * Tests pieces of the PTG ad SDK against one PtgAdServer that is started before and stopped after
 * all tests of the class. feedViewFor builds an Ad with a style and express style and passes it to
 * a FeedView on a slot 350 dp wide. The FeedView is then expected to hold a style view as child 0,
 * or no child for an unknown style. Further tests check click reports on the server, view sizes,
 * the render failure without a style view, Transformer's mappings and the error callback for a
 * slot with no ads.
 */
package com.torvalia.ptgapi;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.ptgapi.component.feed.BaseFeedView;
import com.torvalia.ptgapi.component.feed.FeedView;
import com.torvalia.ptgapi.component.feed.NativeExpressADView;
import com.torvalia.ptgapi.component.feed.NativeExpressBannerADView;
import com.torvalia.ptgapi.component.feed.NativeLeftImgADView;
import com.torvalia.ptgapi.component.feed.NativeThreeImgADView;
import com.torvalia.ptgapi.constants.AdParseConstant;
import com.torvalia.ptgapi.manager.PtgNativeExpressAdManager;
import com.torvalia.ptgapi.server.PtgAdServer;
import com.torvalia.ptgapi.utils.ScreenUtils;
import com.torvalia.ptgapi.utils.Transformer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static com.download.lucky.happy.fancy.RobolectricScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The PTG ad engine: style views, click reports, the server value mappings, an empty answer. */
@RunWith(RobolectricTestRunner.class)
public class PtgEngineTest {
    private static PtgAdServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = PtgAdServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static FeedView feedViewFor(String style, String expressStyle) {
        Ad ad = new Ad();
        // The id carries both codes; for example, style "3" with no express style gives
        // "ad-3-null", the id the click test expects in server.getClicks().
        ad.setId("ad-" + style + "-" + expressStyle);
        ad.setTitle("title");
        ad.setStyle(style);
        ad.setExpressStyle(expressStyle);
        FeedView feedView = new FeedView(RuntimeEnvironment.getApplication());
        // The slot is set before the ad, the order used by every test here. The accepted size is
        // 350 dp wide with height 0.
        feedView.setAdSlot(new AdSlot.Builder().setPtgSlotId("17029").setExpressViewAcceptedSize(350, 0).build());
        feedView.setAd(ad);
        return feedView;
    }

    @Test
    public void feedViewPicksTheStyleViewAndReportsAClickToTheServer() {
        // Style codes: "1" three images, "3" left image, "2" express view. An AD_BANNER express
        // style wins over style "1", and an empty style adds no child.
        assertTrue(feedViewFor("1", null).getChildAt(0) instanceof NativeThreeImgADView);
        assertTrue(feedViewFor("3", null).getChildAt(0) instanceof NativeLeftImgADView);
        assertTrue(feedViewFor("2", null).getChildAt(0) instanceof NativeExpressADView);
        assertTrue(feedViewFor("1", AdParseConstant.AD_BANNER).getChildAt(0) instanceof NativeExpressBannerADView);
        assertEquals(0, feedViewFor("", null).getChildCount());

        FeedView feedView = feedViewFor("3", null);
        ((BaseFeedView) feedView.getChildAt(0)).findViewById(com.example.ptgapi.R.id.ll_item).performClick();
        // The report arrives only after idling, so the test waits until the server has recorded
        // this ad's id.
        assertTrue(idleUntil(() -> server.getClicks().contains("ad-3-null")));
    }

    @Test
    public void feedViewInAFrameLayoutTakesTheSlotWidth() {
        FeedView feedView = new FeedView(RuntimeEnvironment.getApplication());
        // The FeedView gets a FrameLayout parent before the ad is set, so it has layout params
        // whose width can be set to the slot width in px.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(feedView);
        feedView.setAdSlot(new AdSlot.Builder().setExpressViewAcceptedSize(350, 0).build());
        Ad ad = new Ad();
        ad.setStyle("2");
        feedView.setAd(ad);
        assertEquals(ScreenUtils.dp2px(350), feedView.getLayoutParams().width);
    }

    @Test
    public void threeImageRowIsAsHighAsOneOfItsImages() {
        View row = feedViewFor("1", null).findViewById(com.example.ptgapi.R.id.ll_img);
        int width = ScreenUtils.dp2px(350);
        assertEquals(width, row.getLayoutParams().width);
        // Expected height: the row width less 8 dp, split into three images, scaled by 150/228.
        // For example, if 1 dp were 1 px: (350 - 8) / 3 = 114 and 114 * 150 / 228 = 75. The delta
        // of 1 allows for rounding.
        assertEquals((width - ScreenUtils.dp2px(8)) / 3 * 150 / 228, row.getLayoutParams().height, 1);
    }

    @Test
    public void renderWithNoStyleViewReportsAFailure() {
        FeedView feedView = feedViewFor("", null);
        AtomicInteger code = new AtomicInteger();
        // onRenderSuccess writes -1, so a success would fail the check instead of leaving 0 or a
        // failure code.
        feedView.setExpressAdInteractionListener(new PtgNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int errorCode) {
                code.set(errorCode);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                code.set(-1);
            }
        });
        // The code is read right after render() with no idling, so the failure is expected to be
        // reported during the call.
        feedView.render();
        assertEquals(AdParseConstant.ERROR_NO_AD, code.get());
    }

    @Test
    public void transformerMapsActionsAndStyles() {
        // Unlisted interaction types such as 7 map to UNKNOWN. The image modes follow the style
        // codes used above, and a null style falls back to LARGE.
        assertEquals(AdParseConstant.INTERACTION_TYPE_NONE, Transformer.ptgInteractionType(0));
        assertEquals(AdParseConstant.INTERACTION_TYPE_BROWSER, Transformer.ptgInteractionType(1));
        assertEquals(AdParseConstant.INTERACTION_TYPE_UNKNOWN, Transformer.ptgInteractionType(7));
        assertEquals(AdParseConstant.IMAGE_MODE_GROUP, Transformer.ptgImageMode("1"));
        assertEquals(AdParseConstant.IMAGE_MODE_SMALL, Transformer.ptgImageMode("3"));
        assertEquals(AdParseConstant.IMAGE_MODE_LARGE, Transformer.ptgImageMode("2"));
        assertEquals(AdParseConstant.IMAGE_MODE_LARGE, Transformer.ptgImageMode(null));
    }

    @Test
    public void emptyAdListAnswersOnError() {
        AtomicInteger code = new AtomicInteger();
        Context context = RuntimeEnvironment.getApplication();
        // The server is expected to answer this slot id with an empty ad list, which must end in
        // onError with ERROR_NO_AD rather than a load callback.
        new PtgNativeExpressAdManager().loadNativeExpressAd(context,
                new AdSlot.Builder().setPtgSlotId("no-such-slot").build(),
                new PtgAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int errorCode, String message) {
                        code.set(errorCode);
                    }

                    @Override
                    public void onNativeExpressAdLoad(PtgNativeExpressAd ad) {
                        code.set(-1);
                    }
                });
        // 0 means no callback yet, since the listener writes either the error code or -1.
        assertTrue(idleUntil(() -> code.get() != 0));
        assertEquals(AdParseConstant.ERROR_NO_AD, code.get());
    }
}
