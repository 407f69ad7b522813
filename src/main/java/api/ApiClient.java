package api;

import com.cylerex.czradio.R;
import com.cylerex.skradio.MyApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the Retrofit client for the radio API at the base URL set in the api_base_url setting. */
public final class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();

    private ApiClient() {
    }

    /** The station sync posts the whole station list, so it waits longer for the answer. */
    public Retrofit getClient(boolean longTimeout) {
        // Only the read timeout grows, to 60 s for the long case and 15 s otherwise. Connecting is
        // capped at 15 s either way.
        int seconds = longTimeout ? 60 : 15;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL whose path does not end in a slash, so api_base_url needs
        // one. A new client is built on every call.
        return new Retrofit.Builder()
                .baseUrl(MyApplication.getContext().getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
