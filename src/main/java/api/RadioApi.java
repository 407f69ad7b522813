/*
 * Declares the radio API's endpoints for Retrofit, each sending the API key in the Api-Key header.
 * The Retrofit instance from ApiClient builds the implementation, and its Gson converter turns the
 * bodies into the request and response objects.
 */
package api;

import com.cylerex.skradio.network.requestPOJO.RadiosPOJO;
import com.cylerex.skradio.network.responsePOJO.GenresPOJO;
import com.cylerex.skradio.network.responsePOJO.RadioInfoPOJO;
import com.cylerex.skradio.network.responsePOJO.RadiosToUpdatePOJO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The radio API's three calls. */
public interface RadioApi {

    /**
     * Posts the app's station list and gets back the stations to update; ApiClient's longer read
     * timeout is meant for this call.
     */
    @POST("api/radios/update")
    Call<RadiosToUpdatePOJO> getRadiosToUpdate(@Header("Api-Key") String apiKey, @Body RadiosPOJO radios);

    @GET("api/genres")
    Call<GenresPOJO> getGenres(@Header("Api-Key") String apiKey);

    @GET("api/radio/info")
    Call<RadioInfoPOJO> getRadioInfo(@Header("Api-Key") String apiKey, @Query("app") String appName, @Query("name") String name);
}
