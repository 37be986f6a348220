/*
 * Shows log lines in a list backed by LogCatAdapter. Tapping a row opens that line in a scrolling
 * dialog, and a button clears the log through the adapter. The share menu action builds a send
 * intent whose subject holds the current date-time and whose text holds the version prefix and
 * build tag. When external storage is writable, it also dumps logcat to a file and attaches it.
 */
package com.rallavia.common.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.LogCatAdapter;
import com.rallavia.transport.R;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;

public class LogFragment extends BaseFragment {

    private View clearButton;

    /**
     * Stays null if the adapter constructor throws in onCreateView, which is why clearLog checks
     * it first.
     */
    LogCatAdapter logAdapter;

    /**
     * "-d" makes logcat dump its current buffer and exit, so copying its output ends. "threadtime"
     * adds date, time, process and thread ids to each line. An IOException is only printed; the
     * finally block still closes the stream and destroys the process either way.
     */
    private static void writeLogToFile(File logFolder) {
        Process process = null;
        InputStream stream = null;
        try {
            process = Runtime.getRuntime().exec(
                    "logcat -d -v threadtime");
            stream = process.getInputStream();

            Files.asByteSink(logFolder)
                    .writeFrom(stream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Clear log.
     */
    public final void clearLog() {
        if (logAdapter == null) {
            return;
        }
        try {
            // A failed clear is ignored, leaving the list as the adapter has it.
            logAdapter.clearLog();
        } catch (IOException ignore) {

        }
    }

    @Override
    protected String getScreenName() {
        return "Debug";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called, and the share item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_debug, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_log, container, false);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        clearButton = view.findViewById(R.id.button_clear);

        try {
            // If this throws, the list gets no adapter and row taps do nothing, but the clear
            // button below is still wired and clearLog returns early.
            logAdapter = new LogCatAdapter(getActivity());
            listView.setAdapter(logAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    ScrollView sv = new ScrollView(getActivity());

                    TextView tv = new TextView(getActivity());
                    // The tapped position indexes the adapter's line, shown in a TextView inside a
                    // ScrollView so long entries can scroll.
                    tv.setText(logAdapter.getLine(position));
                    sv.addView(tv);

                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            getActivity()).setView(sv).setCancelable(true);

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }


        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearLog();
            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share:
                // Uses the default locale's date-time style, and the result fills the subject
                // template.
                DateFormat sFormater = DateFormat.getDateTimeInstance();
                String currentDateTime = sFormater.format(new Date());

                String extraSubject = String.format(
                        getString(R.string.debug_message_subject),
                        currentDateTime);

                // Stays empty if the package lookup fails, so the header is still formatted, just
                // without a version.
                String tagName = "";

                try {
                    tagName = CommonUtils.getVersionPrefix(this) + CommonUtils.getBuildTag();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                String extraText = String.format(
                        getString(R.string.debug_message_header), tagName);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, extraSubject);
                intent.putExtra(Intent.EXTRA_TEXT, extraText);
                File logFile = null;
                // The dump is written only when the storage root is writable. The folder is
                // created if absent, and log.txt is overwritten on each share.
                File sd = Environment.getExternalStorageDirectory();

                if (sd.canWrite()) {
                    File directory = new File(sd.getAbsolutePath()
                            + "/PersonData");
                    directory.mkdirs();
                    logFile = new File(directory, "log.txt");
                    writeLogToFile(logFile);
                }

                // With no file, the intent still carries the subject and text, only without an
                // attachment.
                if (logFile != null) {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(logFile));
                }
                // A chooser lets the user pick any app that accepts the text/plain send.
                startActivity(Intent.createChooser(intent, getResources()
                        .getString(R.string.share_using)));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
