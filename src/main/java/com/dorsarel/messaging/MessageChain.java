/*
 * Each show method resolves its text, with resource ids looked up through AppContext.context, and
 * calls dispatch with duration 0, or 1 for the Long variants.
 */
package com.dorsarel.messaging;

import com.dorsarel.app.AppContext;

/**
 * 消息显示接口：默认将消息转交给下一个处理者，由实现类提供下一个处理者。
 */
public interface MessageChain {
    
    default void showResource(int resId) {
        dispatch(AppContext.context.getString(resId), 0);
    }

    default void showText(CharSequence text){
        dispatch(text, 0);}

    default void showLongText(CharSequence text){
        dispatch(text, 1);}

    default void showLongResource(int resId) {
        dispatch(AppContext.context.getString(resId), 1);
    }

    /**
     * 调度消息：交给下一个处理者（若存在）。
     */
    default void dispatch(CharSequence text, int duration) {
        MessageChain next = getNextChain();
        // A null next link ends the chain, so the message is dropped without being shown.
        if (next != null) {
            next.dispatch(text, duration);
        }
    }

    MessageChain getNextChain();
}
