package io.solnovan.uas.client.bean.render;

/**
 * Filled from the whole JSON answer of cancel and renewal: the server's code and message.
 */
public class GlobalRender {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
