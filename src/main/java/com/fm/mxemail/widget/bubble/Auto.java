package com.fm.mxemail.widget.bubble;

/**
 * 自动播放模式
 */
public enum Auto {
    /**
     * Each constant names one movement pattern; no behaviour is defined here.
     */
    AROUND,/*环绕*/
    UP_AND_DOWN,/*上下*/
    LEFT_AND_RIGHT/*左右*/
}
