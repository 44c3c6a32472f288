/*
 * Checks that activity pause and resume reach the TeaAgent stub, whose static calls list records
 * each call in order. With startController(true) the list must read onResume, onPause, onResume,
 * the first entry coming from the start itself. With false it must stay empty.
 */
package org.egret.launcher.sysgml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.common.applog.TeaAgent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    @Test
    public void pauseAndResumeReachTheChannelsAnalytics() {
        ActivityController<MainActivity> controller = Harness.startController(true);
        controller.pause().resume();
        assertEquals(Arrays.asList("onResume", "onPause", "onResume"), TeaAgent.calls);
    }

    @Test
    public void withoutThePhoneStatePermissionNothingIsRecorded() {
        ActivityController<MainActivity> controller = Harness.startController(false);
        controller.pause().resume();
        assertTrue(TeaAgent.calls.isEmpty());
    }
}
