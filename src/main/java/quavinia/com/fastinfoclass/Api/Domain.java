/*
 * Builds the API base URL from the portal.url system property, or a default, plus the API folder.
 */
package quavinia.com.fastinfoclass.Api;

public class Domain {
    String api_url = System.getProperty("portal.url", "https://www.learning-portal.example/") + "Native_app_api_details_latest/";


    public String getApi_url() {
        return api_url;
    }

}
