/*
 * Gathers unrelated static helpers and three interface implementations in one class. The static
 * helpers cover several jobs: building collections and read-only builders, binary search over
 * sorted int and long arrays, scoring runs of equal cells in a QR byte matrix, reading
 * range-checked numeric system properties, hashing the app's signing certificates, and mapping
 * recognition labels to localized string resources. An instance acts as a Data Matrix encoder
 * step, a Clock backed by system time, and an i2_2. The encoder step reads and advances an
 * EncoderContext it shares with the caller. getIntProperty delegates to getLongProperty, and the
 * static constants (marker symbols, empty arrays, event-name tables) are shared by every caller.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import clock.Clock;

import collections.ArrayAsCollection;
import collections.ListBuilder;
import collections.MapBuilder;
import collections.SetBuilder;

import com.google.zxing.datamatrix.encoder.HighLevelEncoderAccess;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.sylero.ParaTanima.R;
import com.sylero.ParaTanima.ui.RecognitionActivity;

import datamatrix.Encoder;
import datamatrix.EncoderContext;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

import kotlinx.coroutines.internal.Symbol;

import s4.e8_2;
import s4.f8_2;
import s4.j9_2;

import y4.i2_2;

/**
 * Every field is static, so the separately created instances (firstInstance, secondInstance,
 * helper) carry no state of their own and behave the same.
 */
public class AppUtils implements Encoder, Clock, i2_2
{
    /**
     * Starts as null, and nothing in this class assigns it, so readers must handle null until some
     * caller sets it.
     */
    public static AppUtils defaultInstance;

    /**
     * Also starts null with no assignment in this class; unlike the arrays below, it has no
     * initial contents.
     */
    public static String[] names;

    public static final AppUtils firstInstance = new AppUtils();

    /**
     * Symbol objects serve as markers compared by reference; the text passed in only labels the
     * marker when printed.
     */
    public static final Symbol removedTask = new Symbol("REMOVED_TASK");

    public static final Symbol closedEmpty = new Symbol("CLOSED_EMPTY");

    /**
     * Shared zero-length arrays let callers return "nothing" without allocating, and an empty
     * array has no element that could be changed.
     */
    public static final int[] emptyInts = new int[0];

    public static final Object[] emptyObjects = new Object[0];

    public static final e8_2 lockA = new e8_2();

    public static final f8_2 cacheB = new f8_2();

    /**
     * Not final, so the whole array can be replaced at runtime. It mixes bare language codes with
     * language_region tags, so matching against it depends on which form the caller holds.
     */
    public static String[] specialLocales = new String[]{"tr", "TR", "tr_TR", "tr_CY", "az", "az_AZ", "in", "in_ID", "es_MX", "pl", "pl_PL", "mzn", "mnz_IR", "lrc_IR"};

    public static final AppUtils secondInstance = new AppUtils();

    public static final AppUtils helper = new AppUtils();

    /**
     * ad_impression appears both here and in impressionEvents, so a name can belong to more than
     * one of these tables.
     */
    public static final String[] reservedEventNames = new String[]{"ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure", "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase", "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update", "session_start", "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view", "ga_extra_parameter", "firebase_campaign"};
    public static final String[] impressionEvents = new String[]{"ad_impression"};
    /**
     * Mostly short underscore-prefixed keys, but it also holds the four full app_store_* event
     * names.
     */
    public static final String[] reservedParamPrefixes = new String[]{"_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_cmp"};

    /**
     * Names of commerce-related events, kept as plain strings so they can be checked with ordinary
     * string comparison.
     */
    public static final String[] ecommerceEvents = new String[]{"purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart", "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart", "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund", "set_checkout_option", "checkout_progress", "select_content", "view_search_results"};

