/*
 * Checks ChannelReader under Robolectric. The channel matches the end of an entry name in the
 * installed APK and is cached in the static cachedChannel. The version code is saved in the
 * default shared preferences under versionKey. A package the package manager does not know gives
 * version code -1 and an empty saved channel.
 */
package app.cyvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class ChannelReaderTest {
    @Test
    public void channelIsReadFromTheApkThenKeptAndSaved() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // Clears the static cache so the first call must read the APK rather than reuse a value
        // left by another test.
        ChannelReader.cachedChannel = null;
        String channel = ChannelReader.getChannel(context);
        assertFalse(channel.isEmpty());
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            assertTrue(Collections.list(apk.entries()).stream().anyMatch(e -> e.getName().endsWith(channel)));
        }
        // assertSame, not assertEquals: the second call must return the cached instance itself.
        assertSame(channel, ChannelReader.getChannel(context));
        assertEquals(ChannelReader.getVersionCode(context), PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(ChannelReader.versionKey, -1));
    }

    @Test
    public void versionCodeOfAMissingPackageIsMinusOne() {
        Context missing = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "org.games.missing";
            }
        };
        assertEquals(-1, ChannelReader.getVersionCode(missing));
        assertEquals("", ChannelReader.loadSavedChannel(missing));
    }
}
