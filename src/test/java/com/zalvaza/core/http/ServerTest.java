/*
 * Runs LoginThread and PurchaseThread against a local GameServer opened on port 0 and checks the
 * lines the game's script hears. setUp starts the SDK, points loginApi and purchaseApi at the
 * server and fills GoogleLogin. GoogleLogin is a singleton kept across tests, so each test sets
 * the fields it relies on. tearDown stops the server.
 */
package com.zalvaza.core.http;

import static org.junit.Assert.assertEquals;

import com.zalvaza.TestGame;
import com.zalvaza.core.common.GoogleLogin;
import com.zalvaza.core.sdk.AdConstants;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private GameServer server;
    private final GoogleLogin login = GoogleLogin.getInstance();

    @Before
    public void setUp() throws Exception {
        TestGame.settings();
        TestGame.start();
        server = new GameServer(0);
        AdConstants.loginApi = server.url("/login");
        AdConstants.purchaseApi = server.url("/purchase");
        login.gameFlag = "game";
        login.googleIdToken = "id-token";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void run(Thread thread) throws InterruptedException {
        thread.start();
        // join lets each request, including its call to the game, finish before the next step or
        // assertion runs.
        thread.join();
    }

    private void buy(String productId, String token) throws InterruptedException {
        login.productId = productId;
        login.purchaseToken = token;
        run(new PurchaseThread());
    }

    @Test
    public void paidPurchasesReachTheGameAndLaterLogins() throws Exception {
        run(new LoginThread());
        int uid = login.uid;
        server.markPaid("token-a");
        server.markPaid("token-b");
        buy("a", "token-a");
        buy("b", "token-b");
        // Clearing uid shows that the second login gets the same uid back from the server rather
        // than keeping the old value.
        login.uid = 0;
        run(new LoginThread());
        assertEquals(uid, login.uid);
        // Each successful purchase sends every product bought so far, each followed by a comma,
        // and the later login returns the same list.
        assertEquals(Arrays.asList("zs.Native.onLoginSuccess('');", "zs.Native.onBuySuccess('a,');",
                "zs.Native.onBuySuccess('a,b,');", "zs.Native.onLoginSuccess('a,b,');"), TestGame.heard);
    }

    @Test
    public void unpaidPurchaseFails() throws Exception {
        run(new LoginThread());
        buy("a", "token-unpaid");
        // Index 1, because the login's success line is at index 0.
        assertEquals("zs.Native.onBuyFail();", TestGame.heard.get(1));
    }

    @Test
    public void loginFailsWithoutDataOrServer() throws Exception {
        login.googleIdToken = null;
        run(new LoginThread());
        // An empty url fails in SDKHttp before any connection is made, which covers the case with
        // no server.
        AdConstants.loginApi = "";
        run(new LoginThread());
        assertEquals(Arrays.asList("zs.Native.onLoginFail();", "zs.Native.onLoginFail();"), TestGame.heard);
    }
}
