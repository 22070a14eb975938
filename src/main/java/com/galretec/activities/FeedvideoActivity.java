/*
 * Plays a single video, whose URL comes from the launching intent, in an ExoPlayer view that loops
 * it without end, and lets the user save that same URL to the public Downloads folder through the
 * system DownloadManager. onCreate binds the views and wires the back and download buttons. It
 * then builds the player with adaptive track selection, wraps the URL's media source in a
 * LoopingMediaSource and prepares it. A listener hides the loading GIF and progress dialog once
 * playback is ready and re-prepares the same source after an error. The player field is shared by
 * onCreate, that listener and the lifecycle methods: onPause holds playback and onDestroy releases
 * the player.
 */
package com.galretec.activities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.galretec.R;
import com.galretec.adapter.LiveVideoAdapter;
import com.galretec.helpers.videoActivityHelper;
import com.galretec.utils.AppLogger;
import com.galretec.utils.Utils;

import pl.droidsonroids.gif.GifImageView;

/**
 * Registered in onCreate as the player's video debug listener; every VideoRendererEventListener
 * callback below is empty, so this role only satisfies that registration.
 */
public class FeedvideoActivity extends AppCompatActivity implements VideoRendererEventListener {

    /**
     * Found inside the player's controller layout and hidden in onCreate together with
     * vhFscreenIcon, so no fullscreen control is offered on this screen.
     */
    public FrameLayout vhFscreenBtn;
    @BindView(R.id.messageBackArrowBtn)
    Button messageBackArrowBtn;
    /**
     * Created in onCreate and released in onDestroy; the listener, onPause and onDestroy all
     * assume onCreate has already assigned it.
     */
    private SimpleExoPlayer player;
    private SimpleExoPlayerView simpleExoPlayerView;
    public PlaybackControlView vhControlView;
    protected RecyclerView mRecyclerView;
    public Context mContext;
    private static final String TAG = "LiveTeachingVideo";
    public String tabFlag;
    public String schoolId;
    public String tabId;
    public String imgurl;
    public String title;
    public String videourl;
    public String subject;
    public ImageView vhFscreenIcon;
    /**
     * Looked up inside the player view's layout rather than the activity root, and hidden once the
     * player first reports STATE_READY.
     */
    public GifImageView loadig;
    public videoActivityHelper videoActivityHelper1;
    public ImageView videoDownload;
    protected LiveVideoAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_superfeed);
        System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@------------------");
        // Must run before clickListeners, because backArrowPressed uses messageBackArrowBtn, which
        // stays null until ButterKnife assigns it here.
        ButterKnife.bind(this);
        // getExtras() is null when the intent carries no extras, so the launcher must always pass
        // "Video_url" and "Video_image" or this line throws.
        videourl = getIntent().getExtras().getString("Video_url");
        imgurl = getIntent().getExtras().getString("Video_image");
        simpleExoPlayerView = findViewById(R.id.player_view);
        videoDownload = findViewById(R.id.video_download_button);
        loadig = simpleExoPlayerView.findViewById(R.id.loadig);
        // Runs only after videoDownload is assigned on the line above, since videoDownload() sets
        // a click listener on that view.
        clickListeners();

        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The adaptive factory uses the bandwidth meter's estimate to choose among a stream's
        // tracks; DefaultLoadControl supplies the default buffering thresholds.
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(this,trackSelector,new DefaultLoadControl());


        vhControlView = simpleExoPlayerView.findViewById(R.id.exo_controller);
        vhFscreenBtn = vhControlView.findViewById(R.id.exo_fullscreen_button);
        vhFscreenIcon = vhControlView.findViewById(R.id.exo_fullscreen_icon);
        // The controller layout must contain exo_fullscreen_button and exo_fullscreen_icon, or
        // findViewById returns null and these calls throw.
        vhFscreenBtn.setVisibility(View.GONE);
        vhFscreenIcon.setVisibility(View.GONE);

        simpleExoPlayerView.setUseController(true);
        simpleExoPlayerView.requestFocus();
        // Attaching the player lets the built-in controller show progress and send play and pause
        // to it.
        simpleExoPlayerView.setPlayer(player);

        DefaultBandwidthMeter bandwidthMeter1 = new DefaultBandwidthMeter();
        // The user agent string is built by Util.getUserAgent from the app label "galretec" plus
        // device and library details.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "galretec"), bandwidthMeter1);

        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // The null handler and listener mean no extractor load events are reported back to this
        // activity.
        MediaSource mediaSource1 = new ExtractorMediaSource(Uri.parse(videourl),dataSourceFactory,extractorsFactory,null,null);
        // Wrapping the source makes the timeline repeat indefinitely, so reaching the end of the
        // video restarts it instead of ending playback.
        LoopingMediaSource loopingMediaSource = new LoopingMediaSource(mediaSource1);
        // prepare only starts loading; frames are not played until setPlayWhenReady(true) further
        // down.
        player.prepare(loopingMediaSource);


        player.addListener(new ExoPlayer.EventListener() {
            boolean check = true;
            @Override
            public void onTimelineChanged(Timeline timeline, Object o, int reason) {

                AppLogger.v(TAG, "Listener-onTimelineChanged...");
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                if(!check){
                    Intent sendIntent = new Intent(FeedvideoActivity.this, FeedvideoActivity.class);
                    sendIntent.putExtra("Video_url", videourl);
                    sendIntent.putExtra("Video_image",imgurl);
                }
                check=false;
                AppLogger.v(TAG, "Listener-onTracksChanged...");

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                AppLogger.v(TAG, "Listener-onLoadingChanged...isLoading:"+isLoading);

                // The dialog is dismissed only when it is actually showing, so a loading stop with
                // no dialog open does nothing.
                if(!isLoading && Utils.isProgressDialogShowing()){
                    Utils.dismissProgressDialog();
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // STATE_READY means playback can proceed. At that point the loading GIF and the
                // progress dialog are removed.
                if(playbackState == ExoPlayer.STATE_READY) {
                    loadig.setVisibility(View.GONE);
                    Utils.dismissProgressDialog();
                }

                AppLogger.v(TAG, "Listener-onPlayerStateChanged..."+playbackState);

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Recovery stops the player, prepares the same looping source from scratch and
                // resumes; an error that recurs runs this path again each time.
                AppLogger.v(TAG, "Listener-onPlayerError...");
                player.stop();
                player.prepare(loopingMediaSource);
                player.setPlayWhenReady(true);
            }

            @Override
            public void onPositionDiscontinuity(int i) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                AppLogger.v(TAG, "Listener-onPlaybackParametersChanged...");
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                player.stop();
                AppLogger.v(TAG, "Listener-onRepeatModeChanged...");
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }


        });



        // Playback begins as soon as the prepared source has buffered enough to reach STATE_READY.
        player.setPlayWhenReady(true);
        player.setVideoDebugListener(this);

    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    private void clickListeners() {
        backArrowPressed();
        videoDownload();
    }

    /**
     * Queues a download of videourl when it is non-null and non-empty; otherwise, or when the
     * system DownloadManager is unavailable, only a toast is shown.
     */
    private void videoDownload() {
        videoDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videourl != null && !videourl.isEmpty()) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videourl));
                    request.setTitle("Downloading Video");
                    request.setDescription("Video is being downloaded...");
                    // Both Wi-Fi and mobile data are allowed, and the notification remains visible
                    // after completion so the user can open the file.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    // Every download is requested under the same file name in the public Downloads
                    // directory.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "downloaded_video.mp4");
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    if (downloadManager != null) {
                        downloadManager.enqueue(request);
                        Toast.makeText(FeedvideoActivity.this, "Downloading....", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(FeedvideoActivity.this, "DownloadManager is not available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FeedvideoActivity.this, "Video URL is not available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        AppLogger.v(TAG, "onStart()...");
    }


    @Override
    protected void onPause() {
        // Only playWhenReady is cleared, which keeps the buffered media; nothing in this class
        // sets it back to true on return, so the user resumes with the controller.
        player.setPlayWhenReady(false);
        super.onPause();

        }


    @Override
    protected void onDestroy()
    {
        // stop(false) halts playback without resetting the player's state; release then frees the
        // player and drops its listeners, which hold this activity.
        player.stop(false);
        player.release();
        super.onDestroy();
        AppLogger.v(TAG, "onDestroy()...");

    }


    /**
     * This and the following video callbacks are empty; they exist only because the class
     * implements VideoRendererEventListener.
     */
    @Override
    public void onVideoEnabled(DecoderCounters counters) {

    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoInputFormatChanged(Format format) {

    }


    @Override
    public void onDroppedFrames(int count, long elapsedMs) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {

    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {

    }
}
