/*
 * Renders the R.string.text_continue label for a button. i casts its three arguments and hands
 * them to renderButton, and RadioInfoComposables passes the shared instance to c_2.c with key
 * 1706537623.
 */
package app.radioinfo;

import com.cylerex.czradio.R;

import d1.q1_2;

import kg.q_2;

import l0.l_2;

import lg.p_2;

import u1.f_2;

import xf.t_2;

import y.i0_2;

final class ContinueButtonLambda extends p_2 implements q_2 {

    public static final ContinueButtonLambda instance = new ContinueButtonLambda();

    ContinueButtonLambda() {
        super(3);
    }

    public final void renderButton(i0_2 scope, l_2 composer, int changed) {
        lg.o_2.f(scope, "$this$Button");
        // Skip when the inputs did not change and the composer allows skipping.
        if ((changed & 0x51) == 16 && composer.p()) {
            composer.w();
        } else {
            if (l0.o_2.F()) {
                // This key must match the one used for continueButtonLambda in
                // RadioInfoComposables.
                l0.o_2.Q(1706537623, changed, -1, "com.cylerex.skradio.activities.ComposableSingletons$RadioInfoActivityKt.lambda-2.<anonymous> (RadioInfoActivity.kt:731)");
            }

            j0.i0_2.a(f_2.a(R.string.text_continue, composer, 6), null, q1_2.b.h(), 0L,
                    null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 384, 0, 131066);

            if (l0.o_2.F()) {
                l0.o_2.P();
            }
        }
    }

    @Override
    public Object i(Object o1, Object l1, Object i3) {
        renderButton((i0_2) o1, (l_2) l1, ((Number) i3).intValue());
        // Arguments of the wrong type fail with ClassCastException before this return is reached.
        return t_2.a;
    }
}
