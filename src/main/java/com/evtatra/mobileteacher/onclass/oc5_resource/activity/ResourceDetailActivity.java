/*
 * Shows the details of one resource: initData requests it by Common.resourceId, Gson parses the
 * JSON reply into a BaseDataBean, and on code 200 showDataOnUI fills the text views and reveals
 * the video player, mp3 row, file row or cover image according to the media id. The mp3 row plays
 * through a Player bound to the seek bar. That Player is created on the first tap, paused in
 * onPause and stopped in onDestroy. File rows download the file with OkHttpUtils and open it with
 * QbSdk's file reader. The fields path, downPath and mediaId are set by showDataOnUI and read
 * later by the click handlers, so those handlers see loaded values only after the detail reply has
 * arrived.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.image.ImageLoader;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.ResourceDetailsBean;
import com.evtatra.mobileteacher.onclass.oc5_resource.utils.Player;
import com.evtatra.mobileteacher.onclass.oc5_resource.utils.StringUtils;
import com.evtatra.mobileteacher.rtw.tool.DateHelper;
import com.evtatra.mobileteacher.utils.DownloadUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The fields marked with BindView are filled, and the onClick method is wired, by
 * ResourceDetailActivity_ViewBinding.
 */
public class ResourceDetailActivity extends MyActivity {