    // Penalty for runs of five or more equal cells in each row (or column)
    public static int computeRunPenalty(ByteMatrix qrByteMatrix, boolean isHorizontal)
    {
        int result = 0;
        // When isHorizontal, the height is the number of outer rows indexed as matrix[k1] and the
        // width the cells per row; the roles swap for columns.
        int length = isHorizontal ? qrByteMatrix.getHeight() : qrByteMatrix.getWidth();
        int size = isHorizontal ? qrByteMatrix.getWidth() : qrByteMatrix.getHeight();
        byte[][] matrix = qrByteMatrix.getArray();
        for (int k1 = 0; k1 < length; k1++)
        {
            // Starting each line at -1 makes the first cell begin a new run when cells hold 0 or
            // 1, so counting restarts per line and never carries over from the previous row or
            // column.
            byte prevBit = -1;
            int numSameBitCells = 0;
            for (int k2 = 0; k2 < size; k2++)
            {
                byte bit = isHorizontal ? matrix[k1][k2] : matrix[k2][k1];
                if (bit == prevBit)
                {
                    ++numSameBitCells;
                } else
                {
                    // A run is only scored when it ends; shorter runs add nothing.
                    if (numSameBitCells >= 5)
                    {
                        // Each run of five scores 3, and every extra cell adds 1. A run of 7
                        // scores 3 + 2 = 5.
                        result += 3 + (numSameBitCells - 5);
                    }
                    // The differing cell starts the next run, so the count restarts at 1, not 0.
                    numSameBitCells = 1;
                    prevBit = bit;
                }
            }
            // A run that reaches the end of the line never meets a differing cell, so it is scored
            // here. The row 0000001111 1 (six zeros then five ones) scores 4 at the switch plus 3
            // here, 7 in all.
            if (numSameBitCells >= 5)
            {
                result += 3 + (numSameBitCells - 5);
            }
        }
        return result;
    }

    /**
     * Wall-clock time, so consecutive readings can go backwards if the device clock is changed.
     */
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Freezes the builder in place and returns the same object rather than a new set. The
     * mutability check runs before the read-only flag is set, so its result reflects the state
     * before freezing.
     */
    public static final SetBuilder buildSet(final SetBuilder setBuilder){
        MapBuilder backingMap = setBuilder.backing;
        backingMap.checkIsMutable();
        backingMap.isReadOnly =true;
        return setBuilder;
    }

    public static final ListBuilder buildList(ListBuilder list) {
        // Only a builder with no parent may be frozen; calling this on a child throws before any
        // state changes.
        if (list.parent != null) {
            throw new IllegalStateException();
        }
        list.checkIsMutable();
        list.isReadOnly = true;
        return list;
    }

    /**
     * Picks a shape by element count. None gives the shared empty set, one gives a JDK singleton,
     * and more give a LinkedHashSet. Only the last is mutable, and it keeps first-seen order while
     * dropping repeats, so ("b", "a", "b") yields [b, a].
     */
    public static final<T> Set<T> linkedSetOf(T... elements){
        Set set;
        if (elements.length == 0) {
            set = EmptySet.INSTANCE;
        } else if (elements.length == 1) {
            set = Collections.singleton(elements[0]);
        } else {
            // mapCapacity sizes the table so that holding elements.length entries does not force a
            // resize during addAll.
            LinkedHashSet linkedSet = new LinkedHashSet(MapsKt.mapCapacity(elements.length));
            CollectionsKt.addAll(linkedSet, elements);
            set = linkedSet;
        }
        return set;
    }

