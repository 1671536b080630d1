/*
 * Checks how ServerConfig picks its URL. By default it gives the release URL. The system property
 * takes priority over that. A set currentUrl is used only once the environment is CUSTOM_URL.
 */
package com.CalleTo.base;

import static org.junit.Assert.assertEquals;

import com.mb.library.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    @After
    public void tearDown() {
        // Resets all three inputs so that later tests see the default release configuration.
        System.clearProperty(ServerConfig.URL_PROPERTY);
        App.envType = ServerConfig.EnvType.RELEASE;
        ServerConfig.currentUrl = null;
    }

    @Test
    public void chosenCustomUrlThenPropertyWinOverTheReleasePlaceholder() {
        assertEquals(ServerConfig.RELEASE_URL, ServerConfig.getCurrentUrl());

        System.setProperty(ServerConfig.URL_PROPERTY, "http://127.0.0.1:5000");
        // The base URL gains a trailing slash, and the host is the address without its scheme or
        // port.
        assertEquals("http://127.0.0.1:5000/", ServerConfig.getBaseUrl());
        assertEquals("127.0.0.1", ServerConfig.getHost());

        ServerConfig.currentUrl = "http://127.0.0.1:6000";
        // While the environment is RELEASE, currentUrl is ignored and the property still wins.
        assertEquals("http://127.0.0.1:5000", ServerConfig.getCurrentUrl());
        App.envType = ServerConfig.EnvType.CUSTOM_URL;
        assertEquals("http://127.0.0.1:6000", ServerConfig.getCurrentUrl());
    }
}
