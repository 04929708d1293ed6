package quavinia.com.fastinfoclass.Api;

import retrofit2.Retrofit;

public class Api {

    /**
     * The Retrofit client that ServiceWrapper builds, for callers that create their own service.
     */
    public static Retrofit getClient() {
        return ServiceWrapper.getRetrofit(null);
    }
}
