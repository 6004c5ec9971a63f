/*
 * Checks small library types on their own: Options with its Option keys (defaults, stored nulls,
 * merging, equality and feeding a MessageDigest), SegmentedInterpolator's mapping, PercentRange's
 * equality and text, and VideoController passing callbacks stored earlier to a controller set
 * later. Robolectric runs the class so Android types such as TimeInterpolator are available.
 */
package com.evvoro.musicmixplayer.djmixer;

import static org.junit.Assert.*;

import android.animation.TimeInterpolator;

import com.google.android.gms.ads.VideoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import adremote.RemoteVideoController;
import app.animation.SegmentedInterpolator;
import app.settings.PercentRange;
import codec.Option;
import codec.Options;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void optionsGetReturnsStoredValueStoredNullOrDefault() {
        Options options = new Options();
        Option<String> mode = Option.of("mode", "default");
        assertEquals("default", options.get(mode));
        options.values.put(mode, "set");
        assertEquals("set", options.get(mode));
        // A stored null comes back as null and is not replaced by the default, so get decides
        // presence by the key rather than by the value.
        options.values.put(mode, null);
        assertNull(options.get(mode));
    }

    @Test
    public void optionsMergeOverwritesAndEqualityFollowsKeysAndValues() {
        Option<Integer> a = Option.of("a", 0);
        Option<Integer> b = Option.of("b", 0);
        Options first = new Options();
        first.values.put(a, 1);
        first.values.put(b, 2);
        Options second = new Options();
        second.values.put(a, 3);
        // merge copies second's entries over first's: a goes from 1 to 3, and b, which second
        // lacks, stays 2.
        first.merge(second);
        assertEquals(Integer.valueOf(3), first.get(a));
        assertEquals(Integer.valueOf(2), first.get(b));

        Options same = new Options();
        // These keys share names with a and b but have a different default, and they are put in
        // the other order, yet the maps compare equal, so neither the default nor the insertion
        // order affects equality.
        same.values.put(Option.of("b", 9), 2);
        same.values.put(Option.of("a", 9), 3);
        assertEquals(first, same);
        assertEquals(first.hashCode(), same.hashCode());
        same.values.put(b, 4);
        assertNotEquals(first, same);
        // Comparing with an object that is not an Options gives false rather than throwing.
        assertNotEquals(first, "Options");
    }

    @Test
    public void digestGoesThroughEachOptionsUpdaterAndOfAddsNothing() throws Exception {
        // The updater writes the key bytes and then the value's UTF-8 bytes, so for the value "v"
        // the digest receives "coded" and then "v".
        Option<String> coded = new Option<>("coded", null, (key, value, digest) -> {
            digest.update(key);
            digest.update(value.getBytes(StandardCharsets.UTF_8));
        });
        Options options = new Options();
        options.values.put(coded, "v");
        // An entry made by Option.of must feed nothing into the digest: the expected hash covers
        // only "codedv".
        options.values.put(Option.of("plain", "x"), "y");
        MessageDigest actual = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(actual);
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("codedv".getBytes(StandardCharsets.UTF_8));
        assertArrayEquals(expected.digest(), actual.digest());
    }

    @Test
    public void segmentedInterpolatorRescalesInsideSegmentsOnly() {
        TimeInterpolator square = x -> x * x;
        SegmentedInterpolator halves = new SegmentedInterpolator(square, 0f, 0.5f, 1f);
        // With bounds 0, 0.5 and 1, input 0.75 lies halfway into the second half: 0.5 squared is
        // 0.25, scaled to the half's width that is 0.125, and adding the half's start of 0.5 gives
        // 0.625.
        assertEquals(0.25f * 0.5f + 0.5f, halves.getInterpolation(0.75f), 1e-6);
        assertEquals(0.25f * 0.5f, halves.getInterpolation(0.25f), 1e-6);
        SegmentedInterpolator inner = new SegmentedInterpolator(square, 0.2f, 0.4f);
        // 0.8 lies outside the single segment from 0.2 to 0.4, so the square applies unscaled and
        // gives 0.64; a lone bound likewise gives 0.3 squared, which is 0.09.
        assertEquals(0.64f, inner.getInterpolation(0.8f), 1e-6);
        assertEquals(0.09f, new SegmentedInterpolator(square, 0.5f).getInterpolation(0.3f), 1e-6);
    }

    @Test
    public void percentRangeEqualityNaNAndSignedZeroAndText() {
        PercentRange range = new PercentRange("r", 0.0, 1.0, 0.5, 3);
        assertEquals(range, new PercentRange("r", 0.0, 1.0, 0.5, 3));
        assertEquals(range.hashCode(), new PercentRange("r", 0.0, 1.0, 0.5, 3).hashCode());
        assertNotEquals(range, new PercentRange("s", 0.0, 1.0, 0.5, 3));
        assertNotEquals(range, new PercentRange("r", 0.0, 2.0, 0.5, 3));
        assertNotEquals(range, new PercentRange("r", 0.0, 1.0, 0.5, 4));
        // NaN percents compare equal and 0.0 differs from -0.0, which matches comparing doubles
        // with Double.compare rather than with ==.
        assertEquals(new PercentRange(null, 0, 1, Double.NaN, 3), new PercentRange(null, 0, 1, Double.NaN, 3));
        assertNotEquals(new PercentRange("r", 0, 1, 0.0, 3), new PercentRange("r", 0, 1, -0.0, 3));
        assertEquals("PercentRange{name=r, minBound=0.0, maxBound=1.0, percent=0.5, count=3}", range.toString());
    }

    @Test
    public void videoCallbacksStoredBeforeControllerAreReplayedOntoIt() {
        // The counts live in an array so the anonymous callbacks can change them; each slot counts
        // calls to one method.
        int[] calls = new int[3];
        VideoController.VideoLifecycleCallbacks callbacks = new VideoController.VideoLifecycleCallbacks() {
            @Override public void a() { calls[0]++; }
            @Override public void b() { calls[1]++; }
            @Override public void c() { calls[2]++; }
        };
        VideoController video = new VideoController();
        video.setVideoLifecycleCallbacks(callbacks);
        // Setting a null controller first must not drop the stored callbacks; the real controller
        // set afterwards still receives them.
        video.setController(null);
        RemoteVideoController controller = new RemoteVideoController();
        video.setController(controller);
        controller.callbacks.a();
        controller.callbacks.b();
        controller.callbacks.c();
        assertArrayEquals(new int[]{1, 1, 1}, calls);
    }
}
