/*
 * Lists courses, each with an expandable EMI panel, and handles two kinds of tap per row. Binding
 * sets the row's title from course and week format and shows or hides the expendfable panel from
 * the item's expanded flag. Because that flag lives on the item, it is what survives recycling.
 * The listeners are attached once per holder and find their row through getAdapterPosition at tap
 * time. The title tap flips the flag and asks for a rebind of that row, while the emi_select tap
 * records the chosen position and rebinds every row.
 */
package quavinia.com.fastinfoclass.Adapter.Payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quavinia.com.fastinfoclass.Model_item.Check_emi_item;
import quavinia.com.fastinfoclass.R;

import java.util.ArrayList;
import java.util.List;

public class Check_emi_adapter extends RecyclerView.Adapter<Check_emi_adapter.EmiViewHolder> {
    private static final String TAG = "Check_emi_adapter";
    private List<Check_emi_item> check_emi_items;
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;
    /**
     * Every bind overwrites this field, so the click listeners read the tapped row's own value
     * instead.
     */
    String emi_eligeable;
    private RadioButton lastCheckedRB = null;
    /**
     * Starts at -1, meaning no row has been picked yet. The emi_select tap sets it to the tapped
     * row's adapter position.
     */
    private int lastSelectedPosition = -1;
    private Context context;


    public Check_emi_adapter(Context context, ArrayList<Check_emi_item> installmentMonths, boolean shouldReverseLayout) {
        this.context = context;
        this.check_emi_items = installmentMonths;
    }

    @NonNull
    @Override
    public EmiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.emi_item_list, parent, false);
        return new EmiViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Check_emi_adapter.EmiViewHolder holder, int position) {
        final Check_emi_item check_emi_item = check_emi_items.get(position);
        emi_eligeable = check_emi_item.getEmi_eligible();
        boolean isExpanded = check_emi_item.isExpanded();
        // Visibility is set on every bind, in both directions, so a recycled holder never carries
        // the previous row's open or closed panel.
        holder.expendfable.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

        // For example, course "Java" with week format "Weekend" gives the title "Java - Weekend".
        holder.expend_name.setText(check_emi_item.getCourse() + " - " + check_emi_item.getWeek_format());


    }

    @Override
    public int getItemCount() {
        return check_emi_items.size();
    }


    public class EmiViewHolder extends RecyclerView.ViewHolder {
        TextView expend_name;
        RadioButton emi_select;



        RadioGroup radioGroup;
        LinearLayout expendfable, emi_select_linear;


        public EmiViewHolder(@NonNull View itemView) {
            super(itemView);

            // expend_name is the view with id radio_button, and tapping it toggles this row's
            // panel.
            expend_name = itemView.findViewById(R.id.radio_button);
            radioGroup = itemView.findViewById(R.id.radioGroup);
            emi_select = itemView.findViewById(R.id.emi_select);
            expendfable = itemView.findViewById(R.id.expendfable);
            emi_select_linear = itemView.findViewById(R.id.emi_select_linear);



            expend_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Check_emi_item check_emi_item = check_emi_items.get(getAdapterPosition());
                    String emi_eligeable = check_emi_item.getEmi_eligible();
                    // Flipping the flag on the item and then calling notifyItemChanged makes the
                    // next bind of this position set the panel from the new flag. The direct
                    // setVisibility below takes effect at once, before that rebind runs.
                    check_emi_item.setExpanded(!check_emi_item.isExpanded());
                    notifyItemChanged(getAdapterPosition());
                    Toast.makeText(context, emi_eligeable, Toast.LENGTH_SHORT).show();

                    // The panel is also shown or hidden directly from the row's eligibility
                    // value: "1" shows it, anything else, including null, hides it.
                    if ("1".equals(emi_eligeable)) {
                        expendfable.setVisibility(View.VISIBLE);
                    } else {
                        expendfable.setVisibility(View.GONE);
                        Toast.makeText(context, emi_eligeable, Toast.LENGTH_SHORT).show();

                    }
                }
            });



            emi_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastSelectedPosition = EmiViewHolder.this.getAdapterPosition();
                    // The eligibility value must be non-null, because equals is called on it two
                    // lines below.
                    String emi_eligeable = check_emi_items.get(lastSelectedPosition).getEmi_eligible();
                    // This rebinds every visible row after the selection changes, not only the
                    // tapped one.
                    notifyDataSetChanged();
                    if (emi_eligeable.equals("0")) {
                        emi_select_linear.setVisibility(View.VISIBLE);


                    }

                    emi_select_linear.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "selected offer is " + emi_eligeable, Toast.LENGTH_LONG).show();

                }
            });


        }
    }
}
