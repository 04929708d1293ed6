/*
 * A payment-failure screen that lets the user either leave or go back to the payment page carrying
 * the same order details.
 */
package quavinia.com.fastinfoclass.Activity_page.Payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import quavinia.com.fastinfoclass.R;

public class Payment_failed extends AppCompatActivity {
    TextView back,retry;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_failed);
        back=findViewById(R.id.back);
        retry=findViewById(R.id.retry);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this screen and starts nothing new.
                finish();
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All ten extras are passed through unchanged, so an extra missing here also
                // arrives missing there.
                Intent intent=new Intent(Payment_failed.this,Payment_page.class);
                // Every value is read with getStringExtra, so the extras must have been put as
                // strings; an extra stored as another type comes through as null.
                intent.putExtra("course_id",getIntent().getStringExtra("course_id"));
                intent.putExtra("one_month_fee",getIntent().getStringExtra("one_month_fee"));
                intent.putExtra("sub_tot",getIntent().getStringExtra("sub_tot"));
                intent.putExtra("duration",getIntent().getStringExtra("duration"));
                intent.putExtra("adminsion_fee",getIntent().getStringExtra("adminsion_fee"));
                intent.putExtra("gst_amount",getIntent().getStringExtra("gst_amount"));
                intent.putExtra("final_amount",getIntent().getStringExtra("final_amount"));
                intent.putExtra("sub_tot_temp",getIntent().getStringExtra("sub_tot_temp"));
                intent.putExtra("page_details",getIntent().getStringExtra("page_details"));
                intent.putExtra("course_type",getIntent().getStringExtra("course_type"));
                startActivity(intent);
                // Finishing after the retry starts keeps this failure screen off the back stack,
                // so pressing back on the payment page does not return here.
                finish();
            }
        });
    }
}
