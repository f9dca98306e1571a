/*
 * Shows a ranking screen as collapsible groups, each holding ten stock rows. updateData reads one
 * section of the quote ini file. Each "cN" line becomes a MenuBean group with ten placeholder rows
 * and either a 124 or a 117 request bean, chosen by stockType. Expanding a group, or calling
 * requestNetData, sends that group's request through the matching presenter. showHq117Result and
 * showHq124Result find the group again through the secondNo in groupIndexList and swap in the
 * returned rows. Groups exist only after updateData has run, so it must come before any request.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.dalsarix.adapter.ExpandableAdapter;
import com.dalsarix.adapter.ExpandableAdapterHelper;
import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.common.utils.PageUtils;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.bean.jsonbean.MenuBean;
import com.obnonia.wealth.hq.presenter.Hq117Presenter;
import com.obnonia.wealth.hq.presenter.Hq124Presenter;
import com.obnonia.wealth.hq.utils.HqSortUtils;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.StockProcess;
import com.obnonia.wealth.hq.view.IHq117View;
import com.obnonia.wealth.hq.view.IHq124View;

import java.util.ArrayList;
import java.util.List;

public class RankExpangListView extends ExpandableListView implements IHq117View,IHq124View{
    private static final String TAG = RankExpangListView.class.getSimpleName();

    /**
     * Maps the secondNo of each config line to its group index, so replies, which carry only
     * secondNo, reach the right group; if two lines share a secondNo, the later one wins.
     */
    private SparseIntArray groupIndexList = new SparseIntArray();
    private ExpandableAdapter<MenuBean, StockInfo> mExAdapter;
    /**
     * Holds the indices of open groups; it starts with 0 because updateData expands group 0, and
     * requestNetData refreshes exactly these groups.
     */
    private List<Integer> expandPostion = new ArrayList<>();

    private Hq124Presenter mHq124Presenter;
    private Hq117Presenter mHq117Presenter;

    private Context mContext;


    public RankExpangListView(Context context) {
        super(context);
        init(context);
    }

    public RankExpangListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        // 一进来就要显示下
        expandPostion.add(0);
        initAdapter();
    }

    private void initAdapter(){
        // Group headers use ql_item_label and rows use ql_item_list_info; each group's rows are
        // its MenuBean's mExploreList, so replacing that list changes what is shown.
        mExAdapter = new ExpandableAdapter<MenuBean, StockInfo>(mContext,R.layout.ql_item_label,R.layout.ql_item_list_info) {

            @Override
            protected List<StockInfo> getChildren(int groupPosition) {
                return get(groupPosition).mExploreList;
            }

            @Override
            protected void convertGroupView(boolean isExpanded, ExpandableAdapterHelper helper, final MenuBean item) {

                TextView tvLabel = (TextView) helper.getView(R.id.tv_label);
                tvLabel.setText(item.label);


                // The skin flag picks white or black icons, and the expanded state picks the down
                // arrow over the right arrow; changeSkin updates the flag.
                int arrowRedDownId = item.isDefaultSkin?R.mipmap.redarrow_down_white:R.mipmap.redarrow_down_black;
                int arrowRedRight = item.isDefaultSkin?R.mipmap.redarrow_right_white:R.mipmap.redarrow_right_black;

                helper.setImageResource(R.id.iv_expand,isExpanded?arrowRedDownId:arrowRedRight);
                helper.setImageResource(R.id.iv_more,item.isDefaultSkin?R.mipmap.see_more_white:R.mipmap.see_more_black);

                // The "more" icon opens the full list page described by this group's mCfgInfo.
                helper.setOnClickListener(R.id.iv_more, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageUtils.enterHqListPage(mContext,item.mCfgInfo);
                    }
                });

            }

            @Override
            protected void convertChildView(boolean isLastChild, ExpandableAdapterHelper helper, StockInfo item) {

                if(item != null){

                    // Placeholder rows have an empty name and code, so they show "--" until a
                    // reply fills them.
                    helper.setText(R.id.tv_zqmc, TextUtils.isEmpty(item.zqmc) ? "--" : item.zqmc);
                    helper.setText(R.id.tv_zqdm,TextUtils.isEmpty(item.zqdm)?"--": item.zqdm);
                    TextView tvNow = (TextView) helper.getView(R.id.tv_now);
                    StockProcess.processNow(RankExpangListView.this.getContext(),tvNow,item);

                    TextView tvShowValue = (TextView) helper.getView(R.id.tv_showValue);
                    // The last column is formatted according to the group's sort field; see
                    // setChildLastItem.
                    setChildLastItem(tvShowValue,item,helper.getGroupPosition());
                }
            }
        };

        setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // expandPostion must track the real open state; removing with Integer.valueOf
                // calls List.remove(Object), which drops the value rather than the element at that
                // index.
                if(parent.isGroupExpanded(groupPosition)){
                    parent.collapseGroup(groupPosition);
                    if(expandPostion.contains(groupPosition)){
                        expandPostion.remove(Integer.valueOf(groupPosition));
                    }
                }else{
                    parent.expandGroup(groupPosition, false);
                    if(!expandPostion.contains(groupPosition)){
                        expandPostion.add(Integer.valueOf(groupPosition));
                    }
                }

                // Only a group that is now open sends a request; collapsing one sends nothing.
                if(parent.isGroupExpanded(groupPosition)){
                    MenuBean menuBean = (MenuBean) mExAdapter.getGroup(groupPosition);
                    if(menuBean != null && menuBean.mCfgInfo != null){
                        requestEveryGroup(menuBean);
                    }
                }

                return true;  // 不要系统自带收缩动画
            }
        });
        setOnChildClickListener(mChildListener);
    }

    private OnChildClickListener mChildListener = new OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

            // Opens stock detail with the tapped group and row; for groups whose label contains
            // "主力", indicator type 4 and that label are also saved to preferences.
            MenuBean bean = (MenuBean) mExAdapter.get(groupPosition);

            PageSwitchUtils.jumpToStockDetail(mContext,bean,childPosition);

            QlMobileApp myApp = QlMobileApp.getInstance();
            if(bean.label.contains("主力")){
                myApp.spUtils.putInt("indic_type",4);
                myApp.spUtils.putString("indic_lable","主力");
            }

            return false;
        }
    };

    public void updateData(String type){

        // Builds one group per "cN" key of the section named by type. Each line is
        // comma-separated: label, market, stockType, sort field, up flag, secondNo. For example,
        // num=3 reads c1, c2 and c3.
        List<MenuBean> menuList = new ArrayList<>();
        MIniFile iniFile = QlMobileApp.getInstance().getHqIniFile();
        List<StockInfo> stockInfoList = new ArrayList<>();
        // All groups share the same ten placeholder instances until a reply replaces their list.
        for(int j = 0;j<10;j++){
            stockInfoList.add(new StockInfo());
        }
        // If num is 0 or missing, no groups are built and the adapter is left empty.
        int num = iniFile.ReadInt(type, "num", 0);

        // main_no is read once and used by every group's request bean.
        byte mainNo = (byte) iniFile.ReadInt(type, "main_no", 0);
        String pushStr = iniFile.ReadString(type, "field_push", "");
        // Every comma-separated entry of field_push must parse as a byte (-128..127), or
        // Byte.parseByte throws and no menu is built. A missing field_push gives no push ids.
        String[] pushIds = TextUtils.isEmpty(pushStr) ? new String[0] : pushStr.split(",");
        byte[] fix = new byte[pushIds.length];
        int n=0;
        for (String id : pushIds){
            fix[n] = Byte.parseByte(id);
            n++;
        }
        String childLabel = iniFile.ReadString(type, "child", "");
        boolean isDefaultSkin = SkinManager.getInstance().isDefaultSkin();
        for(int i =0;i<num;i++){

            MenuBean menu = new MenuBean();
            menu.isDefaultSkin = isDefaultSkin;
            menu.mExploreList.clear();
            menu.mExploreList.addAll(stockInfoList);


            String key = "c"+(i+1);
            String line = iniFile.ReadString(type, key, "");
            String label = STD.GetValue(line,1,',');
            int market = STD.GetValueInt(line,2,',');
            // Casting to byte wraps values outside -128..127; for example, 232 becomes -24, which
            // selects the 124 path below.
            int stockType =(byte) STD.GetValueInt(line,3,',');
            int sortFiled = STD.GetValueInt(line,4,',');

            boolean isUp;
            // A fifth field of 0 means descending; the field also picks the sort type and becomes
            // sortState, 1 for up and 2 otherwise.
            if(STD.GetValueInt(line, 5, ',') == 0){
                isUp = false;
            }else{
                isUp = true;
            }

            byte sortType = (byte) HqSortUtils.byFiledIdGetSortType(sortFiled,isUp);

            int secondNo = STD.GetValueInt(line,6,',');
            // Records where replies with this secondNo belong.
            groupIndexList.put(secondNo,i);

            // The 124 request sends market as a board id string and secondNo as the page id, and
            // asks for ten rows from position 0.
            if(stockType == -24){
                // 走124协议
                menu.label  = label;
                menu.mHq124Bean.mainNo = mainNo;
                menu.mHq124Bean.secondNo = (byte) secondNo;
                menu.mHq124Bean.boardId = String.valueOf(market);
                menu.mHq124Bean.sortType= sortType;
                menu.mHq124Bean.fix = fix;
                menu.mHq124Bean.pageId = secondNo;
                menu.mHq124Bean.num = 10;
                menu.mHq124Bean.startPos = 0;
                // In the "美股排行" section, the list page label drops the label's last two
                // characters; the 117 path does the same for market 16 and otherwise uses the
                // section's "child" label.
                if (TextUtils.equals(type,"美股排行")){
                    menu.mCfgInfo.label = label.substring(0,label.length()-2);
                }else{
                    menu.mCfgInfo.label = label;
                }

            }else{
                menu.label = label;
                menu.mHq117Bean.mainNo = mainNo;
                menu.mHq117Bean.secondNo = (byte)secondNo;
                menu.mHq117Bean.market = (byte) market;
                menu.mHq117Bean.stockType = (byte) stockType;
                menu.mHq117Bean.sortType = sortType;
                menu.mHq117Bean.filed = fix;
                menu.mHq117Bean.num = 10;
                if(market != 16){
                    menu.mCfgInfo.label = childLabel;
                }else{
                    menu.mCfgInfo.label = label.substring(0,label.length()-2);
                }
            }
            menu.mCfgInfo.market = market;
            menu.mCfgInfo.stockType = stockType;
            menu.mCfgInfo.sortFiled = sortFiled;
            menu.mCfgInfo.sortState = isUp?1:2;


            menuList.add(menu);
        }

        // The adapter is attached here rather than in init; expanding group 0 matches the 0 seeded
        // into expandPostion.
        setAdapter(mExAdapter);
        mExAdapter.replaceAll(menuList);

        //默认展开第一项
        expandGroup(0);
    }

    /**
     * Picks a formatter by the group's sort field (23, 7, 111, 26, 14, 15); any other field leaves
     * tvFd untouched. Fields 7 and 15 also force the main text color.
     */
    private void setChildLastItem(TextView tvFd,StockInfo item,int position){

        MenuBean bean = (MenuBean) mExAdapter.getGroup(position);
        switch (bean.mCfgInfo.sortFiled){
            case 23:
                StockProcess.processFd(getContext(),tvFd,item);
                break;
            case 7:
                StockProcess.processAmount(tvFd,item);
                tvFd.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
                break;

            case 111:
                StockProcess.processZljlr(tvFd,item);
                break;
            case 26:
                StockProcess.processZs(getContext(),tvFd,item);
                break;
            case 14:
                StockProcess.processLB(getContext(),tvFd,item);
                break;
            case 15:
                StockProcess.processHsl(tvFd,item);
                tvFd.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
                break;
        }
    }

    /**
     * Applies the current skin first, then, only when online, requests every open group, or group
     * 0 if none is open; offline it does nothing.
     */
    public void requestNetData(){
        changeSkin();

        // 1.判断网络状态
        if(NetUtils.isNetWorkConnected(mContext)){
            if(expandPostion.size()>0){
                for(int i = 0;i<expandPostion.size();i++){
                    MenuBean menuBean = (MenuBean) mExAdapter.getGroup(expandPostion.get(i));
                    requestEveryGroup(menuBean);
                }
            }else{
                MenuBean menuBean = (MenuBean) mExAdapter.getGroup(0);
                requestEveryGroup(menuBean);
            }

        }
    }

    /**
     * Both presenters are created lazily on the first request, whatever the group type, and
     * register() runs again on every request.
     */
    private void requestEveryGroup(MenuBean menuBean) {
        if(menuBean != null){
            if(mHq117Presenter == null){
                mHq117Presenter = new Hq117Presenter(this);
            }

            if(mHq124Presenter == null){
                mHq124Presenter = new Hq124Presenter(this);
            }

            //注册观察者
            register();

            // Routes on mCfgInfo.stockType, which updateData set from the same config value that
            // chose the bean.
            if(menuBean.mCfgInfo.stockType == -24){
                L.i(TAG, "开始请求[145,124]");
                mHq124Presenter.request_124(menuBean.mHq124Bean);
            }else{
                L.i(TAG, "开始请求[145,117]--->涨幅榜");
                mHq117Presenter.request_117(menuBean.mHq117Bean);
            }
        }
    }

    /**
     * Copies the current skin flag into every group so convertGroupView picks matching icons on
     * redraw.
     */
    public void changeSkin(){

        boolean isDefaultSkin = SkinManager.getInstance().isDefaultSkin();
        L.i(TAG,"isDefaultSkin:"+isDefaultSkin);

        List<MenuBean> menuBeanList = mExAdapter.getAll();

        for(MenuBean bean:menuBeanList){
            bean.isDefaultSkin = isDefaultSkin;
        }

        mExAdapter.notifyDataSetChanged();

    }

    public void register(){
        if(mHq117Presenter != null){
            mHq117Presenter.register();
        }

        if(mHq124Presenter != null){
            mHq124Presenter.register();
        }
    }

    /**
     * Unregisters both presenters; a presenter not yet created is skipped.
     */
    public void unRegister(){
        if(mHq117Presenter != null){
            mHq117Presenter.unregister();
        }
        if(mHq124Presenter != null){
            mHq124Presenter.unregister();
        }
    }

    @Override
    public void showHq117Result(StockListData listData) {

        try{

           // A reply is applied only when its mainNo and secondNo match the group's 117 bean and
           // exactly ten stocks came back; anything else is dropped. Exceptions are logged, not
           // rethrown.
           int groupPosition = groupIndexList.get(listData.secondNo);
            L.i(TAG,"groupPosition:"+groupPosition);

            MenuBean menu = (MenuBean) mExAdapter.getGroup(groupPosition);
            if(menu != null && listData.mainNo == menu.mHq117Bean.mainNo && listData.secondNo == menu.mHq117Bean.secondNo && listData.mStockInfos.size() == 10){
                if(groupPosition != -1){
                    mExAdapter.get(groupPosition).mExploreList.clear();
                    mExAdapter.get(groupPosition).mExploreList.addAll(listData.mStockInfos);
                    mExAdapter.notifyDataSetChanged();

                }
            }

        }catch (Exception e){
            L.e(TAG,e.toString());
        }

    }

    @Override
    public void showHq124Result(StockListData listData) {

        try{
            // Same routing and checks as showHq117Result, but compared against the group's 124
            // bean.
            int groupPosition = groupIndexList.get(listData.secondNo);
            L.i(TAG,"groupPosition:"+groupPosition);
            MenuBean menu = (MenuBean) mExAdapter.getGroup(groupPosition);
            if(menu != null && listData.mainNo == menu.mHq124Bean.mainNo && listData.secondNo == menu.mHq124Bean.secondNo && listData.mStockInfos.size() == 10){
                if(groupPosition != -1){
                    mExAdapter.get(groupPosition).mExploreList.clear();
                    mExAdapter.get(groupPosition).mExploreList.addAll(listData.mStockInfos);
                    mExAdapter.notifyDataSetChanged();
                }
            }

        }catch (Exception e){
            L.e(TAG,e.toString());
        }
    }
}
