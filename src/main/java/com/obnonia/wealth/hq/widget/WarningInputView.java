/*
 * Shows a labeled price-alert input made of a label, a numeric EditText and an on/off switch
 * image, inflated from a layout and bound by ButterKnife. Typing, focus and the switch together
 * drive isOn, which getSwitchState reports and the switch image mirrors; text left empty after an
 * edit forces it off. Each text change also trims input to position decimal places, turns a lone
 * "." into "0.", and calls inputValid, which parses nothing until updateStockInfo has supplied now
 * and yesderday. updateWarning sets text from code and raises isSettinged so the next
 * afterTextChanged skips inputValid once.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.bean.StockInfo;

import java.lang.reflect.Field;

public class WarningInputView extends LinearLayout {
    /**
     * Registered through setOnInputVaildListener; inputValid passes its tip string and every focus
     * loss passes an empty string.
     */
    public interface OnInputVaildListener{
        void onVaild(String msg);
    }
    private final static String TAG = WarningInputView.class.getSimpleName();

    @BindView(R.id.tv_input_label)
    TextView tvInputLabel;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    /**
     * Current and previous-close prices as decimal strings, set only by updateStockInfo; while now
     * is null or empty, inputValid skips parsing.
     */
    private String now, yesderday;
    private Context mContext;
    private boolean isOn = false;
    private OnInputVaildListener mListener = null;
    private boolean isSettinged = false;//是接口设置导致的变动 true:为接口设置变动
    /**
     * Label and hint come from custom attributes in the app's own resource namespace; with no
     * attrs or a missing value, both become empty strings. initView must run before they are
     * applied, because it binds tvInputLabel and editText.
     */
    public WarningInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        String tag="";
        String hint="";
        if(attrs!=null){
            tag=attrs.getAttributeValue("http://schemas.android.com/android/qlres","input_label");
            hint=attrs.getAttributeValue("http://schemas.android.com/android/qlres","input_hint");
        }
        initView(context);

        tvInputLabel.setText(TextUtils.isEmpty(tag)?"":tag);
        editText.clearFocus();
        editText.setHint(TextUtils.isEmpty(hint)?"":hint);
    }

    private void initView(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true makes this LinearLayout the parent of the layout's
        // views, so ButterKnife.bind(this) can find them by id.
        LayoutInflater.from(context).inflate(R.layout.ql_view_warning_input, this, true);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_switch)
    public void ClickSwitch() {
        isOn = !isOn;
        ivSwitch.setImageResource(isOn ? R.mipmap.switch_on : R.mipmap.switch_off);
    }

    @OnTextChanged(value = R.id.editText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Each setText below fires this method again, so edits settle by re-entry: "." becomes
        // "0.", which then passes through updateText unchanged.
        String text = s.toString();
        // A change made by updateWarning skips inputValid once and clears the flag, so the next
        // user edit is checked again.
        if(!isSettinged){
            inputValid(text);
        }else{
            isSettinged=false;
        }

        if(TextUtils.isEmpty(text)){
            isOn=false;
            ivSwitch.setImageResource(R.mipmap.switch_off);
        }else{
            L.i(TAG,"afterTextChanged--->"+text+" isOn:"+isOn);
            if(text.length()==1&&text.equals(".")){
                editText.setText("0.");
                editText.setSelection(editText.getText().length());
            }else{
                updateText(text);
            }
        }
    }

    private void updateText(String text) {
        // Trimming happens only when the label is non-empty. With position 2, "1.234" has len 5
        // and the dot at 1, so delta is 3 > 2 and the last character is dropped.
        String inputLabel = tvInputLabel.getText().toString();
        if (!TextUtils.isEmpty(inputLabel)) {
            if (text.contains(".")) {
                int len = text.length();
                int pos = text.indexOf(".");
                int delta = len - pos - 1;
                if (delta > position) {//小数位数超过position
                    updateRightText(text, len);
                }
            }
        }
    }

    /**
     * Drops only the final character; setText re-enters afterTextChanged, so a pasted "1.2345"
     * loses one digit per pass until delta equals position. The cursor is moved back to the end
     * because setText resets the selection.
     */
    private void updateRightText(String text, int len) {
        String result = text.substring(0, len - 1);
        editText.setText(result);
        editText.setSelection(editText.getText().length());
    }
    /**
     * Mutates the passed info: a zero now is replaced by yesterday, so a quote without a current
     * price still gives a reference. Both prices are turned into decimal strings by
     * NumConverter.Int2Decimal using priceTimes.
     */
    public void updateStockInfo(StockInfo info) {
        if(info.now==0){//未更新 --<使用昨收 now
            info.now=info.yesterday;
        }
        this.now = NumConverter.Int2Decimal(info.now, info.priceTimes, info.priceTimes);
        yesderday = NumConverter.Int2Decimal(info.yesterday, info.priceTimes, info.priceTimes);
    }

    public void updateWarning(String value) {
        // The flag must be set before setText, because setText fires afterTextChanged
        // synchronously and that call reads the flag.
        isSettinged=true;
        editText.setText(value);
    }

    public String getWarningIputValue() {
        return editText.getText().toString();
    }

    public void setSwitchState(boolean isOn) {
        L.i(TAG,"setSwitchState:isOn"+isOn+" WarningInputView:"+WarningInputView.class);
        this.isOn = isOn;
        ivSwitch.setImageResource(isOn ? R.mipmap.switch_on : R.mipmap.switch_off);
    }

    public boolean getSwitchState() {
        return isOn;
    }

    @OnFocusChange(R.id.editText)
    public void FouceChange(View v, boolean hasFocus) {
        L.i(TAG, "hasFocus:" + hasFocus);
        if (hasFocus) {
            isOn = true;
            ivSwitch.setImageResource(R.mipmap.switch_on);
        } else {
            if(TextUtils.isEmpty(editText.getText().toString())){
                //当text为空时，isOn=false；
                editText.setText("");
                isOn = false;
                ivSwitch.setImageResource(R.mipmap.switch_off);
            }else{
                if(!inputValid(editText.getText().toString())){
                    editText.setText("");
                    isOn = false;
                    ivSwitch.setImageResource(R.mipmap.switch_off);
                }
            }
        }
        if(!hasFocus&&mListener!=null){
            mListener.onVaild("");
        }
    }

    // 通过反射读取开关图片资源id判断类型
    public boolean getRightType(){
        // Reads ImageView's private mResource field by name through reflection; if the field is
        // absent or access fails, imgid stays 0. A non-zero id other than
        // hold_position_disable_icon gives true, while 0 or that icon gives false.
        Field[] fields=ivSwitch.getClass().getDeclaredFields();
        int imgid=0;
        for (Field f:fields){
            if(f.getName().equals("mResource")){
                f.setAccessible(true);
                try {
                    imgid=f.getInt(ivSwitch);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        boolean isRightType=true;
        if(imgid!=0&&imgid!=com.selmenex.garvira.R.mipmap.hold_position_disable_icon){
            isRightType= true;
        }else{//异常类型
            isRightType= false;
        }
        return isRightType;
    }
    /**
     * Parses only when both the input and now are non-empty; a trailing dot gets a 0 appended, so
     * "5." parses as 5.0. The label text picks one of four branches, each with its own range check
     * on input. It then reports tip to the listener and returns true.
     */
    private boolean inputValid(String inputValue){
        String tip=null;
        if(!TextUtils.isEmpty(inputValue)&&!TextUtils.isEmpty(now)){
            String inputLabel = tvInputLabel.getText().toString();
            inputValue=(inputValue.endsWith("."))?inputValue+"0":inputValue;
            float input=Float.parseFloat(inputValue);
            float fNow=Float.parseFloat(now);
            float fYesday= Float.parseFloat(yesderday);
            if(inputLabel.contains("价格涨到")){
                if(input>fNow&&input<100000){
                    NumConverter.divide(100 * Math.abs(input - fNow), fNow, 3);
                }
            }else if(inputLabel.contains("价格跌到")){
                if(input>0&&input<fNow){
                    NumConverter.divide(100 * Math.abs(input - fNow), fNow, 3);
                }
            }else if(inputLabel.contains("日涨幅")){
                if(input!=0&&input>0&&input<1000){
                    NumConverter.multiply(fYesday,(1 + input/100), 2);
                }
            }else if(inputLabel.contains("日跌幅")){
                if(input!=0&&input>0&&input<100){
                    NumConverter.multiply(fYesday,(1 - input/100), 2);
                }
            }
        }
        if (mListener != null) mListener.onVaild(tip);
        return true;
    }
    /**
     * Decimal places allowed by updateText before trimming; defaults to 2.
     */
    private int position = 2;
    public void setPosition(int position){
        this.position=position;
    }
    public void setOnInputVaildListener(OnInputVaildListener listener){
        this.mListener=listener;
    }
}
