/*
 * Checks how JNIHelper's local config getters treat a key that is not there, and that
 * AdParamUtil.initAdConfig rebuilds JNIHelper.localConfig from the ad params, overwriting an entry
 * set by hand.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JNIHelperTest {
    @Test
    public void absentLocalConfigGivesNullFalseOrThrows() {
        assertNull(JNIHelper.getLocalConfigStr("absent"));
        assertNull(JNIHelper.getLocalConfigJSONArray("absent"));
        assertFalse(JNIHelper.getLocalConfigBool("absent"));
        // Of these getters, only the int one throws for a missing key.
        assertThrows(IllegalArgumentException.class, () -> JNIHelper.getLocalConfigInt("absent"));
        assertNull(JNIHelper.getAdConfig("absent"));
    }

    @Test
    public void reloadingTheAdParamsDropsChanges() throws Exception {
        JNIHelper.localConfig.put("exit_ad", 9);
        // The reload sets "exit_ad" back to its ad-param value, 2, so the 9 put just above is
        // lost.
        AdParamUtil.initAdConfig(JNIHelper.context);
        assertEquals(2, JNIHelper.getLocalConfigInt("exit_ad"));
    }
}
