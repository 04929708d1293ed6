/*
 * Runs the first registration step, in which the applicant enters name, email, phone and
 * qualification and moves on to the second step. Each field is wrapped in a TextInputLayout, and
 * the validators read that layout's EditText and show or clear its error. TextWatchers clear or
 * recheck some errors while the user types. Tapping next runs every check and requires the email
 * to match a stricter pattern. It then replaces the mainFrame container with a Step_two_reg
 * fragment that carries the four values, and the step is added to the back stack.
 */
package quavinia.com.fastinfoclass.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

import quavinia.com.fastinfoclass.R;

public class Step_one_reg extends Fragment {
    EditText applicant_name,etEmail,applicant_phone;
    MaterialSpinner spinner;
    LinearLayout next;
    TextView back;
    TextInputLayout name_error_log,error_email,error_Phone,qualification,password_error;
    Fragment fragment;
    Context context;
    android.widget.TextView state;
    EditText password;
    Spinner StateSpinner;
    ProgressDialog progressDialog;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    private static final int CONTENT_VIEW_ID = 10101010;
    EditText qualification_text;
    LinearLayout submit;
@Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.step_one_reg, container, false);
        name_error_log=view.findViewById(R.id.name_error_log);
        error_email=view.findViewById(R.id.error_email);
        error_Phone=view.findViewById(R.id.error_Phone);
        qualification=view.findViewById(R.id.qualification);
        password_error=view.findViewById(R.id.password_error);
        applicant_name=view.findViewById(R.id.applicant_name);
        etEmail=view.findViewById(R.id.etEmail);
        state=view.findViewById(R.id.state);
    next=view.findViewById(R.id.next);
    applicant_phone=view.findViewById(R.id.applicant_phone);
   qualification_text=view.findViewById(R.id.qualification_text);

// Each watcher gets the layout that wraps its field, not the EditText, so the switch in
// afterTextChanged compares layout ids.
applicant_phone.addTextChangedListener(new MyTextWatcher(view.findViewById(R.id.error_Phone)));
    applicant_name.addTextChangedListener(new MyTextWatcher(view.findViewById(R.id.name_error_log)));
    etEmail.addTextChangedListener(new MyTextWatcher(view.findViewById(R.id.error_email)));

    next.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The non-short-circuit | runs all four validators, so every invalid field shows its
            // error at once instead of only the first.
            if (!validateUsername() | !Error_email() | !Error_Phone() | !Qualification()) {
                return;
            } else {

                // The email must pass both Patterns.EMAIL_ADDRESS in Error_email and this regex
                // before navigation.
                if (etEmail.getText().toString().trim().matches(emailPattern)) {

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                    // An instance already registered under "frag2" is reused as it is; a new one
                    // is built from the current field values only when none exists.
                    Fragment f1 = fragmentManager.findFragmentByTag("frag2");

                    if (f1 == null) {
                        f1 = new Step_two_reg(applicant_name.getText().toString(), applicant_phone.getText().toString(), etEmail.getText().toString(), qualification_text.getText().toString());
                    }

                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.mainFrame, f1, "frag2");
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    // The back stack entry lets the back button bring this step back.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                } else{
                    Toast.makeText(getActivity(), "Enter Valid Email id !", Toast.LENGTH_SHORT).show();
                }
            }
        }
    });

    return view;
    }


    /**
     * Input is trimmed, so a name of only spaces counts as empty; the result also sets or clears
     * the layout error.
     */
    private boolean validateUsername() {
        String username = name_error_log.getEditText().getText().toString().trim();
        if (username.isEmpty()) {
            name_error_log.setError("Field can't be empty");
            return false;
        } else {
            name_error_log.setError(null);
            return true;
        }
    }
    /**
     * Both an empty address and an address that fails the pattern get the same error text.
     */
    private boolean Error_email() {
        String email = error_email.getEditText().getText().toString().trim();
        if (email.isEmpty() || !isValidEmail(email)) {
            error_email.setError("Field can't be empty");
            return false;
        } else {
            error_email.setError(null);
            return true;
        }
    }
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS
                .matcher(email).matches();
    }
    /**
     * Only emptiness is checked here, not the digit count.
     */
    private boolean Error_Phone() {
        String phone = error_Phone.getEditText().getText().toString().trim();
        if (phone.isEmpty() ) {
            error_Phone.setError("Field can't be empty");
            return false;
        } else {
            error_Phone.setError(null);
            return true;
        }
    }
    private boolean Qualification() {
        String qualificationInput = qualification.getEditText().getText().toString().trim();
        if (qualificationInput.isEmpty() ) {
            qualification.setError("Field can't be empty");
            return false;
        } else {
            qualification.setError(null);
            return true;
        }
    }
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        /**
         * Runs after any edit to phone, name or email, and each edit clears the qualification
         * error. The phone error is cleared only when the phone has exactly 10 characters. The
         * name error is cleared only when the phone length is not 10 and the name has exactly 5
         * characters.
         */
        public void afterTextChanged(Editable editable) {

                    qualification.setError(null);

                    if (applicant_phone.getText().toString().length()==10)
                    {
                        error_Phone.setError(null);

                    }
                    else if(applicant_name.getText().toString().length()==5)
                    {
                        name_error_log.setError(null);

                    }

            // Of the three watched layouts, only the email one rechecks its field on each edit.
            switch (view.getId()) {
                case R.id.error_email:
                    Error_email();
                    break;


            }
        }
    }
}
