/*
 * Runs an online test inside a WebView. When a mobile or Wi-Fi network reports a connected state,
 * it loads the question page for the test_id and std_id extras from its Intent. JavaScript is
 * enabled and a bridge object is exposed to the page as JSInterface. Otherwise it shows the
 * no_internet card, whose try_again view repeats the check. When the page calls changeActivity
 * with a score, the activity opens Test_Completed with that score and closes itself.
 */
package quavinia.com.fastinfoclass.Activity_page.Online_Test;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.R;

public class Take_test_online extends AppCompatActivity {
    TextView back,apply_text,try_again,faq,call,text_change,buy_now;
    WebView mywebview;
    CardView no_internet;
    ConstraintLayout constraintLayout;
    LinearLayout open_close;
    SharedPreferences sharedPreferences,sharedPreferences1;
    TextView header;
    ProgressBar myProgressBar;
    JavaScriptInterface JSInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_test_online);

        myProgressBar = findViewById(R.id.myProgressBar);
        sharedPreferences=getSharedPreferences("Mypref_splash",MODE_PRIVATE);
        sharedPreferences1=getSharedPreferences("Mypref",MODE_PRIVATE);
        back = findViewById(R.id.back);
        mywebview = findViewById(R.id.webview);
        no_internet = findViewById(R.id.no_internet);
        try_again = findViewById(R.id.try_again);

        //        check internet
        check_internet();
        try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_internet();
            }
        });
        //        Back button
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Each call, including every try_again tap, sets a fresh WebViewClient and bridge and reloads
     * the page from the start.
     */
    private void check_internet(){
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only the connection state of these two network types is checked, so another transport
        // such as Ethernet counts as offline here.
        if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
            Domain domain=new Domain();
            mywebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // The spinner shown when loading starts is hidden once the page finishes
                    // loading.
                    myProgressBar.setVisibility(View.INVISIBLE);
                }
            });
            WebSettings webSettings = mywebview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            JSInterface = new JavaScriptInterface(this);
            // Registered before loadUrl so the loaded page can reach it as window.JSInterface.
            mywebview.addJavascriptInterface(JSInterface, "JSInterface");

            // The base address comes from the portal.url system property when set, else from the
            // fallback given here. Either extra is null when the Intent lacks it and appears as
            // null in the query.
            mywebview.loadUrl(System.getProperty("portal.url", "https://www.learning-portal.example/") + "/student-portal/ajax-data/question_list1.php?test_id="+getIntent().getStringExtra("test_id")+"&std_id="+getIntent().getStringExtra("std_id"));
            no_internet.setVisibility(View.GONE);
            myProgressBar.setVisibility(View.VISIBLE);
        }else{
            myProgressBar.setVisibility(View.INVISIBLE);
            no_internet.setVisibility(View.VISIBLE);
        }
    }

    public class JavaScriptInterface
    {
        Context mContext;

        JavaScriptInterface(Context c)
        {
            mContext = c;
        }
        @JavascriptInterface
        public void changeActivity(String score) {
            Intent intent = new Intent(Take_test_online.this, Test_Completed.class);
            intent.putExtra("score",score);
            startActivity(intent);
            finish();
        }
    }
}
