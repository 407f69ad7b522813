/*
 * Holds a Kotlin Function1 delegate as its receiver so that the CastContext from fetchConfig's
 * success listener reaches the delegate. invoke casts the argument to CastContext, forwards it and
 * returns Unit.
 */
package app.radio2;

import com.google.android.gms.cast.framework.CastContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ResultForwarder extends FunctionReferenceImpl implements Function1 {
    ResultForwarder(Object obj) {
        super(1, obj, Function1.class, "invoke", "invoke(Ljava/lang/Object;)Ljava/lang/Object;", 0);
    }

    @Override
    public Object invoke(Object obj) {
        onResult((CastContext) obj);
        return Unit.INSTANCE;
    }

    public final void onResult(CastContext castContext) {
        ((Function1) this.receiver).invoke(castContext);
    }
}
