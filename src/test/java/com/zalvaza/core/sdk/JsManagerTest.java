/*
 * Checks how JsManager picks a bridge. With a JS callback set, lines go only to it as zs.Native
 * calls, with quotes, backslashes and newlines in values escaped. With only a C# callback, that
 * callback gets the method name and the raw value. With neither, calls send nothing.
 */
package com.zalvaza.core.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsManagerTest {
    private final List<String> js = new ArrayList<>();
    private final List<String> cs = new ArrayList<>();
    private final JsManager manager = JsManager.getInstance();

    @Test
    public void jsWinsOverCsAndGetsEscapedValues() {
        manager.onJSEvent(js::add);
        manager.onCSEvent((method, param) -> cs.add(method + "|" + param));
        manager.onBuySuccess("it's\\a\n");
        manager.onReviewAppSuccess();
        assertEquals(Arrays.asList("zs.Native.onBuySuccess('it\\'s\\\\a\\n');", "zs.Native.onReviewSuccess();"), js);
        assertEquals(0, cs.size());
    }

    @Test
    public void csGetsRawValuesWithoutJsAndNeitherGetsNothing() {
        manager.onJSEvent(null);
        manager.onCSEvent((method, param) -> cs.add(method + "|" + param));
        manager.onGetLanguage("it's");
        manager.onBuySuccess("a,");
        // For C#, onBuySuccess passes only "true", not the product list the JS side gets.
        assertEquals(Arrays.asList("onGetLanguage|it's", "onBuySuccess|true"), cs);

        manager.onCSEvent(null);
        manager.onLoginFail();
        assertEquals(2, cs.size());
    }
}
