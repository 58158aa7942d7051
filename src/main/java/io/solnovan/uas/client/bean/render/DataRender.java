package io.solnovan.uas.client.bean.render;

/**
 * A GlobalRender that also carries the answer's "data" object.
 */
public class DataRender<T> extends GlobalRender {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
