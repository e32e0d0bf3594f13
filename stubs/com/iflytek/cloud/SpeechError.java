/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud, which no registry serves). */
package com.iflytek.cloud;

/** A failed synthesis (the stand-in never fails: onCompleted gets null). */
public class SpeechError extends Exception {
    public SpeechError(String message) {
        super(message);
    }
}
