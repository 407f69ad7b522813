package app.network

import okhttp3.Interceptor
import okhttp3.Response

/** Asks a stream server for its ICY metadata (the stream title), as the app's own stream requests do. */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // An Icy-MetaData header already on the request is kept as it is. All other requests are
        // sent with the value 1.
        if (request.header("Icy-MetaData") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Icy-MetaData", "1").build())
    }
}
