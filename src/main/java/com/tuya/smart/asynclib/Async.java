/*
 * Builds a small chainable async pipeline. Each Async wraps an OnAttach, and operators such as
 * actionOn, map and nextOn return a new Async whose OnAttach wraps the previous one. Nothing runs
 * until finish is called; the attach call then travels up to the original source, which pushes
 * events back down through the wrapping observers. actionOn moves the upstream attach onto a
 * scheduler, nextOn hands the downstream observer to WrapThread with a scheduler, and lifecycle
 * stops the chain after ON_DESTROY. Static helpers also create named threads and
 * HandlerThread-backed handlers.
 */
package com.tuya.smart.asynclib;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.lifecycle.Lifecycle;

import com.tuya.smart.asynclib.rx.Attaches.AttachDisposable;
import com.tuya.smart.asynclib.rx.Attaches.LifecycleAttachDisposable;
import com.tuya.smart.asynclib.rx.Attaches.Promise;
import com.tuya.smart.asynclib.rx.Observer;
import com.tuya.smart.asynclib.rx.OnAttach;
import com.tuya.smart.asynclib.rx.functions.Action;
import com.tuya.smart.asynclib.rx.functions.Call;
import com.tuya.smart.asynclib.rx.functions.IFun;
import com.tuya.smart.asynclib.rx.observers.WrapThread;
import com.tuya.smart.asynclib.schedulers.CustomThreadFactory;
import com.tuya.smart.asynclib.schedulers.HandlerFactory;
import com.tuya.smart.asynclib.schedulers.Scheduler;

public final class Async<T> {
    /**
     * Event source for this stage. Calling finish while it is null does nothing.
     */
    public OnAttach<T> onAttach;

    private Async(OnAttach<T> onAttach) {
        this.onAttach = onAttach;
    }

    /**
     * 创建Async 执行
     *
     * @return
     */
    public static <T> Async<T> create(OnAttach<T> attach) {
        return new Async<T>(attach);
    }

    /**
     * Action 将执行内容创建成Async
     *
     * @param action
     * @param <T>
     * @return
     */
    public static <T> Async<T> action(Action<T> action) {
        // create accepts Action, Call and Promise directly, so each of them is an OnAttach; these
        // overloads just wrap them.
        return create(action);
    }

    public static <T> Async<T> action(Call<T> call) {
        return create(call);
    }

    public static <T> Async<T> action(Promise<T> promise) {
        return create(promise);
    }

    /**
     * 直接返回event
     *
     * @param event
     * @param <T>
     * @return
     */
    public static <T> Async<T> just(final T event) {
        return create(new OnAttach<T>() {
            @Override
            public void attach(Observer<? super T> observer) {
                // finish() attaches with a null observer, so the event is dropped instead of being
                // pushed to null.
                if (observer != null) {
                    observer.push(event);
                }
            }
        });
    }

    public static Thread newThread(String threadName, Runnable runnable) {
        // Priority 5 equals Thread.NORM_PRIORITY, and the thread is returned unstarted.
        return newThread(threadName, runnable, 5, false);
    }

    /**
     * 创建线程方法
     *
     * @param threadName     name
     * @param runnable       task
     * @param priority       优先级
     * @param start          创建后就马上start执行
     * @return
     */
    public static Thread newThread(String threadName, Runnable runnable, int priority, boolean start) {
        // An empty or null name and a null runnable are both rejected before any thread is
        // created.
        if (TextUtils.isEmpty(threadName)) {
            throw new IllegalArgumentException("threadName cannot be empty");
        }
        if (runnable == null) {
            throw new IllegalArgumentException("runnable cannot be null");
        }
        Thread thread = new CustomThreadFactory(threadName, priority).newThread(runnable);
        if (start) {
            thread.start();
        }
        return thread;
    }


    public static Handler createThreadHandler(String threadName) {
        return createThreadHandler(threadName, new HandlerFactory() {
            @Override
            public Handler createHandler(Looper looper) {
                return new Handler(looper);
            }
        });
    }

    public static Handler createThreadHandler(String threadName, HandlerFactory factory) {
        if (TextUtils.isEmpty(threadName)) {
            throw new IllegalArgumentException("threadName cannot be empty");
        }
        HandlerThread handlerThread = new HandlerThread(threadName);
        // The thread must be started before getLooper, which blocks until the looper exists. The
        // HandlerThread itself is not kept, so it can be stopped by quitting the returned
        // handler's looper.
        handlerThread.start();
        return factory.createHandler(handlerThread.getLooper());
    }

    /**
     * 执行scheduler逻辑
     *
     * @param scheduler
     * @return
     */
    public Async<T> actionOn(final Scheduler scheduler) {
        // Copied into a final local so the anonymous stage keeps this source even if the public
        // field is reassigned later.
        final OnAttach<T> onAttach = this.onAttach;
        return create(new AttachDisposable<T>(onAttach) {
            @Override
            public void onAttach(final Observer<? super T> observer) {
                // Only the upstream attach is scheduled. The thread that events are pushed on
                // depends on the source and on any later nextOn.
                scheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        onAttach.attach(observer);
                    }
                });
            }
        });
    }

    public void directDoOn(Scheduler scheduler) {
        // Starts the scheduled chain with no observer, so any results are discarded.
        actionOn(scheduler).finish();
    }

    public <R> Async<R> map(final IFun<? super T, ? extends R> fun) {
        final OnAttach<T> parent = this.onAttach;
        return create(new AttachDisposable<R>(parent) {
            @Override
            public void onAttach(final Observer<? super R> observer) {

                parent.attach(new Observer<T>() {
                    @Override
                    public void push(T event) {

                        // fun runs on whatever thread the parent pushes from, and it is still
                        // called when the downstream observer is null; only the result is dropped.
                        R result = fun.call(event);
                        if (observer != null) {
                            observer.push(result);
                        }

                    }
                });

            }
        });
    }

    /**
     * 后一步的thread执行
     *
     * @param scheduler
     * @return
     */
    public Async<T> nextOn(final Scheduler scheduler) {
        final OnAttach<T> onAttach = this.onAttach;
        return create(
                new AttachDisposable<T>(onAttach) {
                    @Override
                    public void onAttach(final Observer<? super T> observer) {
                        // The upstream attach runs on the calling thread, and the downstream
                        // observer reaches the source wrapped in WrapThread together with the
                        // scheduler.
                        onAttach.attach(new WrapThread<T>(observer, scheduler));
                    }
                }
        );
    }

    /**
     * 以observer订阅并触发执行
     *
     * @param observer
     */
    public void finish(Observer<T> observer) {
        if (onAttach != null) {
            onAttach.attach(observer);
        }
    }

    /**
     * 不带observer触发执行
     */
    public void finish() {
        if (onAttach != null) {
            onAttach.attach(null);
        }
    }

    @MainThread
    public Async<T> lifecycle(Lifecycle lifecycle) {
        return create(new LifecycleAttachDisposable<T>(onAttach, lifecycle));
    }
}
