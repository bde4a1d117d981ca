package com.norvetra.charger.presenter;

/**
 * Base for presenters: holds the screen (view) between attachView and detachView. getView()
 * returns null once the view is detached, so a reply arriving later is dropped by the caller's
 * null check.
 */
public abstract class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public void onDestroy() {
        detachView();
    }
}
