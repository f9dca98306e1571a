/*
 * A horizontal compound view that shows a one-line summary of today's new-share subscriptions,
 * allotments and listings, and opens an IPO page when tapped. The constructors inflate the layout
 * and bind tvIpoDetail. requestIpo first picks the arrow icon for the active skin, then issues an
 * HTTP GET. A non-empty reply is parsed with Gson into IpoInfoResp, and only responsecode 1
 * updates the text, using makeIpoInfoStr. Detaching from the window asks the shared request
 * manager to cancel.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.feng.skin.manager.loader.SkinManager;

import com.google.gson.Gson;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.http.IRequestCallback;
import com.obnonia.wealth.common.http.RequestFactory;
import com.obnonia.wealth.common.utils.DrawableUtils;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.hq.bean.jsonbean.IpoInfoResp;

public class IpoInfoView extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.tv_ipo_detail) TextView tvIpoDetail;
    private Context mContext;

    public IpoInfoView(Context context) {
        this(context,null);
    }

    public IpoInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    private void init(Context context){
        mContext = context;
        setOrientation(HORIZONTAL);
        // The layout is attached to this view (attachToRoot true), so ButterKnife.bind must run
        // afterwards for tvIpoDetail to resolve; changeSkin and the success callback both rely on
        // it.
        LayoutInflater.from(context).inflate(R.layout.ql_view_ipo_info,this,true);
        int padding = (int)getResources().getDimension(R.dimen.SPACE_10);
        setPadding(padding,padding,padding,padding);
        ButterKnife.bind(this);
        setOnClickListener(this);
    }

    public void requestIpo(){
        changeSkin();
        RequestFactory.getRequestManager()
                .get("http://act.quotes.example/ipo/s_api.ashx?api=getipoinfo&mode=2&dataType=json",new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                // An empty body and any responsecode other than 1 leave the previous text
                // unchanged; onFailure also does nothing, so a failed call keeps whatever was
                // shown before.
                if(!TextUtils.isEmpty(response)){
                    IpoInfoResp resp = new Gson().fromJson(response,IpoInfoResp.class);
                    if(resp.responsecode == 1){
                        tvIpoDetail.setText(makeIpoInfoStr(resp));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void changeSkin(){
        DrawableUtils.setAroundDrawable(mContext,tvIpoDetail,0,0,
                SkinManager.getInstance().isDefaultSkin()?
                        R.mipmap.hq_arrow_right:R.mipmap.hq_arrow_right_black,0);
    }

    private String makeIpoInfoStr(IpoInfoResp resp){
        if(resp==null){ resp = new IpoInfoResp();}
        String ipostr = "";
        // When all three counts are zero, the text says that no new shares are being subscribed or
        // listed today; otherwise only the non-zero counts are listed.
        if(resp.chinax == 0&&resp.chinay == 0&&resp.chinaz == 0){
            ipostr = "今日无新股申购或上市";
        }else{
            StringBuilder builder =  new StringBuilder();
            builder.append("今日:");
            // Each non-zero count is followed by its label and two spaces, so chinax=2, chinay=0,
            // chinaz=1 yields "今日:2申购  1上市  ", including the trailing spaces.
            if(resp.chinax != 0){
                builder.append(resp.chinax).append("申购").append("  ");
            }
            if(resp.chinay != 0){
                builder.append(resp.chinay).append("中签").append("  ");
            }
            if(resp.chinaz != 0){
                builder.append(resp.chinaz).append("上市").append("  ");
            }

            ipostr = builder.toString();
        }

        return ipostr;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // requestIpo keeps no handle to its request, so this call on the RequestFactory manager is
        // the only cancellation in this class.
        RequestFactory.getRequestManager().cancleRequest();
    }

    @Override
    public void onClick(View v) {
        PageUtils.openUrlPage(mContext,null,"#/ipo/soon_issue",true);
    }
}
