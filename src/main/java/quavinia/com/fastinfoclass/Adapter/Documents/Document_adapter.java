/*
 * Shows Document_item rows as cards from the certificate_item_list layout, each with the document
 * name and a fixed document icon. Tapping a row's download_pdf area hands the item's URL to the
 * system DownloadManager, which downloads in the background and posts a notification that stays
 * after completion. A toast is then shown. The adapter keeps the caller's list and the Context
 * from its constructor and reads the list by position.
 */
package quavinia.com.fastinfoclass.Adapter.Documents;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quavinia.com.fastinfoclass.Model_item.Documents.Document_item;
import quavinia.com.fastinfoclass.R;

import java.util.ArrayList;

public class Document_adapter  extends RecyclerView.Adapter<Document_adapter.DocumentViewHolder> {
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    DownloadManager downloadManager;

    public class DocumentViewHolder extends RecyclerView.ViewHolder{

        ImageView course_image,download_icon;
        TextView topic,date_time;
        LinearLayout download_pdf;

        /**
         * Caches the row's views once per inflated row, so binding only sets content and
         * listeners.
         */
        public DocumentViewHolder(@NonNull View itemView) {
            super(itemView);
            download_pdf=itemView.findViewById(R.id.download_pdf);
            course_image=itemView.findViewById(R.id.course_image);
            topic=itemView.findViewById(R.id.topic);
            download_icon=itemView.findViewById(R.id.download_icon);

            date_time=itemView.findViewById(R.id.date_time);


        }
    }


    private String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    private Context context;
    private ArrayList<Document_item> document_items;

    public Document_adapter(Context context, ArrayList<Document_item> document_items, boolean isOnline) {
        this.context = context;
        this.document_items = document_items;
    }

    @NonNull
    @Override
    public Document_adapter.DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.certificate_item_list, parent, false);
        return new Document_adapter.DocumentViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull Document_adapter.DocumentViewHolder holder, int position) {
        Document_item document_item1 =document_items.get(position);

        holder.topic.setText(document_item1.getDocument_name());
        holder.download_icon.setImageResource(R.drawable.document);
        // The shared layout's date line is hidden on every bind, so no row in this list shows it.
        holder.date_time.setVisibility(View.GONE);

        holder.download_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The service is fetched from the stored Context on each tap and kept in the
                // field, so the Context must still be usable when the row is tapped.
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(document_item1.getUrl());
                // The DownloadManager.Request constructor accepts only http and https URIs; any
                // other scheme in the item's URL makes it throw IllegalArgumentException.
                DownloadManager.Request request= new DownloadManager.Request(uri);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // enqueue only queues the job and returns at once, so the toast appears when the
                // download starts, not when it finishes.
                downloadManager.enqueue(request);
                Toast.makeText(context, "File is Downloading now please wait !", Toast.LENGTH_SHORT).show();

            }
        });


    }

    @Override
    public int getItemCount()
    {
        return document_items.size();
    }
}
