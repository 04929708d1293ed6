/*
 * Shows a course's FAQ page. The header comes from the header_txt extra, and the page address is
 * the API base url followed by the faq extra, loaded in a WebView.
 */
package quavinia.com.fastinfoclass.Activity_page;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.R;

/**
 * The course's FAQ page in a WebView, under the course name.
 */
public class Faq extends AppCompatActivity {
    TextView back,header;
    WebView mywebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        back=findViewById(R.id.back);
        header=findViewById(R.id.header);
        mywebview=findViewById(R.id.webview);
        header.setText(getIntent().getStringExtra("header_txt"));
        // A plain WebViewClient keeps links that are followed inside this WebView instead of
        // handing them to a browser.
        mywebview.setWebViewClient(new WebViewClient());
        // The faq extra is a path relative to the API base url, not a full address.
        mywebview.loadUrl(new Domain().getApi_url()+getIntent().getStringExtra("faq"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
