/*
 * Shows a course fee breakdown taken from the launching Intent's extras, lists the course's EMI
 * rows fetched from the server, and runs a gateway payment when the plan card is tapped. The tap
 * reads the amount back out of the total label; getToken then asks the token service for a
 * transaction token, and startPaytmPayment passes order id, merchant id, token and amount to the
 * SDK's TransactionManager. The outcome comes back through the SDK callback or through
 * onActivityResult. A success goes to addToDB, which posts the payment to a save script and opens
 * Payment_success; any other outcome opens Payment_failed.
 */
package quavinia.com.fastinfoclass.Activity_page.Payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputLayout;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;

import quavinia.com.fastinfoclass.Adapter.Payment.Check_emi_adapter;
import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.Api.ServiceWrapper;
import quavinia.com.fastinfoclass.Model_item.Check_emi_item;
import quavinia.com.fastinfoclass.Model_item.Sidebar_Navigation.Token_Res;
import quavinia.com.fastinfoclass.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Expects the launching Intent to carry the fee extras shown below, plus course_id, course_type,
 * sub_tot, std_id, payment_cate and page_details. page_details must be present, because addToDB
 * calls equals on it without a null check.
 */
public class Payment_page extends AppCompatActivity {

    CardView plan_detail;
    TextView amount,back,duration,sub_total,admission_fee,gst_amount,total_amount,reg_no;
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;
    /**
     * Merchant id used both in the token request and in the PaytmOrder, so both carry one value.
     */
    private String midString = "YOUR_PAYTM_MID";
    /**
     * Set by the plan card click from the total label and empty until then; the token request and
     * the order both use it.
     */
    private String txnAmountString ="";
    /**
     * Set once in onCreate, so every token request and order started from this screen instance
     * reuses the same id.
     */
    private String orderIdString="";
    /**
     * Holds the token that getToken received, which the PaytmOrder is built from.
     */
    private String txnTokenString="";
    /**
     * Passed to startTransaction and checked again in onActivityResult to recognise the SDK's
     * result.
     */
    private  Integer ActivityRequestCode = 2;
    /**
     * Pieces of the total label split on spaces; index 1 is taken as the amount.
     */
    String[] separated;
    String txnAmountString1;
    RecyclerView recyclerView_emi_list;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    TextView service_price;
    private String TAG = "Payment_pending_page";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_page);

        back=findViewById(R.id.back);
        amount=findViewById(R.id.amount);
        reg_no=findViewById(R.id.reg_no);
        sub_total=findViewById(R.id.sub_total);
        duration=findViewById(R.id.duration);
        admission_fee=findViewById(R.id.admission_fee);
        gst_amount=findViewById(R.id.gst_amount);
        total_amount=findViewById(R.id.total_amount);
        plan_detail=findViewById(R.id.plan_detail);
        recyclerView_emi_list=findViewById(R.id.recyclerView_emi_list);

        progressDialog =  new ProgressDialog(this);
        // Read again in addToDB for the student's name, id, email, phone and state.
        sharedPreferences = getSharedPreferences("Mypref", Context.MODE_PRIVATE);

