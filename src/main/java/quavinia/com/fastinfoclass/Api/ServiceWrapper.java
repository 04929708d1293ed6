/*
 * Wraps a Retrofit client for the payment-token endpoint. The constructor builds the client once
 * through getRetrofit and keeps the generated ServiceInterface. getTokenCall turns its four
 * strings into text/plain multipart bodies and returns the Call without running it, so the caller
 * chooses whether to execute or enqueue it.
 */
package quavinia.com.fastinfoclass.Api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import quavinia.com.fastinfoclass.Model_item.Sidebar_Navigation.Token_Res;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceWrapper {

    private ServiceInterface mServiceInterface;

    // Constructor of API service
    public ServiceWrapper(Interceptor httpInterceptor){
        // Get an implementation of our API services as an object, using the retrofit API
        mServiceInterface = getRetrofit(httpInterceptor).create(ServiceInterface.class);
    }


    /**
     * Builds a new client on each call. The caller's interceptor, if not null, is added before the
     * body-level logger, so logged requests already include its changes. Connect and read timeouts
     * are 1201 and 901 seconds. Lenient Gson lets slightly malformed JSON replies parse rather
     * than fail.
     */
    public static Retrofit getRetrofit(Interceptor interceptor) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(1201, TimeUnit.SECONDS);
        httpClient.readTimeout(901, TimeUnit.SECONDS);
        if (interceptor != null) {
            httpClient.addInterceptor(interceptor);
        }
        httpClient.addInterceptor(loggingInterceptor);
        OkHttpClient client = httpClient.build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Uses the same property and default as Domain but without the API folder, because each
        // endpoint path in ServiceInterface already starts with that folder.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("portal.url", "https://www.learning-portal.example/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
    }
    public Call<Token_Res> getTokenCall(String code , String MID , String ORDER_ID , String AMOUNT) {
        return this.mServiceInterface.generateTokenCall(convertPlainString(code) , convertPlainString(MID),
                convertPlainString(ORDER_ID), convertPlainString(AMOUNT)
                );
    }
    public RequestBody convertPlainString(String request) {
        return RequestBody.create(MediaType.parse("text/plain"), request);
    }


}
