/*
 * Binds noticeboard messages to RecyclerView rows. Each bind fills the header, title, body and the
 * like and comment counts, then setMedia picks a layout from the message type: images, audio,
 * video, link preview or documents. Audio rows share one MediaPlayer held in mCommonMediaPlayer,
 * and each holder that receives it is kept in a list so that stopMediaPlayer, completion or
 * detaching can reset its controls. Inline video state lives in currentVh, curVimeoPlayer and
 * currentVideoIndex, which setFirstAndLastVisibleIndex uses to stop playback that scrolls out of
 * view. Likes go through LikeServiceProxy, and opening media can post a delivery status update
 * through a Volley queue. The scroll listener and the message update listener are called without a
 * null check, so they must be set before the matching rows are bound or tapped.
 */
package com.galretec.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ct7ct7ct7.androidvimeoplayer.listeners.VimeoPlayerStateListener;
import com.ct7ct7ct7.androidvimeoplayer.view.VimeoPlayerActivity;
import com.ct7ct7ct7.androidvimeoplayer.view.VimeoPlayerView;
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
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.gson.Gson;
import com.galretec.R;
import com.galretec.activities.FeedvideoActivity;
import com.galretec.activities.NoticeboardActivity;
import com.galretec.activities.NoticeboardImageActivity;
import com.galretec.activities.SpecificNoticeBoardActivity;
import com.galretec.activities.WebviewActivity;
import com.galretec.app.NeverSkipSchoolPreferences;
import com.galretec.constants.ApiConstants;
import com.galretec.fragments.NoticeboardFragment;
import com.galretec.helpers.CircleTransform;
import com.galretec.helpers.DataStorage;
import com.galretec.helpers.DownLoadManager;
import com.galretec.imagecaching.MenorImageView;
import com.galretec.interfaces.FileCreationRequestListener;
import com.galretec.interfaces.OnCommentImageClickListener;
import com.galretec.interfaces.OnLikeCountClickListener;
import com.galretec.interfaces.OnVideoViewPlayButtonOnClickedListener;
import com.galretec.interfaces.PlayFileListener;
import com.galretec.model.LinkMetaData;
import com.galretec.model.homestatus.HomeStatusList;
import com.galretec.model.noticeboard.MediaContent;
import com.galretec.model.noticeboard.NoticeBoardMessageList;
import com.galretec.model.noticeboard.NoticeboardScrollListener;
import com.galretec.model.postlike.LikeRequest;
import com.galretec.model.postlike.LikeResponse;
import com.galretec.model.postlike.LikeResponseListener;
import com.galretec.model.postlike.LikeServiceProxy;
import com.galretec.utils.AppLogger;
import com.galretec.utils.ExpandableTextView;
import com.galretec.utils.Utils;
import com.galretec.videoPlayerManager.PlayerMessageState;
import com.galretec.videoPlayerManager.ui.VideoViewLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the video play-button callback by passing the URL on to the download request path. It
 * also implements the ExoPlayer video renderer listener with empty methods, which lets the adapter
 * register itself as a debug listener on inline players.
 */
public class NoticeboardAdapter extends RecyclerView.Adapter<NoticeboardAdapter.ViewHolder> implements OnVideoViewPlayButtonOnClickedListener, VideoRendererEventListener {


    /**
     * Log tag used by the ExoPlayer event listener that setmessge attaches.
     */
    private static final String TAG = "NBVideo";

    private DownloadManager downloadManager;

    /**
     * The list passed to the constructor, held by reference. Like responses write their new state
     * back into its elements, so the caller sees those changes too.
     */
    private ArrayList<NoticeBoardMessageList> mMessages;
    /**
     * Holds the same reference as mMessages. onBindViewHolder compares the two with ==, so paging
     * requests fire only while mMessages still points at the list given to the constructor.
     */
    private ArrayList<NoticeBoardMessageList> originalMessages;
    private Context mContext;
    /**
     * Message id read by onCompletion, which posts its delivery status when Update is true.
     */
    String Mge_Id;
    private final Lifecycle lifecycle;
    /**
     * Static slot for the Vimeo player whose fullscreen button was tapped last. It is assigned
     * just before VimeoPlayerActivity is launched, and being public and static it can be reached
     * without an adapter instance.
     */
    public static VimeoPlayerView vimeoPlayer;
    public VimeoPlayerView vimeoPlayerView;
    private String schoolId;
    private String mMesscommlike;
    private LayoutInflater mInflater;
    private Activity activity;
    private RequestQueue rQueue;
    private WebView mSocket;
    private FileCreationRequestListener mFileCreationRequestListener;
    /**
     * The single MediaPlayer shared by all audio rows. initMediaPlayer creates it after
     * stopMediaPlayer releases the old one. onCompletion and onViewDetachedFromWindow may also
     * release it and set it to null, so code that uses it checks for null first.
     */
    public MediaPlayer mCommonMediaPlayer;
    /**
     * Holders that were handed mCommonMediaPlayer since the last stopMediaPlayer. That method
     * walks them to reset play buttons, seek bars and time labels, then empties the list.
     */
    private ArrayList<ViewHolder> mCommonMediaPlayerReferenceList = new ArrayList<>();
    private String mInstKey;
    private boolean mSaveInDevice;
    private PlayFileListener mPlayFileListener;
    /**
     * True from onPrepared until completion or release. MediaPlayer.stop is called only while this
     * is set, because stopping an unprepared player is an illegal state.
     */
    private boolean mIsPrepared;
    public boolean CheckAudio = false;
    private DownLoadManager mDownloadManager;
    private OnCommentImageClickListener mCommentClickedListener;
    private OnLikeCountClickListener mLikeCountClickListener;
    private NoticeboardScrollListener mNbScrollListener;
    /**
     * True while an inline ExoPlayer view sits inside mFullScreenDialog. The fullscreen button and
     * the dialog's back handler read it to decide which way to move the view.
     */
    public boolean mExoPlayerFullscreen = false;
    private Dialog mFullScreenDialog;
    /**
     * The VideoHolder most recently started inline or sent to fullscreen. stopCurrentVideo and the
     * dialog's back handler act on it.
     */
    private VideoHolder currentVh;
    /**
     * The Vimeo player that last reported onPlaying. pauseCurrentVimeoVideo pauses it.
     */
    private VimeoPlayerView curVimeoPlayer;
    /**
     * Adapter position of the video that started last. It starts at 0 and is compared with the
     * visible range in setFirstAndLastVisibleIndex.
     */
    private int currentVideoIndex;
    private String videoURL;
    private Uri Download_Uri;
    private NoticeboardFragment fragment;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * When true, onCompletion posts the delivery status for Mge_Id and then clears this flag, so
     * the update is sent once per set.
     */
    private boolean Update = false;
    /**
     * Download id that the onComplete receiver compares with the finished download's id before
     * showing the success toast.
     */
    long refid;

    /**
     * Returns REQUEST_CODE. The Vimeo fullscreen click passes it to startActivityForResult on the
     * fragment, so the result comes back with this code.
     */
    public final int getREQUEST_CODE() {
        return REQUEST_CODE;
    }

