package garvira.selmenex.com.businessbase.openaccount;

import java.util.List;

/**
 * 身份证 OCR 接口的返回: outputs[0].outputValue.dataValue 是识别结果的 JSON 字符串
 * (正面: name, num, address; 反面: issue, end_date; 以及 success)
 */
public class AliOCRIDCardBean {

    public List<Output> outputs;

    /**
     * 第一个输出的识别结果, 没有时为 null
     */
    public String getDataValue() {
        if (outputs == null || outputs.isEmpty() || outputs.get(0) == null || outputs.get(0).outputValue == null) {
            return null;
        }
        return outputs.get(0).outputValue.dataValue;
    }

    public static class Output {
        public String outputLabel;
        public OutputValue outputValue;
    }

    public static class OutputValue {
        public int dataType;
        public String dataValue;
    }
}
