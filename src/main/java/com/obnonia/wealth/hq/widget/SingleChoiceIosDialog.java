/*
 * Builds a bottom-anchored single-choice sheet with a title, a scrolling list of options and a
 * cancel button. The constructor inflates the layout and wires the cancel button, setSheetItems
 * fills the list and installs the item click handler, and show creates the actual Dialog on its
 * first call. The title and its divider stay hidden until a non-empty title is set. The two cancel
 * flags are held in fields until show creates the Dialog; after that they are passed straight to
 * it.
 */
package com.obnonia.wealth.hq.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.hq.bean.SheetItem;

import java.util.List;

public class SingleChoiceIosDialog {

    private Context context;
    private Dialog dialog;
    private TextView tv_title;
    private ListView lv_chose;
    private View dividerLine;
    private TextView tv_cancel;

    private View rootView;

    /**
     * Screen display captured once in the constructor; it sets both the layout's minimum width and
     * the window width in show.
     */
    private Display display;

    private Adapter<SheetItem> mAdapter;

    private List<SheetItem> listSheetItems;

    /**
     * Null means the caller never set it, so show leaves the Dialog's own default in place; the
     * same holds for canceledOnTouchOutside.
     */
    private Boolean cancelable;

    private Boolean canceledOnTouchOutside;

    public SingleChoiceIosDialog(Context context) {

        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        // Runs immediately because every setter reads views that are looked up in builder; calling
        // it again inflates a fresh rootView and drops earlier title and list settings.
        builder();
    }

    public SingleChoiceIosDialog builder() {
        // 获取Dialog布局
        rootView = LayoutInflater.from(context).inflate(
                R.layout.ql_dialog_single_choice, null);

        // 设置Dialog最小宽度为屏幕宽度
        rootView.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布
        lv_chose = (ListView) rootView.findViewById(R.id.lv_chose);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        // Hidden by default; setTitle makes the title and the divider visible together.
        tv_title.setVisibility(View.GONE);
        dividerLine = rootView.findViewById(R.id.divider_line);
        dividerLine.setVisibility(View.GONE);
        tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first show there is no Dialog, so a tap here does nothing.
                if (dialog != null){
                    dialog.dismiss();
                }
            }
        });

        return this;
    }

    public SingleChoiceIosDialog setTitle(String title) {
        // A null or empty title leaves the current state untouched, so it does not hide a title
        // that was set earlier.
        if (!TextUtils.isEmpty(title)){
            tv_title.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        return this;
    }

    public SingleChoiceIosDialog setTitleColor(int color) {
        tv_title.setTextColor(color);
        return this;
    }

    public SingleChoiceIosDialog setCancelable(boolean cancel) {
        // Kept in the field so show can apply it if the Dialog has not been created yet.
        cancelable = cancel;
        if (dialog != null) {
            dialog.setCancelable(cancel);
        }
        return this;
    }

    public SingleChoiceIosDialog setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
        return this;
    }

    public void setSheetItems(List<SheetItem> sheetItemList,
                                         final OnSheetItemClickListener itemLisenner) {
        // Stored before the empty check so the click handler always reads the latest list; null or
        // empty input returns and leaves any earlier adapter in place.
        listSheetItems = sheetItemList;
        if (listSheetItems == null || listSheetItems.size() <= 0) {
            return;
        }

        // 动态设置listview最大高度
        if (sheetItemList.size() >= 5) {
            ViewGroup.LayoutParams params = lv_chose.getLayoutParams();
            params.height = DensityUtils.dip2px(context, 40) * 5;
            lv_chose.setLayoutParams(params);
        }

        // 初始化adapter
        mAdapter = new Adapter<SheetItem>(context,
                new int[]{R.layout.ql_item_simple_textview}) {
            @Override
            protected void convert(AdapterHelper helper, SheetItem item) {
                // color_2 is treated as a color resource id and resolved against the context here.
                helper.setTextColor(R.id.tv_label, ContextCompat.getColor(context, item.color_2));
                helper.setText(R.id.tv_label, item.name);
            }
        };

        lv_chose.setAdapter(mAdapter);
        mAdapter.replaceAll(sheetItemList);
        lv_chose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemLisenner != null) {
                    // The position indexes listSheetItems, the same list passed to the adapter, so
                    // the reported item matches the tapped row; the listener runs before the
                    // dialog closes.
                    itemLisenner.onClick(position, listSheetItems.get(position));
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }

    private void setLineColor() {

        try {
            // Looks up the platform title divider by name and clears its colour; any exception is
            // caught and printed so that show continues.
            int dividerId = context.getResources().getIdentifier("titleDivider",
                    "id", "android");
            View divider = dialog.findViewById(dividerId);
            if (divider != null){
                divider.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        // The Dialog is built only once; later calls reuse it, so the window setup below runs on
        // the first show only.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(rootView);
            // Runs after setContentView because it searches the Dialog's view tree.
            setLineColor();

            Window dialogWindow = dialog.getWindow();

            // With bottom gravity, y lifts the sheet 20dp above the screen edge, and width is the
            // screen width minus 40dp. For example, a 1080px screen at density 3 gives 1080 − 120
            // = 960px, leaving 20dp on each side.
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // A transparent window background lets the layout's own background and corners show.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = DensityUtils.dip2px(context, 20);
            lp.width = display.getWidth() - DensityUtils.dip2px(context, 40);
            dialogWindow.setAttributes(lp);
            if (cancelable != null) {
                dialog.setCancelable(cancelable);
            }
            if (canceledOnTouchOutside != null) {
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
        }

        dialog.show();
    }

    public interface OnSheetItemClickListener {
        /**
         * which is the zero-based list position of the tapped row.
         */
        void onClick(int which, SheetItem item);
    }
}
