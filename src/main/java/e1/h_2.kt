package e1

import d1.s1_2

/**
 * Transforms colors from a source color space to a destination color space.
 */
open class h_2 private constructor(
    a: c_2,
    b: c_2,
    c: c_2,
    d: c_2,
    e: Int,
    f: FloatArray?
) {

    /**
     * The source color space for this connector.
     */
    private val a: c_2

    /**
     * The destination color space for this connector.
     */
    private val b: c_2

    /**
     * The color spaces the conversion goes through: adapted copies of RGB
     * source and destination, otherwise the spaces themselves.
     */
    private val c: c_2
    private val d: c_2

    /**
     * The render intent for this connection.
     */
    private val e: Int

    /**
     * Per-channel white point ratio applied to the XYZ values, if any.
     */
    private val f: FloatArray?

    init {
        this.a = a
        this.b = b
        this.c = c
        this.d = d
        this.e = e
        this.f = f
    }

    fun d(): c_2 {
        return b
    }

    /**
     * Converts one color from a to b; the alpha value is handed to d.j unchanged.
     */
    open fun e(r: Float, g: Float, b: Float, a: Float): Long {
        // c.h packs two floats into one Long: x's bits in the upper 32 and y's in the lower 32. z
        // comes from a separate c.i call.
        val xyz: Long = c.h(r, g, b)
        var x = Float.fromBits((xyz shr 32).toInt())
        var y = Float.fromBits((xyz and 0xFFFFFFFFL).toInt())
        var z = c.i(r, g, b)
        // f is non-null only when b() found exactly one RGB side and the intent m_2.a.a(); each
        // axis is scaled by its own ratio.
        if (f != null) {
            x *= f[0]
            y *= f[1]
            z *= f[2]
        }
        // Leaves through d but also passes the unadapted destination b.
        return d.j(x, y, z, a, this.b)
    }

    companion object a_2 {
        /**
         * Built once when the companion is initialized; h maps g_2.a.w() onto itself.
         */
        private val h: h_2 = f(g_2.a.w())
        /**
         * i and j run between g_2.a.w() and g_2.a.t() in opposite directions, both with intent
         * m_2.a.b().
         */
        private val i: h_2 =
            h_2(g_2.a.w(), g_2.a.t(), m_2.a.b())
        private val j: h_2 =
            h_2(g_2.a.t(), g_2.a.w(), m_2.a.b())

        fun c(): h_2 {
            return j
        }

        fun d(): h_2 {
            return h
        }

        fun e(): h_2 {
            return i
        }

        /**
         * Creates a connector whose source and destination are the given color space.
         */
        fun f(source: c_2): h_2 {
            val intent = m_2.a.c()
            // Source equals destination, so b() always returns null here and no ratio is applied.
            return object : h_2(source, source, intent) {}
        }

        /**
         * Per-channel ratio of the white points when exactly one of the two spaces is RGB
         * and the render intent is m_2.a.a(); null otherwise.
         */
        private fun b(source: c_2, destination: c_2, renderIntent: Int): FloatArray? {
            if (!m_2.e(renderIntent, m_2.a.a())) {
                return null
            }

            val sourceIsRgb = e1.b_2.e(source.e(), e1.b_2.a.b())
            val destinationIsRgb = e1.b_2.e(destination.e(), e1.b_2.a.b())
            // The ratio applies only across an RGB/non-RGB pair; two RGB sides or none give null.
            if (sourceIsRgb && destinationIsRgb) return null
            if (!sourceIsRgb && !destinationIsRgb) return null

            // The RGB side must be a w_2, or the cast throws ClassCastException.
            val rgb: w_2 = (if (sourceIsRgb) source else destination) as w_2
            val srcWp = if (sourceIsRgb) rgb.N().c() else j_2.a.c()
            val dstWp = if (destinationIsRgb) rgb.N().c() else j_2.a.c()
            // Example: srcWp (0.9, 1.0, 0.8) over dstWp (1.0, 1.0, 1.0) gives (0.9, 1.0, 0.8). A
            // zero in dstWp gives Infinity or NaN, not an exception.
            return floatArrayOf(srcWp[0] / dstWp[0], srcWp[1] / dstWp[1], srcWp[2] / dstWp[2])
        }
    }

    /**
     * RGB sides are replaced by d_2.d(space, j_2.a.b()) for c and d; other sides are used as they
     * are.
     */
    private constructor(
        source: c_2,
        destination: c_2,
        renderIntent: Int
    ) : this(
        source, destination,
        if (e1.b_2.e(
                source.e(),
                e1.b_2.a.b()
            )
        ) d_2.d(
            source,
            j_2.a.b()
        ) else source,
        if (e1.b_2.e(
                destination.e(),
                e1.b_2.a.b()
            )
        ) d_2.d(
            destination,
            j_2.a.b()
        ) else destination, renderIntent,
        b(source, destination, renderIntent)
    )

    /**
     * Transform between two RGB color spaces through a single 3x3 matrix.
     */
    class b_2 private constructor(source: w_2, destination: w_2, renderIntent: Int) :
        h_2(source, destination, source, destination, renderIntent, null) {
        private val k: w_2
        private val l: w_2
        private val m: FloatArray

        init {
            k = source
            l = destination
            // The matrix is computed once here and reused for every e() call.
            m = f(source, destination, renderIntent)
        }

        private fun f(source: w_2, destination: w_2, intent: Int): FloatArray {
            // When d_2.f holds for both N() values, the matrix is d_2.k(destination.G(),
            // source.M()) and the intent has no effect.
            if (d_2.f(
                    source.N(),
                    destination.N()
                )
            ) return d_2.k(destination.G(), source.M())

            var srcXYZ = source.M()
            var dstXYZ = destination.G()
            val srcWp: FloatArray = source.N().c()
            val dstWp: FloatArray = destination.N().c()
            // Adapt each side to the reference white point when it differs from it
            if (!d_2.f(source.N(), j_2.a.b())) {
                srcXYZ = d_2.e(
                    e1.a_2.b.a().b(),
                    srcWp,
                    j_2.a.c().copyOf()
                )
                srcXYZ = d_2.k(srcXYZ, source.M())
            }
            if (!d_2.f(destination.N(), j_2.a.b())) {
                dstXYZ = d_2.e(
                    e1.a_2.b.a().b(),
                    dstWp,
                    j_2.a.c().copyOf()
                )
                dstXYZ = d_2.k(dstXYZ, destination.M())
                // Only the destination side goes through d_2.j after the product.
                dstXYZ = d_2.j(dstXYZ)
            }

            // Scale by the white point ratio only for the render intent m_2.a.a()
            val chromaticWp = if (m_2.e(
                    intent,
                    m_2.a.a()
                )
            ) floatArrayOf(srcWp[0] / dstWp[0], srcWp[1] / dstWp[1], srcWp[2] / dstWp[2]) else null
            // The ratio scales the source side before the two sides are combined.
            if (chromaticWp != null) srcXYZ = d_2.l(chromaticWp, srcXYZ)
            return d_2.k(dstXYZ, srcXYZ)
        }

        // Channels go through k.E(), the matrix m, then l.I(), computed in Double and narrowed to
        // Float; this path bypasses c, d and f.
        override fun e(r: Float, g: Float, b: Float, a: Float): Long {
            val rf: Float = k.E().a(r.toDouble()).toFloat()
            val gf: Float = k.E().a(g.toDouble()).toFloat()
            val bf: Float = k.E().a(b.toDouble()).toFloat()
            val rSrc = d_2.n(m, rf, gf, bf)
            val gSrc = d_2.o(m, rf, gf, bf)
            val bSrc = d_2.p(m, rf, gf, bf)
            val eotfR: Float = l.I().a(rSrc.toDouble()).toFloat()
            val eotfG: Float = l.I().a(gSrc.toDouble()).toFloat()
            val eotfB: Float = l.I().a(bSrc.toDouble()).toFloat()
            return s1_2.a(eotfR, eotfG, eotfB, a, l)
        }
    }
}
