/*
 * Opens one local document in the TBS reader: the file type comes from the extension of the "url"
 * extra, and the reader gets that path plus a temp folder under the app cache. The reader view is
 * built and added to the layout in onCreate and stopped in onDestroy.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.evtatra.mobileteacher.R;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * Shows the document whose path is in the extra "url" in the TBS reader view, filling the screen.
 */
public class TbsReaderActivity extends AppCompatActivity {

    private TbsReaderView readerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbs_reader);
        // The callback ignores every reader event; the view only shows the file and reports
        // nothing back to this screen.
        readerView = new TbsReaderView(this, (code, param, result) -> {
        });
        ((FrameLayout) findViewById(R.id.fl_reader)).addView(readerView);
        String path = getIntent().getStringExtra("url");
        // The type is the text after the last dot, so "/x/notes.docx" gives "docx"; a path with no
        // dot gives the whole path, because lastIndexOf returns -1 and adding 1 makes 0.
        String type = path.substring(path.lastIndexOf('.') + 1);
        // If preOpen refuses the type, no file is opened and the frame stays empty.
        if (readerView.preOpen(type, false)) {
            Bundle file = new Bundle();
            file.putString(TbsReaderView.KEY_FILE_PATH, path);
            file.putString(TbsReaderView.KEY_TEMP_PATH, new File(getCacheDir(), "tbs").getPath());
            readerView.openFile(file);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        readerView.onStop();
    }
}
