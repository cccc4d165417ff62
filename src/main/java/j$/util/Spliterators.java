/*
 * Static spliterator helpers. Four shared instances are created once when the class loads and are
 * returned by the accessor methods. The array factories check the bounds before wrapping a range,
 * and the adapter methods null-check a spliterator before wrapping it in another object.
 */
package j$.util;

import java.util.Iterator;

public final class Spliterators {
    /**
     * Created once and shared, so every call to the matching accessor returns this same object.
     */
    private static final Spliterator a = new a0_2();
    private static final Spliterator.OfInt b = new Y();
    private static final L c = new Z();
    private static final G d = new X();

    /**
     * Checks the half-open range from origin to fence against the array length; origin equal to
     * fence is allowed and gives an empty range. With length 5, origin 2 and fence 6 pass the
     * first two checks and fail the last, throwing with index 6. An origin above fence is reported
     * first.
     */
    private static void a(int arrayLength, int origin, int fence) {
        if (origin > fence) {
            throw new ArrayIndexOutOfBoundsException("origin(" + origin + ") > fence(" + fence + ")");
        } else if (origin < 0) {
            throw new ArrayIndexOutOfBoundsException(origin);
        } else if (fence > arrayLength) {
            throw new ArrayIndexOutOfBoundsException(fence);
        }
    }

    public static G b() {
        return d;
    }

    public static Spliterator.OfInt c() {
        return b;
    }

    public static L d() {
        return c;
    }

    public static Spliterator e() {
        return a;
    }

    public static t_2 f(G spliterator) {
        // A null argument is rejected here, before any wrapper is built.
        Objects.requireNonNull(spliterator);
        return new U(spliterator);
    }

    public static x_2 g(Spliterator.OfInt spliterator) {
        Objects.requireNonNull(spliterator);
        return new S(spliterator);
    }

    public static B h(L spliterator) {
        Objects.requireNonNull(spliterator);
        return new j$.util.T(spliterator);
    }

    public static Iterator i(Spliterator spliterator) {
        Objects.requireNonNull(spliterator);
        return new Q(spliterator);
    }

    public static G j(double[] array, int origin, int fence) {
        // A null array fails inside requireNonNull before its length is read. The bounds are then
        // checked, and only after that is the range wrapped.
        a(((double[]) Objects.requireNonNull(array)).length, origin, fence);
        // 1040 = ORDERED | IMMUTABLE characteristics
        return new W(array, origin, fence, 1040);
    }

    public static L k(long[] array, int origin, int fence) {
        a(((long[]) Objects.requireNonNull(array)).length, origin, fence);
        return new d0_2(array, origin, fence, 1040);
    }

    public static Spliterator l(Object[] array, int origin, int fence) {
        a(Objects.requireNonNull(array).length, origin, fence);
        return new V(array, origin, fence, 1040);
    }

    /**
     * Unlike the other array factories, this one takes its characteristics from the caller instead
     * of using the fixed 1040.
     */
    public static Spliterator.OfInt spliterator(int[] array, int origin, int fence, int characteristics) {
        a(((int[]) Objects.requireNonNull(array)).length, origin, fence);
        return new b0_2(array, origin, fence, characteristics);
    }

    /**
     * No range check applies here; only the collection is null-checked.
     */
    public static <T> Spliterator<T> spliterator(java.util.Collection<? extends T> collection, int characteristics) {
        return new c0_2(Objects.requireNonNull(collection), characteristics);
    }
}
