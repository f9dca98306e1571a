/*
 * Runs the risk-video step of account opening: the user watches a video and ticks four statements
 * before moving on to step seven. The video source is chosen once in initPlayerLayout, and
 * playback runs through a VideoView with the fragment's own time labels and progress bar.
 * PlayerHandler starts or resumes playback, and PlayerSeekHandler repeats a one-second refresh of
 * the progress views. The next button is enabled only after a completed playback and three of the
 * statements being agreed. Tapping it hands off to the presenter, whose success or failure
 * callback re-enables the button and, on success, asks the activity for step seven.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.basic.framework.Util.LoggerUtils;
import com.basic.framework.base.BaseFragment;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.download.VideoDownloadManager;
import com.selmenex.garvira.presenter.openaccount.OpenAccountRiskVideoPresenter;
import com.selmenex.garvira.view.openaccount.OpenAccountActivity;
import com.selmenex.garvira.widget.PlayerProgressView;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class OpenAccountStepSixVideoFragment extends BaseFragment implements IOpenAccountRiskVideoView {

    private Uri localVideo;
    private RelativeLayout playerControllerLayout;
    private ImageView playerBeginBtn;
    private TextView openaccount_risk_video_loading;
    private VideoView videoView;

    /**
     * Set to true only by the completion listener and reset to false by the error listener, so one
     * full playback without error is needed. It is reported as 1 or 0 through isVideoCompleted.
     */
    private boolean isPlayingCompleted = false;

    /**
     * True from startPlay until completion or error. onPause leaves it set, so onResume can tell
     * that the user left mid-video and restart playback.
     */
    private boolean isPlaying = false;
    /**
     * -1 means no position or duration is known yet. The time formatter shows any negative value
     * as 00:00, so the labels read 00:00 before playback.
     */
    private int currentPosition = -1;
    private int videoDuration = -1;

    private OpenAccountRiskVideoPresenter openAccountRiskVideoPresenter;

    private TextView video_current_time;
    private TextView video_end_time;
    private PlayerProgressView player_progress_view;

    private RelativeLayout player_progress_layout;
    /**
     * Drives the repeating progress refresh. Every pause, completion and error path clears its
     * queue, which stops the loop.
     */
    private PlayerSeekHandler playerSeekHandler;

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_account_step_six_risk_video;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        // The presenter needs this fragment as its view, so it must exist before the next-button
        // listener can call it.
        openAccountRiskVideoPresenter = new OpenAccountRiskVideoPresenter(this, this);

        // initDocumentsLayout has to run first because it looks up the next button that
        // setSubmitBtnStatus styles.
        initDocumentsLayout(rootView);
        initPlayerLayout(rootView);
        setSubmitBtnStatus();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        getHoldingActivity().setTitle(R.string.status_openaccount);
        getHoldingActivity().hideBackBtn();
        if (getHoldingActivity() instanceof OpenAccountActivity) {
            ((OpenAccountActivity) getHoldingActivity()).showRightBtn();
        }

        // Restarts playback after a pause. startPlay then seeks to the position saved by the last
        // progress refresh.
        if (isPlaying) {
            playerBeginBtn.setVisibility(View.GONE);
            openaccount_risk_video_loading.setVisibility(View.VISIBLE);
            PlayerHandler playerHandler = new PlayerHandler(this);
            playerHandler.sendEmptyMessage(-1);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Returns the screen to its start-button state and pauses the video. isPlaying and
        // currentPosition are kept for onResume.
        playerControllerLayout.setVisibility(View.VISIBLE);
        openaccount_risk_video_loading.setVisibility(View.GONE);
        playerBeginBtn.setVisibility(View.VISIBLE);

        videoView.pause();

        setSubmitBtnStatus();

        // Without this, the refresh loop would keep posting itself every second while the fragment
        // is paused.
        playerSeekHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Shows the video and progress bar, hides the start controls, fills the labels from the stored
     * duration and position, then starts and seeks.
     */
    private void startPlay() {

        videoView.setVisibility(View.VISIBLE);

        player_progress_layout.setVisibility(View.VISIBLE);

        playerControllerLayout.setVisibility(View.GONE);

        isPlaying = true;

        // The duration is read from the VideoView only while no positive value is cached, so the
        // first real duration is kept for later calls.
        if (this.videoDuration <= 0) {
            this.videoDuration = videoView.getDuration();
        }

        video_end_time.setText(convertMillSToTimeProxy(this.videoDuration));

        video_current_time.setText(convertMillSToTimeProxy(this.currentPosition));

        player_progress_view.setDurationAndCurrent(this.videoDuration, this.currentPosition);
        player_progress_view.postInvalidate();

        videoView.start();
        videoView.seekTo(this.currentPosition);
        // Starts the refresh loop. Each handled message reposts itself one second later through
        // PlayerSeekHandler.
        playerSeekHandler.sendEmptyMessageAtTime(-1, 1000);

    }

    /**
     * All four statements start out agreed, and their icons are toggled from this state on each
     * tap.
     */
    private boolean isAgreeStatementA = true;
    private boolean isAgreeStatementB = true;
    private boolean isAgreeStatementC = true;
    private boolean isAgreeStatementD = true;


    private ImageView statementAIcon;
    private ImageView statementBIcon;
    private ImageView statementCIcon;
    private ImageView statementDIcon;

    private TextView statementContent;

    private FrameLayout statementAClickLayout;
    private FrameLayout statementBClickLayout;
    private FrameLayout statementCClickLayout;
    private FrameLayout statementDClickLayout;

    private TextView jumpOpenAccountStepSevenBtn;

    /**
     * Index 1 to 4 picks statement A to D. Each tap flips that flag and swaps the icon between
     * selected and unselected drawables. Any other index changes nothing but still re-evaluates
     * the button.
     */
    private void onItemLayoutClicked(int index) {

        switch (index) {
            case 1:
                if (isAgreeStatementA) {
                    isAgreeStatementA = false;
                    statementAIcon.setBackgroundResource(R.drawable.document_unselected);
                } else {
                    isAgreeStatementA = true;
                    statementAIcon.setBackgroundResource(R.drawable.document_selected);
                }
                break;
            case 2:
                if (isAgreeStatementB) {
                    isAgreeStatementB = false;
                    statementBIcon.setBackgroundResource(R.drawable.document_unselected);
                } else {
                    isAgreeStatementB = true;
                    statementBIcon.setBackgroundResource(R.drawable.document_selected);
                }
                break;
            case 3:
                if (isAgreeStatementC) {
                    isAgreeStatementC = false;
                    statementCIcon.setBackgroundResource(R.drawable.document_unselected);
                } else {
                    isAgreeStatementC = true;
                    statementCIcon.setBackgroundResource(R.drawable.document_selected);
                }
                break;
            case 4:
                if (isAgreeStatementD) {
                    isAgreeStatementD = false;
                    statementDIcon.setBackgroundResource(R.drawable.document_unselected);
                } else {
                    isAgreeStatementD = true;
                    statementDIcon.setBackgroundResource(R.drawable.document_selected);
                }
                break;
        }

        setSubmitBtnStatus();
    }

    /**
     * Statement D's flag is not part of this condition. It is only reported through
     * getKnow4Status.
     */
    private void setSubmitBtnStatus() {
        if (isAgreeStatementA && isAgreeStatementB && isAgreeStatementC && isPlayingCompleted && jumpOpenAccountStepSevenBtn != null) {
            jumpOpenAccountStepSevenBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
            jumpOpenAccountStepSevenBtn.setClickable(true);
        } else {
            jumpOpenAccountStepSevenBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
            jumpOpenAccountStepSevenBtn.setClickable(false);
        }
    }

    private void initPlayerLayout(View rootView) {

        // Source order: the already downloaded file, then a URL supplied by the download manager
        // if it is non-empty, then a fixed URL.
        if (VideoDownloadManager.getInstance().isOpenAccountVideoExist()) {
            localVideo = Uri.parse(VideoDownloadManager.getInstance().getOpenAccountVideoPath());
            LoggerUtils.debug("---abc", "使用已下载的开户视频");
        } else {
            String pathFromServer = VideoDownloadManager.getInstance().getOpenAccountVideoUrl();
            if (!TextUtils.isEmpty(pathFromServer)) {
                localVideo = Uri.parse(pathFromServer);
                LoggerUtils.debug("---abc", "使用服务器返回的url");
            } else {
                localVideo = Uri.parse("http://static.example/khsp/1519377283658.mp4");
                LoggerUtils.debug("---abc", "使用本地写死的url");
            }
        }

        // Resets playback state so a newly built view starts from the beginning.
        isPlaying = false;
        currentPosition = -1;

        playerSeekHandler = new PlayerSeekHandler(this);


        playerControllerLayout = (RelativeLayout) rootView.findViewById(R.id.openaccount_risk_video_controller_layout);

        playerBeginBtn = (ImageView) rootView.findViewById(R.id.openaccount_risk_video_controller_imageview);

        openaccount_risk_video_loading = (TextView) rootView.findViewById(R.id.openaccount_risk_video_loading);

        playerControllerLayout.setVisibility(View.VISIBLE);

        video_current_time = (TextView) rootView.findViewById(R.id.video_current_time);
        video_end_time = (TextView) rootView.findViewById(R.id.video_end_time);

        player_progress_layout = (RelativeLayout) rootView.findViewById(R.id.player_progress_layout);
        player_progress_layout.setVisibility(View.GONE);

        player_progress_view = (PlayerProgressView) rootView.findViewById(R.id.player_progress_view);

        videoView = (VideoView) rootView.findViewById(R.id.surfaceview_risk_video);

        // The built-in controller is hidden because the fragment draws its own time labels and
        // progress bar.
        MediaController mediaController = new MediaController(getActivity());
        mediaController.setVisibility(View.GONE);
        videoView.setMediaController(mediaController);

        videoView.setVideoURI(localVideo);

        // When playback finishes, the position is cleared so the next play starts over. Completion
        // is recorded, which can enable the next button, and the refresh loop is stopped.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                isPlaying = false;
                currentPosition = -1;
                isPlayingCompleted = true;
                playerControllerLayout.setVisibility(View.VISIBLE);
                openaccount_risk_video_loading.setVisibility(View.GONE);
                player_progress_layout.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                playerBeginBtn.setVisibility(View.VISIBLE);
                setSubmitBtnStatus();
                if (playerSeekHandler != null) {
                    playerSeekHandler.removeCallbacksAndMessages(null);
                }

            }
        });

        // Same reset as on completion, except completion is cleared. Any earlier full playback no
        // longer counts, and the next button is disabled.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                isPlaying = false;
                currentPosition = -1;
                isPlayingCompleted = false;
                playerControllerLayout.setVisibility(View.VISIBLE);
                openaccount_risk_video_loading.setVisibility(View.GONE);
                player_progress_layout.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                playerBeginBtn.setVisibility(View.VISIBLE);
                setSubmitBtnStatus();
                if (playerSeekHandler != null) {
                    playerSeekHandler.removeCallbacksAndMessages(null);
                }

                // Returning true marks the error as handled, so VideoView neither shows its own
                // error dialog nor calls the completion listener.
                return true;
            }
        });

        // Playback starts through a Handler message rather than a direct call, with a loading text
        // shown until startPlay swaps in the video.
        playerBeginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerBeginBtn.setVisibility(View.GONE);
                openaccount_risk_video_loading.setVisibility(View.VISIBLE);

                PlayerHandler playerHandler = new PlayerHandler(OpenAccountStepSixVideoFragment.this);
                playerHandler.sendEmptyMessage(-1);
            }
        });

    }


    /**
     * Builds statement C's text from seven string resources appended in order, then wires the four
     * tap areas and the next button.
     */
    private void initDocumentsLayout(View rootView) {

        String statementCPartA = getString(R.string.openaccount_step_six_statement_c_1);
        String statementCPartB = getString(R.string.openaccount_step_six_statement_c_2);
        String statementCPartC = getString(R.string.openaccount_step_six_statement_c_3);
        String statementCPartD = getString(R.string.openaccount_step_six_statement_c_4);
        String statementCPartE = getString(R.string.openaccount_step_six_statement_c_5);
        String statementCPartF = getString(R.string.openaccount_step_six_statement_c_6);
        String statementCPartG = getString(R.string.openaccount_step_six_statement_c_7);

        // Parts B, D and F are wrapped as SpannableString, but no spans are attached to them here.
        SpannableString strSpannableB = new SpannableString(statementCPartB);
        SpannableString strSpannableD = new SpannableString(statementCPartD);
        SpannableString strSpannableF = new SpannableString(statementCPartF);

        statementContent = (TextView) rootView.findViewById(R.id.textview_risk_video_statement_c);

        statementContent.append(statementCPartA);
        statementContent.append(strSpannableB);
        statementContent.append(statementCPartC);
        statementContent.append(strSpannableD);
        statementContent.append(statementCPartE);
        statementContent.append(strSpannableF);
        statementContent.append(statementCPartG);

        // LinkMovementMethod makes any clickable spans in the appended text respond to taps.
        statementContent.setMovementMethod(LinkMovementMethod.getInstance());

        statementAIcon = (ImageView) rootView.findViewById(R.id.imageview_click_risk_video_statement_a);
        statementBIcon = (ImageView) rootView.findViewById(R.id.imageview_click_risk_video_statement_b);
        statementCIcon = (ImageView) rootView.findViewById(R.id.imageview_click_risk_video_statement_c);
        statementDIcon = (ImageView) rootView.findViewById(R.id.imageview_click_risk_video_statement_d);

        statementAClickLayout = (FrameLayout) rootView.findViewById(R.id.layout_click_risk_video_statement_a);
        statementAClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemLayoutClicked(1);
            }
        });

        statementBClickLayout = (FrameLayout) rootView.findViewById(R.id.layout_click_risk_video_statement_b);
        statementBClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemLayoutClicked(2);
            }
        });

        statementCClickLayout = (FrameLayout) rootView.findViewById(R.id.layout_click_risk_video_statement_c);
        statementCClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemLayoutClicked(3);
            }
        });

        statementDClickLayout = (FrameLayout) rootView.findViewById(R.id.layout_click_risk_video_statement_d);
        statementDClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemLayoutClicked(4);
            }
        });


        jumpOpenAccountStepSevenBtn = (TextView) rootView.findViewById(R.id.openaccount_risk_video_next);
        jumpOpenAccountStepSevenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while the presenter's request runs so repeated taps
                // cannot send it twice. Both upload callbacks turn it back on.
                jumpOpenAccountStepSevenBtn.setClickable(false);
                jumpOpenAccountStepSevenBtn.setBackgroundResource(R.drawable.opal_submit_btn_disable_bg);
                openAccountRiskVideoPresenter.saveVideoRelatedInfo();
                showProgress();
            }
        });


    }

    /**
     * Updates labels and bar only while the video is actually playing. The position it stores here
     * is what a later startPlay seeks back to.
     */
    private void refreshPlayerProgress() {

        if (videoView.isPlaying()) {

            currentPosition = videoView.getCurrentPosition();

            if (videoDuration <= 0) {
                videoDuration = videoView.getDuration();
            }

            video_current_time.setText(convertMillSToTimeProxy(currentPosition));
            video_end_time.setText(convertMillSToTimeProxy(videoDuration));

            player_progress_view.setDurationAndCurrent(videoDuration, currentPosition);
            player_progress_view.postInvalidate();
        }


    }

    /**
     * 进一步保护：超出 0 到 1 小时范围的时间按 0 处理
     */
    private String convertMillSToTimeProxy(int time) {
        // Accepts 0 to 3,600,000 ms and formats anything else as 0. For example, -1 gives 00:00
        // and 125000 gives 02:05. Exactly one hour also shows 00:00, because only minutes and
        // seconds are printed.
        return time <= 3600 * 1000 && time >= 0 ? convertMillSToTime(time)
                : convertMillSToTime(0);
    }

    /**
     * @param time 时间 毫秒
     * @return string 时间 00:00
     */
    private String convertMillSToTime(int time) {
        // Formats the millisecond count as a calendar time and prints only its minute and second
        // fields, for example 65000 ms becomes 01:05.
        DateFormat formatter = new SimpleDateFormat("mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return formatter.format(calendar.getTime());
    }

    @Override
    public void onUploadOpenAccountRiskVideoInfoSuccess(String openAccountStatusRootJson) {

        // Re-enables the button that the click handler disabled before the request.
        if (jumpOpenAccountStepSevenBtn != null) {
            jumpOpenAccountStepSevenBtn.setClickable(true);
            jumpOpenAccountStepSevenBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        }
        hideProgress();
        Activity activity = getActivity();
        // Only an OpenAccountActivity host is asked to move to step seven. Any other host leaves
        // the user on this step.
        if(activity != null && activity instanceof OpenAccountActivity) {
            ((OpenAccountActivity) activity).jumpToOpenAccountTargetStep(OpenAccountActivity.OPEN_ACCOUNT_STEP_7);
        }
    }

    @Override
    public void onUploadOpenAccountRiskVideoInfoFailed(String failureMessage) {
        if (jumpOpenAccountStepSevenBtn != null) {
            jumpOpenAccountStepSevenBtn.setClickable(true);
            jumpOpenAccountStepSevenBtn.setBackgroundResource(R.drawable.orange_submit_btn_enable_bg);
        }

        // Shows the message in a long toast using the application context, but only when the
        // message is non-empty. The step stays open for another try.
        if (!TextUtils.isEmpty(failureMessage)) {
            Toast.makeText(GarviRaApplication.application, failureMessage, Toast.LENGTH_LONG).show();
        }

        hideProgress();
    }

    @Override
    public int isVideoCompleted() {
        // Each status getter reports its flag as 1 for true and 0 for false.
        return isPlayingCompleted == true ? 1 : 0;
    }

    @Override
    public int getKnow1Status() {
        return isAgreeStatementA == true ? 1 : 0;
    }

    @Override
    public int getKnow2Status() {
        return isAgreeStatementB == true ? 1 : 0;
    }

    @Override
    public int getKnow3Status() {
        return isAgreeStatementC == true ? 1 : 0;
    }

    @Override
    public int getKnow4Status() {
        return isAgreeStatementD == true ? 1 : 0;
    }

    /**
     * Holds the fragment weakly, so a queued message does not keep it alive. A message that
     * arrives after the fragment is gone does nothing and ends the loop.
     */
    class PlayerSeekHandler extends Handler {

        private final WeakReference<OpenAccountStepSixVideoFragment> fragmentWeakReference;

        PlayerSeekHandler(OpenAccountStepSixVideoFragment fragment) {
            fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            OpenAccountStepSixVideoFragment fragment = fragmentWeakReference.get();
            if (fragment != null) {
                fragment.refreshPlayerProgress();
                // Reposts through the fragment's handler field with a one-second delay, which
                // keeps the refresh going until a removeCallbacksAndMessages call clears it.
                playerSeekHandler.sendEmptyMessageDelayed(-1, 1000);
            }
        }
    }

    /**
     * A single-shot handler created for each start or resume. Its only message calls startPlay on
     * the fragment, if the fragment still exists.
     */
    class PlayerHandler extends Handler {

        private final WeakReference<OpenAccountStepSixVideoFragment> fragmentWeakReference;

        PlayerHandler(OpenAccountStepSixVideoFragment fragment) {
            fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            OpenAccountStepSixVideoFragment fragment = fragmentWeakReference.get();
            if (fragment != null) {
                fragment.startPlay();
            }
        }
    }


}
