/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud, which no registry serves). */
package com.iflytek.cloud;

/** Told when the synthesizer is ready (code 0). */
public interface InitListener {
    void onInit(int code);
}
