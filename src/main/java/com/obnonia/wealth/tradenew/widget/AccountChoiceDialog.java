/*
 * Builds and shows a centered popup that lists logged-in accounts, puts a check mark on the
 * current one and adds an "add account" row. Callers construct it and then call builder() to
 * inflate the layout. Next they call setAccountItems to fill the list, register a listener, and
 * call show(), which creates the Dialog on first use. Tapping a row or the add row first notifies
 * the listener and then dismisses the popup. dismissDialog() drops the Dialog, so the next show()
 * wraps the same rootView in a new one.
 */
package com.obnonia.wealth.tradenew.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.ImageUtils;
import com.obnonia.wealth.tradenew.common.bean.LoginedAccountInfo;

import java.util.List;

public class AccountChoiceDialog {
    private Dialog dialog;
    private Context context;
    private View rootView;
    private ListView lv_chose;
    private LinearLayout addView;
    private Adapter<LoginedAccountInfo> adapter;
    /**
     * The same list object passed to setAccountItems; the row click handler indexes it by list
     * position, so it must stay in the adapter's order.
     */
    private List<LoginedAccountInfo> accountList;
    private boolean showTitle;
    /**
     * Read once in the constructor; show() uses its width to size the popup window.
     */
    private Display display;
    private AccountChoiceDialog.OnLoginedClickListener listener;

    /**
     * Only stores the arguments and reads the default display; no view exists until builder()
     * runs.
     */
    public AccountChoiceDialog(Context context, boolean showTitle) {
        this.context = context;
        this.showTitle = showTitle;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before setAccountItems(), show() and the add-row tap, because rootView, lv_chose
     * and addView are assigned only here.
     */
    public AccountChoiceDialog builder() {
        // 获取Dialog布局
        rootView = LayoutInflater.from(context).inflate(R.layout.ql_account_choice_dialog, null);
        // 获取自定义Dialog布局中的控件
        LinearLayout llTitle = (LinearLayout) rootView.findViewById(R.id.ll_title);
        // The title row is only switched to visible; otherwise it keeps the visibility the layout
        // gives it.
        if (showTitle) {
            llTitle.setVisibility(View.VISIBLE);
        }
        lv_chose = (ListView) rootView.findViewById(R.id.lv_chose);
        addView = (LinearLayout) rootView.findViewById(R.id.addAccount);
        // The listener is notified before dismissing; if show() has not run yet, dialog is null
        // and only the callback happens.
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    listener.onClickAddView();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        return this;
    }

    /**
     * Both setters call the Dialog field directly, which only exists after show() has created it.
     */
    public AccountChoiceDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AccountChoiceDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void setOnLoginedClickListener(OnLoginedClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置账号列表
     */
    public void setAccountItems(List<LoginedAccountInfo> dataArray, final String curAccount) {
        this.accountList = dataArray;
        // A null or empty list sets no adapter and no row click handler, so the popup shows no
        // account rows.
        if (dataArray != null && dataArray.size() > 0) {
            // With five or more accounts the list is fixed at five 70dp rows, e.g. 350dp converted
            // to pixels, so longer lists scroll instead of growing the popup.
            if (dataArray.size() >= 5) {
                ViewGroup.LayoutParams params = lv_chose.getLayoutParams();
                params.height = DensityUtils.dip2px(context, 70) * 5;
                lv_chose.setLayoutParams(params);
            }
            adapter = new Adapter<LoginedAccountInfo>(context, new int[]{R.layout.ql_account_choice_item}) {
                @Override
                protected void convert(AdapterHelper helper, LoginedAccountInfo item) {
                    ImageView ivIcon = helper.getView(R.id.iv_icon);
                    // An empty icon name leaves the row's icon as it already is.
                    if (!TextUtils.isEmpty(item.iconName)) {
                        ivIcon.setImageResource(ImageUtils.getMipmapImageResource(context, item.iconName));
                    }

                    TextView tvQsName = helper.getView(R.id.tv_qsname);
                    tvQsName.setText(item.qsName);

                    TextView tvAccount = helper.getView(R.id.tv_account);
                    tvAccount.setText("账号:"+item.account);

                    ImageView ivCheck = helper.getView(R.id.iv_check);
                    // Only the row whose account equals curAccount shows the check; INVISIBLE
                    // keeps the icon's space on every row.
                    if (item.account.equals(curAccount)) {
                        ivCheck.setVisibility(View.VISIBLE);
                    } else {
                        ivCheck.setVisibility(View.INVISIBLE);
                    }
                }
            };

            lv_chose.setAdapter(adapter);
            adapter.replaceAll(dataArray);

            lv_chose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(listener!=null ) {
                        // position is the row index, which matches accountList because the adapter
                        // was filled from that same list.
                        listener.onClickItem(position,accountList.get(position));
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    public void show() {
        // The Dialog is created once and reused by later show() calls until dismissDialog() clears
        // it.
        if (dialog == null ) {
            dialog = new Dialog(context);
            // Detaches rootView from any earlier parent, such as a Dialog dropped by
            // dismissDialog(), because a view can have only one parent.
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            dialog.setContentView(rootView);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is three quarters of the display width, e.g. 1080 px gives 810 px (integer
            // math).
            lp.width = display.getWidth() * 3 / 4;
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
    }

    /**
     * The field is cleared even when the Dialog is not showing, so the next show() builds a fresh
     * one.
     */
    public void dismissDialog(){
        if ( dialog != null){
            if (dialog.isShowing()){
                dialog.cancel();
                dialog.dismiss();
            }
            dialog = null;
        }
    }


    /**
     * Both callbacks run before the popup dismisses itself.
     */
    public interface OnLoginedClickListener {
        /**
         * @param position    内部的列表项
         * @param accountInfo 数据信息
         */
        void onClickItem(int position, LoginedAccountInfo accountInfo);

        void onClickAddView();

    }
}
