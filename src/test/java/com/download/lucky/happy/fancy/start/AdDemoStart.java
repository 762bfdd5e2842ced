package com.download.lucky.happy.fancy.start;

import com.alibaba.android.arouter.launcher.ARouter;
import com.download.lucky.happy.fancy.RobolectricScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start command of the ad demo (README): opens FirstActivity by its route and prints it. */
@RunWith(RobolectricTestRunner.class)
public class AdDemoStart {

    @Test
    public void start() throws Exception {
        ARouter.getInstance().build("/native/First").navigation();
        Screens.open(RobolectricScreens.nextStartedActivity());
    }
}
