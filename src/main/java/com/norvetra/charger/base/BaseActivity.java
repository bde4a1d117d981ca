/*
 * An abstract base activity that stores session values (token, type, service phone and time, user
 * id, coordinates, first-run flag) through SPUtils under fixed string keys. Each getter returns a
 * fixed default when nothing is stored. It also hides the soft keyboard on touches that reach the
 * activity, applies asset fonts to text views, and keeps the font scale at the default by
 * overriding getResources. Subclasses must implement initView and initData, but this class never
 * calls them, so each subclass decides when they run.
 */
package com.norvetra.charger.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norvetra.charger.utils.SPUtils;

public abstract class BaseActivity extends AppCompatActivity {
    private Typeface typeface;
    /**
     * An empty string is returned when no token has been stored.
     */
    public String getToken() {
        return SPUtils.getString(BaseActivity.this, "token", "");
    }
    public String getType() {
        return SPUtils.getString(BaseActivity.this, "type", "");
    }
    public void setType(String type) {
        SPUtils.putString(BaseActivity.this, "type", type);
    }
    public void setToken(String token) {
        SPUtils.putString(BaseActivity.this, "token", token);
    }
    public String getServicePhone() {
        return SPUtils.getString(BaseActivity.this, "servicePhone", "");
    }

    public void setServicePhone(String token) {
        SPUtils.putString(BaseActivity.this, "servicePhone", token);
    }
    public String getServiceTime() {
        return SPUtils.getString(BaseActivity.this, "serviceTime", "");
    }

    public void setServiceTime(String token) {
        SPUtils.putString(BaseActivity.this, "serviceTime", token);
    }
    /**
     * This reads the "userId" key, the same key that setUserId writes.
     */
    public String getUserId_2() {
        return SPUtils.getString(BaseActivity.this, "userId", "");
    }

    public void setUserId(String token) {
        SPUtils.putString(BaseActivity.this, "userId", token);
    }
    public String getLongitude() {
        // The default is "0" rather than "", so the value is numeric text even before any location
        // is saved.
        return SPUtils.getString(BaseActivity.this, "longitude", "0");
    }

    public void setLongitude(String token) {
        SPUtils.putString(BaseActivity.this, "longitude", token);
    }

    public String getLatitude() {
        return SPUtils.getString(BaseActivity.this, "latitude", "0");
    }

    public void setLatitude(String token) {
        SPUtils.putString(BaseActivity.this, "latitude", token);
    }

    public boolean getFirst() {
        return SPUtils.getBoolean(BaseActivity.this, "first", false);
    }

    public void setFirst(boolean isFirst) {
        SPUtils.putBoolean(BaseActivity.this, "first", isFirst);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed. If a view has focus,
        // the keyboard-hide result is returned and super.onTouchEvent is skipped for that touch.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        // This only forwards to super. The single-argument onCreate is the one used for normal
        // launches.
        super.onCreate(savedInstanceState, persistentState);
    }

    protected abstract void initView();

    protected abstract void initData();

    public void setEditText(EditText editText) {
        // Each call loads a new Typeface from assets and overwrites the field, so the field only
        // holds the font loaded last.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/microsoft.ttf");
        editText.setTypeface(typeface);
    }
    public void setBoldText(TextView textView) {
        typeface = Typeface.createFromAsset(getAssets(), "fonts/microsoftbold.ttf");
        textView.setTypeface(typeface);
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to defaults, so the system font scale does not
        // enlarge this app's text; the screen's language is kept.
        Resources resources = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        config.setLocales(resources.getConfiguration().getLocales());
        resources.updateConfiguration(config,resources.getDisplayMetrics());
        return resources;
    }
    /**
     *
     * @param activity : activity component
     * @return whether the activity exists and is not finishing
     */
    public static boolean isLiving(Activity activity){
        // The null check must come first, because isFinishing on a null activity would throw; a
        // finishing activity also returns false.
        if( activity == null){
            Log.d("wisely", "activity == null");
            return false;
        }
        if (activity.isFinishing()) {
            Log.d("wisely", "activity is finishing");
            return false;
        }
        return true;
    }

    public String isNull(String id) {
        // For example, null or the literal text "null" becomes "", while "42" is returned
        // unchanged.
        if (id == null || id.equals("null")) {
            return "";
        } else {
            return id;
        }
    }
    public String isNulls(String imag) {
        // imag must be non-null, since equals is called on it. An empty string is replaced by a
        // fixed placeholder URL, and any other value is returned as is.
        if (imag.equals("")) {
            return "https://www.baidu.com/";
        } else {
            return imag;
        }
    }

}