    @BindView(R.id.frame_file)
    FrameLayout frame_file;
    @BindView(R.id.jz_video_player)
    JZVideoPlayerStandard jzVideoPlayerStandard;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.rl_file)
    RelativeLayout rl_file;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_file_name)
    TextView tv_file_name;
    @BindView(R.id.rl_mp3)
    LinearLayout rl_mp3;
    @BindView(R.id.iv_mp3)
    ImageView iv_mp3;
    @BindView(R.id.tv_mp3_name)
    TextView tv_mp3_name;
    /**
     * Audio address played by the mp3 button and passed on by downFile. showDataOnUI overwrites it
     * for mp3 resources and for media id 3, so until the reply arrives it holds this initial
     * value.
     */
    private String path="http://file.kuyinyun.com/group1/M00/90/B7/rBBGdFPXJNeAM-nhABeMElAM6bY151.mp3";
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_upload_date)
    TextView tv_upload_date;
    @BindView(R.id.tv_file_size)
    TextView tv_file_size;
    @BindView(R.id.tv_file_type)
    TextView tv_file_type;
    @BindView(R.id.tv_resource_type)
    TextView tv_resource_type;
    @BindView(R.id.tv_node)
    TextView tv_node;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;


    /**
     * The no-argument Handler is tied to the looper of the thread that builds the activity. Each
     * message logs its "value" entry and then starts downFile on the current path.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String val = data.getString("value");
            Log.i("mylog","请求结果为-->" + val);
            downFile(path);
        }
    };

    /**
     * Posts a message carrying a fixed "value" string to handler, which in turn starts downFile.
     */
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("value","请求结果");
            msg.setData(data);
            handler.sendMessage(msg);
        }
    };



    /**
     * Created on the first mp3 tap and set back to null in onDestroy, so null means no audio has
     * been started on this screen.
     */
    private Player mPlayer;
    /**
     * Full download address (server root plus the resource's path), set by showDataOnUI and read
     * by the file rows' click listeners.
     */
    private String downPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_detail;
    }

    @Override
    protected void initView() {
        // The thread policy only logs disk and network use on the main thread. The VM policy is
        // process-wide and ends the process when it detects a leaked SQLite object or an unclosed
        // Closeable.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork() // or .detectAll() for all detectable problems
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());
    }

    @Override
    protected void initData() {
        // Views stay empty until the asynchronous detail reply reaches showDataOnUI.
        getSelectResource();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both null checks let this run when no audio was started or the views are already
        // unbound.
        if (mPlayer != null) {
            mPlayer.pause();
        }
        if (jzVideoPlayerStandard != null) {
            jzVideoPlayerStandard.goOnPlayOnPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player's progress callback reads the player every 500 ms while it plays, and may
        // still be due, so the player is stopped here and released once that callback has run.
        if (mPlayer != null && mPlayer.mediaPlayer != null) {
            final MediaPlayer player = mPlayer.mediaPlayer;
            player.setOnPreparedListener(null);
            mPlayer.pause();
            new Handler(Looper.getMainLooper()).postDelayed(player::release, 500);
        }
        // After this, the delayed release task is the only holder of the player.
        mPlayer = null;
        super.onDestroy();
    }

    @OnClick({R.id.iv_mp3, R.id.iv1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv1:
                // mediaId is set by showDataOnUI; for word documents (id "3") this tap only logs
                // the document address.
                if (mediaId.equals("3")) {
                    Log.e("文档查看地址", path);
                    Log.d("ResourDetailActivity",path);
                }
                break;
            case R.id.iv_mp3:
                // Acts as a toggle: a playing player is paused and shows the pause icon; otherwise
                // playback starts or resumes and the playing icon is shown.
                if (mPlayer != null && mPlayer.mediaPlayer.isPlaying()) {
                    mPlayer.pause();
                    iv_mp3.setImageResource(R.mipmap.resource_type_mp3_pause);
                } else {
                    // The first tap builds the Player with the seek bar and loads path on a new
                    // thread, off the main thread. Later taps resume the same player.
                    if (mPlayer == null) {
                        mPlayer = new Player(mSeekBar);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("播放mp3的地址", path);
                                mPlayer.playUrl(path);
                            }
                        }).start();
                    } else {
                        mPlayer.play();
                    }
                    iv_mp3.setImageResource(R.mipmap.resource_type_mp3_playing);
                }
                break;
        }
    }

    /**
     * Saves url under a fixed folder and file name on external storage. On success it hides the
     * loading indicator and opens TbsReaderActivity2 with path as the "url" extra. The progress
     * and failure callbacks do nothing.
     */
    private void downFile(String url){
        String dirName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "temp1";
        String fileName = "qcl.docx";
        DownloadUtil.get().download(url, dirName, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                showComplete();
                Log.d("下载完成","下载完成");

                Intent intent = new Intent(ResourceDetailActivity.this, TbsReaderActivity2.class);

                intent.putExtra("url", path);
                startActivity(intent);
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed(Exception e) {

            }
        });
    }
    /**
     * 获取资源详情信息
     */
    private void getSelectResource() {
        showLoading();
        // The request body is {"resourceId": Common.resourceId}. If put throws, the error is only
        // printed and an empty object is sent.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("resourceId", Common.resourceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("resdetail", "dataobj == " + dataobj);
        MyApplication.getInstance().getInterfaces().getSelectResource(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("resdetail", "response = " + response.body());
                // Only a non-null body is parsed. Code 200 fills the screen and code 500 shows the
                // server's message. Every path hides the loading indicator below.
                if (response != null && response.body() != null) {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // a ResourceDetailsBean for the data part instead of a map.
                    Type type = new TypeToken<BaseDataBean<ResourceDetailsBean>>() {
                    }.getType();
                    BaseDataBean<ResourceDetailsBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {
                        ResourceDetailsBean resourceDetailsBean = bean.getData();
                        showDataOnUI(resourceDetailsBean);
                    } else if (code == 500) {
                        toast(bean.getMsg());
                        showComplete();
                    }
                } else {
                    toast("");
                }
                showComplete();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * Parser shared by the detail callback.
     */
    Gson gson = new Gson();


    /**
     * Media id of the loaded resource as a string ("1" to "5" are handled), read by the iv1 click
     * handler.
     */
    String  mediaId;
    /**
     * 显示详情信息
     */
    private void showDataOnUI(final ResourceDetailsBean bean) {
        Log.e("整体参数", bean.toString());
        // All four content views are hidden first, so only the one picked by the media id below
        // ends up visible.
        frame_file.setVisibility(View.VISIBLE);
        tv_title.setText(bean.getResourceName());
        jzVideoPlayerStandard.setVisibility(View.GONE);
        iv_cover.setVisibility(View.GONE);
        rl_file.setVisibility(View.GONE);
        rl_mp3.setVisibility(View.GONE);
        mediaId = bean.getMediaId();
        downPath = Common.nWebSite + bean.getResourceUrl();
        // Media id 1 covers audio and video. A resource path containing "mp3" uses the audio row
        // and replaces path; any other path goes to the video player.
        if ("1".equals(bean.getMediaId())) {
            if (bean.getResourceUrl().contains("mp3")) {
                rl_mp3.setVisibility(View.VISIBLE);
                path=Common.nWebSite + bean.getResourceUrl();
                tv_mp3_name.setText(bean.getFileName());
            } else {
                jzVideoPlayerStandard.setVisibility(View.VISIBLE);
                Log.e("resdetail", "nWebSite == " + Common.nWebSite + bean.getResourceUrl());
                // An empty file name is replaced by a single space before it is passed to the
                // player as its title.
                if (StringUtils.isEmpty(bean.getFileName())) {
                    bean.setFileName(" ");
                }
                jzVideoPlayerStandard.setUp(Common.nWebSite + bean.getResourceUrl(), 0, bean.getFileName());
            }
        } else if ("2".equals(bean.getMediaId())) {
            // Ids 2, 3 and 5 share the file row and differ only in icon. Tapping the row downloads
            // downPath through Look, with the type string taken from the resource path by
            // DateHelper.getTypeName.
            rl_file.setVisibility(View.VISIBLE);
            iv1.setImageResource(R.mipmap.resource_type_ppt1);
            tv_file_name.setText(bean.getFileName());
            rl_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Look(downPath, DateHelper.getTypeName(bean.getResourceUrl()));
                }
            });
        } else if ("3".equals(bean.getMediaId())) {
            rl_file.setVisibility(View.VISIBLE);
            iv1.setImageResource(R.mipmap.resource_type_word1);
            tv_file_name.setText(bean.getFileName());
            // Of the file kinds, only id 3 also copies the address into path, which the iv1
            // handler logs.
            path=Common.nWebSite + bean.getResourceUrl();
            rl_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("文档地址", downPath);
                    Look(downPath, DateHelper.getTypeName(bean.getResourceUrl()));
                }
            });
        } else if ("4".equals(bean.getMediaId())) {
            // Id 4 is an image, loaded from the full address into the cover view.
            iv_cover.setVisibility(View.VISIBLE);
            ImageLoader.with(this).load(Common.nWebSite + bean.getResourceUrl()).into(iv_cover);
        } else if ("5".equals(bean.getMediaId())) {
            rl_file.setVisibility(View.VISIBLE);
            iv1.setImageResource(R.mipmap.resource_type_other);
            tv_file_name.setText(bean.getFileName());
            rl_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Look(downPath, DateHelper.getTypeName(bean.getResourceUrl()));
                }
            });
        }

        tv_file_type.setText("媒体类型：" + bean.getMediaName());
        tv_des.setText(bean.getResourceDescription());
        if (StringUtils.isEmpty(bean.getAuthor())) {
            tv_author.setText("资源作者：");
        } else {
            tv_author.setText("资源作者：" + bean.getAuthor());
        }
        tv_upload_date.setText("上传时间：" + bean.getCreateTime());
        //  计算文件大小,参数的单位是B
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The byte count is divided by 1024 until it is under 1024 or reaches GB, then shown with
        // two decimals. For example, 512 gives "512.00B". For 1536000, dividing once gives 1500,
        // which is not under 1024; dividing again gives 1.4648, shown as "1.46MB".
        if (bean.getFileSize() < 1024) {//判断单位是B还是KB
            String distanceString = decimalFormat.format(bean.getFileSize());
            tv_file_size.setText("文件大小：" + distanceString + "B");
        } else {
            double size = Double.parseDouble("" + bean.getFileSize()) / Double.parseDouble("1024");
            if (size < 1024) {
                String distanceString = decimalFormat.format(size);
                tv_file_size.setText("文件大小：" + distanceString + "KB");
            } else {
                double size1 = Double.parseDouble("" + size) / Double.parseDouble("1024");
                if (size1 < 1024) {
                    String distanceString = decimalFormat.format(size1);
                    tv_file_size.setText("文件大小：" + distanceString + "MB");
                } else {
                    double size2 = Double.parseDouble("" + size1) / Double.parseDouble("1024");
                    String distanceString = decimalFormat.format(size2);
                    tv_file_size.setText("文件大小：" + distanceString + "GB");
                }
            }
        }
        Log.e("resdetail", "bean.getUsageId() == " + bean.getUsageId());
        // Usage ids 1 to 4 map to fixed labels; any other id leaves the view's text unchanged.
        if ("1".equals(bean.getUsageId())) {
            tv_resource_type.setText("资源类型：教学");
        } else if ("2".equals(bean.getUsageId())) {
            tv_resource_type.setText("资源类型：自用");
        } else if ("3".equals(bean.getUsageId())) {
            tv_resource_type.setText("资源类型：普通资源");
        } else if ("4".equals(bean.getUsageId())) {
            tv_resource_type.setText("资源类型：微课");
        }

        // Node names arrive comma-separated and are shown one per line. For example, "a,b" becomes
        // "a", a newline, then "b", with no separator before the first name.
        String[] str = bean.getNodeNames().split(",");
        StringBuffer sb = new StringBuffer();
        for (String temp : str) {
            if (sb.length() == 0) {
                sb.append(temp);
            } else {
                sb.append("\n" + temp);
            }
        }
        tv_node.setText(sb.toString());
    }

    /**
     * Downloads to the external storage root as currentTimeMillis plus type, so every call writes
     * a new file. The loading indicator is hidden from the file reader callback or on download error.
     */
    public void Look(String downPath, final String type) {
        showLoading();
        OkHttpUtils.get().url(downPath).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), System.currentTimeMillis() + type) {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                showComplete();
                Log.e("下载失败的原因", "" + e.getMessage());
            }

            @Override
            public void onResponse(File response, int id) {
                Log.e("下载完成的地址", response.getPath());
                try {
                    // The reader callback hides the loading indicator. If openFileReader throws,
                    // the exception is only logged and the indicator stays shown.
                    QbSdk.openFileReader(ResourceDetailActivity.this, response.getPath(), null, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            showComplete();
                            Log.e("预览回到结果","" + value + "结果");
                        }
                    });
                } catch (Exception e) {
                    Log.e("预览失败了", "结果");
                }

            }
        });
    }

}
