package app.util2;

import android.content.Context;

import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.zzer;
import com.google.android.gms.measurement.internal.zzfy;

import java.util.ArrayList;

/**
 * Shared helper methods.
 */
public final class CommonUtils {
    /**
     * Logs a message through the zzk channel of the measurement logger.
     *
     * @param context the context
     * @param t       the message
     */
    public static void logdebug(zzfy context, String t) {
        // Assumes context and every link in the chain are non-null, or a NullPointerException is
        // thrown.
        context.zzay().zzk().zza(t);
    }

    /**
     * Logs a message through the zzj channel of the measurement logger.
     *
     * @param context the context
     * @param t       the message
     */
    public static void logwarn(zzfy context, String t) {
        context.zzay().zzj().zza(t);
    }

    /**
     * Appends the value to the prefix and passes the result to the ads logger.
     *
     * @param prefix the message prefix
     * @param value  the value appended to the prefix
     * @param label  the first argument of the logger call
     */
    public static void loginfo(String prefix, int value, String label) {
        // The label is the first argument and the joined prefix plus value the second; the order
        // differs from the parameter list.
        zzer.zzf(label, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Linear interpolate double.
     *
     * @param t     the t
     * @param min   the min
     * @param max   the max
     * @param scale the scale
     * @return the double
     */
    public static double linearInterpolate(double t, double min, double max, double scale) {
        // Despite the name, this returns (t - min) * max + scale. Example: t=3, min=1, max=2,
        // scale=5 gives 9.
        return (t - min) * max + scale;
    }

    /**
     * Subtracts the product of three factors from a value.
     *
     * @param first  the first factor
     * @param second the second factor
     * @param third  the third factor
     * @param value  the value to subtract from
     * @return the float
     */
    public static float delta(float first, float second, float third, float value) {
        // Example: delta(2, 3, 4, 30) returns 30 - 24 = 6.
        return value - first*second*third;
    }

    /**
     * Get context context.
     *
     * @param service the service
     * @return the context
     */
    public static Context getContext(JobInfoSchedulerService service) {
        return service.getApplicationContext();
    }

    /**
     * Add offer offer.
     *
     * @param offer      the offer
     * @param identify   the identify
     * @param offerList the offer list
     * @param offerType the offer type
     * @return the offer
     */
    public static Offer addOffer(Offer offer, String identify, ArrayList offerList, OfferType offerType) {
        // The given offer gets the identifier and is added; the return value is a new offer with
        // only its type set.
        offerList.add(offer.setIdentifier(identify));
        offer = new Offer().setType(offerType);
        // Callers must use the returned offer for the next entry, since the old one is already in
        // the list.
        return offer;
    }

    /**
     * String with string builder.
     *
     * @param type    the initial capacity of the builder
     * @param key     the key
     * @param value   the value
     * @param valueII the third appended part
     * @return the string
     */
    public static String stringWithStringBuilder(int type, String key, String value,String valueII) {
        // Type sets only the builder's starting capacity; it is not added to the text.
        StringBuilder sb = new StringBuilder(type).append(key).append(value).append(valueII);
        return sb.toString();
    }

    /**
     * String with string builder.
     *
     * @param s        the s
     * @param variable the variable
     * @return the string
     */
    public static String stringWithStringBuilder(String s, float variable) {
        StringBuilder sb = new StringBuilder(s).append(variable);
        return sb.toString();
    }

    /**
     * Always throws a {@link NullPointerException}.
     *
     * @param object the object
     */
    public static void fail(Object object) {
        // Throwing null gives a NullPointerException; the argument is ignored.
        throw null;
    }

    /**
     * Bulid string builder.
     *
     * @param initialValue the initial value
     * @param abc          the abc
     * @param def          the def
     * @param ghi          the ghi
     * @param jkl          the jkl
     * @return the string builder
     */
    public static StringBuilder bulidStringBuilder(String initialValue, String abc, String def, String ghi, String jkl) {
        // Returns the builder, not a string, so callers can keep appending.
        return new StringBuilder(initialValue)
            .append(abc).append(def)
            .append(ghi).append(jkl);
    }

    /**
     * Bulid builder.
     *
     * @param sb  the sb
     * @param a   the a
     * @param b   the b
     * @param abc the abc
     * @param def the def
     */
    public static void bulidBuilder(StringBuilder sb, String a, String b, String abc, String def) {
        // Appends in argument order a, b, abc, def and changes the passed builder in place.
        sb.append(a);
        sb.append(b);
        sb.append(abc);
        sb.append(def);
    }
}
