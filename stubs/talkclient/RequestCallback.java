/* Stand-in for the talk-service client's asynchronous call callback (the talk server can't be had). */
package talkclient;

public interface RequestCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
