/*
 * Stand-in for the Baidu face SDK (not served by any registry): the liveness actions that the
 * app asks the live-face screen for.
 */
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadRight
}
