/*
 * Renders the same R.string.leaving_app_title text as LeavingAppTitle2Lambda, under a distinct key
 * -210555733 that leavingAppTitleLambda in RadioInfoComposables also uses.
 */
package app.radioinfo;

import com.cylerex.czradio.R;

import j0.i0_2;

import l0.l_2;

import lg.p_2;

import u1.f_2;

import xf.t_2;

final class LeavingAppTitleLambda extends p_2 implements kg.p_2 {

    public static final LeavingAppTitleLambda instance = new LeavingAppTitleLambda();

    LeavingAppTitleLambda() {
        super(2);
    }

    public final void renderText(l_2 composer, int changed) {
        // Skip when the inputs did not change and the composer allows skipping.
        if ((changed & 0xB) == 2 && composer.p()) {
            composer.w();
        } else {
            if (l0.o_2.F()) {
                l0.o_2.Q(-210555733, changed, -1,
                        "com.cylerex.skradio.activities.ComposableSingletons$RadioInfoActivityKt.lambda-4.<anonymous> (RadioInfoActivity.kt:720)");
            }

            // f_2.a is called with the string resource and the composer on every pass that does
            // not skip.
            i0_2.a(f_2.a(R.string.leaving_app_title, composer, 6), null, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 0, 0, 131070);

            if (l0.o_2.F()) {
                l0.o_2.P();
            }
        }
    }

    @Override
    public Object p(Object o1, Object i2) {
        renderText((l_2) o1, ((Number) i2).intValue());
        return t_2.a;
    }
}
