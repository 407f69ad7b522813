package t0

import l0.i3_2
import l0.t1_2
import l0.u_2
import l0.x_2
import q0.t_2

/**
 * Immutable map from composition locals to the states holding their values.
 * Adding an entry returns a new map; an unchanged put returns this map.
 */
class f_2(node: t_2<u_2<Any?>, i3_2<Any?>>, size: Int) : q0.d_2<u_2<Any?>, i3_2<Any?>>(node, size),
    t1_2 {

    override fun D(key: u_2<Any?>, value: i3_2<Any?>): t1_2 {
        // A null result means nothing changed, so this map is returned; otherwise size grows by
        // result.b().
        val result = p().P(key.hashCode(), key, value, 0) ?: return this
        return f_2(result.a(), size + result.b())
    }

    override fun a(key: u_2<Any?>): Any? {
        return x_2.c(this, key)
    }

    override fun j(): a_2 =
        a_2(this)

    class a_2 internal constructor(private var B: f_2) :
        q0.f_2<u_2<Any?>, i3_2<Any?>>(B),
        t1_2.a_2 {
        override fun f() = when {
            // If the root is unchanged, the original map is returned and no new map is built.
            h() === B.p() -> B
            else -> {
                m(s0.e_2())
                f_2(h(), size)
            }
        }.also {
            // Store a reference to the new map in case this builder is reused
            B = it
        }
    }

    companion object b_2 {
        @Suppress("UNCHECKED_CAST")
        private val C: f_2 =
            f_2(t_2.e.a() as t_2<u_2<Any?>, i3_2<Any?>>, 0)

        fun a(): f_2 = C
    }
}