// Get calendar set to current date and time
        Calendar c = Calendar.getInstance();
        // Each money label is this string, one space, then the amount; the click handler depends
        // on that single space when it splits the total.
        String rupe=getString(R.string.indian_rupee);

        // Order id is the current date followed by a random four-digit number
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
        String formattedDate = df.format(c.getTime());
        Random r = new Random();

        // Each label concatenates its extra directly, so a missing extra shows the text null,
        // because Java string concatenation turns null into "null".
        amount.setText(getIntent().getStringExtra("one_month_fee")+" / Month");
        sub_total.setText(rupe+" "+getIntent().getStringExtra("sub_tot_temp"));
        duration.setText(getIntent().getStringExtra("duration")+" month");
        admission_fee.setText(rupe+" "+getIntent().getStringExtra("adminsion_fee"));
        gst_amount.setText(rupe+" "+getIntent().getStringExtra("gst_amount"));
        total_amount.setText(rupe+" "+getIntent().getStringExtra("final_amount"));
        // nextInt(9000) gives 0 to 8999, so the suffix runs from 1000 to 9999 and always has four
        // digits; with the eight date digits, the id is twelve digits long.
        orderIdString=formattedDate+""+(String.valueOf(r.nextInt(9000) + 1000));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the previous one.
                finish();
            }
        });

        reg_no.setText(getIntent().getStringExtra("course_id"));

        // Stays up while the EMI request runs; both the success and error listeners dismiss it.
        progressDialog.show();
        progressDialog.setMessage("Please wait !");
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        Domain domain=new Domain();

        // Fetches the EMI rows for the course named by the course_id extra.
        String url_fethc=domain.getApi_url()+"course_details_check_emi.php?course_id="+getIntent().getStringExtra("course_id");

        StringRequest stringRequest1 = new StringRequest(Request.Method.GET,url_fethc, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the dialog closes even when the reply is not valid
                // JSON.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // Any other result value leaves the list empty and shows no message.
                    if (jsonObject.getString("result").equals("true")) {

                        JSONArray jsonArray_series = jsonObject.getJSONArray("series");
                        ArrayList<Check_emi_item> list = new ArrayList<>();
                        // Each series entry must have all nine keys; getString throws on a missing
                        // key, which sends control to the catch and drops the whole list.
                        for (int i = 0; i < jsonArray_series.length(); i++) {
                            JSONObject o = jsonArray_series.getJSONObject(i);
                            String course = o.getString("course");
                            String week_format = o.getString("week_format");
                            String admission_fee = o.getString("admission_fee");
                            String sub_amount = o.getString("sub_amount");
                            String gst_percentage = o.getString("gst_percentage");
                            String total_amount = o.getString("total_amount");
                            String duration = o.getString("duration");
                            String emi_eligible = o.getString("emi_eligible");
                            String status = o.getString("status");
                            list.add(new Check_emi_item(course,week_format,admission_fee,sub_amount,gst_percentage,total_amount,duration,emi_eligible,status));

                        }
                        // The adapter is built only after the full array has parsed, and a new one
                        // replaces the old on each reply.
                        recyclerView_emi_list.setHasFixedSize(true);
                        layoutManager = new LinearLayoutManager(Payment_page.this);
                        adapter = new Check_emi_adapter(Payment_page.this, list,false);
                        recyclerView_emi_list.setLayoutManager(layoutManager);
                        recyclerView_emi_list.setAdapter(adapter);
                    }
                } catch (Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(Payment_page.this,"Somthing went wrong",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the dialog; the EMI list stays empty and no message
                // is shown.
                progressDialog.dismiss();
            }
        });
        requestQueue.add(stringRequest1);


        plan_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a label of the rupee string, a space and 1180 splits into two pieces,
                // and separated[1] is 1180, the string sent as the transaction amount.
                txnAmountString1 = total_amount.getText().toString();
                separated = txnAmountString1.split(" ");
                txnAmountString = separated[1];

                if (orderIdString.equalsIgnoreCase("")) {
                    Toast.makeText(Payment_page.this, "Enter valid Order ID here\n", Toast.LENGTH_SHORT).show();
                } else if (txnAmountString.equalsIgnoreCase("")) {
                    Toast.makeText(Payment_page.this, "Enter valid Amount here\n", Toast.LENGTH_SHORT).show();
                } else {
                    // The token is requested only when both the order id and the amount are
                    // non-empty.
                    getToken();
                }
            }
        });
    }

    /**
     * Requests a transaction token for the current order id and amount through the ServiceWrapper
     * Retrofit call, then starts the payment when a token comes back.
     */
    private void getToken() {
        progressDialog.show();
        // Setting cancelable to false keeps the dialog up until the token reply arrives. The
        // setting persists on this dialog, so the later addToDB wait cannot be dismissed either.
        progressDialog.setCancelable(false);
        new ServiceWrapper(null).getTokenCall("12345",midString,orderIdString ,txnAmountString).enqueue(new Callback<Token_Res>() {
            @Override
            public void onResponse(Call<Token_Res> call, retrofit2.Response<Token_Res> response) {
                progressDialog.dismiss();
                try {
                    // An unsuccessful reply or an empty body just closes the dialog, with no
                    // message.
                    if (response.isSuccessful() && response.body() != null) {
                        // A null getBody() throws and reaches the catch's toast. Only an
                        // empty-string token is skipped; every other token value starts the
                        // payment.
                        if(!"".equals(response.body().getBody().getTxnToken())) {
                            startPaytmPayment(response.body().getBody().getTxnToken());
                        }
                    }


                }
                catch (Exception e){
                    Toast.makeText(Payment_page.this,"Somthing went wrong",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Token_Res> call, Throwable t) {
                // Retrofit calls onFailure on network or conversion errors, and the user sees the
                // generic toast.
                progressDialog.dismiss();
                Toast.makeText(Payment_page.this,"Somthing went wrong",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the token, builds the order and starts the SDK transaction. The result arrives
     * through onTransactionResponse or, when the SDK runs its own activity, through
     * onActivityResult.
     */
    public void startPaytmPayment(String token){
        txnTokenString=token;

        // The callback URL ends with the same order id given to the PaytmOrder.
        String callBackUrl = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID="+orderIdString;

        // Argument order is order id, merchant id, token, amount and callback URL.
        PaytmOrder paytmOrder = new PaytmOrder(orderIdString, midString, txnTokenString, txnAmountString, callBackUrl);
        TransactionManager transactionManager = new TransactionManager( paytmOrder, new PaytmPaymentTransactionCallback() {

            @Override
            public void someUIErrorOccurred(String inErrorMessage) {
            }

            @Override
            public void onTransactionResponse(Bundle inResponse) {
                // On TXN_SUCCESS, the gateway's ORDERID, TXNDATE and TXNAMOUNT go to addToDB; its
                // first parameter, named banktxnid, receives the order id.
                if(inResponse.getString("STATUS").equals("TXN_SUCCESS")){
                    addToDB(inResponse.getString("ORDERID"),inResponse.getString("TXNDATE"),inResponse.getString("TXNAMOUNT"));
                }else if(inResponse.toString().equals("backPress")){

                    // Both non-success branches build the same Intent: ten fee and course extras
                    // copied unchanged from this screen's Intent. finish then removes this screen
                    // from the back stack.
                    Intent i=new Intent(Payment_page.this,Payment_failed.class);
                    i.putExtra("course_id",getIntent().getStringExtra("course_id"));
                    i.putExtra("one_month_fee",getIntent().getStringExtra("one_month_fee"));
                    i.putExtra("page_details",getIntent().getStringExtra("page_details"));
                    i.putExtra("course_type",getIntent().getStringExtra("course_type"));
                    i.putExtra("sub_tot",getIntent().getStringExtra("sub_tot"));
                    i.putExtra("duration",getIntent().getStringExtra("duration"));
                    i.putExtra("adminsion_fee",getIntent().getStringExtra("adminsion_fee"));
                    i.putExtra("gst_amount",getIntent().getStringExtra("gst_amount"));
                    i.putExtra("final_amount",getIntent().getStringExtra("final_amount"));
                    i.putExtra("sub_tot_temp",getIntent().getStringExtra("sub_tot_temp"));

                    startActivity(i);
                    finish();
                }else{
                    Intent i=new Intent(Payment_page.this,Payment_failed.class);
                    i.putExtra("course_id",getIntent().getStringExtra("course_id"));
                    i.putExtra("one_month_fee",getIntent().getStringExtra("one_month_fee"));
                    i.putExtra("page_details",getIntent().getStringExtra("page_details"));
                    i.putExtra("course_type",getIntent().getStringExtra("course_type"));
                    i.putExtra("sub_tot",getIntent().getStringExtra("sub_tot"));
                    i.putExtra("duration",getIntent().getStringExtra("duration"));
                    i.putExtra("adminsion_fee",getIntent().getStringExtra("adminsion_fee"));
                    i.putExtra("gst_amount",getIntent().getStringExtra("gst_amount"));
                    i.putExtra("final_amount",getIntent().getStringExtra("final_amount"));
                    i.putExtra("sub_tot_temp",getIntent().getStringExtra("sub_tot_temp"));

                    startActivity(i);
                    finish();
                }
            }

            @Override
            public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
            }

            @Override
            public void onBackPressedCancelTransaction() {
            }

            @Override
            public void networkNotAvailable() {
            }


            @Override
            public void clientAuthenticationFailed(String inErrorMessage) {
            }

            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
            }


            @Override
            public void onErrorProceed(String s) {

            }


        });
        // Sets the payment page endpoint before startTransaction. The request code passed next
        // routes the SDK activity's result back to onActivityResult.
        transactionManager.setShowPaymentUrl("https://securegw.paytm.in/" + "theia/api/v1/showPaymentPage");
        transactionManager.startTransaction(this, ActivityRequestCode);
    }


    /**
     * Reads the SDK's merchant message and its response JSON. It treats a back-press cancel, a
     * missing or malformed JSON, or any STATUS other than TXN_SUCCESS as a failure.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with null data is ignored entirely, and no next screen opens.
        if (requestCode == ActivityRequestCode && data != null) {
            Bundle bundle = data.getExtras();
            String n=data.getStringExtra("nativeSdkForMerchantMessage");
            String response=data.getStringExtra("response");
            JSONObject json = null;
            try {
                // Malformed JSON leaves json null, which the check below counts as a failure.
                json = response == null ? null : new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Examples: a back-press message fails even if the JSON says success; STATUS
            // TXN_FAILURE fails; a missing STATUS gives "" from optString and also fails.
            if("onBackPressedCancelTransaction".equals(n) || json == null || !"TXN_SUCCESS".equals(json.optString("STATUS"))){

                Intent i=new Intent(Payment_page.this,Payment_failed.class);
                i.putExtra("course_id",getIntent().getStringExtra("course_id"));
                i.putExtra("one_month_fee",getIntent().getStringExtra("one_month_fee"));
                i.putExtra("page_details",getIntent().getStringExtra("page_details"));
                i.putExtra("course_type",getIntent().getStringExtra("course_type"));
                i.putExtra("sub_tot",getIntent().getStringExtra("sub_tot"));
                i.putExtra("duration",getIntent().getStringExtra("duration"));
                i.putExtra("adminsion_fee",getIntent().getStringExtra("adminsion_fee"));
                i.putExtra("gst_amount",getIntent().getStringExtra("gst_amount"));
                i.putExtra("final_amount",getIntent().getStringExtra("final_amount"));
                i.putExtra("sub_tot_temp",getIntent().getStringExtra("sub_tot_temp"));

                startActivity(i);
                finish();

            }else {

                // The success path also needs a non-null extras bundle. A missing ORDERID, TXNDATE
                // or TXNAMOUNT throws, prints the stack trace and sends no save request.
                if (bundle != null) {
                    try {
                        addToDB(json.getString("ORDERID"), json.getString("TXNDATE"), json.getString("TXNAMOUNT"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }



    /**
     * Posts the successful payment as form fields to a save script. Any reply from the server
     * opens Payment_success, because the body is only logged and never checked.
     */
    public void addToDB(String banktxnid, String txndate,String bank_txn_amount){

        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        Domain domain=new Domain();
        String url_fethc="";
        // A page_details value of 1 selects the renewal save script, and any other value selects
        // the standard one.
        if(getIntent().getStringExtra("page_details").equals("1")){
            url_fethc=domain.getApi_url()+"/save_renewal_payment_rersponse.php";
        }else {
            url_fethc = domain.getApi_url() + "/save_payment_rersponse.php";
        }

        StringRequest stringRequest1 = new StringRequest(Request.Method.POST,url_fethc, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply is logged at error level only; its content does not affect the next
                // screen.
                Log.e("response",response);
                progressDialog.dismiss();
                Intent i=new Intent(Payment_page.this,Payment_success.class);
                i.putExtra("txn_id",banktxnid);
                i.putExtra("txn_amout",bank_txn_amount);
                // Forwards the std_id and payment_cate extras to the success screen along with the
                // id and amount.
                i.putExtra("std_id",getIntent().getStringExtra("std_id"));
                i.putExtra("payment_cate",getIntent().getStringExtra("payment_cate"));
                startActivity(i);
                finish();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(Payment_page.this,"Somthing went wrong",Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Student fields come from shared preferences and are null when a key is absent.
                // The std_id field carries the course_id extra and the course_id field carries the
                // course_type extra. t_status is fixed because this method is called only on the
                // success paths.
                Map<String, String> stringStringMap = new HashMap<>();
                stringStringMap.put("name",sharedPreferences.getString("user_name",null));
                stringStringMap.put("s_id",sharedPreferences.getString("std_id",null));
                stringStringMap.put("email",sharedPreferences.getString("std_email",null));
                stringStringMap.put("mobile",sharedPreferences.getString("std_phone",null));
                stringStringMap.put("std_state",sharedPreferences.getString("std_state",null));
                stringStringMap.put("std_id",getIntent().getStringExtra("course_id"));
                stringStringMap.put("amount",bank_txn_amount);
                stringStringMap.put("t_status","TXN_SUCCESS");
                stringStringMap.put("payment_id",banktxnid);
                stringStringMap.put("TXNDATE",txndate);
                stringStringMap.put("course_id",getIntent().getStringExtra("course_type"));
                stringStringMap.put("adminsion_fee",getIntent().getStringExtra("adminsion_fee"));
                stringStringMap.put("one_month_fee",getIntent().getStringExtra("one_month_fee"));
                stringStringMap.put("sub_tot",getIntent().getStringExtra("sub_tot"));
                stringStringMap.put("gst_amount",getIntent().getStringExtra("gst_amount"));
                stringStringMap.put("final_amount",getIntent().getStringExtra("final_amount"));
                return stringStringMap;

            }
        };
        // A 100000 ms timeout with zero retries sends the POST once; a timeout after 100 seconds
        // reaches the error listener's toast.
        stringRequest1.setRetryPolicy(new DefaultRetryPolicy(100000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest1);



    }

    private boolean Password_error(TextInputLayout password) {

        String passwordInput = password.getEditText().getText().toString().trim();

        if (passwordInput.isEmpty()) {
            password.setError("Field can't be empty");
            return false;
        } else {
            password.setError(null);
            return true;
        }


    }

    private boolean Error_qulification(TextInputLayout qualification) {
        String qualificationInput = qualification.getEditText().getText().toString().trim();
        if (qualificationInput.isEmpty()) {
            qualification.setError("Field can't be empty");
            return false;
        } else {
            qualification.setError(null);
            return true;
        }


    }

    private boolean Error_log(TextInputLayout specification) {

        String specificationInput = specification.getEditText().getText().toString().trim();
        if (specificationInput.isEmpty()) {
            specification.setError("Field can't be empty");
            return false;
        } else {
            specification.setError(null);
            return true;
        }

    }
}
