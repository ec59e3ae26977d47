package com.evtatra.mobileteacher;

import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.shownText;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

/** The detail screens the lesson design, the class session and the workbench open. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
    }

    /** As the design's resource tab and the class session's resource lists open it. */
    private static ResourceDetailActivity openResource(String resourceId) throws Exception {
        Common.resourceId = resourceId;
        ResourceDetailActivity activity = Robolectric.buildActivity(ResourceDetailActivity.class).setup().get();
        awaitReplies();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static int imageOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void resourceDetailShowsTheResourceAndItsKnowledgePoints() throws Exception {
        ResourceDetailActivity detail = openResource("RS02");

        assertEquals("函数的性质 微课视频", text(detail, R.id.tv_title));
        assertEquals("单调性、奇偶性与周期性的图像演示。", text(detail, R.id.tv_des));
        assertEquals("资源作者：王丽", text(detail, R.id.tv_author));
        assertEquals("上传时间：2026-08-21 09:30:00", text(detail, R.id.tv_upload_date));
        assertEquals("媒体类型：视频", text(detail, R.id.tv_file_type));
        assertEquals("资源类型：微课", text(detail, R.id.tv_resource_type));
        assertEquals("函数的性质\n函数的极限", text(detail, R.id.tv_node));
        assertEquals(String.format("文件大小：%.2fKB", new File("stubs/server/files/upload/resource/RS02.mp4").length() / 1024.0),
                text(detail, R.id.tv_file_size));
    }

    @Test
    public void resourceSizesShowInBytesKilobytesMegabytesAndGigabytes() throws Exception {
        assertEquals("文件大小：259.00B", text(openResource("RS04"), R.id.tv_file_size));
        assertEquals("文件大小：8.28KB", text(openResource("RS01"), R.id.tv_file_size));
        assertEquals("文件大小：12.50MB", text(openResource("RS05"), R.id.tv_file_size));
        assertEquals("文件大小：2.30GB", text(openResource("RS06"), R.id.tv_file_size));
    }

    @Test
    public void eachMediaTypeHasItsPreview() throws Exception {
        ResourceDetailActivity audio = openResource("RS01");
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE, View.GONE), previews(audio));
        assertEquals("函数的概念.mp3", text(audio, R.id.tv_mp3_name));
        assertEquals("资源作者：王丽", text(audio, R.id.tv_author));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Common.nWebSite + "/upload/resource/RS01.mp3"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        tap(audio.findViewById(R.id.iv_mp3));
        assertEquals(R.mipmap.resource_type_mp3_playing, imageOf(audio, R.id.iv_mp3));
        SeekBar progress = audio.findViewById(R.id.seekBar);
        Eventually.assertShown(2000, progress::getMax);
        tap(audio.findViewById(R.id.iv_mp3));
        assertEquals(R.mipmap.resource_type_mp3_pause, imageOf(audio, R.id.iv_mp3));
        tap(audio.findViewById(R.id.iv_mp3));
        assertEquals(R.mipmap.resource_type_mp3_playing, imageOf(audio, R.id.iv_mp3));

        ResourceDetailActivity video = openResource("RS02");
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.GONE, View.GONE), previews(video));

        ResourceDetailActivity document = openResource("RS03");
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.VISIBLE, View.GONE), previews(document));
        assertEquals("数列的极限.docx", text(document, R.id.tv_file_name));
        assertEquals(R.mipmap.resource_type_word1, imageOf(document, R.id.iv1));
        assertEquals("资源作者：", text(document, R.id.tv_author));

        ResourceDetailActivity slides = openResource("RS05");
        assertEquals(R.mipmap.resource_type_ppt1, imageOf(slides, R.id.iv1));
        assertEquals("资源类型：自用", text(slides, R.id.tv_resource_type));

        ResourceDetailActivity image = openResource("RS04");
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE, View.VISIBLE), previews(image));
        assertEquals("资源类型：普通资源", text(image, R.id.tv_resource_type));
    }

    /** Audio row, video player, file row, image. */
    private static java.util.List<Integer> previews(Activity activity) {
        return Arrays.asList(shown(activity, R.id.rl_mp3), shown(activity, R.id.jz_video_player),
                shown(activity, R.id.rl_file), shown(activity, R.id.iv_cover));
    }

    @Test
    public void aDocumentIsDownloadedAndOpenedInTheReader() throws Exception {
        ResourceDetailActivity document = openResource("RS03");
        File storage = Environment.getExternalStorageDirectory();
        tap(document.findViewById(R.id.rl_file));
        Eventually.assertShown("com.tencent.smtt.sdk.ui.dialog",
                () -> ShadowDialog.getLatestDialog().getClass().getPackage().getName());
        File[] saved = storage.listFiles((dir, name) -> name.endsWith(".docx"));
        assertEquals(1, saved.length);
        assertEquals(new File("stubs/server/files/upload/resource/RS03.docx").length(), saved[0].length());
        Dialog reader = ShadowDialog.getLatestDialog();
        assertTrue(reader.isShowing());
        assertTrue(shownTexts(reader.getWindow().getDecorView()).contains("仅此一次"));
    }
}
