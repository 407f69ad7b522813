/*
 * Gathers stateless helpers for radio playback: media button pending intents, android.resource
 * URIs for bundled art and sounds, the OkHttp client used for streams, HLS and ICY stream probing,
 * and conversion between volume percentages and stream volume steps. isHttp11Required looks for an
 * HTTP/1.1-required stream reset in a playback error's cause chain. createHttpClient can build a
 * client that uses HTTP/1.1 only. fetchStreamMetadata does blocking network I/O on the calling
 * thread.
 */
package app.radio2

import android.app.PendingIntent
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import androidx.media.session.MediaButtonReceiver
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import app.network.RequestInterceptor
import com.cylerex.czradio.R
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.tls.OkHostnameVerifier
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.math.roundToInt
import okhttp3.internal.http2.StreamResetException

object MediaUtils {
    /**
     * Creates the correct pending intent depending on system SDK.
     */
    fun createMediaButtonIntent(ctx: Context, action: Long): PendingIntent? {
        // From API 23 the intent is built by hand, so it can target this app's single media button
        // receiver and carry FLAG_IMMUTABLE. Older releases use the androidx builder.
        return if (RadioUtils.isApiAtLeast(Build.VERSION_CODES.M)) {
            // Null when the package declares no media button receiver or more than one, because
            // findMediaButtonReceiver accepts exactly one.
            val receiver = findMediaButtonReceiver(ctx) ?: return null

            val keyCode = PlaybackStateCompat.toKeyCode(action)

            // Actions with no media key mapping give KEYCODE_UNKNOWN, and then no intent is built.
            if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                return null
            }

            val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
            intent.setComponent(receiver)
            intent.putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))

            // The key code is the request code, so each media action gets its own PendingIntent
            // instead of overwriting another.
            PendingIntent.getBroadcast(ctx, keyCode, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            MediaButtonReceiver.buildMediaButtonPendingIntent(ctx, action)
        }
    }

    fun getResourceUri(ctx: Context, resId: Int): Uri {
        return Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(ctx.resources.getResourcePackageName(resId))
            .appendPath(ctx.resources.getResourceTypeName(resId))
            .appendPath(ctx.resources.getResourceEntryName(resId))
            .build()
    }

    /**
     * Gives the same URI as getResourceUri(ctx, R.drawable.album_art).
     */
    fun getAlbumArtUri(ctx: Context): Uri {
        return Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(ctx.resources.getResourcePackageName(R.drawable.album_art))
            .appendPath(ctx.resources.getResourceTypeName(R.drawable.album_art))
            .appendPath(ctx.resources.getResourceEntryName(R.drawable.album_art))
            .build()
    }

    fun getAlarmSoundUri(ctx: Context): Uri {
        // Falls back to the bundled raw alarm sound when the platform has no default alarm URI.
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM) ?: getResourceUri(ctx, R.raw.alarm)
    }

    fun isHttp11Required(e: PlaybackException?): Boolean {
        // True only when the direct cause is an HttpDataSourceException and the first
        // StreamResetException found down the cause chain carries HTTP_1_1_REQUIRED. A null error,
        // or a reset with any other code, gives false.
        return e?.cause is HttpDataSource.HttpDataSourceException &&
            generateSequence(e.cause) { it.cause }
                .filterIsInstance<StreamResetException>()
                .firstOrNull()
                ?.let { ErrorCode.HTTP_1_1_REQUIRED == it.errorCode } == true
    }

    fun createHttpClient(addInterceptors: Boolean, requireHttp11: Boolean): OkHttpClient {
        return try {
            // The platform's trusted certificates and OkHttp's host name check
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the platform's installed CA certificates.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustManagers, SecureRandom())

            val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory

            val builder = OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
                .hostnameVerifier(OkHostnameVerifier)
            // Limiting the protocol list to HTTP/1.1 keeps OkHttp from negotiating HTTP/2.
            if (requireHttp11) {
                builder.protocols(listOf(Protocol.HTTP_1_1))
            }
            if (addInterceptors) {
                builder.addInterceptor(RequestInterceptor())
            }
            builder.build()
        } catch (fallback: Exception) {
            // Applies the same protocol and interceptor options as the try branch, so only the TLS
            // configuration differs.
            val builder = OkHttpClient.Builder()
            if (requireHttp11) {
                builder.protocols(listOf(Protocol.HTTP_1_1))
            }
            if (addInterceptors) {
                builder.addInterceptor(RequestInterceptor())
            }
            builder.build()
        }
    }

    fun isHlsUrl(uri: String): Boolean {
        // The extension is read from the path, without a query string or fragment.
        val path = uri.substringBefore('#').substringBefore('?')
        val lastPart = path.lastIndexOf(".").let { idx ->
            if (idx != -1) path.substring(idx) else null
        }

        // The comparison is case-sensitive, so ".M3U8" is not treated as HLS.
        if (lastPart == ".m3u8") {
            return true
        }

        return false
    }

    @Suppress("DEPRECATION")
    private fun findMediaButtonReceiver(ctx: Context): ComponentName? {
        val keyEvent = Intent(Intent.ACTION_MEDIA_BUTTON)
        keyEvent.setPackage(ctx.packageName)

        val pm = ctx.packageManager
        // Only receivers in this app's own package are returned, because the intent carries the
        // package name.
        val receivers = pm.queryBroadcastReceivers(keyEvent, 0)

        return when {
            // Zero or several receivers leave the target ambiguous, so null is returned.
            receivers.size == 1 -> {
                with(receivers[0].activityInfo) {
                    ComponentName(packageName, name)
                }
            }
            else -> null
        }
    }

    /**
     * Opens a blocking HTTP connection that asks for ICY metadata and reads at most one metadata
     * block. The bitrate comes from the icy-br header and the title from the first StreamTitle
     * field. Errors after the connection is opened are swallowed, which leaves those fields unset.
     */
    fun fetchStreamMetadata(streamUrl: String): StreamMetadata {
        val meta = StreamMetadata()

        // A missing or malformed address gives empty metadata.
        val url = try { URL(streamUrl) } catch (_: MalformedURLException) { return meta }
        val conn = (url.openConnection() as HttpURLConnection)
        try {
            // Icy-MetaData: 1 asks the server to interleave metadata blocks into the audio and to
            // announce their spacing in icy-metaint.
            conn.setRequestProperty("Icy-MetaData", "1")
            conn.setRequestProperty("Connection", "close")
            conn.setRequestProperty("Accept", "*/*")
            conn.connect()

            val metaint = conn.getHeaderField("icy-metaint")?.toIntOrNull()
            val bitrate = conn.getHeaderField("icy-br")?.toIntOrNull()

            bitrate?.let { meta.setBitrate(it) }

            // Without icy-metaint no metadata block can be located, so only the bitrate is
            // reported.
            if (metaint == null) return meta

            // the ICY metadata block follows metaint audio bytes; its first byte is the length / 16
            val stream = DataInputStream(BufferedInputStream(conn.inputStream))
            // Skips the audio bytes before the first metadata block. readFully throws at end of
            // stream, and the catch swallows it.
            stream.readFully(ByteArray(metaint))

            // A length byte of 2 means 32 bytes of metadata. A byte of 0 means this block is
            // empty, and end of stream gives -16, so neither case enters the branch.
            val metaLen = stream.read() * 16
            if (metaLen > 0) {
                val metaBytes = ByteArray(metaLen)
                stream.readFully(metaBytes)
                // ISO-8859-1 maps each byte to one character, so no byte sequence can fail to
                // decode.
                val metaString = String(metaBytes, Charsets.ISO_8859_1)
                // The lazy group stops at the first "';", so StreamTitle='Artist - Song'; gives
                // Artist - Song.
                val regex = "StreamTitle='(.*?)';".toRegex()
                val match = regex.find(metaString)
                val title = match?.groupValues?.get(1)
                title?.let { meta.setTitle(it) }
            }
        } catch (_: Exception) {
            // metadata is optional, failures are ignored
        } finally {
            // Disconnecting in finally closes the connection even after the early return or a
            // swallowed error.
            conn.disconnect()
        }

        return meta
    }

    fun toStreamVolume(audioManager: AudioManager, volume: Int, stream: Int): Int {
        // Scales a 0–100 percent to the stream's step range. For example, 50 with a maximum of 15
        // gives 7.5, which rounds to 8.
        return (audioManager.getStreamMaxVolume(stream) * (volume / 100.0)).roundToInt()
    }

    fun getVolumePercent(audioManager: AudioManager, currentVolume: Int, stream: Int): Int {
        // The inverse of toStreamVolume: 7 of 15 steps gives 46.67, which rounds to 47. A round
        // trip need not return the same percent, e.g. 50 becomes 8 steps and then 53.
        return (100 * (currentVolume / (audioManager.getStreamMaxVolume(stream) * 1.0))).roundToInt()
    }

    fun setVolume(audioManager: AudioManager, progressValue: Int, stream: Int) {
        try {
            // Flags of 0 change the volume without showing the system volume UI.
            audioManager.setStreamVolume(stream, progressValue, 0)
        } catch (_: SecurityException) {
            // volume change not permitted, ignored
        }
    }

    fun raiseVolume(audioManager: AudioManager, stream: Int) {
        try {
            // Raises the stream by one step.
            audioManager.adjustStreamVolume(stream, AudioManager.ADJUST_RAISE, 0)
        } catch (_: SecurityException) {
            // volume change not permitted, ignored
        }
    }

    // The same member under the name its callers use.
    fun toVolumeLevel(audioManager: AudioManager, currentVolume: Int, stream: Int) = getVolumePercent(audioManager, currentVolume, stream)
}
