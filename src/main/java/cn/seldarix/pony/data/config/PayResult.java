package cn.seldarix.pony.data.config;

/**
 * The text Alipay's PayTask.pay returns, split into its parts. The text looks like
 * resultStatus={9000};memo={...};result={...}; resultStatus "9000" means paid. A part that is
 * missing, or a null text, gives null.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
        memo = valueOf(rawResult, "memo");
    }

    /**
     * The text between the braces of key={...}. The value ends at the "};" that starts the next
     * part, or at the last "}" for the last part, so a value may itself hold braces.
     */
    private static String valueOf(String raw, String key) {
        String prefix = key + "={";
        int start = raw.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf("}");
        }
        return end < start ? raw.substring(start) : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

}
