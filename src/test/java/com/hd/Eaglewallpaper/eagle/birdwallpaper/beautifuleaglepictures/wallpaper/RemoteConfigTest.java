/*
 * Checks how RemoteConfig parses one comma-separated ad line, whose fields come in the order id,
 * count, weight, threshold, interval, offset, type and url. It runs as plain JUnit with no Android
 * runtime.
 */
package com.hd.Eaglewallpaper.eagle.birdwallpaper.beautifuleaglepictures.wallpaper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RemoteConfigTest {

    @Test
    public void goodLineFillsEveryField() {
        // Spaces inside fields are removed, not just trimmed, and the type is lower-cased: " AdMob
        // " gives admob, and "ca app#unit" gives caapp#unit.
        RemoteConfig config = new RemoteConfig(" 3000, 4 ,60,2,0,1, AdMob ,ca app#unit");
        assertEquals(3000, config.id);
        assertEquals(4, config.count);
        assertEquals(60, config.weight);
        assertEquals(2, config.threshold);
        assertEquals(1, config.interval);
        assertEquals(1, config.offset);
        assertEquals("admob", config.type);
        assertEquals("caapp#unit", config.url);
    }

    @Test
    public void badLineLeavesTheDefaults() {
        // Each line fails in one way: only seven fields, a non-numeric count, a blank or
        // non-numeric threshold, a non-numeric interval, a blank offset, or an empty line.
        for (String line : new String[]{"1,2,3,4,5,6,admob", "1,x,3,4,5,6,admob,key", "1,2,3, ,5,6,admob,key", "1,2,3,x,5,6,admob,key",
                "1,2,3,4,x,6,admob,key", "1,2,3,4,5, ,admob,key", ""}) {
            RemoteConfig config = new RemoteConfig(line);
            // None of the numbers may be partly filled; the sum can only be 0 if every field kept
            // its default.
            assertEquals(line, 0, config.id + config.count + config.weight + config.threshold + config.interval + config.offset);
            // Concatenation would show "null" for a null field, so an empty result means both
            // strings kept the empty default.
            assertEquals(line, "", config.type + config.url);
        }
    }
}
