/*
 * Confirms a completed payment by showing the txn_id extra and the amount with a rupee sign, and
 * its button restarts the app at Splash_screen.
 */
package quavinia.com.fastinfoclass.Activity_page.Payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import quavinia.com.fastinfoclass.Activity_page.Welcome_activity.Splash_screen;
import quavinia.com.fastinfoclass.R;

/**
 * Shown after a payment is saved. Its button goes through Splash_screen so status_id is fresh.
 */
public class Payment_success extends AppCompatActivity {
    TextView txn_id,txn_amount,go_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);
        txn_id=findViewById(R.id.txn_id);
        txn_amount=findViewById(R.id.txn_amount);
        go_home=findViewById(R.id.go_home);
        txn_id.setText(getIntent().getStringExtra("txn_id"));
        // Reads the key exactly as spelled, txn_amout. For example, 499 shows as the rupee sign, a
        // space and 499.
        txn_amount.setText(getString(R.string.indian_rupee)+" "+getIntent().getStringExtra("txn_amout"));
        go_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Payment_success.this, Splash_screen.class);
                // NEW_TASK with CLEAR_TASK drops the payment screens from the back stack, so they
                // cannot be returned to with back.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}