    /**
     * Ids of downloads still pending. onComplete removes each finished id and posts a summary
     * notification once the list is empty.
     */
    ArrayList<Long> list = new ArrayList<>();
    public int REQUEST_CODE = 1234;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Builds one fullscreen dialog per adapter, reused for every inline video. The onBackPressed
     * override first moves the player view back into currentVh's row, then lets the default back
     * handling dismiss the dialog, so the view is not left inside a closed dialog.
     */
    private void initFullscreenDialog() {

        mFullScreenDialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            public void onBackPressed() {
                if (mExoPlayerFullscreen)
                    closeFullscreenDialog(currentVh);
                super.onBackPressed();
            }
        };
    }


    /**
     * Reads the installation key and the "save_device" flag from the "parent_app" preferences. The
     * flag defaults to false and decides whether starting an audio stream also asks for a
     * download.
     */
    private void initSharedPreference() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("parent_app", Context.MODE_PRIVATE);
        mInstKey = NeverSkipSchoolPreferences.getInstallationKey();
        mSaveInDevice = sharedPreferences.getBoolean("save_device", false);
    }

    public void setNbScrollListener(NoticeboardScrollListener nbScrollListener) {
        mNbScrollListener = nbScrollListener;
    }

    /**
     * The fullscreen helpers later cast the context to Activity and AppCompatActivity. It is cast
     * to the comment and like-count listener interfaces only when it is a NoticeboardActivity;
     * with any other context those two listeners stay null and their taps do nothing. Each adapter
     * gets its own Volley request queue for delivery status posts.
     */
    public NoticeboardAdapter(Context context, String mesg_comm, ArrayList<NoticeBoardMessageList> messages, String schoolId, Activity activity, NoticeboardFragment fragment, Lifecycle lifecycle, WebView mSocket) {
        super();
        mContext = context;
        this.mMessages = messages;
        this.schoolId = schoolId;
        mMesscommlike = mesg_comm;
        this.activity = activity;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        originalMessages = mMessages;
        this.fragment = fragment;
        this.lifecycle = lifecycle;

        rQueue = Volley.newRequestQueue(context);

        // Both casts assume that NoticeboardActivity implements both interfaces; a context that
        // did not would make the constructor throw ClassCastException.
        if (mContext instanceof NoticeboardActivity) {
            mCommentClickedListener = (OnCommentImageClickListener) mContext;
            mLikeCountClickListener = (OnLikeCountClickListener) mContext;
        }
        //read shared preferences.
        initSharedPreference();
        // The dialog is created once here and only shown later by openFullscreenDialog, so it
        // exists before any fullscreen tap can reach it.
        initFullscreenDialog();

    }

    /**
     * Receives audio files that a row finds already saved on the device. When no listener is set,
     * tapping play on such a file does nothing.
     */
    public void setmPlayFileListener(PlayFileListener playFileListener) {
        mPlayFileListener = playFileListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each newly created row registers its VimeoPlayerView with the host lifecycle so the
        // player receives lifecycle events. Rows are recycled, so this happens once per created
        // holder, not once per bind.
        View view = mInflater.inflate(R.layout.noticeboard_item, parent, false);
        VimeoPlayerView vimeoPlayer=view.findViewById(R.id.vimeoPlayer);
        getLifecycle().addObserver(vimeoPlayer);

        return new ViewHolder(view);
    }

    public final Lifecycle getLifecycle() {
        return this.lifecycle;
    }

    @Override
    public void onBindViewHolder(final NoticeboardAdapter.ViewHolder holder, final int position) {
        // Rows are recycled, so the branches below set views both on and off. A view left
        // untouched keeps the state of the message bound there before.
        final NoticeBoardMessageList noticeBoardMessageList = mMessages.get(position);

        // The avatar load is tagged with the holder, which lets onViewDetachedFromWindow cancel it
        // with cancelTag when the row leaves the window.
        Picasso.with(mContext)
                .load(Uri.parse(noticeBoardMessageList.getMsgImg()))
                .placeholder(R.mipmap.ic_simpleplaceholder)
                .transform(new CircleTransform())
                .tag(holder)
                .into(holder.iconImageView);

        //set name Image.

        if (noticeBoardMessageList.getTit_name() != null && !noticeBoardMessageList.getTit_name().equals("")) {
            // A non-empty name shows the name icon and text and adds 10 pixels of bottom padding
            // under the title. A null or empty name hides both.
            holder.nameImage.setVisibility(View.VISIBLE);
            holder.nameTextView.setText(noticeBoardMessageList.getTit_name());
            holder.nameTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setPadding(0, 0, 0, 10);
        } else {
            holder.nameImage.setVisibility(View.GONE);
            holder.nameTextView.setText(noticeBoardMessageList.getTit_name());
            holder.nameTextView.setVisibility(View.GONE);
        }
        //set title.
        if (noticeBoardMessageList.getMsgTit() != null && !noticeBoardMessageList.getMsgTit().equals("")) {
            // A title wires its see-more label through addSeeMoreTextName. An empty or null title
            // clears the text and also hides that label.
            holder.titleTextView.setText(noticeBoardMessageList.getMsgTit());
            holder.titleTextView.addSeeMoreTextName(holder.text_nb_seemore);
        } else {
            holder.titleTextView.setText("");
            holder.text_nb_seemore.setVisibility(View.GONE);
        }
        //set displayDate.
        holder.timeTextView.setText(noticeBoardMessageList.getMsgTime());

        //set content.

        if (noticeBoardMessageList.getMsgText() != null && !noticeBoardMessageList.getMsgText().equals("")) {
            // Body text is shown with its own see-more control. Empty or null text hides both the
            // body and the control.
            holder.contentTextView.setText(noticeBoardMessageList.getMsgText());
            holder.contentTextView.setVisibility(View.VISIBLE);
            holder.contentTextView.addSeeMore(holder.nb_seemore);
        } else {
            holder.contentTextView.setVisibility(View.GONE);
            holder.nb_seemore.setVisibility(View.GONE);

        }

        //set Share ImageView.
        holder.shareImageView.setVisibility(View.INVISIBLE);


        //set Values to the likeCountTextView.
        try {
            // Integer.valueOf throws NumberFormatException on null or non-numeric text. The throw
            // jumps to the catch and skips the comment count as well, leaving those views as the
            // previous bind set them. Counts from 1 to 9 get a leading zero: 3 shows "03", 12
            // shows "12", and 0 falls to the else branch and shows "0".
            int likeCount = Integer.valueOf(noticeBoardMessageList.getLikeCnt());
            if (likeCount > 0) {
                holder.likeCountLayout.setVisibility(View.VISIBLE);
                if (likeCount <= 9) {
                    holder.likeCountTextView.setText(String.format("%02d", likeCount));
                } else {
                    holder.likeCountTextView.setText(String.valueOf(likeCount));
                }
            } else {
                holder.likeCountLayout.setVisibility(View.VISIBLE);
                holder.likeCountTextView.setText(String.valueOf(likeCount));
            }

            //set Values to the CommentCountTextView.
            int commentCount = Integer.parseInt(noticeBoardMessageList.getComCnt());
            // The comment count follows the same padding rule. For example, 7 shows "07" with the
            // pressed icon, and 0 shows "0" with the selector icon.
            if (commentCount > 0) {
                holder.commentCountLayout.setVisibility(View.VISIBLE);
                holder.commentImageView.setImageResource(R.mipmap.ic_comment_pressed);

                //set Count.
                if (commentCount <= 9) {
                    holder.commentCountTextView.setText(String.format("%02d", commentCount));
                } else {
                    holder.commentCountTextView.setText(String.valueOf(commentCount));
                }
            } else {
                holder.commentCountLayout.setVisibility(View.VISIBLE);
                holder.commentCountTextView.setText(String.valueOf(commentCount));
                holder.commentImageView.setImageResource(R.drawable.nb_comment_selector);
            }

            if (commentCount > 0 && likeCount > 0) {
                holder.likeCommentDivider.setVisibility(View.VISIBLE);
            } else {
                holder.likeCommentDivider.setVisibility(View.VISIBLE);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The edit icon appears when either the delete status or the edit status is "Y", compared
        // without regard to case.
        if (noticeBoardMessageList.getDelStat().equalsIgnoreCase("Y")
                || noticeBoardMessageList.getEdiStat().equalsIgnoreCase("Y")) {
            holder.modifyImageView.setVisibility(View.VISIBLE);
        } else {
            holder.modifyImageView.setVisibility(View.GONE);
        }

        //set like, comment, share bottom layout view visibility based on the ServerBooleanCode.
        if (mMesscommlike.equals("Y")) {
            // The whole like, comment and share bar follows the adapter-wide flag from the
            // constructor. Only an exact "Y" shows it; a lowercase "y" hides it.
            holder.mLinearLayout.setVisibility(View.VISIBLE);
            holder.textMessageDivider.setVisibility(View.VISIBLE);
        } else {
            holder.mLinearLayout.setVisibility(View.GONE);
            holder.textMessageDivider.setVisibility(View.GONE);
        }

        //set likeImaView State.
        if (noticeBoardMessageList.getLikeStat().equalsIgnoreCase("Y")) {

            // The like icon reflects getLikeStat, compared without regard to case.
            // invokeLikeRequest flips that same field after a successful request, so a later bind
            // agrees with the tap.
            holder.likeImageView.setImageResource(R.mipmap.ic_like_pressed);
        } else {
            holder.likeImageView.setImageResource(R.mipmap.ic_like);
        }

        // The share icon is enabled only for an exact "Y", and a null status gets the disabled
        // icon. The view itself stays invisible because of the earlier setVisibility call.
        if (noticeBoardMessageList.getShareStatus() != null && noticeBoardMessageList.getShareStatus().equals("Y")) {
            holder.shareImageView.setImageResource(R.mipmap.ic_share_enabled);
        } else {
            holder.shareImageView.setImageResource(R.mipmap.ic_share_disabled);
        }

        // Media is set before the click listeners are attached. Each listener captures this bind's
        // position, which stays correct until the row is bound again.
        setMedia(holder, noticeBoardMessageList, position);
        setLabelTextViews(holder, noticeBoardMessageList);
        setOnClickListeners(holder, position);

        // Requests the next page when the last row of a list of at least ten items is bound. With
        // 20 messages, binding position 19 calls onScrollEnd; with 9 messages it never fires.
        // mNbScrollListener must be set by then, because it is called without a null check.
        if (mMessages.size() >= 10 && position == mMessages.size() - 1 && mMessages == originalMessages) {
            mNbScrollListener.onScrollEnd();
        }
    }


    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    /**
     * Stop the current video when it scrolls out of the visible range.
     */
    public void setFirstAndLastVisibleIndex(int first, int last) {
        // For example, with rows 3 to 7 visible and currentVideoIndex 2, both the inline ExoPlayer
        // and the current Vimeo player are stopped; with index 5 they keep playing.
        if (currentVideoIndex < first || currentVideoIndex > last) {
            stopCurrentVideo();
            pauseCurrentVimeoVideo();
        }
    }

    /**
     * Set onClickListener.
     */
    private void setOnClickListeners(final ViewHolder viewHolder, final int position) {
        // A like tap sends a request and disables the icon until a callback enables it again, so a
        // second tap cannot start a parallel request. Comment taps go to the activity listener and
        // then to mUpdateListener, which must be set whenever the activity listener exists.
        viewHolder.likeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invokeLikeRequest(viewHolder, position);
                viewHolder.likeImageView.setEnabled(false);
            }
        });
        viewHolder.likeCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLikeCountClickListener != null) {
                    mLikeCountClickListener.onLikeCountClicked(mMessages.get(position));
                }
            }
        });
        viewHolder.commentCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentClickedListener != null) {
                    mCommentClickedListener.onCommentImageClicked(mMessages.get(position));
                    mUpdateListener.onMessageUpdated(mMessages.get(position), position);
                }
            }
        });
        viewHolder.commentImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentClickedListener != null) {
                    mCommentClickedListener.onCommentImageClicked(mMessages.get(position));
                    mUpdateListener.onMessageUpdated(mMessages.get(position), position);
                }
            }
        });
    }

    /**
     * Invoke Like Request and add the response handling Code.
     */
    private void invokeLikeRequest(final ViewHolder viewHolder, final int position) {

        // Local like state is flipped only after the server confirms, and the count shown is the
        // one in the response rather than a local increment. On failure an alert shows the server
        // message, and the icon is redrawn from the unchanged state.
        LikeRequest likeRequest = createLikeRequest(position);
        LikeServiceProxy serviceProxy = new LikeServiceProxy(mContext, new LikeResponseListener() {
            @Override
            public void likeResponseSuccess(LikeResponse response) {
                viewHolder.likeImageView.setEnabled(true);
                // "Y" in any case becomes "N", and any other value becomes "Y", matching the icon
                // set next to it.
                if (mMessages.get(position).getLikeStat().equalsIgnoreCase("Y")) {
                    mMessages.get(position).setLikeStat("N");
                    viewHolder.likeImageView.setImageResource(R.mipmap.ic_like);
                } else {
                    mMessages.get(position).setLikeStat("Y");
                    viewHolder.likeImageView.setImageResource(R.mipmap.ic_like_pressed);
                }
                // The raw count string is stored on the message before it is parsed, so the model
                // keeps the server value even if parsing fails.
                mMessages.get(position).setLikeCnt(response.getRes_data().getLike_cnt());
                try {
                    int likeCount = Integer.valueOf(response.getRes_data().getLike_cnt());
                    if (likeCount > 0) {
                        viewHolder.likeCountLayout.setVisibility(View.VISIBLE);
                        if (likeCount <= 9) {
                            viewHolder.likeCountTextView.setText(String.format("%02d", likeCount));
                        } else {
                            viewHolder.likeCountTextView.setText(String.valueOf(likeCount));
                        }
                    } else {
                        viewHolder.likeCountLayout.setVisibility(View.VISIBLE);
                        viewHolder.likeCountTextView.setText(String.valueOf(likeCount));
                    }
                    // Labels are refreshed from the updated message, so going from 1 like to 2
                    // changes "like" to "likes".
                    setLabelTextViews(viewHolder, mMessages.get(position));


                } catch (NumberFormatException ne) {
                    AppLogger.e(this.getClass().getName(), ne.getMessage());
                }
            }

            @Override
            public void likeResponseFailure(String resultMessage) {


                Utils.showAlertDialog(mContext, mContext.getResources().getString(R.string.error), resultMessage);
                viewHolder.likeImageView.setEnabled(true);
                if (mMessages.get(position).getLikeStat().equalsIgnoreCase("Y")) {
                    viewHolder.likeImageView.setImageResource(R.mipmap.ic_like_pressed);
                } else {
                    viewHolder.likeImageView.setImageResource(R.mipmap.ic_like);
                }
            }
        });

        serviceProxy.doLike(likeRequest);

    }

    /**
     * create Like Request.
     */
    private LikeRequest createLikeRequest(int position) {
        // Builds the toggle request for the message at this position. The same request is sent to
        // like and to unlike, and the response carries the resulting count.
        LikeRequest request = new LikeRequest();
        request.setApi_name("postNblike");
        request.setInst_key(NeverSkipSchoolPreferences.getInstallationKey());
        request.setApp_key("APA001");
        request.setSch_id(schoolId);
        request.setMsg_id(mMessages.get(position).getMsgId());
        request.setMsg_data_id("");
        return request;
    }

    @Override
    public void onVideoViewPlayButtonOnClicked(String videoUrl) {

        if (videoUrl != null && !videoUrl.isEmpty()) {

            // Splits at the last '/', and the slash stays on the second part: "media/v/a.mp4"
            // gives "media/v" and "/a.mp4". A URL with no slash (index -1), or whose only slash is
            // at index 0, is ignored. The first part goes to createRequestForDownload as its
            // installationKey argument.
            int l = videoUrl.lastIndexOf("/");

            if (l > 0) {

                createRequestForDownload(videoUrl.substring(0, l), videoUrl.substring(l), null);

            }
        }
    }

    /*
        Set Message Updated Listener.
    */
    private NoticeboardFragment.MessageUpdatedListener mUpdateListener;

    /**
     * Comment taps and image taps call this listener without a null check, so it must be set
     * before those rows are tapped.
     */
    public void setMessageUpdateListener(NoticeboardFragment.MessageUpdatedListener updateListener) {
        mUpdateListener = updateListener;
    }

    /**
     * Pauses the shared player no matter which row owns it. It cancels this holder's progress
     * timer so the time label stops, then swaps the buttons. Nothing happens when no player
     * exists.
     */
    public void Onpauseaudio(ViewHolder holder) {
        if (mCommonMediaPlayer != null) {
            if (holder.mTimer != null) {
                holder.mTimer.cancel();
            }
            mCommonMediaPlayer.pause();
            holder.mPlayButton.setVisibility(View.VISIBLE);
            holder.mPauseButton.setVisibility(View.GONE);
        }

    }

    /**
     * Posts the delivery status for a message and returns early for an empty or null id. Callers
     * invoke it when the message's delivery status is "P" and the user opens its media.
     */
    private void UpdatePdfView(String msg_id, String sch_id) {

        if (TextUtils.isEmpty(msg_id)) {
            return;
        }

        String inst_key = NeverSkipSchoolPreferences.getInstallationKey();
        AppLogger.d("tag", "readMediaResp('" + sch_id + "','" + msg_id + "')");

        if (rQueue != null) {
            readRecipApi(sch_id, msg_id, inst_key);
        }
    }

    /**
     * Sends a form-encoded POST to ApiConstants.API_URL with a single field, "data", that holds a
     * JSON object. The response and any error are only logged, and a failed update is not retried.
     */
    private void readRecipApi(final String school_ids, final String msg_id, final String inst_key) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ApiConstants.API_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppLogger.d("tag", "Read recip api response: " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.d("tag", "Read recip api error: " + error.getMessage());
            }
        }) {
            // Volley calls getParams when it builds the request body, so the JSON is made from the
            // values captured above. A JSONException leaves the map empty, and the request then
            // goes out without a "data" field.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                JSONObject dataJson = new JSONObject();
                try {

                    dataJson.put("api_name", "updateDeliveryStatus_v2");
                    dataJson.put("app_key", "APA001");
                    dataJson.put("inst_key", inst_key);
                    dataJson.put("sch_id", school_ids);
                    dataJson.put("msg_id", msg_id);
                    AppLogger.d("tag", "updateDeliveryStatus_v2 sch_id: " + school_ids + " msg_id: " + msg_id);
                    map.put("data", dataJson.toString());

                } catch (JSONException e) {
                    //Error in Json Object Creation
                }
                return map;
            }

            /** Passing some request headers* */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // This header declares the form encoding that carries the "data" field built in
                // getParams.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        rQueue.add(stringRequest);
    }


    /**
     * Set Layout Height.
     */
    private static void setHeightToLayout(Context context, RelativeLayout relativeLayout, float height) {
        // The container's layout params are cast to LinearLayout.LayoutParams, so its parent must
        // be a LinearLayout. The float height is truncated toward zero: 240.7 becomes 240 pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.height = (int) height;
        relativeLayout.setLayoutParams(layoutParams);
    }

    /**
     * Stops only a prepared player, because MediaPlayer.stop() is valid only after preparation,
     * and releases it in any state. Every holder that was given the shared player is reset to the
     * play state, zero progress and "00:00", and the list is emptied.
     */
    public void stopMediaPlayer() {
        if (mCommonMediaPlayer != null) {
            AppLogger.d(this.getClass().getName(), "Audio Player released");
            if (mIsPrepared) {
                mCommonMediaPlayer.stop();

            }
            mCommonMediaPlayer.release();
            mIsPrepared = false;
            clearAllMediaPlayerListeners(mCommonMediaPlayer);
            mCommonMediaPlayer = null;
            for (ViewHolder holder : mCommonMediaPlayerReferenceList) {
                if (holder.mMediaPlayer != null) {
                    clearAllMediaPlayerListeners(holder.mMediaPlayer);
                }
                holder.mMediaPlayer = null;
                if (holder.mPlayButton != null && holder.mPauseButton != null) {
                    holder.mPlayButton.setEnabled(true);
                    holder.mPlayButton.setVisibility(View.VISIBLE);
                    holder.mPauseButton.setVisibility(View.GONE);
                }

                if (holder.mSeekBar != null) {
                    holder.mSeekBar.setProgress(0);
                }

                if (holder.mProgressTimeTextView != null) {
                    holder.mProgressTimeTextView.setText("00:00");
                }
            }
            mCommonMediaPlayerReferenceList.clear();
        }
        // Cancels the Timer that any holder created last, so progress ticks stop even when no
        // player existed and the holder list was empty.
        if (mTimerValue != null) {
            mTimerValue.cancel();
        }
    }


    /**
     * The Timer created last by any holder's initTimer. stopMediaPlayer uses it to cancel progress
     * ticks without knowing which row started them.
     */
    private Timer mTimerValue;

    /**
     * First clears the media, audio, Vimeo and document areas, because the recycled row may still
     * show another message's media. It then branches on message type: "I" images, "V" audio, "M"
     * video, "L" link preview and "P" documents. Any other type, or a message with no media items,
     * hides the media areas and the text divider.
     */
    private void setMedia(final ViewHolder holder, final NoticeBoardMessageList noticeBoardMessageList, final int position) {
        holder.mediaRelativeLayout.removeAllViews();
        holder.audioRelativeLayout.removeAllViews();
        holder.audioRelativeLayout.setVisibility(View.GONE);
        holder.vimeoPlayer.setVisibility(View.GONE);
        holder.doc_RelativeLayout.setVisibility(View.GONE);
        if (noticeBoardMessageList.getMediaCont().size() > 0) {
            holder.mediaRelativeLayout.setVisibility(View.VISIBLE);
            if (noticeBoardMessageList.getMsgTyp().equals("I")) {
                setUpImages(holder, noticeBoardMessageList, position);
                //set audio visibility gone.
                holder.audioRelativeLayout.setVisibility(View.GONE);
                holder.doc_RelativeLayout.setVisibility(View.GONE);
                holder.mediaRelativeLayout.setVisibility(View.VISIBLE);
                holder.mediaRelativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                // The 300dp height is applied after setUpImages returns. A Picasso callback that
                // finishes later sets its own height through setHeightToLayout.
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPixels(300, mContext.getResources()));
                holder.mediaRelativeLayout.setLayoutParams(layoutParam);

            } else if (noticeBoardMessageList.getMsgTyp().equals("V")) {
                // Message type "V" means audio here. The Vimeo check in setVideoMessage is made on
                // the first media item's type, not on the message type.
                setAudioMessage(holder, noticeBoardMessageList);
                //set audio visibility visible.
                holder.audioRelativeLayout.setVisibility(View.VISIBLE);
                //set Image and link visibility gone.
                holder.mediaRelativeLayout.setVisibility(View.GONE);
                holder.doc_RelativeLayout.setVisibility(View.GONE);
            } else if (noticeBoardMessageList.getMsgTyp().equals("M")) {
                holder.doc_RelativeLayout.setVisibility(View.GONE);
                holder.audioRelativeLayout.setVisibility(View.GONE);
                holder.mediaRelativeLayout.setVisibility(View.VISIBLE);
                holder.mediaRelativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                // Video rows get a 200dp container and a hidden 200dp Vimeo player.
                // setVideoMessage then shows one of the two, depending on the first media item's
                // type.
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPixels(200, mContext.getResources()));
                holder.mediaRelativeLayout.setLayoutParams(layoutParam);
                holder.vimeoPlayer.setVisibility(View.GONE);
                holder.vimeoPlayer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPixels(200, mContext.getResources())));
                setVideoMessage(holder, noticeBoardMessageList, position);
            } else if (noticeBoardMessageList.getMsgTyp().equals("L")) {
                holder.doc_RelativeLayout.setVisibility(View.GONE);
                holder.audioRelativeLayout.setVisibility(View.GONE);
                holder.mediaRelativeLayout.setVisibility(View.VISIBLE);
                // Link previews use wrap_content height and no gravity, so the preview card
                // decides its own size.
                holder.mediaRelativeLayout.setGravity(Gravity.NO_GRAVITY);
                holder.mediaRelativeLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                setUpLinkPreview(holder, noticeBoardMessageList);

            } else if (noticeBoardMessageList.getMsgTyp().equals("P")) {
                // Call function for document set up.
                setUpdocs(holder, noticeBoardMessageList, position);
                // Document thumbnails live in their own area, so the image and audio areas are
                // hidden for this type.
                holder.audioRelativeLayout.setVisibility(View.GONE);
                holder.mediaRelativeLayout.setVisibility(View.GONE);
                holder.doc_RelativeLayout.setVisibility(View.VISIBLE);
            } else {
                // Unknown types also hide the divider, so the row shows only its text.
                holder.textMessageDivider.setVisibility(View.GONE);
                holder.mediaRelativeLayout.setVisibility(View.GONE);
                holder.audioRelativeLayout.setVisibility(View.GONE);
            }
        } else {
            holder.textMessageDivider.setVisibility(View.GONE);
            holder.mediaRelativeLayout.setVisibility(View.GONE);
            holder.audioRelativeLayout.setVisibility(View.GONE);
            holder.doc_RelativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The first loop hides slots from len onward: it runs up to 11, but only slots 2 to 6 match a
     * view. The second loop shows and binds one slot per media item. With 3 documents, slots 4, 5
     * and 6 are hidden and slots 1 to 3 are shown. Items after the sixth get no slot.
     */
    private void setUpdocs(ViewHolder holder, final NoticeBoardMessageList noticeBoardMessageList, int position) {
        int len = noticeBoardMessageList.getMediaCont().size();
        for (int i = len; i < 12; i++) {
            if (i == 1) {
                holder.imageView2.setVisibility(View.GONE);
            }
            if (i == 2) {
                holder.imageView3.setVisibility(View.GONE);
            }
            if (i == 3) {
                holder.imageView4.setVisibility(View.GONE);
            }
            if (i == 4) {
                holder.imageView5.setVisibility(View.GONE);
            }
            if (i == 5) {
                holder.imageView6.setVisibility(View.GONE);
            }
        }
        for (int i = 0; i < noticeBoardMessageList.getMediaCont().size(); i++) {
            if (i == 0) {
                holder.imageView1.setVisibility(View.VISIBLE);
                // Each slot gets its thumbnail and a click that opens startSuitableActivity with
                // that slot's index, so tapping the third thumbnail opens media item 2.
                holder.imageView1.setImageUrl(noticeBoardMessageList.getMediaCont().get(i).getMImg(), false);
                holder.imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.imageView1.setPropertyCornerRadius(5);
                holder.imageView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startSuitableActivity(noticeBoardMessageList, noticeBoardMessageList.getMediaCont(), 0);
                    }
                });

            }
            if (i == 1) {
                holder.imageView2.setVisibility(View.VISIBLE);
                holder.imageView2.setImageUrl(noticeBoardMessageList.getMediaCont().get(i).getMImg(), false);
                holder.imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.imageView2.setPropertyCornerRadius(5);
                holder.imageView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startSuitableActivity(noticeBoardMessageList, noticeBoardMessageList.getMediaCont(), 1);
                    }
                });

            }
            if (i == 2) {
                holder.imageView3.setVisibility(View.VISIBLE);
                holder.imageView3.setImageUrl(noticeBoardMessageList.getMediaCont().get(i).getMImg(), false);
                holder.imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.imageView3.setPropertyCornerRadius(5);
                holder.imageView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startSuitableActivity(noticeBoardMessageList, noticeBoardMessageList.getMediaCont(), 2);
                    }
                });
            }

            if (i == 3) {
                holder.imageView4.setVisibility(View.VISIBLE);
                holder.imageView4.setImageUrl(noticeBoardMessageList.getMediaCont().get(i).getMImg(), false);
                holder.imageView4.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.imageView4.setPropertyCornerRadius(5);
                holder.imageView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startSuitableActivity(noticeBoardMessageList, noticeBoardMessageList.getMediaCont(), 3);
                    }
                });
            }
            if (i == 4) {
                holder.imageView5.setVisibility(View.VISIBLE);
                holder.imageView5.setImageUrl(noticeBoardMessageList.getMediaCont().get(i).getMImg(), false);
                holder.imageView5.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.imageView5.setPropertyCornerRadius(5);
                holder.imageView5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startSuitableActivity(noticeBoardMessageList, noticeBoardMessageList.getMediaCont(), 4);
                    }
                });
            }
            if (i == 5) {
                holder.imageView6.setVisibility(View.VISIBLE);
                holder.imageView6.setImageUrl(noticeBoardMessageList.getMediaCont().get(i).getMImg(), false);
                holder.imageView6.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.imageView6.setPropertyCornerRadius(5);
                holder.imageView6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startSuitableActivity(noticeBoardMessageList, noticeBoardMessageList.getMediaCont(), 5);
                    }
                });
            }


        }
    }

    /**
     * Does nothing when the network is unavailable. Online, the MIME type of the media URL picks
     * the WebviewActivity mode: a type containing "image" opens as "image", and anything else
     * opens as "file". An empty or null URL shows a toast instead. After opening, a delivery
     * status of "P" triggers the status update.
     */
    private void startSuitableActivity(final NoticeBoardMessageList noticeBoardMessageList, final ArrayList<MediaContent> mediaContents, int index) {
        AppLogger.e("appSample", "Clicked_4: " + noticeBoardMessageList.getDelivery_stat());
        boolean mIsOnline = Utils.isNetworkAvailable(activity);
        if (mIsOnline) {

            Intent intent;
            AppLogger.e("appSample", "isNetworkAvailable");
            if (mediaContents.get(index).getMUrl() != null && !mediaContents.get(index).getMUrl().equalsIgnoreCase("")) {
                String mimeType = Utils.getMimeType(mediaContents.get(index).getMUrl());
                if (mimeType.contains("image")) {
                    AppLogger.e("appSample", "URL2: " + mediaContents.get(index).getMUrl());
                    intent = new Intent(mContext, WebviewActivity.class);
                    intent.putExtra("url", mediaContents.get(index).getMUrl());
                    intent.putExtra("type", "image");
                    mContext.startActivity(intent);
                } else {
                    AppLogger.e("appSample", "URL1: " + mediaContents.get(index).getMUrl());
                    intent = new Intent(mContext, WebviewActivity.class);
                    intent.putExtra("url", mediaContents.get(index).getMUrl());
                    intent.putExtra("type", "file");
                    mContext.startActivity(intent);

                }
                // Only status "P" posts the update; "C" and every other value skip it.
                if (!noticeBoardMessageList.getDelivery_stat().equals("C")) {
                    if (noticeBoardMessageList.getDelivery_stat().equals("P")) {
                        UpdatePdfView(noticeBoardMessageList.getMsgId(), schoolId);
                    }
                }
            } else {
                Toast.makeText(activity, "Content url missing", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Set Up Label Text Views.
     */
    private void setLabelTextViews(ViewHolder viewHolder, NoticeBoardMessageList noticeBoardMessageList) {
        //set likeLabelTextView.
        if (noticeBoardMessageList.getLikeCnt() != null && noticeBoardMessageList.getLikeCnt().equals("1")) {
            // Singular labels are used only for the exact string "1". "01", "2", "0" or null all
            // get the plural labels.
            viewHolder.likeLabelTextView.setText(R.string.like);
        } else {
            viewHolder.likeLabelTextView.setText(R.string.likes);
        }
        //set CommentLabelTextView.
        if (noticeBoardMessageList.getComCnt() != null && noticeBoardMessageList.getComCnt().equals("1")) {
            viewHolder.commentLabelTextView.setText(R.string.comment);
        } else {
            viewHolder.commentLabelTextView.setText(R.string.comments);
        }
    }

    /**
     * Set Up Link Preview.
     */
    private void setUpLinkPreview(final ViewHolder viewHolder, final NoticeBoardMessageList noticeBoardMessageList) {

        // Inflates a fresh preview card on every bind. The card's click opens whatever text the
        // URL line shows, so a metadata URL wins over the raw media URL when both exist. There are
        // three display paths: no media URL, metadata missing or unusable, and complete metadata.
        View view = LayoutInflater.from(mContext).inflate(R.layout.nb_link, viewHolder.mediaRelativeLayout, false);
        ImageView imageView = view.findViewById(R.id.nb_link_LinkImage_ImageView);
        TextView titleTextView = view.findViewById(R.id.nb_link_LinkTitle_TextView);
        TextView descriptionTextView = view.findViewById(R.id.nb_link_LinkDesc_TextView);
        final TextView linkUrlTextView = view.findViewById(R.id.nb_link_LinkUrl_TextView);
        // With no media items, the method returns before the card is added, so the container stays
        // empty.
        if (noticeBoardMessageList.getMediaCont() == null || noticeBoardMessageList.getMediaCont().size() == 0) {
            return;
        }
        final MediaContent mediaContent = noticeBoardMessageList.getMediaCont().get(0);
        /**
         * Open the link when the link item is clicked.
         */
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The delivery status is posted before the link opens, so it is sent even when
                    // no app can handle the link.
                    if (!noticeBoardMessageList.getDelivery_stat().equals("C")) {
                        if (noticeBoardMessageList.getDelivery_stat().equals("P")) {
                            UpdatePdfView(noticeBoardMessageList.getMsgId(), schoolId);
                        }
                    }
                    AppLogger.e("appSample", "URL3: " + Uri.parse(linkUrlTextView.getText().toString()));
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrlTextView.getText().toString()));
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // ACTION_VIEW with no matching app throws ActivityNotFoundException; the toast
                    // is shown in its place.
                    Toast.makeText(mContext, "No application can handle this request." + " Please install a webbrowser", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Clears the placeholder background before the card is added.
        viewHolder.mediaRelativeLayout.setBackgroundResource(0);
        viewHolder.mediaRelativeLayout.addView(view);
        // With no media URL, the preview shows the generic link icon and uses the message text as
        // its title, with " :" removed: "Read this :" becomes "Read this". The URL line ends up
        // hidden because there is no URL to show, and the description is always hidden on this
        // path.
        if (mediaContent.getMUrl() == null || mediaContent.getMUrl().trim().isEmpty()) {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.web_link, null));
            if (mediaContent.getMUrl() != null && !mediaContent.getMUrl().trim().isEmpty()) {
                linkUrlTextView.setVisibility(View.VISIBLE);
                linkUrlTextView.setText(mediaContent.getMUrl().trim());
            } else {
                linkUrlTextView.setVisibility(View.GONE);
            }
            if (noticeBoardMessageList.getMsgText() != null && !noticeBoardMessageList.getMsgText().trim().isEmpty()) {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(noticeBoardMessageList.getMsgText().replace(" :", "").trim());
            } else {
                titleTextView.setVisibility(View.GONE);
            }
            descriptionTextView.setVisibility(View.GONE);
            if (mediaContent.getMUrl() != null && !mediaContent.getMUrl().trim().isEmpty()) {
                linkUrlTextView.setVisibility(View.VISIBLE);
                linkUrlTextView.setText(mediaContent.getMUrl().trim());
            } else {
                linkUrlTextView.setVisibility(View.GONE);
            }
            return;
        }
        LinkMetaData linkMetaDataDB = noticeBoardMessageList.getLinkMetaData();
        // Falls back to the generic preview when metadata is absent, marked null, has an error, or
        // canDisplay rejects the media URL. In that case the raw media URL is shown on the URL
        // line.
        if (linkMetaDataDB == null || linkMetaDataDB.isNull() || linkMetaDataDB.hasError() || !linkMetaDataDB.canDisplay(mediaContent.getMUrl().trim())) {

            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.web_link, null));
            if (mediaContent.getMUrl() != null && !mediaContent.getMUrl().trim().isEmpty()) {
                linkUrlTextView.setVisibility(View.VISIBLE);
                linkUrlTextView.setText(mediaContent.getMUrl().trim());
            } else {
                linkUrlTextView.setVisibility(View.GONE);
            }
            if (noticeBoardMessageList.getMsgText() != null && !noticeBoardMessageList.getMsgText().trim().isEmpty()) {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(noticeBoardMessageList.getMsgText().replace(" :", "").trim());
            } else {
                titleTextView.setVisibility(View.GONE);
            }
            descriptionTextView.setVisibility(View.GONE);
            if (mediaContent.getMUrl() != null && !mediaContent.getMUrl().trim().isEmpty()) {
                linkUrlTextView.setVisibility(View.VISIBLE);
                linkUrlTextView.setText(mediaContent.getMUrl().trim());
            } else {
                linkUrlTextView.setVisibility(View.GONE);
            }
            return;
        }
        // The metadata image is fitted inside the link image dimensions with centerInside and is
        // only ever scaled down, never enlarged.
        if (linkMetaDataDB.getImage() != null && !linkMetaDataDB.getImage().trim().isEmpty()) {
            AppLogger.d("tag", linkMetaDataDB.getImage());
            Picasso.with(mContext).load(linkMetaDataDB.getImage())
                    .resizeDimen(R.dimen.link_image_width, R.dimen.link_image_height)
                    .centerInside()
                    .onlyScaleDown().into(imageView);
        } else {
            imageView.setImageResource(R.drawable.web_link);
        }

        // Each metadata field that is missing or blank hides its own line, so a preview may show
        // only the image and the URL.
        if (linkMetaDataDB.getTitle() != null && !linkMetaDataDB.getTitle().trim().isEmpty()) {
            titleTextView.setText(linkMetaDataDB.getTitle().trim());
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        if (linkMetaDataDB.getURL() != null && !linkMetaDataDB.getURL().trim().isEmpty()) {
            linkUrlTextView.setVisibility(View.VISIBLE);
            linkUrlTextView.setText(linkMetaDataDB.getURL().trim());
        } else {
            linkUrlTextView.setVisibility(View.GONE);
        }
        if (linkMetaDataDB.getDescription() != null && !linkMetaDataDB.getDescription().trim().isEmpty()) {
            descriptionTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setText(linkMetaDataDB.getDescription().trim());
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Enter fullscreen mode.
     */
    private void enterFullscreen(View videoView) {
        ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Requires mContext to be an AppCompatActivity and the view's parent to accept FrameLayout
        // params. The system bars stay hidden in sticky immersive mode until exitFullscreen clears
        // the flags.
        videoView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (((AppCompatActivity) mContext).getSupportActionBar() != null) {
            ((AppCompatActivity) mContext).getSupportActionBar().hide();

        }
    }

    /**
     * Exit fullscreen mode.
     */
    private void exitFullscreen(View videoView) {
        ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Makes the system bars visible again, gives the view a wrap_content height, and shows the
        // action bar again if there is one.
        videoView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        if (((AppCompatActivity) mContext).getSupportActionBar() != null) {

            ((AppCompatActivity) mContext).getSupportActionBar().show();
        }
    }

    /**
     * Opens FeedvideoActivity with the video URL and thumbnail URL as extras. Before that it
     * stores 0 as the clip's last position in DataStorage. The intent is built from the
     * application context but started from mContext.
     */
    private void gotovideo(String videoURL,String Imageurl) {
        System.out.println("Video function called >>>>>>>>>>>>>>>>>>>>>");
        Intent intent = new Intent(mContext.getApplicationContext(), FeedvideoActivity.class);
        intent.putExtra("Video_url", videoURL);
        intent.putExtra("Video_image", Imageurl);
        DataStorage.getInstance().setClibVidLastPos(0);
        mContext.startActivity(intent);
    }

    /**
     * Parses the stored home menu JSON on every bind to read the download flag. If the first media
     * item has type "O", it gets an ExoPlayer preview whose play button opens FeedvideoActivity.
     * Type "V" gets the inline Vimeo player, and other types leave both hidden.
     */
    private void setVideoMessage(final ViewHolder viewHolder, final NoticeBoardMessageList noticeBoardMessageList, final int position) {
        String menu = NeverSkipSchoolPreferences.getHomeMenu();
        Gson gson = new Gson();
        HomeStatusList homeStatuslist = gson.fromJson(menu, HomeStatusList.class);
        if (homeStatuslist.getRes_data().getAllow_download_nb_cg_videos() != null) {
            // Only an exact "Y" shows the divider; otherwise the divider keeps the state set
            // earlier in the bind.
            if (homeStatuslist.getRes_data().getAllow_download_nb_cg_videos().equals("Y")) {
                viewHolder.textMessageDivider.setVisibility(View.VISIBLE);
            }
        }

        if (noticeBoardMessageList.getMediaCont() != null && noticeBoardMessageList.getMediaCont().size() > 0 && noticeBoardMessageList.getMediaCont().get(0).getType().equals("O")) {
            System.out.println("################## 13");
            viewHolder.mediaRelativeLayout.setVisibility(View.VISIBLE);
            // The thumbnail and the play target come from the first media item only; later items
            // are ignored.
            final String url = noticeBoardMessageList.getMediaCont().get(0).getMUrl();


            if (!url.equals("")) {
                // Only a non-empty URL gets a preview. An empty URL leaves the container empty.
                // The player of this row's previous preview is released before a new one is built.
                if (viewHolder.videoHolder != null) {
                    viewHolder.videoHolder.vhPlayer.release();
                }
                viewHolder.videoHolder = new VideoHolder(mContext, viewHolder.mediaRelativeLayout);
                Picasso.with(mContext)
                        .load(Uri.parse(noticeBoardMessageList.getMediaCont().get(0).getMImg()))
                        .placeholder(R.drawable.bg_image_place_holder)
                        .into(viewHolder.videoHolder.vhImageView);

                // Playback happens in FeedvideoActivity, so the inline ExoPlayer is stopped and
                // the current Vimeo video paused first, and nothing keeps playing behind the new
                // screen.
                viewHolder.videoHolder.vhPlayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        stopCurrentVideo();
                        pauseCurrentVimeoVideo();
                        System.out.println("################## 15");
                        gotovideo(url,noticeBoardMessageList.getMediaCont().get(0).getMImg());


                    }
                });
            }

        } else {
            // Vimeo video
            if (noticeBoardMessageList.getMediaCont() != null && noticeBoardMessageList.getMediaCont().size() > 0 && noticeBoardMessageList.getMediaCont().get(0).getType().equals("V")) {
                System.out.println("################## 14");
                // The Vimeo view takes the place of the media container for this row.
                viewHolder.mediaRelativeLayout.setVisibility(View.GONE);
                viewHolder.vimeoPlayer.setVisibility(View.VISIBLE);

                String id = noticeBoardMessageList.getMediaCont().get(0).getIdentity();

                viewHolder.vimeoPlayer.setFullscreenVisibility(true);
                // The media item's identity string and thumbnail URL are passed to initialize on
                // every bind of the row.
                viewHolder.getVimeoPlayer().initialize(true, id, null, noticeBoardMessageList.getMediaCont().get(0).getMImg() /* video thumbnail image */);
                viewHolder.vimeoPlayer.addStateListener(new VimeoPlayerStateListener() {
                    @Override
                    public void onPaused(float currentSec) {

                    }

                    @Override
                    public void onPlaying(float currentSec) {
                        // When this player starts, the inline ExoPlayer is stopped, and this
                        // player and its position become current. That lets
                        // setFirstAndLastVisibleIndex pause it when the row scrolls away.
                        System.out.println("################## 12");
                        stopCurrentVideo();
                        curVimeoPlayer = viewHolder.vimeoPlayer;
                        currentVideoIndex = position;
                    }

                    @Override
                    public void onEnded(float currentSec) {

                    }

                });

                viewHolder.vimeoPlayer.screenClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("################## 11");
                        // Tapping the video area starts playback and, when the delivery status is
                        // "P", posts the status update.
                        viewHolder.vimeoPlayer.play();

                        if (!noticeBoardMessageList.getDelivery_stat().equals("C")) {
                            if (noticeBoardMessageList.getDelivery_stat().equals("P")) {
                                UpdatePdfView(noticeBoardMessageList.getMsgId(), schoolId);
                            }
                        }
                    }
                });
                viewHolder.vimeoPlayer.setFullscreenClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("################## ");
                        // Stored in the public static field before launch.
                        // VimeoPlayerActivity.createIntent also receives this same player view.
                        vimeoPlayer = viewHolder.vimeoPlayer;

                        if (!noticeBoardMessageList.getDelivery_stat().equals("C")) {
                            if (noticeBoardMessageList.getDelivery_stat().equals("P")) {
                                UpdatePdfView(noticeBoardMessageList.getMsgId(), schoolId);
                            }
                        }
                        Intent intent = VimeoPlayerActivity.createIntent(activity, "REQUEST_ORIENTATION_AUTO", viewHolder.vimeoPlayer);
                        // Started through the fragment, so the result for REQUEST_CODE is
                        // delivered to the fragment's onActivityResult.
                        fragment.startActivityForResult(intent, getREQUEST_CODE());

                        DataStorage.getInstance().setvideoload(true);
                    }
                });
            }
        }
    }

    /**
     * stop(true) resets the player as well as stopping it. The row then goes back to its thumbnail
     * and play button, and the player view is hidden. Nothing happens if no inline video has been
     * started.
     */
    private void stopCurrentVideo() {
        if (currentVh != null && currentVh.vhPlayer != null) {
            currentVh.vhPlayer.stop(true);
            currentVh.vhImageView.setVisibility(View.VISIBLE);
            currentVh.vhPlayView.setVisibility(View.VISIBLE);
            currentVh.vhExoPlayerView.setVisibility(View.GONE);
        }

    }

    private void pauseCurrentVimeoVideo() {
        if (curVimeoPlayer != null) {
            curVimeoPlayer.pause();
        }

    }

    /**
     * Plays a video inline in the given VideoHolder. It marks the holder as current, wires the
     * fullscreen toggle, builds a looping source from the first media URL, prepares the player and
     * starts it. With no media the play button is shown; with an empty URL only the loading
     * animation appears.
     */
    private void setmessge(final VideoHolder videoHolder, final NoticeBoardMessageList noticeBoardMessageList, int Index) {
        if (noticeBoardMessageList.getMediaCont() != null && noticeBoardMessageList.getMediaCont().size() > 0) {

            videoHolder.loadig.setVisibility(View.VISIBLE);
            String url = noticeBoardMessageList.getMediaCont().get(0).getMUrl();
            if (!url.equals("")) {
                // Recorded before playback starts, so stopCurrentVideo and the visible-range check
                // can find this video.
                currentVh = videoHolder;
                currentVideoIndex = Index;

                videoHolder.vhPlayView.setVisibility(View.GONE);


                videoHolder.vhFscreenBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!mExoPlayerFullscreen) {
                            // Setting currentVh here lets the dialog's back handler close this
                            // video's fullscreen view.
                            currentVh = videoHolder;
                            openFullscreenDialog(videoHolder);
                        } else {
                            closeFullscreenDialog(videoHolder);
                        }
                    }
                });

                videoHolder.vhExoPlayerView.setUseController(true);
                videoHolder.vhExoPlayerView.requestFocus();
                videoHolder.vhExoPlayerView.setPlayer(videoHolder.vhPlayer);
                // The URL is read through a default data source that sends the user agent built
                // from "galretec", and is then parsed by the default extractors.
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity,
                        Util.getUserAgent(activity, "galretec"), bandwidthMeter);
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(url),
                        dataSourceFactory, extractorsFactory, null, null);

                // Wrapping the source in LoopingMediaSource makes the video start again from the
                // beginning each time it ends.
                final LoopingMediaSource loopingSource = new LoopingMediaSource(videoSource);


                videoHolder.vhPlayer.prepare(loopingSource);

                // Getting ExoPlayer for NB Video...
                videoHolder.vhPlayer.addListener(new ExoPlayer.EventListener() {
                    @Override public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                        AppLogger.v(TAG, "Listener-onTimelineChanged...");
                    }
                    @Override
                    public void onSeekProcessed() {}
                    @Override public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                        AppLogger.v(TAG, "Listener-onTracksChanged...");
                    }
                    @Override
                    public void onLoadingChanged(boolean isLoading) {
                        AppLogger.v(TAG, "Listener-onLoadingChanged...isLoading:"+isLoading);

                        // When loading starts, the shared progress dialog is shown if it is not
                        // already showing; when loading ends, it is dismissed. An exception while
                        // showing the dialog is ignored, so playback continues without it.
                        if (isLoading && !Utils.isProgressDialogShowing()) {
                            try {
                                Utils.showProgressDialog(mContext, false, mContext.getResources().getString(R.string.loading_nb));
                            } catch (Exception ex) {
                                // Do Nothing.
                            }
                        } else if (!isLoading && Utils.isProgressDialogShowing()) {
                            Utils.dismissProgressDialog();
                        }
                    }

                    @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        // The ready state hides the loading animation and dismisses any progress
                        // dialog left over from loading.
                        if (playbackState == ExoPlayer.STATE_READY) {
                            videoHolder.loadig.setVisibility(View.GONE);
                            Utils.dismissProgressDialog();
                        }
                        AppLogger.v(TAG, "Listener-onPlayerStateChanged..."+playbackState);
                    }

                    @Override
                    public void onRepeatModeChanged(int repeatMode) {
                        AppLogger.v(TAG, "Listener-onRepeatModeChanged...");
                    }

                    @Override
                    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
                    @Override
                    public void onPlayerError(ExoPlaybackException error) {
                        // On an error, the player is stopped, prepared again with the same looping
                        // source and resumed. This repeats for every error reported.
                        AppLogger.v(TAG, "Listener-onPlayerError...");
                        videoHolder.vhPlayer.stop();
                        videoHolder.vhPlayer.prepare(loopingSource);
                        videoHolder.vhPlayer.setPlayWhenReady(true);
                    }

                    @Override
                    public void onPositionDiscontinuity(int reason) {
                        AppLogger.v(TAG, "Listener-onPositionDiscontinuity...");
                    }

                    @Override public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                        AppLogger.v(TAG, "Listener-onPlaybackParametersChanged...");
                    }
                });

                videoHolder.vhImageView.setVisibility(View.GONE);
                videoHolder.vhPlayView.setVisibility(View.GONE);
                videoHolder.vhExoPlayerView.setVisibility(View.VISIBLE);
                videoHolder.vhPlayer.setPlayWhenReady(true);
                // The adapter's video renderer callbacks are all empty, so this listener receives
                // the events without acting on them.
                videoHolder.vhPlayer.setVideoDebugListener(this);
            }


        } else {
            videoHolder.vhPlayView.setVisibility(View.VISIBLE);

        }
    }


    /**
     * A view can have only one parent, so the player view is removed from its row frame before it
     * is added to the dialog; adding it first would throw IllegalStateException.
     */
    private void openFullscreenDialog(VideoHolder holder) {

        ((ViewGroup) holder.vhExoPlayerView.getParent()).removeView(holder.vhExoPlayerView);
        mFullScreenDialog.addContentView(holder.vhExoPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.vhFscreenIcon.setImageResource(R.mipmap.ic_fullscreen_exit_white_36dp);
        mExoPlayerFullscreen = true;
        mFullScreenDialog.show();
    }


    /**
     * Moves the player view back into the row's main_media_frame and dismisses the dialog. The
     * view must currently have a parent, or the cast of getParent and removeView would fail.
     */
    private void closeFullscreenDialog(VideoHolder holder) {

        ((ViewGroup) holder.vhExoPlayerView.getParent()).removeView(holder.vhExoPlayerView);

        ((FrameLayout) holder.vhView.findViewById(R.id.main_media_frame)).addView(holder.vhExoPlayerView);
        mExoPlayerFullscreen = false;
        mFullScreenDialog.dismiss();
        holder.vhFscreenIcon.setImageResource(R.mipmap.ic_fullscreen_expand);
    }

    /**
     * Opens the single-message screen with the message id and this adapter's school id as extras.
     */
    private void loadSpecificActiviity(String nbId) {
        Intent intent = new Intent();
        intent.setClass(activity, SpecificNoticeBoardActivity.class);
        intent.putExtra("NB_ID", nbId);
        intent.putExtra("school_id", schoolId);
        activity.startActivity(intent);
    }

    /**
     * These renderer callbacks are empty and exist to satisfy VideoRendererEventListener.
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

    /**
     * Holds one row's ExoPlayer preview. setVideoMessage creates it, and setmessge,
     * stopCurrentVideo and the fullscreen helpers work with its views and player.
     */
    public static class VideoHolder {

        public RelativeLayout vhView;
        public ImageView vhImageView;
        public ImageView vhPlayView;
        public FrameLayout vhFscreenBtn;
        public ImageView vhFscreenIcon;
        public SimpleExoPlayer vhPlayer;
        public PlaybackControlView vhControlView;
        public SimpleExoPlayerView vhExoPlayerView;
        public GifImageView loadig;

        public VideoHolder(Context context, RelativeLayout parentLayout) {
            // With attachToRoot set to true, inflate returns the root. vhView is therefore the
            // row's media container itself, not the inflated layout, and the lookups below search
            // that container.
            vhView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.nb_video_prev, parentLayout, true);
            vhImageView = vhView.findViewById(R.id.nb_video_ImageView);
            vhPlayView = vhView.findViewById(R.id.nb_videoPlay_ImageView);
            // 1. Create a default TrackSelector
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            // Adaptive selection chooses the video track from the bandwidth measured by the meter.
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            // Every VideoHolder builds its own SimpleExoPlayer. setVideoMessage creates a new
            // VideoHolder on each bind of a video row and releases the player of the one before.
            vhPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector, new DefaultLoadControl());
            // The player view is built in code and replaces whatever main_media_frame held. The
            // controller, loading animation and fullscreen views are looked up inside it, so its
            // controller layout must contain exo_controller, loadig, exo_fullscreen_button and
            // exo_fullscreen_icon.
            vhExoPlayerView = new SimpleExoPlayerView(context);
            vhExoPlayerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            FrameLayout frameLayout = vhView.findViewById(R.id.main_media_frame);
            frameLayout.removeAllViews();
            frameLayout.addView(vhExoPlayerView);
            vhControlView = vhExoPlayerView.findViewById(R.id.exo_controller);
            loadig = vhExoPlayerView.findViewById(R.id.loadig);
            vhFscreenBtn = vhControlView.findViewById(R.id.exo_fullscreen_button);
            vhFscreenIcon = vhControlView.findViewById(R.id.exo_fullscreen_icon);
        }
    }

    /**
     * Looks up the audio controls of an nb_audio layout that is inflated without being attached to
     * parentLayout. The constructor leaves the player fields null.
     */
    public static class AudioHolder {

        public RelativeLayout vhView1;
        public ImageView playImageView;
        public ImageView playBgImageView;
        private ImageButton mPlayButton;
        private ImageButton mPauseButton;
        private SeekBar mSeekBar;
        private TextView mProgressTimeTextView;
        private TextView mTotalTimeTextView;
        LinearLayout playBackLinearLayout;
        public ImageView vhFscreenIcon;
        public SimpleExoPlayer vhPlayer;
        public PlaybackControlView vhControlView;
        public SimpleExoPlayerView vhExoPlayerView;
        public GifImageView loadig;

        public AudioHolder(Context context, RelativeLayout parentLayout) {

            vhView1 = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.nb_audio, parentLayout, false);
            playBgImageView = vhView1.findViewById(R.id.nb_audio_BG_ImageView);
            playImageView = vhView1.findViewById(R.id.nb_audioPlay_ImageView);
            playBackLinearLayout = vhView1.findViewById(R.id.nb_audio_PlayBack_LinearLayout);
            mPlayButton = vhView1.findViewById(R.id.nb_audio_Play_ImageButton);
            mPauseButton = vhView1.findViewById(R.id.nb_audio_Pause_ImageButton);
            mSeekBar = vhView1.findViewById(R.id.nb_audio_Progress_Seekbar);
            mProgressTimeTextView = vhView1.findViewById(R.id.nb_audio_ProgressTime_TextView);
            mTotalTimeTextView = vhView1.findViewById(R.id.nb_audio_TotalTime_TextView);
        }
    }

    /**
     * Notice Board View holder which has Holder variables.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

        /**
         * Implements the MediaPlayer prepared and completion callbacks, so the shared player
         * reports to the row that started it. The audio controls are not part of the row layout;
         * setAudioMessage fills them from an inflated nb_audio view.
         */
        private TextView likeLabelTextView, commentLabelTextView, nb_seemore, text_nb_seemore;
        private TextView nameTextView;
        private ExpandableTextView titleTextView;
        private TextView timeTextView;
        private ExpandableTextView contentTextView;
        private ImageView iconImageView;
        private ImageView likeImageView;
        private ImageView commentImageView;
        private ImageView shareImageView;
        private ImageView modifyImageView;
        private RelativeLayout mediaRelativeLayout;
        private TextView likeCountTextView;
        private TextView commentCountTextView;
        private RelativeLayout audioRelativeLayout;
        private ImageView nameImage;
        private View likeCommentDivider;

        private LinearLayout commentCountLayout;
        private LinearLayout likeCountLayout;
        private View textMessageDivider;
        private LinearLayout mLinearLayout;

        private RelativeLayout doc_RelativeLayout;
        private MenorImageView imageView1;
        private MenorImageView imageView2;
        private MenorImageView imageView3;
        private MenorImageView imageView4;
        private MenorImageView imageView5;
        private MenorImageView imageView6;

        /**
         * setVideoMessage replaces this with a new VideoHolder on each bind of a video row.
         */
        private VideoHolder videoHolder;
        private ViewHolder viewHolder;
        /**
         * The same object as mCommonMediaPlayer while this row owns it. stopMediaPlayer,
         * onCompletion and detaching set it back to null.
         */
        private MediaPlayer mMediaPlayer;
        private ImageButton mPlayButton;
        private ImageButton mPauseButton;
        private SeekBar mSeekBar;
        private TextView mProgressTimeTextView;
        private TextView mTotalTimeTextView;

        /**
         * mTimer drives the progress update once per second, and mTime holds the last second
         * shown.
         */
        private Timer mTimer;
        private TimerTask mTimerTask;
        private int mTime;
        private VimeoPlayerView vimeoPlayer;

        public final VimeoPlayerView getVimeoPlayer() {
            return this.vimeoPlayer;
        }

        public ViewHolder(View view) {
            super(view);
            initViews(view);
        }

        /**
         * initialize the view.
         */
        private void initViews(View view) {
            // Looks up every row view once, when the holder is created. The six document
            // thumbnails are hidden here, and setUpdocs shows them per message.
            vimeoPlayer = view.findViewById(R.id.vimeoPlayer);
            nameImage = view.findViewById(R.id.nameList_Image);
            nameTextView = view.findViewById(R.id.msgName_TextView);
            titleTextView = view.findViewById(R.id.msgTitle_TextView);
            timeTextView = view.findViewById(R.id.msgTime_TextView);
            contentTextView = view.findViewById(R.id.msgText_TextView);
            iconImageView = view.findViewById(R.id.msgIcon_ImageView);
            likeImageView = view.findViewById(R.id.msgLike_ImageView);
            commentImageView = view.findViewById(R.id.msgComment_ImageView);
            shareImageView = view.findViewById(R.id.msgShare_ImageView);
            modifyImageView = view.findViewById(R.id.noticeboard_item_Modify_ImageView);
            likeCountTextView = view.findViewById(R.id.msgLikeCount_TextView);
            likeLabelTextView = view.findViewById(R.id.msgLikeLabel_TextView);
            commentCountTextView = view.findViewById(R.id.msgCommentCount_TextView);
            commentLabelTextView = view.findViewById(R.id.msgCommentsLabel_TextView);
            mediaRelativeLayout = view.findViewById(R.id.msgMedia_RelativeLayout);
            audioRelativeLayout = view.findViewById(R.id.msgAudio_RelativeLayout);
            doc_RelativeLayout = view.findViewById(R.id.doc_RelativeLayout);
            likeCountLayout = view.findViewById(R.id.msgLikeLayout);
            commentCountLayout = view.findViewById(R.id.msgCommentLayout);
            likeCommentDivider = view.findViewById(R.id.msgLikeCommentDivider);
            textMessageDivider = view.findViewById(R.id.nb_text_bottom_border);
            nb_seemore = view.findViewById(R.id.notice_board_more_text);
            mLinearLayout = view.findViewById(R.id.msgCheckbox_Layout);
            text_nb_seemore = view.findViewById(R.id.notice_board_more_text_name);

            //document images init...
            imageView1 = view.findViewById(R.id.first);
            imageView2 = view.findViewById(R.id.second);
            imageView3 = view.findViewById(R.id.third);
            imageView4 = view.findViewById(R.id.fourth);
            imageView5 = view.findViewById(R.id.five);
            imageView6 = view.findViewById(R.id.six);
            //document set image visibilty ...
            imageView1.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
            imageView3.setVisibility(View.GONE);
            imageView4.setVisibility(View.GONE);
            imageView5.setVisibility(View.GONE);
            imageView6.setVisibility(View.GONE);


        }

        /**
         * On completion, the shared player is stopped and released, the pause button is hidden,
         * the progress timer is cancelled, and both player references are dropped. The next play
         * tap therefore creates a new player through initMediaPlayer. mIsPrepared is cleared
         * first, so no later path calls stop on the released player.
         */
        @Override
        public void onCompletion(MediaPlayer mCurrentMediaPlayer) {
            AppLogger.d(this.getClass().getName(), "Audio Player Completed");
            mIsPrepared = false;
            if (mMediaPlayer != null) {
                mCommonMediaPlayer.stop();
                mCommonMediaPlayer.release();
                if (mPlayButton != null && mPauseButton != null) {
                    mPlayButton.setVisibility(View.VISIBLE);
                    mPauseButton.setVisibility(View.GONE);
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                }
            }
            clearAllMediaPlayerListeners(mMediaPlayer);
            mMediaPlayer = null;
            clearAllMediaPlayerListeners(mCommonMediaPlayer);
            mCommonMediaPlayer = null;
            // A pending flag makes completion post the delivery status for Mge_Id, then clears the
            // flag so the update is sent once.
            if (Update) {
                UpdatePdfView(Mge_Id, schoolId);
                Update = false;

            }
        }

        @Override
        public void onPrepared(MediaPlayer mPlayer) {
            // Starts playback as soon as preparing finishes and sets the seek bar range in whole
            // seconds. The play button is enabled again here because initMediaPlayer disabled it
            // while preparing.
            AppLogger.d(this.getClass().getName(), "Audio Player Prepared");
            mIsPrepared = true;
            Utils.dismissProgressDialog();
            mPlayButton.setEnabled(true);
            mPlayButton.setVisibility(View.GONE);
            mPauseButton.setVisibility(View.VISIBLE);
            if (mPlayButton != null) {
                mPlayButton.setEnabled(true);
            }
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                if (mSeekBar != null) {
                    // getDuration is divided as an int before it is widened. For example, 125400
                    // ms gives 125 and shows "02:05", and 45000 ms shows "00:45".
                    double duration = mMediaPlayer.getDuration() / 1000;
                    mSeekBar.setMax((int) duration);
                    if (mTotalTimeTextView != null) {
                        if (duration >= 60) {
                            mTotalTimeTextView.setText(String.format("%s:%s", new DecimalFormat("00").format((int) duration / 60), new DecimalFormat("00").format(duration % 60)));
                        } else {
                            mTotalTimeTextView.setText(String.format("%s:%s", "00", new DecimalFormat("00").format(duration)));
                        }
                    }
                    // The timer starts only when there is a seek bar for it to drive.
                    initTimer();
                }
            }
        }

        /**
         * Creates a new Timer on each call and records it in mTimerValue so stopMediaPlayer can
         * cancel it. The task runs on the timer thread every 1000 ms, starting at once, and posts
         * its view updates to the UI thread.
         */
        public void initTimer() {
            mTimer = new Timer();
            mTimerValue = mTimer;
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The player is read once, so a null assignment on the UI thread during this
                    // tick cannot change it partway through the check.
                    MediaPlayer player = mMediaPlayer;
                    if (mContext instanceof Activity && player != null) {
                        double time;
                        try {
                            time = player.getCurrentPosition() / 1000;
                        } catch (IllegalStateException e) {
                            // The UI thread stopped or released the player during this tick.
                            cancel();
                            return;
                        }
                        // The label runs one second ahead and rounds up. A position of 4300 ms
                        // gives 4, then mTime 5, shown as "00:05"; 75 seconds shows "01:15".
                        mTime = (int) Math.ceil(time + 1);
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mSeekBar != null) {
                                    mSeekBar.setProgress(mTime);
                                }
                                if (mProgressTimeTextView != null) {
                                    if (mTime >= 60) {
                                        mProgressTimeTextView.setText(String.format("%s:%s", new DecimalFormat("00").format(mTime / 60), new DecimalFormat("00").format(mTime % 60)));
                                    } else {
                                        mProgressTimeTextView.setText(String.format("%s:%s", "00", new DecimalFormat("00").format(mTime)));
                                    }
                                }
                            }
                        });
                        // This check runs on the timer thread. mSeekBar must be non-null here.
                        if (mTime >= mSeekBar.getMax()) {
                            // For example, with a 125-second clip the timer cancels itself on the
                            // tick where mTime reaches 125.
                            mTimer.cancel();
                        }
                    }
                }
            };
            // Fixed-rate scheduling keeps an average of one tick per second even when a single
            // tick runs late.
            mTimer.scheduleAtFixedRate(mTimerTask, 0, 1000);
        }

    }


    /**
     * Handles finished downloads; the intent's download id defaults to -1 when it is missing. A
     * match with refid shows a success toast. The id is then removed from the pending list, and an
     * empty list triggers one summary notification.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if (refid == referenceId) {
                Toast.makeText(mContext, "Video downloaded successfully", Toast.LENGTH_SHORT).show();
            }
            // The long id is boxed to Long, so ArrayList.remove(Object) runs and removes the value
            // rather than an index. An id that is not in the list is ignored.
            list.remove(referenceId);
            if (list.isEmpty()) {
                AppLogger.e("INSIDE", "" + referenceId);

                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(mContext)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentTitle("GadgetSaint")
                                .setContentText("All Download completed");
                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                // Posting with the same notification id replaces an earlier summary instead of
                // adding a second one.
                notificationManager.notify(455, mBuilder.build());

            }
        }
    };

    /**
     * The holder most recently passed to initMediaPlayer, returned by getCurrentaudio.
     */
    private ViewHolder Audio;

    /**
     * Returns null until an inline video has been started or sent to fullscreen.
     */
    public VideoHolder getCurrentVideoHolder() {
        return currentVh;
    }

    public ViewHolder getCurrentaudio() {
        return Audio;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }


    /**
     * Set Up Images Layout based on the image count.
     */
    private void setUpImages(final ViewHolder viewHolder, final NoticeBoardMessageList noticeBoardMessageList, int position) {
        // Picks a layout by media count: one image, two side by side, or three slots for three or
        // more. The placeholder background stays until a load succeeds and the layout is added.
        System.out.println("Called >>>>>>>>>>>>>>>>>> ");
        // set set up images layout.
        final int imageCount = noticeBoardMessageList.getMediaCont().size();
        if (imageCount > 0) {
            viewHolder.mediaRelativeLayout.setBackgroundResource(R.drawable.bg_image_place_holder);
        }
        // set new set up images layout.
        if (imageCount == 1) {
            setLayout1(viewHolder, noticeBoardMessageList, position);
        } else if (imageCount == 2) {
            setLayout2(viewHolder, noticeBoardMessageList, position);
        } else if (imageCount > 2) {
            setLayout3(viewHolder, noticeBoardMessageList, position);
        }

    }

    /**
     * set Up on click image.
     */
    private void onClickImage(NoticeBoardMessageList noticeBoardMessageList, int position, int index) {
        // mUpdateListener is called without a null check. The message is stored in DataStorage and
        // also placed in the intent, together with the tapped image index.
        mUpdateListener.onMessageUpdated(noticeBoardMessageList, position);
        DataStorage.getInstance().setUpdatedMessage(noticeBoardMessageList);
        Intent intent = new Intent(mContext, NoticeboardImageActivity.class);

        intent.putExtra("noticeboard_message", noticeBoardMessageList);
        intent.putExtra("image_position", index);
        mContext.startActivity(intent);
    }

    /**
     * Set Up Image Layout when image count == 1.
     */
    private void setLayout1(final ViewHolder viewHolder, final NoticeBoardMessageList noticeBoardMessageList, final int position) {
        // The image is resized to the screen width with a height of 0, which keeps its aspect
        // ratio, and it is only scaled down. The layout is added and the click wired only after a
        // successful load, so a failed load leaves the placeholder background.
        String imgUrl = noticeBoardMessageList.getMediaCont().get(0).getMImg();
        if (!imgUrl.equals("")) {
            // remove all views in the view holder.
            viewHolder.mediaRelativeLayout.removeAllViews();
            // set image width as screen width.
            final int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            // set default height.
            final float defaultHeight = mContext.getResources().getDimension(R.dimen.notice_board_item_default_height);
            //inflate the layout.
            View view = LayoutInflater.from(mContext).inflate(R.layout.nb_image1, viewHolder.mediaRelativeLayout, false);
            // init ImageView.
            final ImageView imageView = view.findViewById(R.id.image1_ImageView);

            // load image from picasso and call back set height based on the image orientation.
            Picasso.with(mContext)
                    .load(Uri.parse(imgUrl))
                    .placeholder(R.drawable.bg_image_place_holder)
                    .resize(screenWidth, 0)
                    .onlyScaleDown()
                    .into(imageView, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            //set the On click Listener to the Image.
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    System.out.println("Image >>> " + noticeBoardMessageList.getMediaCont().get(0).getMUrl());
                                    // The full-size URL is written to the static
                                    // ApiConstants.downloadImgUrl before the viewer opens, and
                                    // each image tap overwrites it.
                                    ApiConstants.downloadImgUrl = noticeBoardMessageList.getMediaCont().get(0).getMUrl();
                                    onClickImage(noticeBoardMessageList, position, 0);
                                    if (!noticeBoardMessageList.getDelivery_stat().equals("C")) {
                                        if (noticeBoardMessageList.getDelivery_stat().equals("P")) {
                                            UpdatePdfView(noticeBoardMessageList.getMsgId(), schoolId);
                                        }
                                    }

                                }
                            });
                            // determine height based on the image orientation.
                            float height = defaultHeight;
                            // Portrait images, meaning taller than wide, get the extended height;
                            // all others get the default height.
                            if (imageView.getDrawable() != null && (imageView.getDrawable().getIntrinsicHeight() > imageView.getDrawable().getIntrinsicWidth())) {
                                height = mContext.getResources().getDimension(R.dimen.notice_board_item_extented_height);
                            }
                            // set image values to the layout.
                            viewHolder.mediaRelativeLayout.setBackgroundResource(0);
                            setHeightToLayout(mContext, viewHolder.mediaRelativeLayout, height);
                            viewHolder.mediaRelativeLayout.addView(view);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }


    /**
     * Set Up Image Layout when image count == 2.
     */
    private void setLayout2(final ViewHolder viewHolder, final NoticeBoardMessageList noticeBoardMessageList, final int position) {
        // Nothing is shown when both URLs are empty. The second image loads only after the first
        // succeeds, and the layout is added in the first image's callback, so an empty or failed
        // first image means neither image is shown.
        final ArrayList<String> imgUrls = new ArrayList<>();
        imgUrls.add(noticeBoardMessageList.getMediaCont().get(0).getMImg());
        imgUrls.add(noticeBoardMessageList.getMediaCont().get(1).getMImg());
        if ((imgUrls.get(0) == null || imgUrls.get(0).equals("")) && (imgUrls.get(1) == null || imgUrls.get(1).equals(""))) {
            return;
        }
        // remove all views in the view holder.
        viewHolder.mediaRelativeLayout.removeAllViews();
        // get Screen Width.
        final int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // set default height.
        final float extendedHeight = mContext.getResources().getDimension(R.dimen.notice_board_item_extented_height);
        //inflate the layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.nb_image2, viewHolder.mediaRelativeLayout, false);
        // init ImageView.
        final ImageView imageView1 = view.findViewById(R.id.image1_ImageView);
        final ImageView imageView2 = view.findViewById(R.id.image2_ImageView);
        // load image from picasso and call back set height based on the image orientation.
        if (imgUrls.get(0) != null && !imgUrls.get(0).equals("")) {
            Picasso.with(mContext)
                    .load(Uri.parse(imgUrls.get(0)))
                    .placeholder(R.drawable.bg_image_place_holder)
                    .resize((screenWidth / 2), 0)
                    .onlyScaleDown()
                    .into(imageView1, new Callback() {
                        @Override
                        public void onSuccess() {
                            //set the On click Listener to the Image.
                            imageView1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ApiConstants.downloadImgUrl = noticeBoardMessageList.getMediaCont().get(0).getMUrl();
                                    onClickImage(noticeBoardMessageList, position, 0);
                                    if (noticeBoardMessageList.getDelivery_stat().equals("P")) {
                                        UpdatePdfView(noticeBoardMessageList.getMsgId(), schoolId);
                                    }
                                }
                            });
                            //load second Image....
                            if (imgUrls.get(1) != null && !imgUrls.get(1).equals("")) {
                                Picasso.with(mContext)
                                        .load(Uri.parse(imgUrls.get(1)))
                                        .placeholder(R.drawable.bg_image_place_holder)
                                        .resize((screenWidth / 2), 0)
                                        .centerCrop()
                                        .into(imageView2, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                //set the On click Listener to the Image.
                                                imageView2.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        ApiConstants.downloadImgUrl = noticeBoardMessageList.getMediaCont().get(1).getMUrl();
                                                        onClickImage(noticeBoardMessageList, position, 1);
                                                        if (noticeBoardMessageList.getDelivery_stat().equals("P")) {
                                                            UpdatePdfView(noticeBoardMessageList.getMsgId(), schoolId);
                                                        }
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError() {

                                            }
                                        });

                            }

                            // set image values to the layout.
                            viewHolder.mediaRelativeLayout.setBackgroundResource(0);
                            setHeightToLayout(mContext, viewHolder.mediaRelativeLayout, extendedHeight);
                            viewHolder.mediaRelativeLayout.addView(view);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }

    /**
     * Set Up Image Layout when image count > 2.
     */
    private void setLayout3(final ViewHolder viewHolder, final NoticeBoardMessageList noticeBoardMessageList, final int position) {
        // Uses the first three items. With more than three, the overlay shows the total minus two:
        // 5 images show "3 +". The first image is half the screen width and the others a quarter.
        // Each image loads only after the previous one succeeds, and only the first image's click
        // posts the delivery status.
        ArrayList<String> imgUrls = getThreeURls(noticeBoardMessageList);
        // get total image count.
        final int totalImage = noticeBoardMessageList.getMediaCont().size();
        if ((imgUrls.get(0) == null || imgUrls.get(0).equals("")) && (imgUrls.get(1) == null || imgUrls.get(1).equals("")) && (imgUrls.get(2) == null || imgUrls.get(2).equals(""))) {
            return;
        }
        // remove all views in the view holder.
        viewHolder.mediaRelativeLayout.removeAllViews();
        // get Screen Width.
        final int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // set default height.
        final float extendedHeight = mContext.getResources().getDimension(R.dimen.notice_board_item_extented_height);
        //inflate the layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.nb_image3, viewHolder.mediaRelativeLayout, false);
        // init ImageViews and Extra Image TextView.
        final ImageView imageView1 = view.findViewById(R.id.image1_ImageView);
        final ImageView imageView2 = view.findViewById(R.id.image2_ImageView);
        final ImageView imageView3 = view.findViewById(R.id.image3_ImageView);
        TextView remainingImagesTextView = view.findViewById(R.id.imageCount_TextView);

        if (totalImage > 3) {
            remainingImagesTextView.setText(String.format("%s +", String.valueOf(totalImage - 2)));
            remainingImagesTextView.setVisibility(View.VISIBLE);
        } else {
            remainingImagesTextView.setVisibility(View.GONE);
        }
        //set Image Width and Height.
        final int imageWidth1 = screenWidth / 2;
        final int imageWidth2 = screenWidth / 4;


        // load image from picasso and call back set height based on the image orientation.
        if (imgUrls.get(0) != null && !imgUrls.get(0).equals("")) {
            Picasso.with(mContext)
                    .load(Uri.parse(imgUrls.get(0)))
                    .placeholder(R.drawable.bg_image_place_holder)
                    .resize(imageWidth1, 0)
                    .onlyScaleDown()
                    .into(imageView1, new Callback() {
                        @Override
                        public void onSuccess() {
                            //set the On click Listener to the Image.
                            imageView1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ApiConstants.downloadImgUrl = noticeBoardMessageList.getMediaCont().get(0).getMUrl();
                                    onClickImage(noticeBoardMessageList, position, 0);
                                    if (noticeBoardMessageList.getDelivery_stat().equals("P")) {

                                        UpdatePdfView(noticeBoardMessageList.getMsgId(), schoolId);
                                    }
                                }
                            });

                            //load second Image....
                            if (imgUrls.get(1) != null && !imgUrls.get(1).equals("")) {
                                Picasso.with(mContext)
                                        .load(Uri.parse(imgUrls.get(1)))
                                        .placeholder(R.drawable.bg_image_place_holder)
                                        .resize(imageWidth2, 0)
                                        .centerCrop()
                                        .into(imageView2, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                //set the On click Listener to the Image.
                                                imageView2.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        ApiConstants.downloadImgUrl = noticeBoardMessageList.getMediaCont().get(1).getMUrl();
                                                        onClickImage(noticeBoardMessageList, position, 1);
                                                    }
                                                });

                                                //load third Image....
                                                if (imgUrls.get(2) != null && !imgUrls.get(2).equals("")) {
                                                    Picasso.with(mContext)
                                                            .load(Uri.parse(imgUrls.get(2)))
                                                            .placeholder(R.drawable.bg_image_place_holder)
                                                            .resize(imageWidth2, 0)
                                                            .centerCrop()
                                                            .into(imageView3, new Callback() {
                                                                @Override
                                                                public void onSuccess() {
                                                                    //set the On click Listener to the Image.
                                                                    imageView3.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View view) {
                                                                            ApiConstants.downloadImgUrl = noticeBoardMessageList.getMediaCont().get(2).getMUrl();
                                                                            onClickImage(noticeBoardMessageList, position, 2);
                                                                        }
                                                                    });
                                                                }

                                                                @Override
                                                                public void onError() {

                                                                }
                                                            });
                                                }
                                            }

                                            @Override
                                            public void onError() {

                                            }
                                        });
                            }
                            // set image values to the layout.
                            viewHolder.mediaRelativeLayout.setBackgroundResource(0);
                            setHeightToLayout(mContext, viewHolder.mediaRelativeLayout, extendedHeight);
                            viewHolder.mediaRelativeLayout.addView(view);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }

    }

    /**
     * Get Three Image Urls from the Notice board message list.
     */
    private ArrayList<String> getThreeURls(NoticeBoardMessageList noticeBoardMessageList) {
        // Called only when there are more than two items; with fewer, get(2) would throw
        // IndexOutOfBoundsException.
        ArrayList<String> imgUrls = new ArrayList<>();
        imgUrls.add(noticeBoardMessageList.getMediaCont().get(0).getMImg());
        imgUrls.add(noticeBoardMessageList.getMediaCont().get(1).getMImg());
        imgUrls.add(noticeBoardMessageList.getMediaCont().get(2).getMImg());
        return imgUrls;
    }

    /**
     * set Audio Message.
     */
    private void setAudioMessage(final ViewHolder viewHolder, final NoticeBoardMessageList noticeBoardMessageList) {

        // Builds the audio controls for one row and stores them on the holder, so the shared
        // player callbacks can update them. The first tap on the play overlay reveals the controls
        // and shows a progress dialog. A file already saved on the device goes to
        // mPlayFileListener; otherwise the URL is streamed through initMediaPlayer, and with
        // save_device set a download is also requested.
        viewHolder.viewHolder = viewHolder;

        // The self-reference is stored first. An empty or null media list then returns before any
        // controls are added.
        if (noticeBoardMessageList.getMediaCont() == null || noticeBoardMessageList.getMediaCont().size() <= 0) {
            return;
        }
        final String audioUrl = noticeBoardMessageList.getMediaCont().get(0).getMUrl();

        if (!audioUrl.equals("")) {
            // Inflated with a null root, so the layout attributes on the nb_audio root are dropped
            // and the container's defaults apply.
            final View v = LayoutInflater.from(mContext).inflate(R.layout.nb_audio, null, false);
            ImageView imageView = v.findViewById(R.id.nb_audio_BG_ImageView);
            final ImageView playImageView = v.findViewById(R.id.nb_audioPlay_ImageView);
            final LinearLayout playBackLinearLayout = v.findViewById(R.id.nb_audio_PlayBack_LinearLayout);


            viewHolder.mPlayButton = v.findViewById(R.id.nb_audio_Play_ImageButton);
            viewHolder.mPauseButton = v.findViewById(R.id.nb_audio_Pause_ImageButton);
            viewHolder.mSeekBar = v.findViewById(R.id.nb_audio_Progress_Seekbar);
            viewHolder.mProgressTimeTextView = v.findViewById(R.id.nb_audio_ProgressTime_TextView);
            viewHolder.mTotalTimeTextView = v.findViewById(R.id.nb_audio_TotalTime_TextView);
            viewHolder.audioRelativeLayout.addView(v);
            playImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This dialog is dismissed by onPrepared once the player is ready.
                    Utils.showProgressDialog(activity, false, activity.getResources().getString(R.string.loading_message));

                    playImageView.setVisibility(View.GONE);
                    playBackLinearLayout.setVisibility(View.VISIBLE);
                    viewHolder.mPlayButton.setVisibility(View.VISIBLE);
                    viewHolder.mPauseButton.setVisibility(View.GONE);
                    File file = Utils.isSavedInDrive(audioUrl);
                    if (file != null) {
                        if (mPlayFileListener != null) {
                            mPlayFileListener.playFile(file, viewHolder, 1);
                        }
                    } else {
                        try {
                            if (mSaveInDevice) {
                                createRequestForDownload("", noticeBoardMessageList.getMediaCont().get(0).getMUrl(), viewHolder);
                            }
                            if (viewHolder.mMediaPlayer == null) {
                                initMediaPlayer(audioUrl, viewHolder);
                            } else {
                                // A holder that still has a player resumes it instead of preparing
                                // a new one.
                                viewHolder.mMediaPlayer.start();
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
            // The play button resumes an existing player and restarts the progress timer. With no
            // player, it repeats the overlay's choice between a saved file and a stream.
            viewHolder.mPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (viewHolder.mMediaPlayer == null) {
                            File file = Utils.isSavedInDrive(audioUrl);
                            if (file != null) {
                                if (mPlayFileListener != null) {
                                    mPlayFileListener.playFile(file, viewHolder, 1);
                                }
                            } else {
                                if (mSaveInDevice) {
                                    createRequestForDownload("", noticeBoardMessageList.getMediaCont().get(0).getMUrl(), viewHolder);
                                }
                                if (viewHolder.mMediaPlayer == null) {
                                    initMediaPlayer(audioUrl, viewHolder);
                                }
                            }
                        } else {
                            viewHolder.mPauseButton.setVisibility(View.VISIBLE);
                            viewHolder.mPlayButton.setVisibility(View.GONE);
                            viewHolder.mMediaPlayer.start();
                            // Pausing cancelled the old timer, so resuming starts a new one.
                            viewHolder.initTimer();
                        }
                    } catch (IOException ie) {
                        ie.printStackTrace();
                    }
                }
            });
            viewHolder.mPauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pauses the shared player, which is also this row's player while the row owns
                    // it.
                    if (mCommonMediaPlayer != null) {
                        if (viewHolder.mTimer != null) {
                            viewHolder.mTimer.cancel();
                        }
                        mCommonMediaPlayer.pause();
                        viewHolder.mPlayButton.setVisibility(View.VISIBLE);
                        viewHolder.mPauseButton.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public void setFileCreationRequestListener(FileCreationRequestListener requestListener) {
        mFileCreationRequestListener = requestListener;
    }

    /**
     * Create Request to save file in the device.
     */
    private void createRequestForDownload(String installationKey, String downloadUrl, ViewHolder viewHolder) {
        // A non-null key initialises the DownLoadManager singleton with the context, key and URL.
        // After that, the file listener, if one is set, is told about the URL and the holder.
        if (installationKey != null) {
            mDownloadManager = DownLoadManager.getInstance();
            mDownloadManager.init(mContext, installationKey, downloadUrl);
        }
        if (mFileCreationRequestListener != null) {
            mFileCreationRequestListener.onFileCreationRequestHandled(downloadUrl, viewHolder, null, false);
        }
    }

    /**
     * Initialize the media player. Any existing Player will be stopped.
     */
    private void initMediaPlayer(String audioUrl, ViewHolder viewHolder) throws IOException {
        // stopMediaPlayer runs first, so at most one player exists and each previously registered
        // row is reset. prepareAsync returns at once, and onPrepared on the holder starts playback
        // later; until then the play button is disabled. setDataSource can throw IOException,
        // which the callers catch.
        Uri audioUri = Uri.parse(audioUrl);
        stopMediaPlayer();
        mCommonMediaPlayer = new MediaPlayer();

        mCommonMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mCommonMediaPlayer.setDataSource(mContext.getApplicationContext(), audioUri);
        mCommonMediaPlayer.setOnPreparedListener(viewHolder);
        mCommonMediaPlayer.setOnCompletionListener(viewHolder);
        AppLogger.d(this.getClass().getName(), "Preparing");
        mCommonMediaPlayer.prepareAsync();
        viewHolder.mMediaPlayer = mCommonMediaPlayer;
        if (viewHolder.mPlayButton != null) {
            viewHolder.mPlayButton.setEnabled(false);
            CheckAudio = true;
        }
        // Registering the holder lets stopMediaPlayer reset its controls later. The same holder is
        // also kept as the current audio holder.
        mCommonMediaPlayerReferenceList.add(viewHolder);
        Audio = viewHolder;

    }

    /**
     * Play a saved audio file in the given holder.
     * Only one audio can be played through the Android Media Player,
     * so any playing audio is stopped first.
     */
    public void playFile(File file, ViewHolder viewHolder) {
        if (file != null) {
            String extension = Utils.getFileType(file.getAbsolutePath());
            // Only a type containing "audio" is played. Video, image and unknown types, including
            // a null type, do nothing.
            if (extension != null && (extension.contains("video"))) {
            } else if (extension != null && extension.contains("audio")) {
                if (viewHolder != null) {
                    try {
                        // The buttons switch to pause before preparing begins, because onPrepared
                        // starts playback as soon as the player is ready.
                        viewHolder.mPlayButton.setVisibility(View.GONE);
                        viewHolder.mPauseButton.setVisibility(View.VISIBLE);
                        initMediaPlayer(file.getAbsolutePath(), viewHolder);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else if (extension != null && extension.contains("image")) {
            }
        }
    }

    /**
     * Unhooks the holder callbacks, so a released player no longer reports to a row that may since
     * have been recycled.
     */
    private void clearAllMediaPlayerListeners(MediaPlayer mCurrentMediaPlayer) {
        mCurrentMediaPlayer.setOnPreparedListener(null);
        mCurrentMediaPlayer.setOnCompletionListener(null);
    }

    /**
     * When the viewHolder detached from screen, clear some allocated memories.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        // Runs when a row leaves the window. A VideoViewLayout kept as the container's tag has its
        // playback stopped or its player cleared, and pending Picasso loads for the holder are
        // cancelled. An audio row releases the shared player if the holder is registered, then
        // resets its controls to the stopped state.
        super.onViewDetachedFromWindow(holder);
        // Checks the type of the first child but reads the player layout from the container's tag,
        // so both must be set together.
        if (holder.mediaRelativeLayout.getChildAt(0) instanceof VideoViewLayout) {
            VideoViewLayout videoLayout = (VideoViewLayout) holder.mediaRelativeLayout.getTag();
            if (videoLayout.getVideoPlayerManager() != null) {
                PlayerMessageState playerState = videoLayout.getVideoPlayerManager().getCurrentPlayerState();
                if (playerState == PlayerMessageState.PREPARED ||
                        playerState == PlayerMessageState.STARTED ||
                        playerState == PlayerMessageState.PAUSED ||
                        playerState == PlayerMessageState.PLAYBACK_COMPLETED) {
                    videoLayout.getVideoPlayerManager().stopAnyPlayback();
                    videoLayout.setPlayerIconSate(3,0);
                } else {
                    videoLayout.getVideoPlayerManager().clearPlayerInstance();
                    videoLayout.setPlayerIconSate(3,0);
                }
            }
        }
        Picasso.with(mContext).cancelTag(holder);
        if (holder.mMediaPlayer != null) {
            // Only a registered holder releases the shared player, and the holder remains in the
            // reference list afterwards.
            if (mCommonMediaPlayerReferenceList.contains(holder)) {
                AppLogger.d(this.getClass().getName(), "Audio Player released");
                if (mIsPrepared) {
                    mCommonMediaPlayer.stop();

                }
                mCommonMediaPlayer.release();
                mIsPrepared = false;
                clearAllMediaPlayerListeners(mCommonMediaPlayer);
                mCommonMediaPlayer = null;
            }
            clearAllMediaPlayerListeners(holder.mMediaPlayer);
            holder.mMediaPlayer = null;
            holder.mPlayButton.setVisibility(View.VISIBLE);
            if (holder.mPlayButton != null && holder.mPauseButton != null) {
                holder.mPlayButton.setEnabled(true);
                holder.mPlayButton.setVisibility(View.VISIBLE);
                holder.mPauseButton.setVisibility(View.GONE);

            }
            if (holder.mTimer != null) {
                holder.mTimer.cancel();
            }
            if (holder.mProgressTimeTextView != null) {
                holder.mProgressTimeTextView.setText("00:00");
            }
            if (holder.mSeekBar != null) {
                holder.mSeekBar.setProgress(0);
            }
        }
    }


}
