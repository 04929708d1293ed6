package quavinia.com.fastinfoclass.Api;

public class Domain {
    /**
     * Callers append relative paths straight onto this, so it must keep its trailing slash.
     */
    String url_img = System.getProperty("portal.url", "https://www.learning-portal.example/") + "Native_app_api_details_latest/";


    public String getProfile_img() {
        return url_img;
    }

}
