/*
 * Carries one integer error code, returned unchanged by getErrCode.
 */
package cn.seldarix.pony.event;

public class PayResultEvent {
    private int errCode;
    public PayResultEvent(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