    // Hashes every signing certificate of the app with SHA-1 and joins the Base64 digests with ':'
    public static final String getSignatureHash(Context context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            StringBuilder builder = new StringBuilder();
            // One digest object is reused: digest() returns the hash and resets it, so each
            // certificate's hash covers only its own bytes.
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            for (Signature signature : signatures) {
                digest.update(signature.toByteArray());
                // Base64.DEFAULT ends each encoded digest with a newline, so that newline sits
                // before each ':' and at the end of the result.
                builder.append(Base64.encodeToString(digest.digest(), Base64.DEFAULT));
                builder.append(":");
            }
            // Removes the separator after the last digest; with no certificates the builder is
            // empty and the result is "".
            if (builder.length() > 0) {
                builder.setLength(builder.length() - 1);
            }
            return builder.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ex) {
            // An unknown package and a missing SHA1 algorithm both give "", which callers cannot
            // tell apart from an app with no certificates.
            return "";
        }
    }

    // Reads a system property as a long; returns defaultValue when it is unset and throws
    // when it is not a decimal number or lies outside minValue..maxValue.
    public static final long getLongProperty(String str, long defaultValue, long minValue, long maxValue) {
        String value = null;
        try {
            value = System.getProperty(str);
        } catch (SecurityException ignore) {}
        if (value == null) return defaultValue;

        // Radix 10 always passes this check; it only keeps the same radix validation a general
        // parser would do.
        CharsKt.checkRadix(10);
        // Signed decimal parse, accumulated as a negative number so that Long.MIN_VALUE fits
        Long parsed = null;
        int length = value.length();
        // An empty value leaves parsed null and reaches the "unrecognized value" exception.
        if (length != 0) {
            char first = value.charAt(0);
            // Magnitudes are built as negative numbers, so a positive value may reach down to
            // -Long.MAX_VALUE and a negative one to Long.MIN_VALUE.
            long limit = -Long.MAX_VALUE;
            boolean negative = false;
            boolean valid = true;
            int index = 0;
            // Only a first character below '0' is treated as a possible sign. A lone "+" or "-"
            // fails, as does any other such character; letters above '0' are left to the digit
            // loop to reject.
            if (Intrinsics.compare(first, 48) < 0) {
                if (length == 1) {
                    valid = false;
                } else if (first == '-') {
                    negative = true;
                    limit = Long.MIN_VALUE;
                    index = 1;
                } else if (first == '+') {
                    index = 1;
                } else {
                    valid = false;
                }
            }
            if (valid) {
                // Sentinel meaning the per-digit limit has not been computed yet
                final long unsetLimit = -256204778801521550L;
                long result = 0L;
                long limitBeforeMul = unsetLimit;
                for (; index < length; index++) {
                    // Character.digit also accepts non-ASCII decimal digits, so such digits parse
                    // the same as 0-9.
                    int digit = Character.digit(value.charAt(index), 10);
                    // Stopping early leaves index short of length, which rejects the whole value
                    // below; trailing text such as "12a" is never partly accepted.
                    if (digit < 0) {
                        break;
                    }
                    // Before multiplying, result is compared with limit / 10 so that result * 10
                    // cannot wrap. That bound is computed only once result first drops below the
                    // sentinel.
                    if (result < limitBeforeMul) {
                        if (limitBeforeMul != unsetLimit) {
                            break;
                        }
                        limitBeforeMul = limit / 10;
                        if (result < limitBeforeMul) {
                            break;
                        }
                    }
                    result *= 10;
                    // After multiplying, this rejects a digit that would push past the limit. For
                    // "9223372036854775808", result becomes -9223372036854775800, which is below
                    // limit + 8 = -9223372036854775799, so it fails; "-9223372036854775808" passes
                    // because its limit is Long.MIN_VALUE.
                    if (result < limit + digit) {
                        break;
                    }
                    result -= digit;
                }
                // Only a fully consumed string counts as parsed.
                if (index == length) {
                    // The negative accumulator is already the answer for a leading '-', and is
                    // negated otherwise.
                    parsed = negative ? result : -result;
                }
            }
        }
        if (parsed == null) {
            throw new IllegalStateException("System property '" + str + "' has unrecognized value '" + value + '\'');
        }
        final long v = parsed;
        // Both bounds are inclusive: with range 1..10, the values 1 and 10 pass, while 0 throws.
        if (!(minValue <= v && v <= maxValue)) {
            throw new IllegalStateException(
                    "System property '" + str + "' should be in range " + minValue + ".." + maxValue + ", but is '" + v + '\''
            );
        }
        return v;
    }

    // Int variant of getLongProperty; bits 4 and 8 of defaultsMask select the default minimum and maximum.
    public static int getIntProperty(String s, int value, int min_valueImpl, int max_valueImpl, int defaultsMask) {
        // Both bounds are ints, so any value that passes the range check fits in an int and the
        // cast cannot truncate. With defaultsMask 12 the range is 1..Integer.MAX_VALUE whatever
        // bounds are passed.
        return (int)getLongProperty(s, value, (defaultsMask & 4) != 0 ? 1 : min_valueImpl, (defaultsMask & 8) != 0 ? Integer.MAX_VALUE : max_valueImpl);
    }

    // Binary search over the first size entries; returns the index or ~insertionPoint
    public static int binarySearchInts(int size, int value, int[] array) {
        // The first size entries must be sorted ascending. With duplicates, any matching index may
        // be returned; with size 0 the loop is skipped and -1 (~0) is returned.
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // The + binds before >>>, so the sum is halved with an unsigned shift, which keeps the
            // midpoint correct even if low + high overflows int.
            int mid = low + high >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // Searching for 5 in [1, 3, 7] ends with low 2 and returns ~2 = -3; the caller gets the
        // insertion point back with ~result.
        return ~low;
    }

    // Binary search over the first size entries; returns the index or ~insertionPoint
    public static int binarySearchLongs(long[] array, int size, long value) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift guards the midpoint against overflow here as well.
            int mid = low + high >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    // Packs two consecutive digits into one codeword, otherwise switches mode or encodes one character
    @Override
    public final void encode(EncoderContext context) {
        int pos = context.pos;
        int len = context.message.length();
        // Digit packing needs at least two characters left; with one or none the loop is skipped
        // and the single-character path runs.
        boolean isNextTwoDigit = (pos + 2<= len);
        int numTwoDigits = 0;

        // Counts consecutive digits from pos and stops at the first non-digit or the end of the
        // text.
        while((pos < len) && isNextTwoDigit){
            char c = context.message.charAt(pos);
            boolean isDigit = (c >= '0' && c <= '9');
            if(isDigit && pos < len){
                numTwoDigits += 1;
                pos += 1;
                isNextTwoDigit = true;
            }else{
                isNextTwoDigit = false;
            }
        }

        // A single digit or none falls through to the mode check and ordinary character encoding.
        if (numTwoDigits >= 2) {
            int c1 = context.message.charAt(context.pos);
            int c2 = context.message.charAt(context.pos + 1);
            if (c1 >= '0' && c1 <= '9' && c2 >= '0' && c2 <= '9') {
                c1 = c1 - 48;
                c2 = c2 - 48;
                // "47" gives 4 * 10 + 7 = 47, written as codeword 177; pairs 00 to 99 map to
                // codewords 130 to 229.
                int twoDigitByteValue = 10 * c1 + c2;
                context.writeCodeword((char) (twoDigitByteValue + 130));
                // The position moves past both digits, so the next call starts at the third
                // character.
                context.pos += 2;
                return;
            } else {
                throw new IllegalArgumentException("not digits: " + (char) c1 + (char) c2);
            }
        }

        // The current character is only used when the mode stays 0.
        int c = context.getCurrentChar();
        // The look-ahead is given mode 0 as the current mode. Its result uses the encoder's
        // numbering: 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base256, each latched by the codeword
        // written in its case.
        int newMode = HighLevelEncoderAccess.lookAheadTest(context.message, context.pos, 0);
        switch (newMode) {
            // Each switch case writes its own codeword and sets newEncoding but leaves pos
            // unchanged, so the same character is encoded again in the new mode.
            case 1:
                context.writeCodeword((char) 230);
                context.newEncoding = 1;
                break;
            case 2:
                context.writeCodeword((char) 239);
                context.newEncoding = 2;
                break;
            case 3:
                context.writeCodeword((char) 238);
                context.newEncoding = 3;
                break;
            case 4:
                context.writeCodeword((char) 240);
                context.newEncoding = 4;
                break;
            case 5:
                context.writeCodeword((char) 231);
                context.newEncoding = 5;
                break;
            case 0:
                // When c is extended ASCII, 235 goes first and the value drops by 128. For example,
                // 200 is written as 235 then 73.
                if (HighLevelEncoderAccess.isExtendedASCII((char) c)) {
                    context.writeCodeword((char) 235);
                    c -= 128;
                }

                // ASCII-mode codewords are the character value plus one, so 'A' (65) is written as
                // 66.
                context.writeCodeword((char) (c + 1));
                ++(context.pos);
                break;
            default:
                // Any mode number outside 0..5 from the look-ahead stops encoding with an
                // exception instead of writing a codeword.
                throw new IllegalStateException("Illegal mode: " + newMode);
        }
    }

    @Override
    public Object a() {
        return j9_2.g.a().E();
    }

    public static final <T> ArrayList<T> arrayListOf(T... elements) {
        // Both branches return a new mutable ArrayList; the empty case skips wrapping a
        // zero-length array.
        return elements.length == 0 ? new ArrayList() : new ArrayList(new ArrayAsCollection(elements, true));
    }

    public static final String getStringRes(androidx.appcompat.app.AppCompatActivity activity, int resId) {
        // An id that does not exist in the resources throws Resources.NotFoundException instead of
        // returning null.
        return activity.getResources().getString(resId);
    }

    public static final void appendValue(StringBuilder builder, Object value, Function1 transform) throws IOException {
        // A non-null transform takes priority even when value is null, and its result must be a
        // CharSequence or the cast fails.
        if (transform != null) {
            builder.append((CharSequence) transform.invoke(value));
        } else if (value != null && !(value instanceof CharSequence)) {
            // A Character is appended as a char, and other values through String.valueOf, so 42
            // adds "42" and 'x' adds "x".
            if (value instanceof Character) {
                builder.append(((Character)value).charValue());
            } else {
                builder.append(String.valueOf(value));
            }
        } else {
            // Reached for a CharSequence or null; StringBuilder appends the text "null" for a null
            // value.
            builder.append((CharSequence)value);
        }

    }

    /**
     * Matches the label exactly and case-sensitively, and returns the localized name from string
     * resources. A label not listed gives null, and a null label throws NullPointerException from
     * the String switch.
     */
    public static final String getCurrencyName(RecognitionActivity activity, String currency){
        switch (currency){
            case "ON":
                return activity.getString(R.string.TL_10);
            case "YIRMI":
                return activity.getString(R.string.TL_20);
            case "ELLI":
                return activity.getString(R.string.TL_50);
            case "YUZ":
                return activity.getString(R.string.TL_100);
            case "IKIYUZ":
                return activity.getString(R.string.TL_200);
            case "BES":
                return activity.getString(R.string.TL_5);
            // All five TERS labels map to the same REVERSE text, so callers cannot tell these
            // variants apart from the returned name.
            case "TERS":
                return activity.getString(R.string.REVERSE);
            case "TERS2":
                return activity.getString(R.string.REVERSE);
            case "TERS3":
                return activity.getString(R.string.REVERSE);
            case "TERS4":
                return activity.getString(R.string.REVERSE);
            case "TERS5":
                return activity.getString(R.string.REVERSE);

            case "1DOLAR":
                return activity.getString(R.string.USD_1);
            case "2DOLAR":
                return activity.getString(R.string.USD_2);
            case "5DOLAR":
                return activity.getString(R.string.USD_5);
            case "10DOLAR":
                return activity.getString(R.string.USD_10);
            case "20DOLAR":
                return activity.getString(R.string.USD_20);
            case "50DOLAR":
                return activity.getString(R.string.USD_50);
            case "100DOLAR":
                return activity.getString(R.string.USD_100);

            case "1YUAN":
                return activity.getString(R.string.YUAN_1);
            case "5YUAN":
                return activity.getString(R.string.YUAN_5);
            case "10YUAN":
                return activity.getString(R.string.YUAN_10);
            case "20YUAN":
                return activity.getString(R.string.YUAN_20);
            case "50YUAN":
                return activity.getString(R.string.YUAN_50);
            case "100YUAN":
                return activity.getString(R.string.YUAN_100);

            case "1GR":
                return activity.getString(R.string.GR_1);
            case "2GR":
                return activity.getString(R.string.GR_2);
            case "5GR":
                return activity.getString(R.string.GR_5);
            case "10GR":
                return activity.getString(R.string.GR_10);
            case "20GR":
                return activity.getString(R.string.GR_20);
            case "50GR":
                return activity.getString(R.string.GR_50);
            case "100GR":
                return activity.getString(R.string.GR_100);
            case "200GR":
                return activity.getString(R.string.GR_200);
            case "500GR":
                return activity.getString(R.string.GR_500);

            case "5EURO":
                return activity.getString(R.string.EURO_5);
            case "10EURO":
                return activity.getString(R.string.EURO_10);
            case "20EURO":
                return activity.getString(R.string.EURO_20);
            case "50EURO":
                return activity.getString(R.string.EURO_50);
            case "100EURO":
                return activity.getString(R.string.EURO_100);
            case "200EURO":
                return activity.getString(R.string.EURO_200);
            case "500EURO":
                return activity.getString(R.string.EURO_500);

            case "20BAHT":
                return activity.getString(R.string.BAHT_20);
            case "50BAHT":
                return activity.getString(R.string.BAHT_50);
            case "100BAHT":
                return activity.getString(R.string.BAHT_100);
            case "500BAHT":
                return activity.getString(R.string.BAHT_500);
            case "1000BAHT":
                return activity.getString(R.string.BAHT_1000);

            case "1MANAT":
                return activity.getString(R.string.MANAT_1);
            case "5MANAT":
                return activity.getString(R.string.MANAT_5);
            case "10MANAT":
                return activity.getString(R.string.MANAT_10);
            case "20MANAT":
                return activity.getString(R.string.MANAT_20);
            case "50MANAT":
                return activity.getString(R.string.MANAT_50);
            case "100MANAT":
                return activity.getString(R.string.MANAT_100);

            case "5RUBLE":
                return activity.getString(R.string.RUBLE_5);
            case "10RUBLE":
                return activity.getString(R.string.RUBLE_10);
            case "50RUBLE":
                return activity.getString(R.string.RUBLE_50);
            case "100RUBLE":
                return activity.getString(R.string.RUBLE_100);
            case "200RUBLE":
                return activity.getString(R.string.RUBLE_200);
            case "500RUBLE":
                return activity.getString(R.string.RUBLE_500);
            case "1000RUBLE":
                return activity.getString(R.string.RUBLE_1000);
            case "2000RUBLE":
                return activity.getString(R.string.RUBLE_2000);
            case "5000RUBLE":
                return activity.getString(R.string.RUBLE_5000);

            case "10ZLOTY":
                return activity.getString(R.string.ZLOTY_10);
            case "20ZLOTY":
                return activity.getString(R.string.ZLOTY_20);
            case "50ZLOTY":
                return activity.getString(R.string.ZLOTY_50);
            case "100ZLOTY":
                return activity.getString(R.string.ZLOTY_100);
            case "200ZLOTY":
                return activity.getString(R.string.ZLOTY_200);
            case "500ZLOTY":
                return activity.getString(R.string.ZLOTY_500);

            case "5SAR":
                return activity.getString(R.string.SAR_5);
            case "10SAR":
                return activity.getString(R.string.SAR_10);
            case "50SAR":
                return activity.getString(R.string.SAR_50);
            case "100SAR":
                return activity.getString(R.string.SAR_100);
            case "500SAR":
                return activity.getString(R.string.SAR_500);

            case "10RUPI-P":
                return activity.getString(R.string.RUPI_P_10);
            case "20RUPI-P":
                return activity.getString(R.string.RUPI_P_20);
            case "50RUPI-P":
                return activity.getString(R.string.RUPI_P_50);
            case "100RUPI-P":
                return activity.getString(R.string.RUPI_P_100);
            case "500RUPI-P":
                return activity.getString(R.string.RUPI_P_500);
            case "1000RUPI-P":
                return activity.getString(R.string.RUPI_P_1000);
            case "5000RUPI-P":
                return activity.getString(R.string.RUPI_P_5000);
            case "5POUND-M":
                return activity.getString(R.string.POUND_M_5);
            case "10POUND-M":
                return activity.getString(R.string.POUND_M_10);
            case "20POUND-M":
                return activity.getString(R.string.POUND_M_20);
            case "50POUND-M":
                return activity.getString(R.string.POUND_M_50);
            case "100POUND-M":
                return activity.getString(R.string.POUND_M_100);
            case "200POUND-M":
                return activity.getString(R.string.POUND_M_200);

            case "20KRONOR":
                return activity.getString(R.string.KRONOR_20);
            case "50KRONOR":
                return activity.getString(R.string.KRONOR_50);
            case "100KRONOR":
                return activity.getString(R.string.KRONOR_100);
            case "200KRONOR":
                return activity.getString(R.string.KRONOR_200);
            case "500KRONOR":
                return activity.getString(R.string.KRONOR_500);
            case "1000KRONOR":
                return activity.getString(R.string.KRONOR_1000);

            case "20PESO-F":
                return activity.getString(R.string.PESO_F_20);
            case "50PESO-F":
                return activity.getString(R.string.PESO_F_50);
            case "100PESO-F":
                return activity.getString(R.string.PESO_F_100);
            case "200PESO-F":
                return activity.getString(R.string.PESO_F_200);
            case "500PESO-F":
                return activity.getString(R.string.PESO_F_500);
            case "1000PESO-F":
                return activity.getString(R.string.PESO_F_1000);

            case "20PESO-M":
                return activity.getString(R.string.PESO_M_20);
            case "50PESO-M":
                return activity.getString(R.string.PESO_M_50);
            case "100PESO-M":
                return activity.getString(R.string.PESO_M_100);
            case "200PESO-M":
                return activity.getString(R.string.PESO_M_200);
            case "500PESO-M":
                return activity.getString(R.string.PESO_M_500);
            case "1000PESO-M":
                return activity.getString(R.string.PESO_M_1000);

            case "1000PESO-C":
                return activity.getString(R.string.PESO_C_1000);
            case "2000PESO-C":
                return activity.getString(R.string.PESO_C_2000);
            case "5000PESO-C":
                return activity.getString(R.string.PESO_C_5000);
            case "10000PESO-C":
                return activity.getString(R.string.PESO_C_10000);
            case "20000PESO-C":
                return activity.getString(R.string.PESO_C_20000);
            case "50000PESO-C":
                return activity.getString(R.string.PESO_C_50000);
            case "100000PESO-C":
                return activity.getString(R.string.PESO_C_100000);

            case "1000RUPI-E":
                return activity.getString(R.string.RUPI_E_1000);
            case "2000RUPI-E":
                return activity.getString(R.string.RUPI_E_2000);
            case "5000RUPI-E":
                return activity.getString(R.string.RUPI_E_5000);
            case "10000RUPI-E":
                return activity.getString(R.string.RUPI_E_10000);
            case "20000RUPI-E":
                return activity.getString(R.string.RUPI_E_20000);
            case "50000RUPI-E":
                return activity.getString(R.string.RUPI_E_50000);
            case "100000RUPI-E":
                return activity.getString(R.string.RUPI_E_100000);

            case "100RIYAL-IR":
                return activity.getString(R.string.RIYAL_IR_100);
            case "200RIYAL-IR":
                return activity.getString(R.string.RIYAL_IR_200);
            case "500RIYAL-IR":
                return activity.getString(R.string.RIYAL_IR_500);
            case "1000RIYAL-IR":
                return activity.getString(R.string.RIYAL_IR_1000);
            case "2000RIYAL-IR":
                return activity.getString(R.string.RIYAL_IR_2000);
            case "5000RIYAL-IR":
                return activity.getString(R.string.RIYAL_IR_5000);
            case "10000RIYAL-IR":
                return activity.getString(R.string.RIYAL_IR_10000);
            case "20000RIYAL-IR":
                return activity.getString(R.string.RIYAL_IR_20000);
            case "50000RIYAL-IR":
                return activity.getString(R.string.RIYAL_IR_50000);
            case "100000RIYAL-IR":
                return activity.getString(R.string.RIYAL_IR_100000);

            case "100DONG":
                return activity.getString(R.string.DONG_100);
            case "200DONG":
                return activity.getString(R.string.DONG_200);
            case "500DONG":
                return activity.getString(R.string.DONG_500);
            case "1000DONG":
                return activity.getString(R.string.DONG_1000);
            case "2000DONG":
                return activity.getString(R.string.DONG_2000);
            case "5000DONG":
                return activity.getString(R.string.DONG_5000);
            case "10000DONG":
                return activity.getString(R.string.DONG_10000);
            case "20000DONG":
                return activity.getString(R.string.DONG_20000);
            case "50000DONG":
                return activity.getString(R.string.DONG_50000);
            case "100000DONG":
                return activity.getString(R.string.DONG_100000);
            case "200000DONG":
                return activity.getString(R.string.DONG_200000);
            case "500000DONG":
                return activity.getString(R.string.DONG_500000);

            case "1000YEN":
                return activity.getString(R.string.YEN_1000);
            case "2000YEN":
                return activity.getString(R.string.YEN_2000);
            case "5000YEN":
                return activity.getString(R.string.YEN_5000);
            case "10000YEN":
                return activity.getString(R.string.YEN_10000);
            // The order of cases does not matter; this WON label is found even though it sits
            // among the YEN cases.
            case "50000WON":
                return activity.getString(R.string.WON_50000);

            // These two labels use resource names equal to the labels themselves, unlike the
            // amount-suffixed names above.
            case "CEK500":
                return activity.getString(R.string.CEK500);
            case "CEK1000":
                return activity.getString(R.string.CEK1000);

            case "1000WON":
                return activity.getString(R.string.WON_1000);
            case "5000WON":
                return activity.getString(R.string.WON_5000);
            case "10000WON":
                return activity.getString(R.string.WON_10000);
        }
        // Returning null instead of throwing means callers must check the result before displaying
        // it.
        return null;
    }

    public static final <E> HashSet<E> hashSetOf(E... elements) {
        // Unlike linkedSetOf, an empty call still gives a new mutable HashSet; duplicates collapse
        // and iteration order is not the argument order.
        HashSet set = new HashSet(MapsKt.mapCapacity(elements.length));
        CollectionsKt.addAll(set, elements);
        return set;
    }

    public static final <T> List<T> listOf(T element) {
        // The list is immutable and has exactly one element, which may be null.
        return Collections.singletonList(element);
    }

    public static final <T> List<T> listOfArray(T... elements) {
        // A non-empty call gives a fixed-size list view over the varargs array, so set works but
        // add and remove do not. An empty call gives the shared empty list.
        return elements.length > 0 ? ArraysKt.asList(elements) : EmptyList.INSTANCE;
    }

}
