/*
 * Stores the running Application in a static field during onCreate, so getInstance returns it
 * afterwards and null before then.
 */
package org.cocos2dx.javascript;

import android.app.Application;

/**
 * 应用程序类, 目前仅仅只是为了实现单例模式, 返回上下文
 */
public class DDApplication extends Application {
    private static DDApplication application;

    public static DDApplication getInstance(){
        return application;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
