/*
 * Declares the Retrofit endpoints, resolved against the base URL given when the client is built.
 * One is a GET returning the slider image list as JSON. The other is a multipart POST that sends
 * four text parts to start a payment transaction and parses the reply into a Token_Res.
 */
package quavinia.com.fastinfoclass.Api;

import quavinia.com.fastinfoclass.Model_item.Sidebar_Navigation.Token_Res;
import quavinia.com.fastinfoclass.Model_item.Sidebar_Navigation.Viewpager;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ServiceInterface {

    @GET("Native_app_api_details_latest/app_image_slider.php")
    Call<List<Viewpager>> getSliderList();

    @Multipart
    @POST("Native_app_api_details_latest/paytm_payment/init_Transaction.php")
    Call<Token_Res> generateTokenCall(
            @Part("code") RequestBody code ,
            @Part("MID") RequestBody MID ,
            @Part("ORDER_ID") RequestBody ORDER_ID ,
            @Part("AMOUNT") RequestBody AMOUNT);

}
