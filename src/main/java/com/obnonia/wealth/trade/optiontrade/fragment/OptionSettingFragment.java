/*
 * Builds the option-trading settings list from the "setting_期权交易" section of the trade config and
 * lets the user change each setting in place. initData reads the entries and overlays each one
 * with its value saved in mQlApp.spUtils, then binds them to the list. Each row's click goes
 * through OnItemClickListener, which by the item's type toggles a switch, opens a single-choice
 * sheet or opens an input dialog. Every path updates the MultItem, writes the same preference key
 * that initDefaultValue reads, and refreshes the adapter. spUtils must exist before
 * initDefaultValue runs.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.STD;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.common.utils.SPUtils;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.widget.InputDialog;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Desc:期权设置页面对应的Fragment
 */
public class OptionSettingFragment extends BaseFragment {
    private final String TAG = OptionSettingFragment.class.getSimpleName();
    @BindView(R.id.listview)
    ListView mListView;
    /**
     * One entry per config line, in config order; the adapter and getItemViewType share this same
     * list.
     */
    private List<MultItem> mMultItems;
    private Adapter<MultItem> mAdapter;
    /**
     * Choices for the "委托默认价格" sheet; mList_wtfg holds the choices for "委托风格".
     */
    private List<String> mList_jglb;
    private List<String> mList_wtfg;
    private QlMobileApp mQlApp;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_option_setting;
    }

    @Override
    protected void initData() {
        mQlApp = QlMobileApp.getInstance();
        // initDefaultValue and every click handler use spUtils, so it is created here if the app
        // has not set it yet.
        if (mQlApp.spUtils == null) {
            mQlApp.spUtils = SPUtils.getInstance(mContext);
        }
        mMultItems = new ArrayList<>();
        MIniFile mTradeIniFile = TradeConfigManager.getInstance(mContext).getTradeCfg();
        // If "num" is missing the count is 0, so no rows are built.
        int count = mTradeIniFile.ReadInt("setting_期权交易", "num", 0);
        for (int i = 0; i < count; i++) {
            // Keys are 1-based: with num=3, the lines c1, c2 and c3 are read.
            String key = "c" + (i + 1);
            String line = mTradeIniFile.ReadString("setting_期权交易", key, "");
            // Each line is split on commas: field 1 is the title, field 2 the type name and field
            // 3 the default value.
            String title = STD.GetValue(line, 1, ',');
            String type = STD.GetValue(line, 2, ',');
            String defaultValue = STD.GetValue(line, 3, ',');
            MultItem item = new MultItem(title, type, defaultValue);
            mMultItems.add(initDefaultValue(item));
        }
        // The option arrays are loaded after the items but before any row can be clicked, which is
        // the only place they are used.
        mList_jglb = Arrays.asList(getResources().getStringArray(R.array.option_jglb));
        mList_wtfg = Arrays.asList(getResources().getStringArray(R.array.option_wtfg));
        initAdapter();
    }

    /**
     * Replaces the config default with the saved preference for known titles, and keeps the config
     * value as the fallback when nothing is saved. Switch titles read booleans and the other
     * titles read strings. An item whose title matches none of these is returned unchanged.
     */
    private MultItem initDefaultValue(MultItem item) {
        if (TextUtils.equals("委托默认价格", item.titleName)) {
            item.defaultValue = mQlApp.spUtils.getString("default_jglb", item.defaultValue);
        } else if (TextUtils.equals("下单二次提示", item.titleName)) {
            item.defaultSwitch = mQlApp.spUtils.getBoolean("is_confirm_tip", item.defaultSwitch);
        } else if (TextUtils.equals("下单风险提示", item.titleName)) {
            item.defaultSwitch = mQlApp.spUtils.getBoolean("is_risk_tip", item.defaultSwitch);
        } else if (TextUtils.equals("委托风格", item.titleName)) {
            item.defaultValue = mQlApp.spUtils.getString("default_wtfg", item.defaultValue);
        } else if (TextUtils.equals("开仓默认张数", item.titleName)) {
            item.defaultValue = mQlApp.spUtils.getString("default_kcsl", item.defaultValue);
        } else if (TextUtils.equals("委托拆单", item.titleName)) {
            item.defaultSwitch = mQlApp.spUtils.getBoolean("is_wtcd", item.defaultSwitch);
        } else if (TextUtils.equals("拆单间隔时间(毫秒)", item.titleName)) {
            item.defaultValue = mQlApp.spUtils.getString("default_cdjgsj", item.defaultValue);
        } else if (TextUtils.equals("拆单每单默认张数", item.titleName)) {
            item.defaultValue = mQlApp.spUtils.getString("default_cdmdsl", item.defaultValue);
        }
        return item;
    }

    private void initAdapter() {
        // Two layouts are registered. getItemViewType gives type 0 the switch layout and types 1
        // and 2 the text layout.
        mAdapter = new Adapter<MultItem>(mContext, mMultItems
                , new int[]{R.layout.ql_fragment_option_setting_item_switch, R.layout.ql_fragment_option_setting_item_text}) {
            @Override
            protected void convert(AdapterHelper helper, MultItem item) {
                helper.setText(R.id.tv_title, item.titleName);
                // For switch rows the listener goes on the switch image itself, not on the row.
                // OnItemClickListener depends on this when it casts the clicked view to ImageView.
                if (item.type == 0) {
                    ImageView iv_switch = (ImageView) helper.getView(R.id.iv_switch);
                    if (item.defaultSwitch) {
                        iv_switch.setImageResource(R.mipmap.rbtn_on);
                    } else {
                        iv_switch.setImageResource(R.mipmap.rbtn_off);
                    }
                    // A new listener is built on every bind, so a recycled row always acts on the
                    // item now shown in it.
                    iv_switch.setOnClickListener(new OnItemClickListener(item));
                } else {
                    helper.setText(R.id.tv_value, item.defaultValue);
                    helper.getItemView().setOnClickListener(new OnItemClickListener(item));
                }
            }

            @Override
            public int getItemViewType(int position) {
                // Reads mMultItems directly, which is correct only because this is the same list
                // given to the adapter.
                return mMultItems.get(position).type == 0 ? 0 : 1;
            }

            @Override
            public int getLayoutResId(int viewType) {
                return viewType == 0 ? R.layout.ql_fragment_option_setting_item_switch
                        : R.layout.ql_fragment_option_setting_item_text;
            }
        };
        mListView.setAdapter(mAdapter);
    }

    /**
     * Flips the in-memory flag and the icon, then saves the new state under the key for the item's
     * title. A switch with any other title changes only in memory and is read from config again
     * next time.
     */
    private void switchView(ImageView iv_switch, MultItem multItem) {
        if (multItem.defaultSwitch) {
            multItem.defaultSwitch = false;
            iv_switch.setImageResource(R.mipmap.rbtn_off);
        } else {
            multItem.defaultSwitch = true;
            iv_switch.setImageResource(R.mipmap.rbtn_on);
        }
        if (TextUtils.equals("下单二次提示", multItem.titleName)) {
            mQlApp.spUtils.putBoolean("is_confirm_tip", multItem.defaultSwitch);
        } else if (TextUtils.equals("下单风险提示", multItem.titleName)) {
            mQlApp.spUtils.putBoolean("is_risk_tip", multItem.defaultSwitch);
        } else if (TextUtils.equals("委托拆单", multItem.titleName)) {
            mQlApp.spUtils.putBoolean("is_wtcd", multItem.defaultSwitch);
        }
        // Redraws the list so it matches the new flag.
        mAdapter.notifyDataSetChanged();
    }

    private void showSingleChoiceIosDialog(View view, final MultItem multItem) {
        List<SheetItem> sheetItemList = new ArrayList<>();
        // Only these two titles get choices; for any other type-1 title the sheet opens empty.
        if (TextUtils.equals("委托默认价格", multItem.titleName)) {
            for (String str : mList_jglb) {
                SheetItem item = new SheetItem(str);
                sheetItemList.add(item);
            }
        } else if (TextUtils.equals("委托风格", multItem.titleName)){
            for (String str : mList_wtfg) {
                SheetItem item = new SheetItem(str);
                sheetItemList.add(item);
            }
        }
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(mContext);
        dialog.builder();
        dialog.setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, SheetItem item) {
                // The choice is saved under the preference key for its title. defaultValue is then
                // set for every title, so the row shows the choice even when it is not saved.
                if (TextUtils.equals("委托默认价格", multItem.titleName)){
                    mQlApp.spUtils.putString("default_jglb", item.name);
                } else if (TextUtils.equals("委托风格", multItem.titleName)) {
                    mQlApp.spUtils.putString("default_wtfg", item.name);
                }
                multItem.defaultValue = item.name;
                mAdapter.notifyDataSetChanged();
            }
        });
        dialog.setTitle(multItem.titleName);
        dialog.show();
    }

    /**
     * type keeps its int default of 0 when the type name is not recognised, so such an item is
     * shown as a switch. defaultSwitch is true only for the exact text "true", and the raw default
     * text is always kept in defaultValue.
     */
    private class MultItem {
        public String titleName;
        //0->switch,1->SingleChoiceDialog,2->inputDialog
        public int type;
        public boolean defaultSwitch;
        public String defaultValue;

        public MultItem(String titleName, String type, String defaultValue) {
            if (TextUtils.equals("Switch", type)) {
                this.type = 0;
            } else if (TextUtils.equals("SingleChoiceDialog", type)) {
                this.type = 1;
            } else if (TextUtils.equals("inputDialog", type)) {
                this.type = 2;
            }
            if (TextUtils.equals("true", defaultValue)) {
                this.defaultSwitch = true;
            } else {
                this.defaultSwitch = false;
            }
            this.defaultValue = defaultValue;
            this.titleName = titleName;
        }
    }

    private class OnItemClickListener implements View.OnClickListener {
        MultItem mMultItem;

        public OnItemClickListener(MultItem multItem) {
            mMultItem = multItem;
        }

        @Override
        public void onClick(View v) {
            // Dispatches on type: 1 opens the choice sheet, 0 toggles the switch, 2 opens the
            // input dialog.
            if (mMultItem.type == 1) {
                showSingleChoiceIosDialog(v, mMultItem);
            } else if (mMultItem.type == 0) {
                // This cast is valid because, for type 0, the adapter attaches this listener only
                // to the iv_switch ImageView.
                ImageView iv_switch = (ImageView) v;
                switchView(iv_switch, mMultItem);
            } else if (mMultItem.type == 2) {
                InputDialog dialog = new InputDialog(mContext);
                dialog.builder();
                dialog.setDefaultVaule(mMultItem.defaultValue, new InputDialog.IOnClickListerner() {
                    @Override
                    public void OnClickConfirm(String msg) {
                        // Empty input is refused with a message and the current value stays. Any
                        // non-empty text is accepted for the two count titles.
                        if (TextUtils.isEmpty(msg)) {
                            DialogShow(mContext, "提示", "输入参数必须大于0");
                        } else {
                            if (TextUtils.equals("开仓默认张数", mMultItem.titleName)) {
                                mMultItem.defaultValue = msg;
                                mQlApp.spUtils.putString("default_kcsl", mMultItem.defaultValue);
                            } else if (TextUtils.equals("拆单间隔时间(毫秒)", mMultItem.titleName)) {
                                // The interval must parse as a number whose integer part is at
                                // least 200. For example, "abc" and "150" are refused, "200" is
                                // accepted, and "250.7" passes as 250 but is saved as the text
                                // "250.7".
                                BigDecimal time;
                                try {
                                    time = new BigDecimal(msg);
                                } catch (NumberFormatException e) {
                                    DialogShow(mContext, "提示", "最小间隔应大于200毫秒");
                                    return;
                                }
                                if (time.intValue() < 200) {
                                    DialogShow(mContext, "提示", "最小间隔应大于200毫秒");
                                    return;
                                }
                                mMultItem.defaultValue = msg;
                                mQlApp.spUtils.putString("default_cdjgsj", mMultItem.defaultValue);
                            } else if (TextUtils.equals("拆单每单默认张数", mMultItem.titleName)) {
                                mMultItem.defaultValue = msg;
                                mQlApp.spUtils.putString("default_cdmdsl", mMultItem.defaultValue);
                            }
                            // Refreshes the row on success; the early returns skip this because
                            // nothing changed.
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void OnClickCancel(String msg) {

                    }
                });
                dialog.setTitle("设置" + mMultItem.titleName);
                dialog.show();
            }
        }
    }
}
