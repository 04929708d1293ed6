/*
 * Runs the second registration step, which collects the state and a password with its
 * confirmation, then posts the whole registration to the server. The four first-step values come
 * from the fragment arguments that the four-argument constructor sets. The state comes only from
 * the spinner listener, which copies the chosen item into a TextView. Submit checks the fields in
 * order: non-empty passwords, a chosen state, and matching passwords. It then sends a Volley POST
 * to user_register.php. A JSON reply starts Verify_otp with every value plus the reply's "result"
 * as the otp.
 */
package quavinia.com.fastinfoclass.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

import quavinia.com.fastinfoclass.Activity_page.Login_Register.Verify_otp;
import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Step_two_reg  extends Fragment{
    TextInputLayout password_error,password_error1;
    LinearLayout submit;
    String user_names,phone_nos,emails,qualifications;
    EditText password,password1;
    TextView state;
    MaterialSpinner spinner;
    View view_color;
    Fragment fragment;
    ProgressDialog progressDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.second_step_reg_form, container, false);
        // The arguments Bundle survives fragment recreation, unlike plain fields. If a fragment is
        // built with the no-argument constructor and no arguments are set, getArguments() returns
        // null and these reads throw.
        user_names=getArguments().getString("user_names");
        phone_nos=getArguments().getString("phone_nos");
        emails=getArguments().getString("emails");
        qualifications=getArguments().getString("qualifications");
        submit = view.findViewById(R.id.submit);
        spinner = view.findViewById(R.id.spinner);
        password_error=view.findViewById(R.id.password_error);
        password_error1=view.findViewById(R.id.password_error1);
        password=view.findViewById(R.id.password);
        password1=view.findViewById(R.id.password1);
        state=view.findViewById(R.id.state);
        view_color=view.findViewById(R.id.view_color);
        // One dialog per view is reused across submits.
        progressDialog=new ProgressDialog(getActivity());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Domain domain=new Domain();

                // Using | instead of || makes both validators run, so both password fields show
                // their errors together.
                if (!Password_error() | !Password_error1() )
                {
                    return;
                }
                else {

                    // The state text stays empty until a spinner item is picked. Without a pick,
                    // the bar turns red and nothing is sent.
                    if (state.getText().toString().equals(""))
                    {
                        view_color.setBackgroundColor(getResources().getColor(R.color.red));
                    }
                   else if (!password.getText().toString().equals(password1.getText().toString()))
                    {
                        Toast.makeText(getActivity(), "Password and Confirm password doe's not match", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        progressDialog.show();
                        // With cancel disabled, only the response or error callbacks close the
                        // dialog.
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Please Wait");

                        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
                        String URL = domain.getApi_url()+"user_register.php";
                          StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        progressDialog.dismiss();
                                        try {

                                            // The reply must be a JSON object with a "result"
                                            // string. A parse failure or a missing key falls into
                                            // the catch and shows the toast instead of opening
                                            // Verify_otp.
                                            JSONObject jsonObject = new JSONObject(response);
                                            Intent intent=new Intent(getActivity(), Verify_otp.class);
                                            intent.putExtra("mobile_no",phone_nos);
                                            intent.putExtra("otp",jsonObject.getString("result"));
                                            intent.putExtra("email",emails);
                                            intent.putExtra("name",user_names);
                                            // This screen always sends page_id "1" to Verify_otp.
                                            intent.putExtra("page_id","1");
                                            intent.putExtra("state",state.getText().toString());
                                            intent.putExtra("password",password.getText().toString());
                                            intent.putExtra("qulification",qualifications);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(getActivity(), "Something went wrong!!! Please try again.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        progressDialog.dismiss();
                                        Toast.makeText(getActivity(), "Something went wrong!!! Please try again.", Toast.LENGTH_SHORT).show();
                                    }
                                }) {
                            // Volley sends these pairs as the form-encoded POST body. State and
                            // password are read from the views when the request is built for
                            // sending, not when submit was tapped.
                            protected Map<String, String> getParams() {
                                Map<String, String> paramV = new HashMap<>();
                                paramV.put("mobile", phone_nos);
                                paramV.put("email", emails);
                                paramV.put("name", user_names);
                                paramV.put("state", state.getText().toString());
                                paramV.put("password", password.getText().toString());
                                paramV.put("qulification", qualifications);
                                return paramV;
                            }
                        };
                        // The timeout is 40000 ms and there are 0 retries, so a slow server fails
                        // once and the POST is never resent. With no retries, the backoff
                        // multiplier has no effect.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                40000,
                                0,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        requestQueue.add(stringRequest);
                    }

                }

    }
        });
        // The list has 31 entries, the last being "Others", and the chosen string is sent as is.
        String[] ITEMS = {"Andhra Pradesh","Arunachal Pradesh","Assam","Bihar","Chhattisgarh","Delhi","Goa","Gujarat","Haryana","Himachal Pradesh","Jammu & Kashmir","Jharkhand","Karnataka","Kerala","Madhya Pradesh","Maharashtra",
                "Manipur","Meghalaya","Mizoram","Nagaland","Odisha","Punjab","Rajasthan","Sikkim","Tamil Nadu","Telangana","Tripura","Uttar Pradesh","Uttrakhand","West Bengal","Others"};
        spinner.setItems(ITEMS);
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

                // This listener is the only place the state text is set, which the empty check on
                // submit relies on.
                state.setText(item);

            }
        });
return view;
    }

    /**
     * The fragment framework needs a public no-argument constructor to recreate the fragment.
     * Arguments it restored earlier still reach onCreateView.
     */
    public Step_two_reg() {
    }

    /**
     * Storing the values in arguments rather than fields lets them survive recreation through the
     * no-argument constructor.
     */
    public Step_two_reg(String user_names, String phone_nos, String emails, String qualifications) {
        Bundle arguments=new Bundle();
        arguments.putString("user_names",user_names);
        arguments.putString("phone_nos",phone_nos);
        arguments.putString("emails",emails);
        arguments.putString("qualifications",qualifications);
        setArguments(arguments);
    }
    /**
     * A password of only spaces counts as empty, though the untrimmed text is what gets compared
     * and sent.
     */
    private boolean Password_error() {
        String passwordInput = password_error.getEditText().getText().toString().trim();
        if (passwordInput.isEmpty() ) {
            password_error.setError("Field can't be empty");
            return false;
        } else {
            password_error.setError(null);
            return true;
        }
    }
    private boolean Password_error1() {
        String confirmPasswordInput = password_error1.getEditText().getText().toString().trim();
        if (confirmPasswordInput.isEmpty() ) {
            password_error1.setError("Field can't be empty");
            return false;
        } else {
            password_error1.setError(null);
            return true;
        }
    }
}
