/*
 * Binds chat messages to a RecyclerView, choosing the left layout when a message's positionFlag is
 * null and the right one otherwise. Each bind finds the content kind by searching the content
 * string for markers, shows exactly one of five panels in the holder and fills it. It also shows a
 * time header when the message is more than three minutes after the previous one. Send state is
 * drawn through updateSendStatus, which records every progress view so clearProgressViews can
 * cancel pending delays. Picasso loads are tagged with the context so setScrollState can pause and
 * resume them.
 */
package chat.icloudsoft.userwebchatlib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.data.bean.ClickTextBean;
import chat.icloudsoft.userwebchatlib.data.bean.MatchBean;
import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.FileType;
import chat.icloudsoft.userwebchatlib.utils.InitEmojiUtils;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.MatchUtils;
import chat.icloudsoft.userwebchatlib.utils.SPUtil;
import chat.icloudsoft.userwebchatlib.utils.TextUtil;
import chat.icloudsoft.userwebchatlib.utils.TimeUtil;
import chat.icloudsoft.userwebchatlib.widget.ClickListView;
import chat.icloudsoft.userwebchatlib.widget.CustomProgressView;
import chat.icloudsoft.userwebchatlib.widget.GifTextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SessionDetailAdapter extends RecyclerView.Adapter {
    private static Gson gson = new Gson();
    /**
     * Lazily matches a bracketed run without whitespace; for "[smile] hi" group 1 is "smile", and
     * a space inside the brackets prevents a match.
     */
    public static final Pattern EMOJI_PATTERN = Pattern.compile("\\[(\\S+?)\\]");
    Context context;
    private List<MessBean> messages;
    private String userLogo;
    private LayoutInflater inflater;
    /**
     * Voice bubble bounds are 60% and 15% of the screen width; on a 1080-pixel-wide screen that is
     * 648 and 162 pixels.
     */
    private int maxBubbleWidth, minBubbleWidth;
    private final RecyclerView recyclerView;
    /**
     * Every progress view passed to setupSendDelay is appended here, one entry per bind, so a
     * recycled view can appear more than once; clearProgressViews sets it to null.
     */
    private ArrayList<CustomProgressView> progressViews = new ArrayList<CustomProgressView>();
    /**
     * Holds only the most recently created listener; each progress view keeps its own.
     */
    private CustomProgressView.SendDelayListener sendDelayListener;
    private int currentPosition;
    /**
     * Package-private so the item click listener classes can reach it; click handlers are attached
     * to a holder only if this is non-null at bind time.
     */
    ItemClickListener listener;
    /**
     * Static, so every adapter instance shares it; while it is -1 it matches no position, so every
     * voice row gets its icon background reset.
     */
    static int lastAnimatedPosition = -1;

    public SessionDetailAdapter(Context context, List<MessBean> messages, RecyclerView listView) {
        this.context = context;
        this.messages = messages;
        this.recyclerView = listView;
        // The logo is read once, so a change in preferences takes effect only with a new adapter.
        userLogo = SPUtil.getString(context, Constant.Sp_Name_Ucc, "CUSTOM_LOGO_KEY", "");
        // messages must be non-null here, since its size is read at once.
        LogUtil.showLogI("SessionDetailAdapter", messages.size() + "");
        inflater = LayoutInflater.from(context);
        // Screen width is measured once, so the bubble bounds do not follow rotation or later size
        // changes.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        maxBubbleWidth = (int) (outMetrics.widthPixels * 0.6f);
        minBubbleWidth = (int) (outMetrics.widthPixels * 0.15f);
    }

    @Override
    public int getItemViewType(int position) {
        // Every message must have a non-null imcc and request. A null positionFlag yields type 1,
        // the left layout; any value, even an empty one, yields type 2, the right layout, where
        // the user's logo is loaded.
        if (messages.get(position).getImcc().getRequest().getpositionFlag() == null) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public SessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSessionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSessionViewHolder((SessionViewHolder) holder, position);
    }


    /**
     * Type 1 inflates the left layout and type 2 the right. Any other type leaves view null, which
     * RecyclerView.ViewHolder rejects. Inflating with a null root means the item's XML layout
     * params are ignored and RecyclerView supplies its defaults.
     */
    public SessionViewHolder createSessionViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 1:
                view = View.inflate(context, R.layout.type_session_left_layout, null);
                break;
            case 2:
                view = View.inflate(context, R.layout.type_session_right_layout, null);
                break;
        }
        SessionViewHolder holder = new SessionViewHolder(view);
        return holder;
    }

    public void bindSessionViewHolder(SessionViewHolder holder, int position) {
        // Handlers are attached only when a listener exists at bind time; once attached they stay
        // on the recycled view and report the holder's position at click time.
        if (listener != null) {
            holder.itemView.setOnClickListener(new SessionItemClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new SessionItemLongClickListener(this, holder));
        }
        MessBean bean = messages.get(position);
        MessBean.ImccBean.RequestBean request = bean.getImcc().getRequest();
        MessBean.ImccBean.RequestBean.MessageBean message = request.getMessage();
        MessBean.ImccBean.RequestBean.MessageBean lastMessage = null;
        MessBean lastBean = null;
        LogUtil.showLogI("SessionDetailAdapter", "Request:" + request.toString());
        // For the first row lastMessage stays null, so getTimeGap returns 0 and the time is shown
        // whenever the row has a datetime.
        if (position > 0) {
            lastBean = messages.get(position - 1);
            lastMessage = lastBean.getImcc().getRequest().getMessage();
        }
        long timeGap = getTimeGap(message, lastMessage);
        // A gap of zero or more means more than three minutes have passed, so the time is shown.
        // INVISIBLE rather than GONE keeps the header's space in the row.
        if (timeGap >= 0 && !TextUtils.isEmpty(message.getDatetime())) {
            holder.time.setVisibility(View.VISIBLE);
            String time = TimeUtil.getTime(Long.valueOf(request.getMessage().getDatetime()));
            holder.time.setText(time);
        } else {
            holder.time.setVisibility(View.INVISIBLE);
        }
        String imgPath = request.getimgPath();
        // Branch order decides the kind, so content containing both "img" and "file" is shown as
        // an image. The first three kinds also need a non-null imgPath; otherwise the content
        // falls through to the later branches. Each branch sets all five panels because recycled
        // holders may still carry another kind's visibility.
        if (message.getContent().contains("img") && imgPath != null) {
            setImageClickListener(request, holder.imgDetail);
            holder.textContent.setVisibility(View.GONE);
            holder.imgContent.setVisibility(View.VISIBLE);
            holder.fileContent.setVisibility(View.GONE);
            holder.voiceContent.setVisibility(View.GONE);
            holder.clickTextContent.setVisibility(View.GONE);
            // Only right-side rows with a configured logo load it; otherwise the head keeps
            // whatever the layout or an earlier bind left in it.
            if (getItemViewType(position) == 2 && !TextUtil.isEmpty(userLogo)) {
                Picasso.with(context).load(userLogo).error(R.drawable.imcc_user_online).into(holder.imgHead);
            }
            // imgPath is already non-null here, so only an empty path skips the load and leaves
            // the image view as it was.
            if (imgPath == null || TextUtils.isEmpty(imgPath)) {

            } else {
                // The load is tagged with the context so setScrollState can pause or resume it.
                Picasso.with(context).load("file://" + imgPath).tag(context).into(holder.imgDetail);
            }
            updateSendStatus(holder.imgProgress, request);
        } else if (message.getContent().contains("file") && imgPath != null) {
            holder.textContent.setVisibility(View.GONE);
            holder.imgContent.setVisibility(View.GONE);
            holder.fileContent.setVisibility(View.VISIBLE);
            holder.voiceContent.setVisibility(View.GONE);
            holder.clickTextContent.setVisibility(View.GONE);
            if (imgPath == null || TextUtil.isEmpty(imgPath)) {

            } else {
                // Name and size come from the local file. File.length returns 0 for a missing
                // file, so in that case getSizeSting receives 0.
                File file = new File(imgPath);
                setFileClickListener(file, holder.fileDetailView);
                int resourceid = FileType.getResuorceIdByPath(imgPath);
                String size = TextUtil.getSizeSting(file.length());
                String name = file.getName();
                holder.fileLogo.setBackgroundResource(resourceid);
                holder.fileName.setText(name);
                holder.fileSize.setText(size);
            }
            if (getItemViewType(position) == 2 && !TextUtil.isEmpty(userLogo)) {
                Picasso.with(context).load(userLogo).error(R.drawable.imcc_user_online).into(holder.fileHead);
            }
            updateSendStatus(holder.fileProgress, request);
        } else if (message.getContent().contains("voice") && imgPath != null) {
            holder.textContent.setVisibility(View.GONE);
            holder.imgContent.setVisibility(View.GONE);
            holder.fileContent.setVisibility(View.GONE);
            holder.voiceContent.setVisibility(View.VISIBLE);
            holder.clickTextContent.setVisibility(View.GONE);
            if (imgPath == null || TextUtil.isEmpty(imgPath)) {

            } else {
                // The icon background is reset to the static right or left drawable, except in the
                // row at lastAnimatedPosition, which is left as it is.
                if (lastAnimatedPosition != position) {
                    if (request.getpositionFlag() != null) {
                        holder.voiceAnimaView.setBackgroundResource(R.drawable.adj);
                    } else {
                        holder.voiceAnimaView.setBackgroundResource(R.drawable.adj_left);
                    }
                }
                // The tap on the voice bubble is handed to MessClickListener together with the
                // icon view, the bean and the position as bound.
                setVoiceClickListener(holder.voiceLength, holder.voiceAnimaView, bean, position);
                // The unread mark is only for left-side rows and stays visible until voiceReadFlag
                // becomes non-null, which markVoiceRead does.
                if (request.getpositionFlag() == null) {
                    if (request.getvoiceReadFlag() != null) {
                        holder.voiceReadIcon.setVisibility(View.GONE);
                    } else {
                        holder.voiceReadIcon.setVisibility(View.VISIBLE);
                    }


                } else {
                    holder.voiceReadIcon.setVisibility(View.GONE);
                }

            }
            // A player is created on every bind just to read the length. If create returns null,
            // the time, bubble width, avatar and send status are not updated for this row.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, Uri.parse(request.getimgPath()));
            if (mediaPlayer != null) {
                // Milliseconds are cut to whole seconds, so 1500 ms gives 1, and anything under
                // 1000 ms gives 0, which is shown as 1''.
                int duration = mediaPlayer.getDuration() / 1000;
                // the player is only needed for the duration
                mediaPlayer.release();
                if (duration == 0) {
                    holder.voiceTime.setText("1''");
                } else {
                    holder.voiceTime.setText(duration + "''");
                }
                ViewGroup.LayoutParams params = holder.voiceLength.getLayoutParams();
                // Width grows linearly up to 30 seconds and then stays fixed. With a minimum of
                // 162 and a maximum of 648, 10 s gives 162 + 10.8 * 10 = 270, and 45 s is capped
                // at 162 + 324 = 486.
                params.width = (int) (minBubbleWidth + maxBubbleWidth / 60f * duration);
                if (duration >= 30f) {
                    params.width = (int) (minBubbleWidth + maxBubbleWidth / 60f * 30f);
                }
                if (getItemViewType(position) == 2 && !TextUtil.isEmpty(userLogo)) {
                    Picasso.with(context).load(userLogo).error(R.drawable.imcc_user_online).into(holder.voiceListIcon);
                }
                updateSendStatus(holder.voiceProgress, request);
            }
        } else if (message.getContent().contains("TEXT_CMD") || message.getContent().contains("TEXT_LINK")) {
            holder.textContent.setVisibility(View.GONE);
            holder.imgContent.setVisibility(View.GONE);
            holder.fileContent.setVisibility(View.GONE);
            holder.voiceContent.setVisibility(View.GONE);
            holder.clickTextContent.setVisibility(View.VISIBLE);

            List<ClickTextBean> clickTexts = MatchUtils.matchClickString(message.getContent());
            ClickTextAdapter adapter = new ClickTextAdapter(context, clickTexts);
            holder.clickTextList.setAdapter(adapter);

        } else {
            holder.textContent.setVisibility(View.VISIBLE);
            holder.imgContent.setVisibility(View.GONE);
            holder.fileContent.setVisibility(View.GONE);
            holder.voiceContent.setVisibility(View.GONE);
            holder.clickTextContent.setVisibility(View.GONE);
            // Emoji codes are bracketed names made of letters, digits or CJK ideographs, such as
            // "[smile]". For matches whose desc is non-null, the drawable is decoded and spanned
            // from matchBean.start to end; other matches stay as plain text.
            SpannableString spannableString = new SpannableString(message.getContent());
            String patten_name = "\\[[0-9a-zA-Z\\u4e00-\\u9fa5]+\\]";
            List<MatchBean> beans = MatchUtils.matchDesc(patten_name, message.getContent(), InitEmojiUtils.mFaceMap);
            for (int i = 0; i < beans.size(); i++) {
                MatchBean matchBean = beans.get(i);
                if (matchBean.desc != null) {
                    // decodeResource returns null for a resource it cannot decode as a bitmap, and
                    // that code then simply stays as text.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), matchBean.drawable_id);
                    if (bitmap != null) {
                        spannableString.setSpan(new ImageSpan(context, bitmap), matchBean.start, matchBean.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }


            }
            if (getItemViewType(position) == 2 && !TextUtil.isEmpty(userLogo)) {
                Picasso.with(context).load(userLogo).error(R.drawable.imcc_user_online).into(holder.textHead);
            }
            holder.textGifDesc.setText(spannableString);
            updateSendStatus(holder.textProgress, request);
        }
    }

    /**
     * A null status shows sending, "1" shows success and "2" shows failure; any other value leaves
     * the view's current state. In every case the view is then registered through setupSendDelay.
     */
    private void updateSendStatus(CustomProgressView progressView, MessBean.ImccBean.RequestBean request) {
        if (request.getsendStatus() != null) {
            if (request.getsendStatus().equals("1")) {
                progressView.showSendSuccess();
            } else if (request.getsendStatus().equals("2")) {
                progressView.showSendFailed();
            }

        } else {
            progressView.showSending();
        }
        setupSendDelay(progressView, request);
    }


    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Positions are the holder's layout position at click time; the long-click variant receives
     * that position widened to long.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int pos);

        void onItemLongClick(View v, long pos);
    }

    /**
     * Holds the views of every panel, looked up once. Both item layouts must declare all these
     * ids, since binding sets visibility on every panel whichever side the row is on.
     */
    public class SessionViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        RelativeLayout textContent;
        GifTextView textGifDesc;
        ImageView textHead;
        CustomProgressView textProgress;
        RelativeLayout imgContent;
        ImageView imgHead;
        CustomProgressView imgProgress;
        ImageView imgDetail;
        RelativeLayout fileContent;
        ImageView fileHead;
        CustomProgressView fileProgress;
        RelativeLayout fileDetailView;
        ImageView fileLogo;
        TextView fileName;
        TextView fileSize;
        RelativeLayout voiceContent;
        TextView voiceTime;
        View voiceLength;
        ImageView voiceListIcon;
        CustomProgressView voiceProgress;
        View voiceAnimaView;
        ImageView voiceReadIcon;
        RelativeLayout clickTextContent;
        ClickListView clickTextList;

        public SessionViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.type_session_text_time);
            textContent = (RelativeLayout) view.findViewById(R.id.type_session_text_content);
            textGifDesc = (GifTextView) view.findViewById(R.id.type_session_text_gif_desc);
            textHead = (ImageView) view.findViewById(R.id.type_session_text_head);
            textProgress = (CustomProgressView) view.findViewById(R.id.type_session_text_item_custom_progress);
            imgContent = (RelativeLayout) view.findViewById(R.id.type_session_img_content);
            imgHead = (ImageView) view.findViewById(R.id.type_session_img_head);
            imgProgress = (CustomProgressView) view.findViewById(R.id.type_session_img_custom_progress);
            imgDetail = (ImageView) view.findViewById(R.id.type_session_detail_iV);
            fileContent = (RelativeLayout) view.findViewById(R.id.type_session_file_content);
            fileDetailView = (RelativeLayout) view.findViewById(R.id.type_session_detail_file_vv);
            fileHead = (ImageView) view.findViewById(R.id.type_session_file_head);
            fileProgress = (CustomProgressView) view.findViewById(R.id.type_session_file_custom_progress);
            fileLogo = (ImageView) view.findViewById(R.id.type_session_detail_file_logo_iv);
            fileName = (TextView) view.findViewById(R.id.type_session_detail_file_name_tv);
            fileSize = (TextView) view.findViewById(R.id.type_session_detail_file_size_tv);
            voiceContent = (RelativeLayout) view.findViewById(R.id.type_session_voice_content);
            voiceTime = (TextView) view.findViewById(R.id.type_session_voice_id_recorder_time);
            voiceLength = view.findViewById(R.id.type_session_voice_id_recorder_length);
            voiceListIcon = (ImageView) view.findViewById(R.id.type_session_voice_id_list_icon);
            voiceProgress = (CustomProgressView) view.findViewById(R.id.type_session_voice_custom_progress);
            voiceAnimaView = view.findViewById(R.id.type_session_voice_id_recorder_anima);
            voiceReadIcon = (ImageView) view.findViewById(R.id.type_session_voice_id_recorder_read_iv);
            clickTextContent = (RelativeLayout) view.findViewById(R.id.type_session_click_text_content);
            clickTextList = (ClickListView) view.findViewById(R.id.type_session_click_text_recycle_desc);
        }
    }

    /**
     * The voice bubble's tap gets its own MessClickListener on every bind.
     */
    private void setVoiceClickListener(View voice, View animView, final MessBean bean, final int position) {
        voice.setOnClickListener(new MessClickListener(this, position, animView, bean));
    }

    /**
     * A new handler per bind carries the request it was bound with.
     */
    private void setImageClickListener(MessBean.ImccBean.RequestBean bean, ImageView v) {
        v.setOnClickListener(new ImagePreviewClickListener(this, bean));
    }

    /**
     * The handler receives the File built from imgPath.
     */
    private void setFileClickListener(File message, RelativeLayout file) {
        file.setOnClickListener(new OpenFileClickListener(this, message));

    }

    /**
     * While progressViews is non-null, each view is recorded for clearProgressViews. After
     * clearing, views are no longer tracked but still get a SendProgressListener for this request.
     */
    private void setupSendDelay(final CustomProgressView This, MessBean.ImccBean.RequestBean status) {
        if (progressViews != null) {
            progressViews.add(This);
        }
        sendDelayListener = new SendProgressListener(this, status, This);
        This.setSendDelayListener(sendDelayListener);
    }

    /**
     * Cancels the delay on each tracked view that is still delaying, then drops the list so later
     * binds stop recording. A second call finds the list null and touches no views.
     */
    public void clearProgressViews() {
        if (progressViews != null) {
            for (CustomProgressView v : progressViews) {
                if (v != null) {
                    if (v.isSendDelaying()) {
                        v.setCleanDelay();
                    }
                }
            }
        }
        progressViews = null;
        sendDelayListener = null;
        return;

    }

    /**
     * Sets the read flag to "1" and rebinds that row, which hides the unread mark; position must
     * be a valid index.
     */
    public void markVoiceRead(int position) {
        if (messages != null) {
            MessBean bean = messages.get(position);
            bean.getImcc().getRequest().setvoiceReadFlag("1");
            notifyItemChanged(position);
        }
    }

    /**
     * Image loads pause while the list scrolls and resume once it is idle.
     */
    public void setScrollState(int state) {
        // Any state other than idle pauses the loads. The tag must be the same context used in the
        // image loads during binding.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            Picasso.with(context).resumeTag(context);
        } else {
            Picasso.with(context).pauseTag(context);
        }
    }

    public void setCurrentPosition(int position) {
        // Only stores the position; no other state changes.
        this.currentPosition = position;
        if (position != 0) {

        } else {

        }
    }

    /**
     * Returns the gap from b to a minus 180000, three minutes in milliseconds. It returns 0 when
     * either message or either datetime is missing or empty, and non-numeric text makes
     * Long.valueOf throw NumberFormatException. With datetimes 1000000 and 800000 the result is
     * 200000 - 180000 = 20000, so the header shows; values 100000 apart give -80000 and hide it.
     */
    public long getTimeGap(MessBean.ImccBean.RequestBean.MessageBean a, MessBean.ImccBean.RequestBean.MessageBean b) {
        long timeGap = 0l;
        if (a != null && b != null) {
            String atime = a.getDatetime();
            String btime = b.getDatetime();
            if (atime != null && !TextUtils.isEmpty(atime) && btime != null && !TextUtils.isEmpty(btime)) {
                timeGap = Long.valueOf(atime) - Long.valueOf(btime) - 3 * 60 * 1000; //3分钟时间差

            }
        }
        return timeGap;
    }


}
