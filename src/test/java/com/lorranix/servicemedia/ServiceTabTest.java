/*
 * Opens the service tab and waits until both the service lists and the weather line have loaded.
 * It checks that the services are split between the two grids and checks the weather text. Tapping
 * the first row of rvService, whose data is serviceAdapter's, must open the browser on that
 * service's jump link.
 */
package com.lorranix.servicemedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorranix.R;
import com.lorranix.module.activity.SimpleBrowserActivity;
import com.lorranix.module.fragment.ServiceBaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest extends ServiceMediaTestBase {

    @Test
    public void serviceTabShowsWeatherAndBothGridsAndOpensAService() throws Exception {
        ServiceBaseFragment service = openTab(1, R.string.app_service);
        // 12 services: the first eight fill the four-column grid, the other four the two-column one.
        assertTrue(waitFor(() -> service.hotAdapter.getData().size() == 8 && service.tvWeather.length() > 0));
        assertEquals(4, service.serviceAdapter.getData().size());
        assertEquals("社保查询", service.hotAdapter.getData().get(0).getTitle());
        assertEquals("浙江省 杭州市 26℃ 多云", service.tvWeather.getText().toString());
        // Once the load has finished, the pull-to-refresh spinner must have stopped.
        assertFalse(service.smartLayout.isRefreshing());

        clickRow(service.rvService, 0);
        // The next intent the main screen started, taken from the row click just made.
        Intent browser = nextStarted();
        assertEquals(SimpleBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(service.serviceAdapter.getData().get(0).getJumpLink(), browser.getStringExtra("url"));
    }
}
