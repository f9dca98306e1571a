package chat.icloudsoft.userwebchatlib.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.utils.AppUtil;

/**
 * 标题栏：左侧返回按钮（id title_btn_left）和居中标题
 */
public class TopMenuBar extends RelativeLayout {

    private final Button leftButton;
    private final TextView titleView;

    public TopMenuBar(Context context) {
        this(context, null);
    }

    public TopMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftButton = new Button(context);
        leftButton.setId(R.id.title_btn_left);
        int size = AppUtil.dip2px(context, 32);
        LayoutParams leftParams = new LayoutParams(size, size);
        leftParams.addRule(CENTER_VERTICAL);
        leftParams.leftMargin = AppUtil.dip2px(context, 8);
        addView(leftButton, leftParams);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public Button getLeftButton() {
        return leftButton;
    }
}
