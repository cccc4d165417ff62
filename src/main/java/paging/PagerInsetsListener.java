package paging;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager.widget.ViewPager;

import h0.d0_2;
import h0.o_2;
import h0.t_2;

import java.util.WeakHashMap;

/**
 * Dispatches window insets to every child of the view pager and reports the smallest system window
 * insets among them.
 */
public final class PagerInsetsListener implements o_2 {

    public final ViewPager viewPager;

    public final Rect tempRect = new Rect();

    public PagerInsetsListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public final d0_2 a(View view, d0_2 insets) {
        // touches t_2 so that its static state is initialized
        WeakHashMap<View, String> viewMap = t_2.a;
        d0_2 applied = insets;
        // let the view pager itself handle the insets first
        if (Build.VERSION.SDK_INT >= 21) {
            WindowInsets platformInsets = applied.c();
            if (platformInsets != null) {
                WindowInsets result = t_2.e_2.b(view, platformInsets);
                // A new wrapper is built only when the view changed the insets, so unchanged
                // insets keep the original object.
                if (!result.equals(platformInsets)) {
                    applied = d0_2.d(view, result);
                }
            }
        }
        if (applied.a.h()) {
            return applied; // nothing to do if the insets have been consumed
        }

        d0_2.k_2 compat = applied.a;
        // The rectangle starts from the pager's own insets, so each side of the result is never
        // larger than what the pager received.
        int x = compat.g().a;
        this.tempRect.left = x;
        this.tempRect.top = applied.a();
        this.tempRect.right = compat.g().c;
        this.tempRect.bottom = compat.g().d;

        // Now apply the insets on our view pager's children, calculating the minimum insets that we
        // consumed
        int count = this.viewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.viewPager.getChildAt(i);
            d0_2 childInsets = applied;
            // Each child gets the pager's insets (applied), not the insets returned by an earlier
            // child, so siblings do not affect one another.
            if (Build.VERSION.SDK_INT >= 21) {
                WindowInsets platformInsets = applied.c();
                if (platformInsets != null) {
                    WindowInsets dispatched = t_2.e_2.a(child, platformInsets);
                    if (!dispatched.equals(platformInsets)) {
                        childInsets = d0_2.d(child, dispatched);
                    }
                }
            }
            // Keeping each side at its minimum means a side reads 0 as soon as any one child
            // consumed it.
            tempRect.left = Math.min(childInsets.a.g().a, tempRect.left);
            tempRect.top = Math.min(childInsets.a(), tempRect.top);
            d0_2.k_2 childCompat = childInsets.a;
            tempRect.right = Math.min(childCompat.g().c, tempRect.right);
            tempRect.bottom = Math.min(childCompat.g().d, tempRect.bottom);
        }

        // Return a copy of the insets with the system window insets replaced by the minimum values
        return applied.b(tempRect.left, tempRect.top, tempRect.right, tempRect.bottom);
    }
}
