/*
 * Checks the AppUtils helpers under Robolectric: string lookups against real activities,
 * collection factories and builders, bounded system-property parsing, binary search, a matrix run
 * penalty, one data-matrix step, signature hashing and value appending. The tests share no state,
 * and the properties test clears its property at start and end.
 */
package app.util;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.Signature;
import collections.ListBuilder;
import collections.SetBuilder;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.sylero.ParaTanima.R;
import com.sylero.ParaTanima.ui.RecognitionActivity;
import com.sylero.ParaTanima.ui.SettingsActivity;
import datamatrix.EncoderContext;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void getCurrencyName() {
        RecognitionActivity a = Robolectric.buildActivity(RecognitionActivity.class).get();
        assertEquals(a.getString(R.string.TL_10), AppUtils.getCurrencyName(a, "ON"));
        assertEquals(a.getString(R.string.REVERSE), AppUtils.getCurrencyName(a, "TERS3"));
        // Lookup is case-sensitive: "on" matches no code and yields null.
        assertNull(AppUtils.getCurrencyName(a, "on"));
    }

    @Test
    public void getStringRes() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).get();
        assertEquals(s.getString(R.string.settings_audio_on), AppUtils.getStringRes(s, R.string.settings_audio_on));
    }

    @Test
    public void collectionHelpers() {
        // linkedSetOf drops the second "b" but keeps first-insertion order, so the copy reads b,
        // a, c.
        assertEquals(asList("b", "a", "c"), new ArrayList<>(AppUtils.linkedSetOf("b", "a", "b", "c")));
        Set<String> one = AppUtils.linkedSetOf("x");
        assertEquals(Collections.singleton("x"), one);
        assertThrows(UnsupportedOperationException.class, () -> one.add("y"));
        assertTrue(AppUtils.linkedSetOf().isEmpty());
        assertEquals(new HashSet<>(asList(1, 2)), AppUtils.hashSetOf(2, 1, 2));
        List<String> fixed = AppUtils.listOfArray("a", "b");
        fixed.set(0, "z");
        assertEquals(asList("z", "b"), fixed);
        // listOfArray is fixed-size: set replaced "a" above, but add throws.
        assertThrows(UnsupportedOperationException.class, () -> fixed.add("c"));
        assertTrue(AppUtils.listOfArray().isEmpty());
        assertEquals(asList("s"), AppUtils.listOf("s"));
        String[] src = {"a"};
        ArrayList<String> list = AppUtils.arrayListOf(src);
        // arrayListOf copies the array, so changing src afterwards leaves "a" in the list, which
        // can still grow.
        src[0] = "z";
        list.add("b");
        assertEquals(asList("a", "b"), list);
        ArrayList<String> empty = AppUtils.arrayListOf();
        empty.add("c");
        assertEquals(asList("c"), empty);
    }

    @Test
    public void buildSetAndBuildList() {
        SetBuilder<String> set = new SetBuilder<>();
        set.add("a");
        assertSame(set, AppUtils.buildSet(set));
        // buildSet returns the same builder, now frozen: another add or a second build both throw,
        // and the content stays {a}.
        assertThrows(UnsupportedOperationException.class, () -> set.add("b"));
        assertThrows(UnsupportedOperationException.class, () -> AppUtils.buildSet(set));
        assertEquals(Collections.singleton("a"), set);
        ListBuilder<Integer> list = new ListBuilder<>();
        list.addAll(asList(1, 2));
        // Building through a sublist view throws IllegalStateException, while building the root
        // list returns it frozen, sublist views included.
        assertThrows(IllegalStateException.class, () -> AppUtils.buildList(list.subList(0, 1)));
        assertSame(list, AppUtils.buildList(list));
        assertThrows(UnsupportedOperationException.class, () -> list.add(3));
        assertThrows(UnsupportedOperationException.class, () -> list.subList(0, 1).set(0, 9));
        assertEquals(asList(1, 2), list);
    }

    @Test
    public void properties() {
        String k = "apputils.test.prop";
        long min = Long.MIN_VALUE, max = Long.MAX_VALUE;
        System.clearProperty(k);
        assertEquals(7, AppUtils.getLongProperty(k, 7, 0, 10));
        System.setProperty(k, "-9223372036854775808");
        assertEquals(min, AppUtils.getLongProperty(k, 0, min, max));
        // Empty, sign-only, bad-prefix, trailing-junk and out-of-range strings all throw; the bad
        // string is the assertion message, so a failure names it.
        for (String bad : new String[]{"", "-", "*5", "12a", "9223372036854775808", "99999999999999999999"}) {
            System.setProperty(k, bad);
            assertThrows(bad, IllegalStateException.class, () -> AppUtils.getLongProperty(k, 0, min, max));
        }
        System.setProperty(k, "+11");
        // getLongProperty rejects "+11" against the range 0 to 10, yet getIntProperty with last
        // argument 8 returns 11 for the same value; for "0", a last argument of 0 passes and 4
        // throws.
        assertThrows(IllegalStateException.class, () -> AppUtils.getLongProperty(k, 0, 0, 10));
        assertEquals(11, AppUtils.getIntProperty(k, 0, 0, 10, 8));
        System.setProperty(k, "0");
        assertEquals(0, AppUtils.getIntProperty(k, 5, 0, 10, 0));
        assertThrows(IllegalStateException.class, () -> AppUtils.getIntProperty(k, 5, 0, 10, 4));
        System.clearProperty(k);
    }

    @Test
    public void binarySearch() {
        int[] ints = {1, 3, 7, 9};
        assertEquals(2, AppUtils.binarySearchInts(4, 7, ints));
        assertEquals(~2, AppUtils.binarySearchInts(4, 5, ints));
        // Only the first 3 elements are searched, so 9 at index 3 is not found and its insertion
        // point 3 comes back as ~3.
        assertEquals(~3, AppUtils.binarySearchInts(3, 9, ints));
        long[] longs = {-5, 0, 8};
        assertEquals(0, AppUtils.binarySearchLongs(longs, 3, -5));
        assertEquals(~3, AppUtils.binarySearchLongs(longs, 3, 10));
    }

    @Test
    public void computeRunPenalty() {
        ByteMatrix m = new ByteMatrix(7, 6);
        m.set(5, 0, 1);
        m.set(0, 5, 1);
        // Rows of 7: row 0 has a run of five zeros (3), row 5 a run of six after its 1 (4), and
        // four all-zero rows score 5 each, so a run of n ≥ 5 costs 3 + (n − 5).
        assertEquals(3 + 4 * 5 + 4, AppUtils.computeRunPenalty(m, true));
        // Columns of 6: columns 0 and 5 each hold a run of five zeros (3), and five all-zero
        // columns score 4 each.
        assertEquals(3 + 3 + 5 * 4, AppUtils.computeRunPenalty(m, false));
    }

    @Test
    public void dataMatrixStep() {
        EncoderContext c = new EncoderContext("45\u00c8a");
        AppUtils.helper.encode(c);
        // The first step packs the digit pair "45" into one codeword, so pos advances by two.
        assertEquals(2, c.pos);
        AppUtils.helper.encode(c);
        AppUtils.helper.encode(c);
        assertEquals("\u00af\u00eb\u0049\u0062", c.codewords.toString());
        // Two more steps take one character each, leaving four codewords and no switch requested
        // (-1).
        assertEquals(4, c.pos);
        assertEquals(-1, c.newEncoding);
        EncoderContext text = new EncoderContext("ABCDEFGHIJKL");
        AppUtils.helper.encode(text);
        assertEquals("\u00e6", text.codewords.toString());
        assertEquals(1, text.newEncoding);
        // For this uppercase run the step emits one codeword and asks for encoding 1 without
        // consuming input, so pos stays 0.
        assertEquals(0, text.pos);
    }

    @Test
    public void getSignatureHash() {
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[]{new Signature("0102"), new Signature("a0b0")};
        // Each signature's hash appears as Base64 ending in a newline, joined by ':' in signature
        // order.
        assertEquals("DKYj4oVfLHXIQq0wL+gg5BtNGX0=\n:4A/ZR2FDysI8DSOF7m/ORFOojPg=\n", AppUtils.getSignatureHash(app));
        // An unknown package gives an empty string rather than an exception.
        assertEquals("", AppUtils.getSignatureHash(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "no.such.pkg";
            }
        }));
    }

    @Test
    public void appendValue() throws Exception {
        StringBuilder sb = new StringBuilder();
        AppUtils.appendValue(sb, "ab", null);
        AppUtils.appendValue(sb, 'c', null);
        AppUtils.appendValue(sb, 12, null);
        AppUtils.appendValue(sb, null, null);
        AppUtils.appendValue(sb, 5, v -> "<" + v + ">");
        // Strings, chars and numbers append as text, null appends "null", and a given transform
        // wraps the value first.
        assertEquals("abc12null<5>", sb.toString());
    }
}
