/*
 * Shows a fixed HTML help text about backup and restore in a WebView, under a header set to the
 * help title, with a back control that closes the screen. findById must run before setAction and
 * loadData, since both use the views it looks up.
 */
package dranolix.com.singleexpense.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.Uttils;

public class ActivityHelpBackup extends AppCompatActivity {

    ActivityHelpBackup obj_Help;
    WebView webview;
    TextView txt_Header;
    LinearLayout llBack;
    RelativeLayout rl_TopHeader;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_backup);
        obj_Help = this;
        Uttils.changeStatusbar(this);

        findById();
        setAction();
        loadData();
    }

    private void loadData() {
        String mimeType = "text/html";
        String encoding = "utf-8";
        // The \n characters inside the paragraph render as plain whitespace in HTML, so the text
        // flows as one paragraph rather than separate lines.
        String loadHTMLCODE = "<html><body>" +
                "<h2>Backup</h2>\n" +
                "<p>" +
                "The user can view back up files in Excel and backup/restore is possible" +
                " in google drive, on device, phone db. \n" +
                "List of back up file will appear on screen once click on the button. \n" +
                "For delete the record long press the list and remove the backup files.\n" +
                "The backup files can be exported to email and can be send to the other user. \n" +
                "It contains the details of date, accounts,category, content and currency. \n" +
                "The excel can be exported from email, save, downloaded, print and share on what’s app.\n" +
                " If require any help for back-up and restore click on the button." +
                "</p>\n</body></html>";
        // The text is passed with an explicit text/html MIME type and utf-8 as the encoding
        // argument.
        webview.loadData(loadHTMLCODE, mimeType, encoding);

    }


    private void setAction() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Binds the WebView, header and back views from activity_help_backup and sets the header text,
     * so it must run before anything else uses them.
     */
    private void findById() {
        webview = findViewById(R.id.webview_HelpBackup);
        rl_TopHeader = findViewById(R.id.rl_Top);
        llBack = findViewById(R.id.llBack);
        txt_Header = findViewById(R.id.txt_Header);
        txt_Header.setText("Help (Backup/Restore)");
    }
}
