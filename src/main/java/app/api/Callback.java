package app.api;

/**
 * Receives the outcome of a call to the game's server (the services in cn.lorrolix.restful.service).
 */
public interface Callback {

    void callback(CallbackData data);

    /**
     * success is true for a 2xx answer that could be read; data then holds what the call returns.
     */
    class CallbackData {
        public boolean success;
        public String message;
        public Object data;
    }
}
