/*
 * Stand-in for Baidu's update SDK (com.baidu.kirin), which no registry serves:
 * the outcome of an update check.
 */
package com.baidu.kirin.objects;

public enum KirinCheckState {
    NEWER_VERSION_FOUND,
    ALREADY_UP_TO_DATE
}
